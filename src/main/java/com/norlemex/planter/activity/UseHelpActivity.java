/*
 * Shows a help page with a white status bar and a back button that closes it; initView sets the
 * title and initData does nothing.
 */
package com.norlemex.planter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.utils.statusbar.StatusBarUtil;

public class UseHelpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_use);
        ButterKnife.bind(this);
        // White is set first; if dark status bar text cannot be applied, the bar is switched to
        // the translucent color below, so white remains only when dark text is supported.
        StatusBarUtil.setStatusBarColor(this,getColorForRes(R.color.white));
        //设置状态栏黑字
        if(!StatusBarUtil.setStatusBarDarkTheme(this, true)){
            //设置一个半透明的背景色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_add_lable9));
    }

    @Override
    public void initData() {

    }
    @OnClick(R.id.layout_title_left)
    public void onClick() {
        this.finish();
    }
}
