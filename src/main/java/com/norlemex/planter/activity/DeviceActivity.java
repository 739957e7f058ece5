/*
 * Lists the devices of the current home, fetched through the Tuya home SDK, with online devices
 * first. From there the user can add a device or, when the screen is opened with changeDevice,
 * pick one and return its id to the caller. getHomeInfo loads the home; showDeviceData rebuilds
 * the list and adapter and registers this activity as listener on each device, while a failed load
 * shows an error page that can reload. Device callbacks either update online state in place or
 * reload the whole home. The listener instances kept in myDevices are unregistered in onDestroy.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.adapter.DeviceAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.DeviceUtils;
import com.norlemex.planter.utils.GsonTypeAdapter;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.Map;

public class DeviceActivity extends BaseActivity implements IDevListener {
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.lv_device)
    ListView lvDevice;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_device_alert)
    TextView tvDeviceAlert;
    @BindView(R.id.layout_device_content)
    LinearLayout layoutDeviceContent;
    @BindView(R.id.layout_device_nodata)
    FrameLayout layoutDeviceNodata;
    /**
     * Set when the adapter reports a removal. On back it makes the screen start MainActivity
     * before finishing.
     */
    private boolean isDel = false;//判断是否有删除
    private ArrayList<Device> devices;
    private DeviceAdapter adapter;
    /**
     * True when the caller wants a device chosen. The add button is hidden, and picking a row
     * returns its id as the activity result.
     */
    private boolean changeDevice;
    /**
     * The devId extra. It pre-checks the matching row, and on back it is compared with the final
     * choice to decide whether a result is set.
     */
    private String selectId;
    /**
     * The device instances this screen registered on, unregistered in onDestroy.
     */
    private ArrayList<ITuyaDevice> myDevices = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.menu_lable1));
        ivTitleRight.setBackgroundResource(R.mipmap.icon_add);
    }

    @Override
    public void initData() {
        // Both extras are optional: changeDevice defaults to false and devId to null, and a null
        // devId skips pre-selection.
        changeDevice = getIntent().getBooleanExtra("changeDevice", false);
        selectId = getIntent().getStringExtra("devId");
        // The load is asynchronous, so the list and the empty page appear only from the callback.
        getHomeInfo(application.homeId);
        if (changeDevice) {
            layoutTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.layout_title_right:
                doAdd();
                break;
        }
    }

    private void getHomeInfo(long homId) {
        // Both the first load and every reload take this path. onSuccess rebuilds the list, and
        // onError shows a toast and the reload page.
        TuyaHomeSdk.newHomeInstance(homId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("获取房间信息成功：" + new Gson().toJson(bean));
                showDeviceData(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                showError();
            }
        });
    }

    // 显示出错页面，点击重新加载
    private void showError() {
        layoutDeviceContent.setVisibility(View.GONE);
        layoutDeviceNodata.setVisibility(View.VISIBLE);
        // The fragment's refresh repeats getHomeInfo for the same home; its addDevice has nothing
        // to do on this error page.
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        fragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeInfo(application.homeId);
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_device_nodata, fragment);
    }

    //获取到房间信息
    private void showDeviceData(HomeBean bean) {
        // Each load builds a fresh list with online devices first and offline ones after, each
        // group keeping the SDK order. Example: initData [A offline, B online, C offline] gives
        // [B, A, C].
        ArrayList<Device> initData = DeviceDataUtils.initHomeData(bean);
        if (initData != null && initData.size() > 0) {
            if (devices != null) {
                devices.clear();
            }
            devices = new ArrayList<>();
            for (int i = 0; i < initData.size(); i++) {
                if (initData.get(i).isOnline) {
                    devices.add(initData.get(i));
                }
            }
            for (int i = 0; i < initData.size(); i++) {
                if (!initData.get(i).isOnline) {
                    devices.add(initData.get(i));
                }
            }
        } else if (devices != null) {
            // The home has no devices now: the old ones are not shown.
            devices.clear();
        }
        // Covers both a home with no devices and a first load that found none, and shows the
        // add-device page instead of the list.
        if (devices == null || devices.size() <= 0) {
            layoutDeviceContent.setVisibility(View.GONE);
            layoutDeviceNodata.setVisibility(View.VISIBLE);
            showNoDevice();
        } else {
            layoutDeviceContent.setVisibility(View.VISIBLE);
            layoutDeviceNodata.setVisibility(View.GONE);
            // Pre-selection runs before the adapter is built, so the adapter sees isCheck already
            // set.
            if (!TextUtils.isEmpty(selectId)) {
                setCheck(selectId);
            }

            // A new adapter is created on every load; changeDevice tells it whether rows act as a
            // picker.
            adapter = new DeviceAdapter(context, devices, R.layout.item_device, changeDevice);
            adapter.setListener(new DeviceAdapter.OnOptionListener() {
                @Override
                public void removed() {
                    // When the last device has been removed, the empty page replaces the list.
                    if (devices.size() == 0) {
                        layoutDeviceContent.setVisibility(View.GONE);
                        layoutDeviceNodata.setVisibility(View.VISIBLE);
                        showNoDevice();
                    }
                    isDel = true;
                }

                @Override
                public void onSelect(int position) {
                    // Picking a row checks only that device and leaves at once; onBackPressed then
                    // compares the new id with selectId.
                    setCheck(devices.get(position).devId);
                    onBackPressed();
                }
            });
            lvDevice.setAdapter(adapter);
            // Device listeners are registered only when at least one device is shown.
            register();
        }
    }


    /**
     * 绑定页
     */
    private void showNoDevice() {
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_DEVICE);
        fragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeInfo(application.homeId);
            }

            @Override
            public void addDevice() {
                doAdd();
            }
        });
        fragment.setShow(false);
        setContentPage(R.id.layout_device_nodata, fragment);
    }

    private void doAdd() {
        // With homeId -1 a home is created first; its success callback stores the new id and opens
        // the add screen.
        if (application.homeId == -1) {
            createHome();
        } else {
            // A network type of 1 opens AddDevice1Activity; any other value opens
            // AddDevice2Activity.
            if (DeviceUtils.getNetConnType(context) == 1) {
                startActivity(new Intent(context, AddDevice1Activity.class));
            } else {
                startActivity(new Intent(context, AddDevice2Activity.class));
            }
        }
    }

    /**
     * 创建房间
     */
    private void createHome() {
        // On success the new id goes into application.homeId, so later loads and adds use it. On
        // error only a log line is written and no screen opens.
        TuyaHomeSdk.getHomeManagerInstance().createHome("MXY", 122, 30, "客厅", new ArrayList<String>(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                //创建成功
                LogUtils.e("创建成功" + bean.getHomeId());
                application.homeId = bean.getHomeId();
                if (DeviceUtils.getNetConnType(context) == 1) {
                    startActivity(new Intent(context, AddDevice1Activity.class));
                } else {
                    startActivity(new Intent(context, AddDevice2Activity.class));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                //创建失败，可以提示失败的原因
                LogUtils.e("创建失败" + errorCode + errorMsg);
            }
        });
    }
    //选中某个设备
    private void setCheck(String devId) {
        // Clears every other row, so at most one device is checked. devId must not be null.
        for (int i = 0; i < devices.size(); i++) {
            if (devId.equals(devices.get(i).devId)) {
                devices.get(i).isCheck = true;
            } else {
                devices.get(i).isCheck = false;
            }
        }
    }

    private String getSelectId() {
        // Returns the id of the first checked device, or an empty string when the list is null,
        // empty or has nothing checked.
        String id = "";
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).isCheck) {
                    id = devices.get(i).devId;
                    break;
                }
            }
        }
        return id;
    }

    @Override
    public void onBackPressed() {
        if (changeDevice) {
            // A result is set only when the checked id differs from the one passed in. Example:
            // opened with devId X and X still checked, the screen finishes with no result. Without
            // a devId extra, selectId is null, so a result is always set, possibly with an empty
            // id.
            if (!getSelectId().equals(selectId)) {
                Intent intent = new Intent();
                intent.putExtra("devId", getSelectId());
                setResult(RESULT_OK, intent);
            }
        } else {
            // After any removal, MainActivity is started before this screen finishes.
            if (isDel) {
                startActivity(new Intent(context, MainActivity.class));
            }
        }
        finish();
    }

    private void unRegister() {
        // 用注册时的设备实例注销
        for (int i = 0; i < myDevices.size(); i++) {
            myDevices.get(i).unRegisterDevListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    //设备注册
    private void register() {
        //对每个设备进行注册
        for (int i = 0; i < devices.size(); i++) {
            //注册每一个设备的监听器
            ITuyaDevice myDevice = TuyaHomeSdk.newDeviceInstance(devices.get(i).devId);
            myDevice.registerDevListener(this);
            myDevices.add(myDevice);
        }
    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    //接收来自设备的信息
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        // Updates longer than 50 characters are dropped without being parsed.
        if (dpStr.length() > 50) {
            return;
        }
        doUpdate(dpStr);
    }

    private void doUpdate(String dpStr) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The custom type adapter decides how the values in the parsed map become Java objects;
        // only the keys are read here.
        Gson gson = gsonBuilder.registerTypeAdapter(
                new TypeToken<Map<String, Object>>() {
                }.getType(),
                new GsonTypeAdapter()).create();
        Map retMap = gson.fromJson(dpStr, new TypeToken<Map<String, Object>>() {
        }.getType());
        // A change to data point 117 reloads the whole home, which rebuilds the list and the
        // adapter.
        if (retMap.containsKey("117")) {
            getHomeInfo(application.homeId);
        }

    }

    @Override
    public void onRemoved(String devId) {
        LogUtils.e("");
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        changeStatus(devId, online);
    }

    //状态变化了
    private void changeStatus(String id, boolean online) {

        // Only the first device with this id is updated and the list redrawn, and unknown ids
        // change nothing. The list is not re-sorted, so a device that goes offline keeps its place
        // among the online ones.
        for (int i = 0; i < devices.size(); i++) {
            if (id.equals(devices.get(i).devId)) {
                devices.get(i).isOnline = online;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }
}
