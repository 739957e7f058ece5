/*
 * Displays a static help page under a title, with a white status bar and dark status bar text;
 * tapping the left title area closes the screen.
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

public class HelpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        /**
         * 修改状态栏颜色
         */
        StatusBarUtil.setStatusBarColor(this, getColorForRes(R.color.white));
        /**
         * 不支持深色状态栏字体时，使用半透明的黑色背景
         */
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // This replaces the white colour set just above.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.menu_lable5));
    }

    @Override
    public void initData() {

    }

    /**
     * Takes no View because it handles a single id.
     */
    @OnClick({R.id.layout_title_left})
    public void onClick() {
        finish();
    }
}
