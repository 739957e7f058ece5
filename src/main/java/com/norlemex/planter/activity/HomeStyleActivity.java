/*
 * Shows the detail page for one device in the current home. `initData` reads the `devId` and
 * `isShare` intent extras and sets which title buttons show. It then asks the Tuya SDK for the
 * details of `application.homeId`. The callback searches the shared or the owned device list for
 * `devId` and puts one fragment into `layout_content`: the device page if the device is online, an
 * offline page if not, or an error page if the request fails. The callback also fills `productId`
 * and `isOffLine`, and the title-right click checks both before opening `AddGroupActivity`.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.HomeDev;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.HomeStyleFragment;
import com.norlemex.planter.fragment.OffLineFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.view.MyToast;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class HomeStyleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.layout_title_right2)
    RelativeLayout layoutTitleRight2;
    @BindView(R.id.layout_title_vertical)
    RelativeLayout layoutTitleVertical;
    @BindView(R.id.layout_title_camera)
    RelativeLayout layoutTitleCamera;
    /**
     * `devId` comes from the intent. `productId` stays null until a fetch finds the matching
     * device, so the title-right click ignores taps before then.
     */
    private String devId, productId;
    /**
     * `isOffLine` is rewritten on each fetch that finds the device, and `onClick` reads it to
     * block group creation for an offline device.
     */
    private boolean isShare = false, isOffLine = false;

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
        tvTitle.setText(getString(R.string.device_add_lable33));
    }

    @Override
    public void initData() {
        devId = getIntent().getStringExtra("devId");
        isShare = getIntent().getBooleanExtra("isShare", false);
        LogUtils.e("设备ID：" + devId + "/是否分享：" + isShare);
        // An owned device shows the vertical layout and hides the camera layout. A shared device
        // instead hides the `layout_title_right2` button, so the `AddGroupActivity` path can't be
        // reached from a shared device's page.
        if (!isShare) {
            layoutTitleVertical.setVisibility(View.VISIBLE);
            layoutTitleCamera.setVisibility(View.GONE);
        } else {
            layoutTitleRight2.setVisibility(View.GONE);
        }
        // The first fetch starts here; the refresh callbacks of the offline and error pages call
        // the same method again with the same home id.
        getHomeDetail(application.homeId);
    }

    private void getHomeDetail(long HomeId) {
        TuyaHomeSdk.newHomeInstance(HomeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                List<DeviceBean> devs;
                // `isShare` decides which list is searched, so a device id that is only in the
                // other list is not found.
                if (isShare) {
                    devs = bean.getSharedDeviceList();
                } else {
                    devs = bean.getDeviceList();
                }
                // If the list is null or empty, or no entry has this id, the callback returns
                // without setting a content page, and `productId` keeps its previous value.
                if (devs != null && devs.size() > 0) {
                    for (int i = 0; i < devs.size(); i++) {
                        // The first entry with a matching id wins, and the `return` below stops
                        // the loop there.
                        if (devId.equals(devs.get(i).devId)) {
                            DeviceBean deviceBean = devs.get(i);
                            productId = devs.get(i).productId;
                            HomeDev dev = DeviceDataUtils.getHomeDev(deviceBean);
                            // Online state comes from the `HomeDev` that `DeviceDataUtils` builds
                            // from the SDK bean, not from the bean directly.
                            if (dev.isOnline) {
                                isOffLine = false;
                                showDeviceInfo(dev);
                            } else {
                                isOffLine = true;
                                showDevOffLine();
                            }
                            return;
                        }
                    }

                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Any SDK error leads to the network-error page, whose refresh retries
                // `getHomeDetail`.
                showError();
            }
        });
    }

    private void showDeviceInfo(HomeDev dev) {
        HomeStyleFragment fragment = new HomeStyleFragment();
        fragment.setHomeDev(dev);
        setContentPage(R.id.layout_content, fragment);
    }

    public void showError() {
        ErrorPageFragment errorPageFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        setContentPage(R.id.layout_content, errorPageFragment);
        // The refresh listener is attached after the fragment has been placed. Its `addDevice`
        // does nothing on this page.
        errorPageFragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {

            }
        });
    }

    public void showDevOffLine() {
        OffLineFragment offLineFragment = new OffLineFragment();
        offLineFragment.setOnRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_content, offLineFragment);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.layout_title_right2:
                // Repeated fast taps, tracked per view id by `ClickUtils`, are dropped before any
                // other check.
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                // An empty `productId` means no fetch has matched the device yet, so the tap is
                // ignored.
                if (TextUtils.isEmpty(productId)) {
                    return;
                }
                if (isOffLine) {
                    MyToast.showToast(context, getString(R.string.device_offline));
                    return;
                }
                Intent intent = new Intent(context, AddGroupActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When `application.isChange` is set, the flag is cleared and `MainActivityN` is started
        // before this page finishes. Only the first back press after a change reopens the main
        // screen.
        if (application.isChange) {
            Intent intent = new Intent(context, MainActivityN.class);
            application.isChange = false;
            startActivity(intent);
        }
        finish();
    }
}
