/*
 * Renders a list of planters as alternating device cells and separator dots, styled by one online
 * flag fixed at construction. Even positions inflate a device layout and odd positions inflate a
 * separator layout, and the two view types stop recycled views from being handed to the wrong
 * layout. Each cell's label comes from its position, not from the Planter data, so the data list
 * only sets how many positions exist. Online shows the lit device image and label colour, and
 * offline shows the dimmed background and the darker text colour.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.bean.Planter;

import java.util.ArrayList;

/**
 * 设备item适配器
 */
public class DeviceItemAdapter extends BaseAdapter {
    private Context   context;
    private ArrayList<Planter> myData;
    private static final int TYPE1 = 0; // 类型1的标志
    private static final int TYPE2 = 1; // 类型2的标志
    /**
     * Set once in the constructor and never changed, so a change of online state needs a new
     * adapter.
     */
    private boolean isOnline;

    public DeviceItemAdapter(Context context, ArrayList<Planter> myData,boolean isOnline) {
        this.context = context;
        this.myData = myData;
        this.isOnline = isOnline;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows empty instead of failing.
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
        // The row id is the position itself, so ids change whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1) so the
        // framework keeps a separate recycle pool for each layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Parity decides the type: positions 0, 2 and 4 are device cells and 1, 3 and 5 are
        // separators, so the list is expected to interleave the two.
        if ((position % 2) == 1) {
            return TYPE2;
        }
        return TYPE1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE1:
                Type1Holder type1Holder = null;
                // A holder is built only when a view is first inflated and is read back from the
                // tag afterwards; this cast works because the framework only passes back views of
                // the same type.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_device_item, null);
                    type1Holder = new Type1Holder();
                    type1Holder.iv_bg_device = (ImageView) convertView.findViewById(R.id.iv_dialog_bg);
                    type1Holder.iv_device = (ImageView) convertView.findViewById(R.id.iv_device);
                    type1Holder.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
                    convertView.setTag(type1Holder);
                } else {
                    type1Holder = (Type1Holder) convertView.getTag();
                }
                // Labels follow the even positions: 0 shows A, 2 shows B, 4 shows C and 6 shows D.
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
                // Both branches set the same three properties, so a recycled cell never keeps the
                // styling of its earlier state.
                if(isOnline){
                    type1Holder.iv_bg_device.setVisibility(View.INVISIBLE);
                    type1Holder.iv_device.setBackgroundResource(R.mipmap.fg_device);
                    type1Holder.tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.text_lable));
                }else{
                    type1Holder.iv_bg_device.setVisibility(View.VISIBLE);
                    type1Holder.iv_device.setBackgroundResource(R.mipmap.bg_device_n);
                    type1Holder.tv_device_name.setTextColor(ContextCompat.getColor(context, R.color.text_content));
                }
                break;
            case TYPE2:
                LineHolder lineHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_device_item2, null);
                    lineHolder = new LineHolder();
                    lineHolder.iv_spilt = (ImageView) convertView.findViewById(R.id.iv_spilt);
                    convertView.setTag(lineHolder);
                } else {
                    lineHolder = (LineHolder) convertView.getTag();
                }
                // The separator dot follows the same online flag, light when online and dark when
                // offline.
                if(isOnline){
                    lineHolder.iv_spilt.setBackgroundResource(R.mipmap.dot_light);
                }else{
                    lineHolder.iv_spilt.setBackgroundResource(R.mipmap.dot_dark);
                }
                break;
        }

        return convertView;

    }
    /**
     * Caches a device cell's child views so findViewById runs only once per inflated view.
     */
    private class Type1Holder {
        ImageView   iv_device;
        ImageView   iv_bg_device;
        TextView    tv_device_name;
    }
    private class LineHolder {
        ImageView   iv_spilt;
    }
}
