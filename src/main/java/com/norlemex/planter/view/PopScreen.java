/*
 * Shows a fixed-height bottom popup with three filters (all, own and shared), each labelled with
 * its count. The constructor converts 320 dp to pixels for the height and fills the three labels
 * by replacing the "@@" placeholder in string resources with the counts. A tap on a filter closes
 * the popup and reports its index 0, 1 or 2 through OnPopItemClick. The close area only dismisses.
 */
package com.norlemex.planter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DensityUtils;

public class PopScreen extends PopupWindow implements View.OnClickListener {

    private OnPopItemClick listener;

    private int hight;
    private int all;
    private int mine;
    private int share;
    public PopScreen(Context context,int all,int mine,int share,OnPopItemClick listener) {
        super(context);
        this.all = all;
        this.mine = mine;
        this.share = share;
        this.listener =  listener;

        // This is computed before initView because initView calls setDisplay, which uses it as the
        // popup height.
        hight = DensityUtils.dp2px(context,320.0F);

        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_screen, null);
        this.setContentView(view);
        TextView tv_all = view.findViewById(R.id.tv_screen_all);
        TextView tv_mine = view.findViewById(R.id.tv_screen_me);
        TextView tv_share = view.findViewById(R.id.tv_screen_other);
        // For example, with all = 5, every "@@" in the main_tab5 string becomes "5".
        tv_all.setText(context.getString(R.string.main_tab5).replace("@@", "" + all));
        tv_mine.setText(context.getString(R.string.main_tab6).replace("@@", "" + mine));
        tv_share.setText(context.getString(R.string.main_tab7).replace("@@", "" + share));

        view.findViewById(R.id.layout_pop_close).setOnClickListener(this);
        // The all filter listens on its surrounding layout, while the other two listen on their
        // own text views.
        view.findViewById(R.id.layout_screen_all).setOnClickListener(this);
        view.findViewById(R.id.tv_screen_me).setOnClickListener(this);
        view.findViewById(R.id.tv_screen_other).setOnClickListener(this);
        //实例化方法
        setDisplay();
    }

    private void setDisplay(){
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(hight);
        this.setAnimationStyle(R.style.pop_bottom_show);
        //没加这一句，setOutsideTouchable(true); 起不到作用，点击外部不会消失
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_pop_close:
                dismiss();
                break;
            case R.id.layout_screen_all:
                // Each filter acts only when a listener exists and ClickUtils.isFastClick returns
                // false for that view id; otherwise the tap is ignored and the popup stays open.
                if (listener!=null&&!ClickUtils.isFastClick(v.getId())){
                    dismiss();
                    listener.itemClick(0);
                }
                break;
            case R.id.tv_screen_me:
                if (listener!=null&&!ClickUtils.isFastClick(v.getId())){
                    dismiss();
                    listener.itemClick(1);
                }
                break;
            case R.id.tv_screen_other:
                if (listener!=null&&!ClickUtils.isFastClick(v.getId())){
                    dismiss();
                    listener.itemClick(2);
                }
                break;
        }

    }

    public interface  OnPopItemClick{
        //0 全部 、1 自己的 、 2 分享 的
        void itemClick(int position);
    }
}
