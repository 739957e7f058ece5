/*
 * First screen of the add-device flow: a checkbox gates the submit button, and submitting opens
 * AddDevice2Activity. The help row and the checkbox itself both change the checked state, and each
 * change runs onChange, which enables or disables submit. The animation in the image view runs
 * while the screen is visible.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.utils.ClickUtils;

public class AddDevice1Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.tv_device_submit)
    TextView tvDeviceSubmit;
    @BindView(R.id.cb_add)
    CheckBox cbAdd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add1);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_add1));
    }

    @Override
    public void initData() {
    }

    /**
     * ButterKnife binds these three ids to this method, so view.getId() picks which branch runs.
     */
    @OnClick({R.id.layout_title_left,R.id.layout_add_help, R.id.tv_device_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_add_help:
                // A fast repeat tap on the help row is dropped before it can flip the checkbox
                // back.
                if (ClickUtils.isFastClick(view.getId())) return;
                // Setting the checkbox fires onChange, so the submit button follows this toggle.
                if(cbAdd.isChecked()) {
                    cbAdd.setChecked(false);
                }else {
                    cbAdd.setChecked(true);
                }
                break;
            case R.id.tv_device_submit:
                if (ClickUtils.isFastClick(view.getId())) return;
                // finish() after starting the next step removes this screen from the back stack.
                startActivity(new Intent(context, AddDevice2Activity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AnimationDrawable) ivAnim.getDrawable()).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((AnimationDrawable) ivAnim.getDrawable()).stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Until the box first changes state, the submit button keeps the enabled state and background
     * given by the layout.
     */
    @OnCheckedChanged(R.id.cb_add)
    void onChange(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            tvDeviceSubmit.setEnabled(true);
            tvDeviceSubmit.setBackgroundResource(R.drawable.bg_button_green_circle);
        }else {
            tvDeviceSubmit.setEnabled(false);
            tvDeviceSubmit.setBackgroundResource(R.drawable.bg_button_dark_circle);
        }
    }
}
