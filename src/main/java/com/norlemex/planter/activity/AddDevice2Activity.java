/*
 * Second step of adding a device: it shows the current Wi-Fi name, collects the Wi-Fi password and
 * gets a pairing token from the Tuya SDK for application.homeId. A network receiver and a Wi-Fi
 * state receiver are registered in initData and unregistered in onDestroy. Both call showStates,
 * which enables or disables the add button. A successful token request passes the token, SSID and
 * password to AddDevice3Activity and closes this screen.
 */
package com.norlemex.planter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.listener.NetStateReceiver;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

public class AddDevice2Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pwd_option)
    ImageView ivPwdOption;
    @BindView(R.id.layout_pwd)
    RelativeLayout layoutPwd;
    @BindView(R.id.et_add_pwd)
    EditText etAddPwd;
    @BindView(R.id.layout_add_pwd)
    RelativeLayout layoutAddPwd;
    @BindView(R.id.tv_add_ssid)
    TextView tvAddSsid;
    @BindView(R.id.tv_device_add)
    TextView tvDeviceAdd;
    /**
     * Starts false to match the hidden-password icon set in initView, and flips on each tap of the
     * password row.
     */
    private boolean isPwdShow = false;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add2);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_add2));
        ivPwdOption.setBackgroundResource(R.mipmap.icon_pwd_hidden);

    }

    @Override
    public void initData() {
        register();
    }


    /**
     * The network listener treats state 1 as connected: it shows the SSID and enables adding, and
     * any other value disables it.
     */
    private void register() {
        netReceiver = new NetStateReceiver();
        netReceiver.setChangeListener(new NetStateReceiver.OnStateChangeListener() {
            @Override
            public void sendState(int state) {
                if (state == 1) {
                    String ssid = DeviceUtils.getssid(context);
                    // The SSID shown here is later checked by the Wi-Fi receiver and sent to the
                    // next step.
                    tvAddSsid.setText("" + ssid);
                    showStates(true);
                }else {
                    showStates(false);
                }
            }
        });
        //注册网络监听
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);

        //注册wifi监听
        wifiReceiver = new WifiStatusReceiver();
        IntentFilter filter2 = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, filter2);
    }

    /**
     * Null checks cover an unregister with no earlier register call, since the receiver fields are
     * set only there.
     */
    private void unRegister() {
        //注销 wifi监听
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        //注销网络监听
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }

    /**
     * Both receivers call this, so whichever fires last decides; the Wi-Fi receiver enables only
     * while an SSID is shown. Disabling also clears the typed password and SSID, so a reconnect
     * starts empty.
     */
    private void showStates(boolean can) {
        tvDeviceAdd.setEnabled(can);
        if (can) {
            tvDeviceAdd.setBackgroundResource(R.drawable.bg_button_green_circle);
        }else {
            etAddPwd.setText("");
            tvAddSsid.setText("");
            tvDeviceAdd.setBackgroundResource(R.drawable.bg_button_dark_circle);
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_pwd, R.id.tv_device_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;

            // Each tap switches between showing the password as plain text and masking it, and
            // updates the icon to match.
            case R.id.layout_pwd:
                if (!isPwdShow) {
                    ivPwdOption.setBackgroundResource(R.mipmap.icon_pwd_show);
                    etAddPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPwdShow = true;
                } else {
                    ivPwdOption.setBackgroundResource(R.mipmap.icon_pwd_hidden);
                    etAddPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPwdShow = false;

                }
                // Moves the cursor back to the end of the text after the transformation changes.
                if (!TextUtils.isEmpty(etAddPwd.getText())) {
                    etAddPwd.setSelection(etAddPwd.getText().length());
                }
                break;
            case R.id.tv_device_add:
                // An empty password shows a prompt and requests no token.
                if (TextUtils.isEmpty(etAddPwd.getText())) {
                    ToastUtils.showToast(getString(R.string.device_add_lable4));
                    return;
                }
                if (ClickUtils.isFastClick(view.getId())) return;
                getToken();
                break;
        }
    }


    /**
     * The request is asynchronous. On success the app moves on to the next step, and on failure a
     * toast is shown and the user stays here to retry.
     */
    private void getToken(){
        LogUtils.e("homeId:" + application.homeId);
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(application.homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                LogUtils.e("获取token成功：" + token);
                Intent intent = new Intent(context, AddDevice3Activity.class);
                intent.putExtra("token", token);
                // getText() returns a CharSequence, so this extra is stored as a CharSequence,
                // unlike the password, which is stored as a String.
                intent.putExtra("ssid", tvAddSsid.getText());
                intent.putExtra("pwd", etAddPwd.getText().toString());
                startActivity(intent);
                // finish() keeps the back button from returning to this step once the token
                // exists.
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showToast("token 获取失败");
            }
        });
    }

    /**
     * 网络监听
     */
    private NetStateReceiver netReceiver;
    /**
     * wifi监听
     */
    private WifiStatusReceiver wifiReceiver;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers stay registered while the activity is stopped and are removed only here.
        unRegister();
    }

    /**
     * Reacts only to the Wi-Fi radio state. A missing extra counts as disabled, and any state
     * other than ENABLED (including ENABLING) disables adding. ENABLED enables adding only when
     * the network receiver has shown an SSID, i.e. the radio is on and connected.
     */
    private class WifiStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    LogUtils.e("WIFI打开");
                    showStates(!TextUtils.isEmpty(tvAddSsid.getText()));
                }else {
                    LogUtils.e("WIFI关闭");
                    showStates(false);
                }
            }
        }
    }
}
