/*
 * Fetches the current home's details to find the device named by the devId extra, then shows a
 * device page, an offline page or a network error page in layout_content. On the device page path
 * it also caches data points 123 and 118. Those values, together with devMode, devId and devName,
 * are forwarded to TimerCameraActivity from the camera title button. Shared devices are looked up
 * in the shared list and have two title rows hidden. isOffLine, set from the lookup, blocks both
 * title actions.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.OffLineFragment;
import com.norlemex.planter.fragment.VerticalFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.view.MyToast;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public class VerticalActivity extends BaseActivity {
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tilte_right2)
    ImageView ivTilteRight2;
    @BindView(R.id.layout_title_right2)
    RelativeLayout layoutTitleRight2;
    @BindView(R.id.layout_title_vertical)
    RelativeLayout layoutTitleVertical;

    private String devId;
    ITuyaDevice myDevice;
    /**
     * Set by the home lookup; it stays false until then, so the title actions are allowed before
     * the result arrives.
     */
    private boolean isOffLine = false;
    private String productId;
    private String devName;
    private boolean dp118;
    /**
     * -1 until setDevMode is called; TimerCameraActivity treats any value other than 1 or 2 as not
     * supporting the camera command.
     */
    private int devMode = -1;
    private boolean isShare;

    /**
     * These setters let code outside this class update the values handed to TimerCameraActivity
     * without a new lookup.
     */
    public void setDevMode(int devMode) {
        this.devMode = devMode;
    }

    public void setDp123(String dp123) {
        this.dp123 = dp123;
    }

    public void setDp118(boolean dp118) {
        this.dp118 = dp118;
    }

    private String dp123;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samepage);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_add_lable34));
        layoutTitleVertical.setVisibility(View.VISIBLE);
        ivTilteRight2.setBackgroundResource(R.mipmap.icon_camera);
    }

    @Override
    public void initData() {
        devId = getIntent().getStringExtra("devId");
        isShare = getIntent().getBooleanExtra("isShare", false);
        LogUtils.e("设备ID：" + devId + "/是否分享：" + isShare);
        // Shared devices lose the layoutTitleRight2 add-group entry and the layoutTitleVertical
        // row.
        if (isShare) {
            layoutTitleRight2.setVisibility(View.GONE);
            layoutTitleVertical.setVisibility(View.GONE);

        }
        // application.homeId selects the home, and the same id is reused by both refresh paths.
        getHomeDetail(application.homeId);
    }


    /**
     * Scans the home's own or shared device list for devId and stops at the first match; if no
     * device matches, or the list is null or empty, the current content is left unchanged.
     */
    private void getHomeDetail(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                List<DeviceBean> deviceBeans;
                if (isShare) {
                    deviceBeans = bean.getSharedDeviceList();
                } else {
                    deviceBeans = bean.getDeviceList();
                }
                if (deviceBeans != null && deviceBeans.size() > 0) {
                    for (int i = 0; i < deviceBeans.size(); i++) {
                        // productId and devName are taken from the match whether or not the device
                        // is online.
                        if (devId.equals(deviceBeans.get(i).devId)) {
                            productId = deviceBeans.get(i).productId;
                            devName = deviceBeans.get(i).name;
                            if (deviceBeans.get(i).getIsOnline()) {
                                isOffLine = false;
                                showDeviceInfo(deviceBeans.get(i));
                            } else {
                                //设置离线
                                isOffLine = true;
                                //离线页面
                                showDevOffLine();
                            }
                            break;
                        }
                    }
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                //错误
                showError();
            }
        });
    }

    /**
     * Each data point is read only when present, so values stored earlier by the setters or a
     * previous lookup survive if the device does not report them.
     */
    private void showDeviceInfo(DeviceBean deviceBean) {
        Map<String, Object> dps = deviceBean.dps;
        if (dps != null && dps.containsKey("123")) {
            dp123 = (String) dps.get("123");
        }
        if (dps != null && dps.containsKey("118")) {
            dp118 = (Boolean) dps.get("118");
        }
        VerticalFragment fragment = new VerticalFragment();
        fragment.setDevice(deviceBean);
        setContentPage(R.id.layout_content, fragment);
    }

    public void showDevOffLine() {
        OffLineFragment fragment = new OffLineFragment();
        // Refresh repeats the home lookup, which shows the device page if the device is now
        // online; addDevice simply closes this screen.
        fragment.setOnRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                LogUtils.e("刷新");
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {
                finish();
            }
        });
        setContentPage(R.id.layout_content, fragment);
    }

    public void showError() {
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        setContentPage(R.id.layout_content, fragment);
        // The error page's refresh also repeats the lookup, and its addDevice does nothing.
        fragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_camera, R.id.layout_title_right2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_camera:
                if (!ClickUtils.isFastClick(v.getId())) {
                    if (!isOffLine) {
                        Intent intent = new Intent(context, TimerCameraActivity.class);
                        intent.putExtra("devId", devId);
                        intent.putExtra("devName", devName);
                        intent.putExtra("devMode", devMode);
                        // dp123 is added only when non-empty, so TimerCameraActivity skips
                        // decoding when no timer was reported; dp118 is always sent and is false
                        // by default.
                        if (!TextUtils.isEmpty(dp123)) {
                            intent.putExtra("dp123", dp123);
                        }
                        intent.putExtra("dp118", dp118);
                        startActivity(intent);
                    } else {
                        MyToast.showToast(this.context, getString(R.string.device_offline));
                    }
                }
                break;
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.layout_title_right2:
                if (!isOffLine) {
                    if (!ClickUtils.isFastClick(v.getId())) {
                        // Without a productId from the lookup, the add-group screen is not opened
                        // and no message is shown.
                        if (!TextUtils.isEmpty(productId)) {
                            Intent intent = new Intent(context, AddGroupActivity.class);
                            intent.putExtra("devId", devId);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                        }
                    }
                } else {
                    MyToast.showToast(this.context, getString(R.string.device_offline));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When application.isChange is set, MainActivityN is started and the flag is reset before
        // this screen finishes; otherwise the screen just finishes.
        if (application.isChange) {
            Intent intent = new Intent(context, MainActivityN.class);
            application.isChange = false;
            startActivity(intent);
        }
        this.finish();
    }
}
