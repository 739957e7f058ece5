/*
 * Drives the home screen's device grid, where even positions are planter cells and odd positions
 * are connectors between them. Each cell shows a fixed letter label, a selection indicator from
 * the planter's isCheck flag, and either an animated background when water_level is false or a
 * static foreground when it is true. Tapping a cell makes it the one checked entry through
 * setCheck, which redraws the grid, and then passes the position to the listener. The data list
 * needs an entry for every position, connectors included, because getCount and setCheck both count
 * over it.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.bean.Planter;
import com.norlemex.planter.listener.DeviceClickLisener;
import com.norlemex.planter.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 主页的设备GridView
 */
public class MainDeviceAdapter extends BaseAdapter {
    private Context   context;
    private ArrayList<Planter> myData;
    /**
     * May be null; the click handler checks it before calling.
     */
    private DeviceClickLisener lisener;
    private static final int TYPE1 = 0; // 类型1的标志
    private static final int TYPE2 = 1; // 类型2的标志
    public MainDeviceAdapter(Context context, ArrayList<Planter> myData,DeviceClickLisener lisener) {
        this.context = context;
        this.myData = myData;
        this.lisener = lisener;
    }

    @Override
    public int getCount() {
        if (myData != null) {
            return myData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (myData != null) {
            return myData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Parity picks the layout: even positions are cells and odd ones are connectors, so
        // position 3 is the connector between B at 2 and C at 4.
        if ((position % 2) == 1) {
            return TYPE2;
        }
        return TYPE1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE1:
                Type1Holder type1Holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_device, null);
                    type1Holder = new Type1Holder();
                    type1Holder.iv_bg_device = (ImageView) convertView.findViewById(R.id.iv_bg_device);
                    type1Holder.iv_fg_device = (ImageView) convertView.findViewById(R.id.iv_fg_device);
                    type1Holder.layout_item_indicator = (ImageView) convertView.findViewById(R.id.layout_item_indicator);
                    type1Holder.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
                    type1Holder.layout_device = (RelativeLayout) convertView.findViewById(R.id.layout_device);
                    convertView.setTag(type1Holder);
                } else {
                    type1Holder = (Type1Holder) convertView.getTag();
                }
                // The cell's state comes from the entry at this same index, so planters sit at the
                // even indexes of the list.
                Planter planter = myData.get(position);
                if(position == 0 ){
                    type1Holder.tv_device_name.setText("A");
                }
                if(position == 2){
                    type1Holder.tv_device_name.setText("B");
                }
                if(position == 4){
                    type1Holder.tv_device_name.setText("C");
                }
                if(position == 6){
                    type1Holder.tv_device_name.setText("D");
                }
                // INVISIBLE rather than GONE keeps the indicator's space, so a cell keeps its size
                // whether it is selected or not.
                if(planter.isCheck){
                    type1Holder.layout_item_indicator.setVisibility(View.VISIBLE);
                }else{
                    type1Holder.layout_item_indicator.setVisibility(View.INVISIBLE);
                }
                // When the flag is false the background's frame animation runs and the foreground
                // is hidden; when it is true the animation is stopped before the background is
                // hidden. Both paths need the background image's drawable to be an
                // AnimationDrawable.
                if(!planter.water_level){
                    type1Holder.iv_fg_device.setVisibility(View.GONE);
                    type1Holder.iv_bg_device.setVisibility(View.VISIBLE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) type1Holder.iv_bg_device.getDrawable();
                    animationDrawable.start();
                }else{
                    AnimationDrawable animationDrawable = (AnimationDrawable) type1Holder.iv_bg_device.getDrawable();
                    animationDrawable.stop();
                    type1Holder.iv_bg_device.setVisibility(View.GONE);
                    type1Holder.iv_fg_device.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind, so a recycled view reports this row's
                // position and not the one it was first built for.
                type1Holder.layout_device.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCheck(position);
                        if(lisener!=null){
                            lisener.itemClick(position);
                        }

                    }
                });
                break;
            case TYPE2:
                Type2Holder type2Holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_device2, null);
                    type2Holder = new Type2Holder();
                    type2Holder.iv_conn = (ImageView) convertView.findViewById(R.id.iv_conn);
                    type2Holder.layoutTop = (RelativeLayout) convertView.findViewById(R.id.top);
                    convertView.setTag(type2Holder);
                } else {
                    type2Holder = (Type2Holder) convertView.getTag();
                }
                // Position 1, the first connector, gets its own icon and a 7dp top spacer; each
                // later connector gets the dot icon and a 17dp spacer.
                if (position == 1) {
                    type2Holder.iv_conn.setBackgroundResource(R.mipmap.icon_conn);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) type2Holder.layoutTop.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(context, 7);
                } else {
                    type2Holder.iv_conn.setBackgroundResource(R.mipmap.dot_light);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) type2Holder.layoutTop.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(context, 17);
                }

                break;
        }

        return convertView;

    }

    /**
     * Caches a planter cell's child views so they are looked up only when the view is first
     * inflated.
     */
    private class Type1Holder {
        ImageView   iv_bg_device;
        ImageView   iv_fg_device;
        RelativeLayout layout_device;
        TextView    tv_device_name;
        ImageView   layout_item_indicator;
    }

    /**
     * Caches a connector's icon and its top spacer, whose height is set per position.
     */
    private class Type2Holder {
        ImageView iv_conn;
        RelativeLayout layoutTop;
    }

    /**
     * Keeps exactly one entry checked. A tap on the already checked entry returns early with no
     * redraw; otherwise every entry, connectors included, is cleared except the tapped one. With B
     * at 2 checked, tapping 4 sets 4 to true and 2 to false, then redraws.
     */
    private void setCheck(int position){
        Planter planter = myData.get(position);
        if(planter.isCheck){
            return;
        }
        for (int i = 0 ; i < myData.size() ; i++){
            if(position == i){
                myData.get(i).isCheck = true;
            }else{
                myData.get(i).isCheck = false;
            }
        }
        notifyDataSetChanged();
    }
}
