/*
 * Binds each ThreadBean's image resource and name into a row, leaving list storage, inflation and
 * recycling to CommonAdapter.
 */
package com.norlemex.planter.adapter;

import android.content.Context;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.ThreadBean;

import java.util.ArrayList;

public class ThreadAdapter extends CommonAdapter<ThreadBean> {
    public ThreadAdapter(Context context, ArrayList<ThreadBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ThreadBean tBean) {
        holder.setImageResId(R.id.iv_pop_share, tBean.imgRes);
        holder.setText(R.id.tv_pop_share, tBean.name);
    }
}
