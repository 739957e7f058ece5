/*
 * Shows one Device's light level, on-time, on-length, light and water state, and sends schedule
 * and level commands to it through the Tuya SDK. setDevice must come before onCreateView, which
 * binds the views, draws the device and registers a device listener. Each DP update is parsed into
 * a map, merged into the shared device object by DeviceDataUtils.updateDevice, and redrawn;
 * removal or going offline is passed to the host HomeStyleActivity. Clicking a settings row opens
 * a PickerView, and its submit turns the chosen position into a command string published to the
 * device. The listener and device instance are released when the views are destroyed.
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
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.HomeStyleActivity;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.bean.Planter;
import com.norlemex.planter.listener.PikerSubmitListener;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.GsonTypeAdapter;
import com.norlemex.planter.utils.LogUtils;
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
import java.util.Map;

public class AIStyleFragment extends BaseFragment {
    private View myView;

    @BindView(R.id.tv_vertical_name)
    TextView tvVerticalName;
    @BindView(R.id.tv_home_light)
    TextView tvHomeLight;
    @BindView(R.id.cb_home_power)
    CheckBox cbHomePower;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.cb_home_drain)
    CheckBox cbHomeDrain;
    @BindView(R.id.tv_zk_level)
    TextView tvZkLevel;
    @BindView(R.id.layout_home_sun)
    RelativeLayout layoutHomeSun;
    @BindView(R.id.tv_zk_light)
    TextView tvZkLight;
    @BindView(R.id.layout_home_light)
    RelativeLayout layoutHomeLight;
    @BindView(R.id.tv_zk_time)
    TextView tvZkTime;
    @BindView(R.id.layout_home_time)
    RelativeLayout layoutHomeTime;
    Unbinder unbinder;
    /**
     * Must be set through setDevice before onCreateView; when it is null, initData draws nothing
     * and registers no listener, and picker submits send nothing.
     */
    private Device device;
    /**
     * Picker type ids passed to showPicker and switched on in its submit handler.
     */
    private static final int PICKER_LIGHT = 1;
    private static final int PICKER_ONTIME = 2;
    private static final int PICKER_ONLENGTH = 3;
    /**
     * Text last shown for level, on-time and on-length, reused as each picker's initial value;
     * onLength includes the unit label, matching the length picker's entries.
     */
    private String light_set, onTime, onLength;

    /**
     * Takes effect only on the next onCreateView; setting it afterwards neither redraws the views
     * nor moves the listener.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_home_new, null);
        // Binding has to happen before initData, because showDevice writes to the bound views.
        unbinder = ButterKnife.bind(this, myView);
        initData();
        return myView;
    }

    private void initData() {
        if (device != null) {
            // Drawing comes before listener registration, so an early DP update redraws over a
            // complete first screen.
            showDevice();
            setDeviceListener(device.devId);
        }
    }

    private void showDevice(){
        // An empty name or the literal "###" is replaced by a default string resource.
        tvVerticalName.setText((TextUtils.isEmpty(device.devName) || "###".equals(device.devName)) ? getString(R.string.main_tab13) : device.devName);
        // Requires device.planters to hold at least one entry; the level text comes from the first
        // planter.
        light_set = DeviceDataUtils.getLightLevel(device.planters.get(0).light_set);
        tvZkLevel.setText(light_set);
        onTime = DeviceDataUtils.getOnTime(device.on_time);
        // The "\t>" suffix is added only to the displayed text, so onTime stays usable as the
        // picker's initial value.
        tvZkLight.setText(onTime + "\t>");
        onLength = DeviceDataUtils.getOnLength(device.on_length) + getString(R.string.main_picker_lable11);
        tvZkTime.setText(onLength + "\t>");
        // Only the first planter's light and water state is shown.
        showDevItem(0);
    }

    /**
     * Does nothing when planters is null or has no entry at itemIndex, so the earlier text stays
     * on screen.
     */
    private void showDevItem(int itemIndex){
        if (device.planters == null || device.planters.size() <= itemIndex){
            return;
        }
        Planter planter = device.planters.get(itemIndex);
         cbHomePower.setChecked(planter.light);
         tvHomeLight.setText(getString(planter.light ? R.string.vertical_lable2 : R.string.vertical_lable8));
            // When isSleep is false, the light text becomes the off label, replacing the text set
            // just above.
            if (!device.isSleep){
            tvHomeLight.setText(getString(R.string.off));
        }
         // 0.100% 1.75% 2.50% 3.25%
         switch (planter.light_set){
         case 0:
         tvZkLevel.setText("100%");
         break;
         case 1:
         tvZkLevel.setText("75%");
         break;
         case 2:
         tvZkLevel.setText("50%");
         break;
         case 3:
         tvZkLevel.setText("25%");
         break;
         }
         // A false water_level shows vertical_lable1, and true shows vertical_lable7.
         if (!planter.water_level){
         tvWater.setText(getString(R.string.vertical_lable1));
         }else{
         tvWater.setText(getString(R.string.vertical_lable7));
         }
    }
    /**
     * Created when the listener is registered; commandDevice publishes through it, and
     * onDestroyView and onDestroy release it.
     */
    ITuyaDevice myDevice;
    private void setDeviceListener(String devId){
        LogUtils.e("添加监听");
        myDevice = TuyaHomeSdk.newDeviceInstance(devId);
        myDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                LogUtils.e("DP更新：" + dpStr);
                // dpStr carries only the reported data points, which doUpdate merges into the
                // existing device object.
                doUpdate(dpStr);
            }

            @Override
            public void onRemoved(String devId) {
                // The handler casts the host to HomeStyleActivity, so any other host activity
                // makes it throw ClassCastException.
                LogUtils.e("设备被移除");
                ((HomeStyleActivity)getActivity()).showDevOffLine();
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                LogUtils.e("设备状态改变" + online);
                // Only a change to offline is acted on; coming back online redraws nothing until
                // the next DP update.
                if (!online){
                    ((HomeStyleActivity)getActivity()).showDevOffLine();
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                // Reads the device from the SDK's local data cache to pick up the new name.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                // A device removed meanwhile is no longer there; onRemoved follows.
                if (deviceBean == null){
                    return;
                }
                // Uses the same empty or "###" fallback as showDevice, but device.devName is not
                // updated, so the next showDevice writes the old name back.
                tvVerticalName.setText((TextUtils.isEmpty(deviceBean.name) || "###".equals(deviceBean.name)) ? getString(R.string.main_tab13) : deviceBean.name);
                LogUtils.e("设备名字改变" + deviceBean.name);
            }
        });
    }

    /**
     * Parses the DP JSON into a key-to-value map through a Gson that has GsonTypeAdapter
     * registered for that map type. A payload that contains key "117" is only logged, even if it
     * carries other keys: {"117":…, "101":…} changes nothing, while {"101":…} is merged and
     * redrawn.
     */
    private void doUpdate(String dpStr) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new GsonTypeAdapter())
                .create();
        Map<String, Object> map = gson.fromJson(dpStr, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (map.containsKey("117")){
            LogUtils.e("数量改变");
        }else{
            DeviceDataUtils.updateDevice(device, map);
            // Logs the whole merged device as JSON after each applied update.
            LogUtils.e(new Gson().toJson(device));
            showDevice();
        }
    }

    /**
     * The views are released here, and with them the device listener that writes to them;
     * onCreateView registers a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException on a second call, so it must run exactly once for
        // each bind in onCreateView.
        unbinder.unbind();
        if (myDevice != null){
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }

    /**
     * Each settings row opens its own picker; a click is ignored when ClickUtils.isFastClick
     * reports a recent click for the same view id.
     */
    @OnClick({R.id.layout_home_sun, R.id.layout_home_light, R.id.layout_home_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_home_light:
                if (!ClickUtils.isFastClick(v.getId())){
                    // Hour picker with "00:00".."23:00"; it opens on the current onTime, or
                    // "00:00" when none is shown yet.
                    showPicker(getString(R.string.main_picker_title2), getPickerData(0, 23, 1, null),
                            TextUtils.isEmpty(onTime) ? "00:00" : onTime, PICKER_ONTIME);
                }
                break;
            case R.id.layout_home_sun:
                if (!ClickUtils.isFastClick(v.getId())){
                    // Level picker with "25%", "50%", "75%", "100%"; it opens on the current level
                    // text, or "25%".
                    showPicker(getString(R.string.main_picker_title1), getPickerData(25, 100, 25, "%"),
                            TextUtils.isEmpty(light_set) ? "25%" : light_set, PICKER_LIGHT);
                }
                break;
            case R.id.layout_home_time:
                if (!ClickUtils.isFastClick(v.getId())){
                    // Length picker with 10, 12, 14 and 16, each followed by the unit label,
                    // opening on onLength, which carries the same label.
                    showPicker(getString(R.string.main_picker_title3), getPickerData(10, 16, 2, getString(R.string.main_picker_lable11)),
                            TextUtils.isEmpty(onLength) ? "10" : onLength, PICKER_ONLENGTH);
                }
                break;
        }
    }

    /**
     * Shows the picker at the bottom of the activity's content view and calls setScreenBgLight
     * when it is dismissed. On submit, the picker type decides which command is built from the
     * chosen position, and nothing is sent while device is null.
     */
    private void showPicker(String title, ArrayList<String> data, String value, int type) {
        // context is inherited from BaseFragment, as are the setScreenBg helpers called below.
        PickerView pickerView = new PickerView(context, data, value);
        pickerView.setTitle(title);
        pickerView.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        pickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenBgLight();
            }
        });
        pickerView.setOnSubmit(new PikerSubmitListener() {
            @Override
            public void onSubmit(int position, String value) {
                switch (type) {
                    case PICKER_LIGHT:
                        if (device != null){
                            // Picker lists 25%..100%, device levels run 100%..25%
                            int pos = Math.abs(position - 3);
                            // Example: picking "75%" (position 2) gives pos 1, the level that
                            // showDevItem displays as 75%; "100%" (position 3) gives pos 0.
                            String comm = DeviceDataUtils.getAllCommStr(device, Constant.COMMAND_TYPE_LIGTH_SET, pos, false);
                            LogUtils.e("总控亮度：" + comm);
                            commandDevice(comm);
                        }
                        break;
                    case PICKER_ONTIME:
                        if (device != null){
                            // The position is sent as is; because the hour list starts at 0 with
                            // step 1, position 7 is "07:00".
                            String command = DeviceDataUtils.getZKCommStr(Constant.COMMAND_TYPE_ON_TIME, position);
                            LogUtils.e("总控开灯时间：" + command);
                            commandDevice(command);
                        }
                        break;
                    case PICKER_ONLENGTH:
                        if (device != null){
                            // The position is sent rather than the number shown: "14" plus the
                            // unit label is position 2.
                            String command = DeviceDataUtils.getZKCommStr(Constant.COMMAND_TYPE_ON_LENGTH, position);
                            LogUtils.e("总控开灯时长：" + command);
                            commandDevice(command);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Darkening is applied after the picker is shown and its listeners are set.
        setScreenBgDarken();
    }

    /**
     * Sends nothing without a device instance or with an empty command. Success or failure is only
     * logged; the screen changes only when the device later reports the new values through
     * onDpUpdate.
     */
    private void commandDevice(String comm){
        if (myDevice != null && !TextUtils.isEmpty(comm)){
            myDevice.publishDps(comm, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LogUtils.e("发送失败：" + error);
                }

                @Override
                public void onSuccess() {
                    LogUtils.e("指令发送成功");
                }
            });
        }
    }

    /**
     * Builds the entries from start to end inclusive, stepping by step. An end of 23 switches
     * to zero-padded hour labels and ignores unit. For example, (0, 23, 1) gives "00:00".."23:00"
     * and (25, 100, 25, "%") gives "25%".."100%".
     */
    private ArrayList<String> getPickerData(int start, int end, int step, String unit) {
        ArrayList<String> datas = new ArrayList<>();
        // When step does not land on end, the last entry is the largest value below end; for
        // example (10, 15, 2) stops at 14.
        for (int i = start; i <= end; i += step) {
            if (end == 23){
                if (i < 10){
                    datas.add("0" + i + ":00");
                }else {
                    datas.add(i + ":00");
                }
            }else{
                datas.add(i + unit);
            }
        }
        return datas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener and device instance were already released with the views in onDestroyView;
        // releasing again is harmless.
        if (myDevice != null){
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }
}
