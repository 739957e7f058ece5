/*
 * Each country row shows the entry's n and c fields as one text, with the check mark visible only
 * where isCheck is set.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.TYContry;

import java.util.ArrayList;

public class CountryAdapter extends CommonAdapter<TYContry> {


    public CountryAdapter(Context context, ArrayList<TYContry> list, int resource) {
        super(context, list, resource);
    }

    @Override
    public void convert(ViewHolder holder, TYContry contry) {
        // A tab separates the parts; for example, n "A" and c "1" give "A\t(+1)".
        holder.setText(R.id.tv_select, contry.n + "\t(+" + contry.c + ")");
        ImageView imageView = holder.getView(R.id.iv_select);
        if (contry.isCheck) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked row reserves no space for the icon.
            imageView.setVisibility(View.GONE);
        }

    }
}
