/*
 * Lists languages by name and shows a check icon on each one whose isCheck flag is set; which
 * entry is checked is decided by the caller.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.Lang;

import java.util.ArrayList;

/**
 * 语言列表适配器
 */
public class LangAdapter extends CommonAdapter<Lang> {
    public LangAdapter(Context context, ArrayList<Lang> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Lang lang) {
        viewHolder.setText(R.id.tv_select,lang.name);
        ImageView img_select = viewHolder.getView(R.id.iv_select);
        // Both states set the visibility so a recycled row never keeps another language's check
        // mark, and GONE also frees the icon's space.
        if(lang.isCheck){
            img_select.setVisibility(View.VISIBLE);
        }else{
            img_select.setVisibility(View.GONE);
        }
    }
}
