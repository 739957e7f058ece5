/*
 * Runs the pairing screen: onCreate binds views, initView shows 0%, and initData reads the token,
 * ssid and pwd extras, starts Wi-Fi pairing and posts ticker to move the bar forward one point per
 * second. The progress field is shared by ticker and showProgress, and showProgress is the only
 * place that writes it. Each pairing callback removes the pending tick before it opens its dialog,
 * and onDestroy removes it too, so no tick stays queued once the attempt or the screen ends.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.view.AddFailDialog;
import com.norlemex.planter.view.AddOkDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Third step. It pairs the device in pairing mode with the token, ssid and pwd of step two while
 * the progress runs, then shows AddOkDialog (back to MainActivityN) or AddFailDialog (back to step one).
 */
public class AddDevice3Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_add)
    ProgressBar pbAdd;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    /**
     * Created with the activity on the main thread, so ticker runs there and may update the views
     * directly.
     */
    private Handler handler = new Handler();
    private int progress;

    /**
     * 配网进度，每秒前进一格，结果到来前停在99%
     */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Starting from 0, the first tick one second in sets 1, and after 99 ticks the value
            // is 99. The check then fails, no new post is made, and the bar waits there for a
            // callback.
            if (progress < 99) {
                showProgress(progress + 1);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add3);
        ButterKnife.bind(this);
        // initView must run first: it sets progress to 0 before initData schedules the first tick.
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_add1));
        showProgress(0);
    }

    @Override
    public void initData() {
        String token = getIntent().getStringExtra("token");
        // ssid is put as a CharSequence by AddDevice2Activity.
        String ssid = String.valueOf(getIntent().getCharSequenceExtra("ssid"));
        String pwd = getIntent().getStringExtra("pwd");
        handler.postDelayed(ticker, 1000);
        TuyaHomeSdk.getActivatorInstance().startWifiPairing(token, ssid, pwd, new ITuyaResultCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean result) {
                LogUtils.e("配网成功：" + result.devId);
                // The pending tick is dropped before the bar jumps to 100, which ends the count.
                handler.removeCallbacks(ticker);
                showProgress(100);
                AddOkDialog dialog = new AddOkDialog(context);
                dialog.setListener(new DialogBtnClickListener() {
                    @Override
                    public void onConfirm(String value) {
                        startActivity(new Intent(context, MainActivityN.class));
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("配网失败：" + errorCode + errorMessage);
                // On failure the bar stays at whatever value the ticker last reached.
                handler.removeCallbacks(ticker);
                AddFailDialog dialog = new AddFailDialog(context);
                dialog.setListener(new DialogBtnClickListener() {
                    @Override
                    public void onConfirm(String value) {
                        startActivity(new Intent(context, AddDevice1Activity.class));
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Field, bar and label always change together; for example, 42 sets progress to 42, the bar to
     * 42 and the text to "42%".
     */
    private void showProgress(int value) {
        progress = value;
        pbAdd.setProgress(value);
        tvProgress.setText(value + "%");
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued tick so it cannot run after the screen is destroyed.
        handler.removeCallbacks(ticker);
    }
}
