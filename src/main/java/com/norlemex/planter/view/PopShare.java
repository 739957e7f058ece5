/*
 * Shows a bottom popup with a grid of eight share tiles and reports the tapped tile's SHARE_MEDIA
 * value to the listener given at construction. The constructor computes the pixel height, then
 * initView inflates the layout and fills shareData through initData. It then binds that list to
 * the grid with ThreadAdapter and applies the window settings in setDisplay. Grid positions map
 * one-to-one onto shareData entries, so the list's order is the on-screen order.
 */
package com.norlemex.planter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.norlemex.planter.R;
import com.norlemex.planter.adapter.ThreadAdapter;
import com.norlemex.planter.bean.ThreadBean;
import com.norlemex.planter.utils.DensityUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class PopShare extends PopupWindow {

    private Context context;

    private OnShareItemClickListener listener;

    private MyGridView gridView;

    private ArrayList<ThreadBean> shareData;

    private int hight;

    public PopShare(Context context,OnShareItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener= listener;
        // This is computed before initView because setDisplay, called at the end of initView,
        // passes it to setHeight; computing it later would leave the height at the int default of
        // zero.
        hight = DensityUtils.dp2px(context,276.0F);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        setContentView(view);
        gridView = view.findViewById(R.id.gv_share);
        // This must run before the adapter is created, because the adapter receives the shareData
        // list; without it the adapter would get null.
        initData();
        ThreadAdapter shareAdapter = new ThreadAdapter(context,shareData,R.layout.item_pop_share);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(listener!=null){
                    // Grid position indexes shareData directly, so the tile order and the
                    // reported platform both follow initData. With a null listener, taps are
                    // ignored.
                    listener.onItemClick(shareData.get(position).media);
                }
            }
        });

        setDisplay();
    }

    /**
     * Builds the tiles in display order, pairing each label string and icon with the SHARE_MEDIA
     * value the listener receives. With eight entries, valid grid positions are 0 to 7, and
     * reordering entries changes which platform each position reports.
     */
    private void initData() {
        shareData = new ArrayList<>();
        shareData.add(new ThreadBean(context.getString(R.string.share2), R.mipmap.icon_wx, SHARE_MEDIA.WEIXIN));
        shareData.add(new ThreadBean(context.getString(R.string.share3), R.mipmap.icon_pyq, SHARE_MEDIA.WEIXIN_CIRCLE));
        shareData.add(new ThreadBean(context.getString(R.string.share4), R.mipmap.icon_sina, SHARE_MEDIA.SINA));
        shareData.add(new ThreadBean(context.getString(R.string.share5), R.mipmap.icon_qq, SHARE_MEDIA.QQ));
        shareData.add(new ThreadBean(context.getString(R.string.share6), R.mipmap.icon_fb, SHARE_MEDIA.FACEBOOK));
        shareData.add(new ThreadBean(context.getString(R.string.share7), R.mipmap.icon_in, SHARE_MEDIA.LINKEDIN));
        shareData.add(new ThreadBean(context.getString(R.string.share8), R.mipmap.icon_tw, SHARE_MEDIA.TWITTER));
        shareData.add(new ThreadBean(context.getString(R.string.share9), R.mipmap.icon_ins, SHARE_MEDIA.INSTAGRAM));
    }

    /**
     * The outside-touch and focus flags, together with the non-null background drawable, let a tap
     * outside the popup close it. The transparent drawable leaves the layout's own background
     * visible, and the width fills the parent while the height is the fixed pixel value.
     */
    private void setDisplay(){
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(hight);
        setAnimationStyle(R.style.pop_bottom_show);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Receives the platform of the tapped tile; the popup does not dismiss itself on a tap, so the
     * implementer decides whether to close it.
     */
    public interface OnShareItemClickListener{
        void onItemClick(SHARE_MEDIA share_media);
    }
}
