/*
 * Shows each device photo as a thumbnail, loading the photo's small-image URL through GlideUtils
 * into a rounded-corner image view.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.DevPhoto;
import com.norlemex.planter.utils.glide.GlideUtils;

import java.util.ArrayList;

/**
 * 相片适配器
 */
public class PhotoAdapter extends CommonAdapter<DevPhoto> {
    private Context context;
    public PhotoAdapter(Context context, ArrayList<DevPhoto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, DevPhoto devPhoto) {
        ImageView img_photo = viewHolder.getView(R.id.iv_item_photo);
        // Only the photo's smallUrl is loaded here, and R.mipmap.icon220 is passed along as the
        // resource argument GlideUtils takes with the path.
        GlideUtils.loadImageViewCornersByPath(context,devPhoto.smallUrl,img_photo,R.mipmap.icon220);
    }
}
