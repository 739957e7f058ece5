/*
 * Lists groups by name only, one row per GroupBean, leaving inflation and recycling to
 * CommonAdapter.
 */
package com.norlemex.planter.adapter;

import android.content.Context;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

/**
 * 分组适配器
 */
public class GroupHomeAdapter extends CommonAdapter<GroupBean> {

    /**
     * The layout given by the caller must contain tv_dev_groupname, the only view this adapter
     * fills.
     */
    public GroupHomeAdapter(Context context, ArrayList<GroupBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, GroupBean groupBean) {
        viewHolder.setText(R.id.tv_dev_groupname,groupBean.getName());
    }
}
