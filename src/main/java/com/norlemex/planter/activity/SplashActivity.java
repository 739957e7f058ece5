/*
 * Shows a splash screen, then after a 2000 ms delay opens LoginActivity when no phone is stored,
 * or MainActivityN otherwise, and closes itself. On the first run without the KEY_CLEAR flag, all
 * stored preferences are wiped once before scheduling. The pending jump is cancelled in onStop and
 * rescheduled in onRestart.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.utils.SPUtils;

public class SplashActivity extends BaseActivity {
    // 延迟跳转用，onStop时取消，onRestart时重新计时
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        goNextActivity(2000);
    }

    /**
     * 跳转到下一页面
     *
     * @param delayed 延迟毫秒数
     */
    private void goNextActivity(int delayed) {
        // A missing flag reads as false, so the first launch clears everything. The flag is
        // written after the clear so that it survives and later launches skip this.
        if (!(boolean) SPUtils.get(Constant.KEY_CLEAR, false)) {
            SPUtils.clear();
            SPUtils.put(Constant.KEY_CLEAR, true);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored phone is read when the delay ends, not when it was scheduled; an
                // empty value means no saved login.
                String phone = (String) SPUtils.get(Constant.KEY_PHONE, "");
                if (TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, MainActivityN.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, delayed);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Back, Home or destroy during the delay: the next screen is not opened.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on screen: the delay starts again.
        initData();
    }
}
