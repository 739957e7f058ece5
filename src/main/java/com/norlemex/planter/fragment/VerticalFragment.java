/*
 * Shows and controls one grow-box device from the device SDK inside VerticalActivity. setDevice
 * must supply the DeviceBean before onCreateView, which binds views, turns the bean into a
 * VerticalDev through DeviceDataUtils, registers an SDK listener and paints the screen. Incoming
 * data-point updates are parsed into a map, copied into devVertical by doUpdata and repainted by
 * showDeviceInfo, and a few of them are also passed to the activity. Clicks and picker choices go
 * out through sendComm as one-key data-point commands, and the screen only changes when the device
 * reports the new values back. The listener and device handle are released in onDestroyView and
 * again in onDestroy.
 */
package com.norlemex.planter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.R;
import com.norlemex.planter.activity.VerticalActivity;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.VerticalDev;
import com.norlemex.planter.listener.PikerSubmitListener;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.GsonTypeAdapter;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.PickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VerticalFragment extends BaseFragment {

    /**
     * Root view returned from onCreateView; the bound fields point at its children.
     */
    private View myView;
    Unbinder unbinder;
    /**
     * Set by setDevice. If it is still null at onCreateView, no state is built and no listener is
     * registered, so sendComm later finds myDevice null and sends nothing.
     */
    private DeviceBean device;
    @BindView(R.id.layout_all_switch)
    ImageView layoutAllSwitch;
    @BindView(R.id.tv_vertical_name)
    TextView tvVerticalName;
    @BindView(R.id.tv_vertical_light)
    TextView tvVerticalLight;
    @BindView(R.id.tv_vertical_warter)
    TextView tvVerticalWarter;
    @BindView(R.id.tv_zk_level)
    TextView tvZkLevel;
    @BindView(R.id.tv_zk_light)
    TextView tvZkLight;
    @BindView(R.id.tv_zk_time)
    TextView tvZkTime;
    @BindView(R.id.cb_vertical_left)
    ImageView cbVerticalLeft;
    @BindView(R.id.cb_vertical_right)
    ImageView cbVerticalRight;
    @BindView(R.id.iv_v_pump)
    ImageView ivVPump;
    @BindView(R.id.layout_vertical_light)
    RelativeLayout layoutVerticalLight;
    @BindView(R.id.layout_vertical_time)
    RelativeLayout layoutVerticalTime;
    @BindView(R.id.layout_vertical_sun)
    RelativeLayout layoutVerticalSun;

    /**
     * Local copy of the device state. After initData only doUpdata and onDevInfoUpdate change it,
     * so it reflects what the device last reported, not what was last sent.
     */
    private VerticalDev devVertical;
    @BindView(R.id.iv_v_light)
    ImageView ivVLight;
    @BindView(R.id.layout_all_control)
    RelativeLayout layoutAllControl;
    @BindView(R.id.tv_ver_modle)
    TextView tvVerModle;
    //数据
    private String onTime;
    /**
     * onTime and onLength hold the texts last shown, and the start-time and duration pickers reuse
     * them as their preselected entries.
     */
    private String onLength;
    /**
     * Cached for the brightness picker; a value of 0 falls back to preselecting 50%.
     */
    private int light_set;
    private ArrayList<String> moduData;
    //selector type
    private static final int PICKER_LIGHT = 1;
    /**
     * The picker type only decides, in showPicker's submit callback, which data point the chosen
     * position is sent to.
     */
    private static final int PICKER_ONTIME = 2;
    private static final int PICKER_ONLENGTH = 3;
    private static final int PICKER_MODU = 4;
    @BindView(R.id.layout_water_light)
    LinearLayout layoutWaterLight;
    /**
     * Device handle made by setDeviceListener. It stays null until a device has been set and a
     * view created, and it is released on view teardown and fragment teardown.
     */
    ITuyaDevice myDevice;

    /**
     * Has to run before onCreateView; a later call is not read until the view is created again.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // against the container.
        myView = inflater.inflate(R.layout.fragment_vertical_new, null);
        // Binding has to come before initData, because showDeviceInfo writes into the bound views.
        unbinder = ButterKnife.bind(this, myView);
        initData();
        return myView;
    }

    /**
     * moduData is loaded even without a device; everything else depends on device being set.
     */
    private void initData() {
        //init modu
        moduData = getModuleData();
        if (device != null) {
            devVertical = DeviceDataUtils.getDevVertical(device);
            //监听
            setDeviceListener(device.devId);
            //show
            showDeviceInfo();
        }
    }

    /**
     * Repaints every bound view from devVertical. It runs once on creation and after each
     * data-point update, so each view is rewritten whole rather than patched.
     */
    private void showDeviceInfo() {
        if (devVertical == null) {
            return;
        }
        tvVerticalName.setText(devVertical.name);
        //开关
        if (devVertical.onoff) {
            layoutAllSwitch.setBackgroundResource(R.mipmap.bg_switch);
        } else {
            layoutAllSwitch.setBackgroundResource(R.mipmap.bg_switch_n);
        }
        //水位
        tvVerticalWarter.setText(devVertical.fault != 0 ? getString(R.string.vertical_lable1) : getString(R.string.vertical_lable7));
        //照明
        tvVerticalLight.setText((devVertical.light ? getString(R.string.vertical_lable2) : getString(R.string.vertical_lable8)));
        //设置
        light_set = devVertical.light_set;
        tvZkLevel.setText(light_set + "%");
        //获取时间
        onTime = DeviceDataUtils.getOnTime(devVertical.on_time);
        tvZkLight.setText(onTime + "\t>");
        // Appends the same unit label that the duration picker's entries end with.
        onLength = DeviceDataUtils.getOnLength(devVertical.on_length) + getString(R.string.main_picker_lable11);
        tvZkTime.setText(onLength + "\t>");
        //照明衰减
        if (devVertical.light_decay == 50) {
            // Only a decay of exactly 50 selects the right box; any other value, 30 included,
            // selects the left one.
            cbVerticalLeft.setBackgroundResource(R.mipmap.cb_check_n);
            cbVerticalRight.setBackgroundResource(R.mipmap.cb_check);
        } else {
            cbVerticalLeft.setBackgroundResource(R.mipmap.cb_check);
            cbVerticalRight.setBackgroundResource(R.mipmap.cb_check_n);
        }

        //版灯
        ivVLight.setBackgroundResource(devVertical.light ? R.mipmap.cb_on : R.mipmap.cb_off);
        ivVPump.setBackgroundResource(devVertical.pump ? R.mipmap.cb_on : R.mipmap.cb_off);

        //mode
        setDevMode(devVertical.run_mode);
        // Values outside 0 to 3 leave the mode text unchanged, but setDevMode above still passes
        // them to the activity.
        switch (devVertical.run_mode) {
            case 0:
                tvVerModle.setText(getString(R.string.mode0));
                break;
            case 1:
                tvVerModle.setText(getString(R.string.mode1));
                break;
            case 2:
                tvVerModle.setText(getString(R.string.mode2));
                break;
            case 3:
                tvVerModle.setText(getString(R.string.mode3));
                break;

        }
        // A box_sum of 0 hides layoutAllControl; any other count shows it.
        if (devVertical.box_sum != 0) {
            layoutAllControl.setVisibility(View.VISIBLE);
        } else {
            layoutAllControl.setVisibility(View.GONE);
        }

    }

    private void setDeviceListener(String devId) {
        // A new handle is made on each call; onDestroyView and onDestroy release it.
        myDevice = TuyaHomeSdk.newDeviceInstance(devId);
        myDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                //解析转换为普通的map
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                        }.getType(), new GsonTypeAdapter()).create();
                Map<String, Object> map = gson.fromJson(dpStr, new TypeToken<Map<String, Object>>() {
                }.getType());
                // Updates for data point 121 are not logged; every other update is.
                if (!map.containsKey("121")) {
                    LogUtils.e("DP更新：" + dpStr);
                }
                // Data points 123 and 118 go to the activity before doUpdata runs; doUpdata also
                // stores 118 as fan.
                if (map.containsKey("123")) {
                    String dp123 = (String) map.get("123");
                    VerticalActivity activity = (VerticalActivity) getActivity();
                    activity.setDp123(dp123);
                }
                if (map.containsKey("118")) {
                    ((VerticalActivity) getActivity()).setDp118((Boolean) map.get("118"));
                }
                //更新数据
                doUpdata(map);
            }

            @Override
            public void onRemoved(String devId) {
                LogUtils.e("设备被移除");
                VerticalActivity activity = (VerticalActivity) getActivity();
                if (activity != null) {
                    activity.showDevOffLine();
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                LogUtils.e("设备状态改变" + online);
                if (!online) {
                    VerticalActivity activity = (VerticalActivity) getActivity();
                    if (activity != null) {
                        activity.showDevOffLine();
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                // A device removed meanwhile is no longer there; onRemoved follows.
                if (device == null) {
                    return;
                }
                LogUtils.e("设备名字改变" + device.name);
                // An empty name or the literal ### shows the main_tab13 string. devVertical.name
                // still keeps the raw value, so a later showDeviceInfo shows that raw value.
                tvVerticalName.setText(TextUtils.isEmpty(device.name) || "###".equals(device.name) ? getString(R.string.main_tab13) : device.name);
                devVertical.name = device.name;
            }
        });
    }

    /**
     * Copies into devVertical only the keys present in this one update and leaves the other fields
     * as they were, then repaints everything.
     */
    private void doUpdata(Map<String, Object> map) {
        if (map.containsKey("1")) {
            devVertical.onoff = (Boolean) map.get("1");
        }//开关
        if (map.containsKey("4")) {
            devVertical.pump = (Boolean) map.get("4");
        }//水泵
        if (map.containsKey("5")) {
            devVertical.light = (Boolean) map.get("5");
        }//照明
        if (map.containsKey("6")) {
            devVertical.light_set = (Integer) map.get("6");
        }//强度
        if (map.containsKey("8")) {
            // Keeps only the bit with value 2. A report of 3 stores 2 and shows vertical_lable1; a
            // report of 1 stores 0 and shows vertical_lable7.
            devVertical.fault = (Integer) map.get("8") & 2;
        }//水位
        if (map.containsKey("110")) {
            devVertical.on_time = (Integer) map.get("110");
        }//开始时间
        if (map.containsKey("111")) {
            devVertical.on_length = (Integer) map.get("111");
        }//时长
        if (map.containsKey("117")) {
            devVertical.box_sum = (Integer) map.get("117");
        }//垂直数量
        if (map.containsKey("118")) {
            devVertical.fan = (Boolean) map.get("118");
        }//风扇
        if (map.containsKey("119")) {
            devVertical.run_mode = (Integer) map.get("119");
            // The mode reaches the activity here and again from showDeviceInfo at the end of this
            // method.
            setDevMode(devVertical.run_mode);
        }//运行模式
        if (map.containsKey("120")) {
            devVertical.light_decay = (Integer) map.get("120");
        }//照明衰减
        showDeviceInfo();
    }

    /**
     * Skipped when the fragment is not attached, because getActivity then returns null.
     */
    private void setDevMode(int run_mode) {
        VerticalActivity activity = (VerticalActivity) getActivity();
        if (activity != null) {
            activity.setDevMode(run_mode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound views are null, so the device listener that writes to them is
        // released too. onCreateView registers a new one.
        unbinder.unbind();
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }

    @OnClick({R.id.layout_vertical_sun, R.id.layout_vertical_light, R.id.layout_vertical_time, R.id.layout_all_switch, R.id.iv_v_light, R.id.iv_v_pump, R.id.cb_vertical_left, R.id.cb_vertical_right,R.id.layout_module})
    public void onClick(View view) {
        // Each branch acts only when ClickUtils.isFastClick returns false for the view id. Toggles
        // send the opposite of the value devVertical last reported, so the shown state flips only
        // once the device echoes the change back.
        switch (view.getId()) {
            case R.id.layout_all_switch:
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("1", !devVertical.onoff);
                }//开关

                break;
            case R.id.layout_vertical_sun:
                if (!ClickUtils.isFastClick(view.getId())) {
                    //照明度
                    String title = getString(R.string.main_picker_title1);
                    // Example: a light_set of 100 preselects 100%, and a light_set of 0 preselects
                    // 50%.
                    String selectStr = light_set == 0 ? "50%" : light_set + "%";
                    // getPickerData(50, 100, 50, "%") yields exactly two entries, 50% and 100%.
                    showPicker(title, getPickerData(50, 100, 50, "%"), selectStr, PICKER_LIGHT);
                }
                break;
            case R.id.layout_vertical_light:
                if (!ClickUtils.isFastClick(view.getId())) {
                    //开始时间
                    String title = getString(R.string.main_picker_title2);
                    // Builds the 24 entries 00:00 to 23:00, so the submitted position equals the
                    // hour.
                    showPicker(title, getPickerData(0, 23, 1, null), onTime, PICKER_ONTIME);
                }
                break;
            case R.id.layout_vertical_time:
                if (!ClickUtils.isFastClick(view.getId())) {
                    //照明时长
                    String title = getString(R.string.main_picker_title3);
                    // The entries are 10, 12, 14 and 16 with the unit; on submit the index 0 to 3
                    // is sent, not the number of hours.
                    showPicker(title, getPickerData(10, 16, 2, getString(R.string.main_picker_lable11)), onLength, PICKER_ONLENGTH);
                }
                break;
            case R.id.cb_vertical_left:
                if (!ClickUtils.isFastClick(view.getId())) {
                    // Nothing is sent when the chosen decay equals the one already reported.
                    if (devVertical.light_decay != 30) {
                        sendComm("120", 30);
                    }
                }
                break;
            case R.id.cb_vertical_right:
                if (!ClickUtils.isFastClick(view.getId())) {
                    if (devVertical.light_decay != 50) {
                        sendComm("120", 50);
                    }
                }
                break;
            case R.id.iv_v_light:
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("5", !devVertical.light);
                }//照明
                break;
            case R.id.iv_v_pump:
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("4", !devVertical.pump);
                }
                break;
            case R.id.layout_module:
                if (!ClickUtils.isFastClick(view.getId())) {
                    String title = getString(R.string.mode);
                    // The reported run_mode is used as an index into moduData to preselect the
                    // current mode, and the submitted position is sent as the new mode.
                    showPicker(title, moduData, moduData.get(devVertical.run_mode), PICKER_MODU);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 底部切换器
     *
     * @param title title
     * @param list data
     */
    private void showPicker(String title, ArrayList<String> list, String selectStr, final int type) {
        // The screen is darkened after the popup is set up and restored by the dismiss listener,
        // so each opened picker darkens and restores the background once.
        PickerView picker = new PickerView(context, list, selectStr);
        picker.setTitle(title);
        // Anchored to the bottom edge of the activity's content view.
        picker.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenBgLight();
            }
        });
        picker.setOnSubmit(new PikerSubmitListener() {
            @Override
            public void onSubmit(int position, String choseStr) {
                switch (type) {
                    case PICKER_ONTIME://开始时间
                        sendComm("110", position);
                        break;
                    case PICKER_ONLENGTH://照明时长
                        sendComm("111", position);
                        break;
                    case PICKER_LIGHT:
                        // Position 0 sends 50 and any other position sends 100, matching the two
                        // entries.
                        sendComm("6", position == 0 ? 50 : 100);
                        break;
                    case PICKER_MODU://mode
                        sendComm("119", position);
                        break;
                }
            }
        });

        //设置背景
        setScreenBgDarken();
    }

    /**
     * 获取控制器数据
     */
    private ArrayList<String> getPickerData(int start, int end, int jump, String unit) {
        ArrayList<String> list = new ArrayList<>();
        // Adds values from start while they do not exceed end; for example start 10, end 16 and
        // jump 2 add 10, 12, 14 and 16.
        for (int i = start; i <= end; ) {
            // Clock formatting is chosen by end == 23, not by unit. Any range ending at 23
            // becomes "HH:00", and 5 becomes "05:00".
            if (end == 23) {//时间
                if (i < 10) {
                    list.add("0" + i + ":00");
                } else {
                    list.add(i + ":00");
                }
            } else {
                // unit is only read in this branch, which is why the clock range can pass null.
                list.add(i + unit);
            }
            i += jump;
        }
        return list;
    }

    /**
     * 发送控制指令
     */
    private void sendComm(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        // Produces a one-key JSON object; for example key 120 with value 30 becomes {"120":30}.
        String command = new Gson().toJson(map);
        LogUtils.e("发送指令：" + command);
        // Without a device handle the command is logged and dropped.
        if (myDevice != null) {
            // A failure shows a toast with the SDK's error text. Success is only logged, and
            // devVertical stays unchanged until the device reports back.
            myDevice.publishDps(command, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LogUtils.e("发送失败");
                    ToastUtils.showToast("发送失败" + error);
                }

                @Override
                public void onSuccess() {
                    LogUtils.e("发送成功");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Already released in onDestroyView whenever a view was made; releasing again is harmless.
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }
}
