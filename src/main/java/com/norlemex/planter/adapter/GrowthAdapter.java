/*
 * Shows each growth album with its name, photo count and capture mode, with a stop button only for
 * automatic albums. State 1 is automatic and also shows the start and end of its capture period,
 * state 2 is manual, and any other value is shown as removed. Stop clicks reach the listener as
 * the row's position.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.GrowthPhoto;

import java.util.ArrayList;

/**
 * 生长相册adapter
 */
public class GrowthAdapter extends CommonAdapter<GrowthPhoto> {
    private Context context;
    private OnItemStopClick stopClick;
    public void setStopClick(OnItemStopClick stopClick) {
        this.stopClick = stopClick;
    }

    public GrowthAdapter(Context context, ArrayList<GrowthPhoto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, GrowthPhoto growthPhoto) {
        viewHolder.setText(R.id.tv_photo_name,growthPhoto.name);
        // photoTotal is turned into a String before it is displayed.
        viewHolder.setText(R.id.tv_camera_count,growthPhoto.photoTotal+"");
        // Every branch sets the type, the period and the stop button's visibility, so a recycled
        // row never keeps another album's period or button.
        if(growthPhoto.state == 1){
            // Keeps the first ten characters of each date string and turns its hyphens into dots;
            // both strings must be at least ten characters long for a state 1 album.
            String startDate = growthPhoto.startDate.substring(0,10).replaceAll("-",".");
            String endDate = growthPhoto.endDate.substring(0,10).replaceAll("-",".");
            viewHolder.setText(R.id.tv_camera_type, context.getString(R.string.pic_auto));
            viewHolder.setText(R.id.tv_camera_time,startDate+"-"+endDate);
            viewHolder.getView(R.id.tv_stop).setVisibility(View.VISIBLE);
        }else if(growthPhoto.state == 2){
            viewHolder.setText(R.id.tv_camera_type,context.getString(R.string.pic_hand));
            viewHolder.setText(R.id.tv_camera_time,"");
            viewHolder.getView(R.id.tv_stop).setVisibility(View.GONE);
        }else{
            viewHolder.setText(R.id.tv_camera_type,context.getString(R.string.pic_remove));
            viewHolder.setText(R.id.tv_camera_time,"");
            viewHolder.getView(R.id.tv_stop).setVisibility(View.GONE);
        }
        // Captured at bind time, so the listener gets the index the row had when it was drawn.
        final int position = viewHolder.getmPosition();
        viewHolder.getView(R.id.tv_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stopClick!=null){
                    stopClick.onStop(position);
                }
            }
        });

    }

    public interface OnItemStopClick{
        void onStop(int position);
    }
}
