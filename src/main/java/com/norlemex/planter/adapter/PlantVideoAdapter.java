/*
 * Lists plant videos, each as a cover image loaded through GlideUtils from its picture path with
 * rounded corners and shown above its title. Inflation and recycling are left to CommonAdapter,
 * and this class only binds one row at a time.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.PlantVideo;
import com.norlemex.planter.utils.glide.GlideUtils;

import java.util.ArrayList;

/**
 * 植物视频adapter
 */
public class PlantVideoAdapter extends CommonAdapter<PlantVideo> {
    private Context context;
    private ArrayList<PlantVideo> datas;
    public PlantVideoAdapter(Context context, ArrayList<PlantVideo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, PlantVideo plantVideo) {
        ImageView img_conver = viewHolder.getView(R.id.iv_plant_video);
        // The cover comes from plantVideo.picture, with R.mipmap.icon_310 passed as the resource
        // argument GlideUtils takes with the path.
        GlideUtils.loadImageViewCornersByPath(context, plantVideo.picture, img_conver, R.mipmap.icon_310);
        // setText is called on iv_plant_title, so that id must be a text view in the row layout.
        viewHolder.setText(R.id.iv_plant_title, plantVideo.title);
    }
}
