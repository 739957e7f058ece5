/*
 * Shows one planter device's state in a fragment and sends user changes back to the device as data
 * points (DPs) through TuyaHomeSdk. The HomeDev passed to setHomeDev is drawn into the bound views
 * when the view is created, and a device listener is registered for its id. Each incoming DP
 * report is parsed from JSON into a map and merged into that HomeDev by doUpdate, and showDevice
 * then redraws every view. Taps on toggles or pickers publish a one-entry DP map through sendComm
 * without changing the cached state. The screen changes only once doUpdate runs again. The
 * listener is released in onDestroyView and again in onDestroy.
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
import com.norlemex.planter.activity.HomeStyleActivity;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.HomeDev;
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

public class HomeStyleFragment extends BaseFragment {

    @BindView(R.id.cb_home_power)
    ImageView cbHomePower;
    @BindView(R.id.cb_home_drain)
    ImageView cbHomeDrain;
    @BindView(R.id.tv_zk_level)
    TextView tvZkLevel;
    @BindView(R.id.tv_zk_light)
    TextView tvZkLight;
    @BindView(R.id.tv_zk_time)
    TextView tvZkTime;
    @BindView(R.id.tv_vertical_name)
    TextView tvVerticalName;
    @BindView(R.id.tv_home_light)
    TextView tvHomeLight;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.tv_ver_modle)
    TextView tvVerModle;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.layout_all_control)
    RelativeLayout layoutAllControl;
    @BindView(R.id.layout_home_sun)
    RelativeLayout layoutHomeSun;
    @BindView(R.id.layout_home_light)
    RelativeLayout layoutHomeLight;
    @BindView(R.id.layout_home_time)
    RelativeLayout layoutHomeTime;
    @BindView(R.id.layout_water_light)
    LinearLayout layoutWaterLight;

    private View myView;

    /**
     * Stays null until setDeviceListener runs, which needs a HomeDev. While it is null, sendComm
     * builds the message but publishes nothing.
     */
    ITuyaDevice myDevice;

    /**
     * Text last drawn by showDevice. It is reused as the preselected value when a picker opens.
     */
    private String light_set, onTime, onLength;

    /**
     * The picker constants tell the shared submit listener in showPicker which DP the chosen
     * position is written to.
     */
    private static final int PICKER_LIGHT = 1;
    private static final int PICKER_ONTIME = 2;
    private static final int PICKER_ONLENGTH = 3;//光照时长
    private static final int PICKER_MODU = 4;//模式
    /**
     * Cached device state. doUpdate and onDevInfoUpdate change it in place, and the toggle clicks
     * send the inverse of its current flags.
     */
    private HomeDev homeDev;
    /**
     * Mode labels, indexed by run_mode when the mode picker opens.
     */
    private ArrayList<String> moduData;
    Unbinder unbinder;

    /**
     * Must be called before onCreateView, because initData reads homeDev only at that point.
     */
    public void setHomeDev(HomeDev homeDev) {
        this.homeDev = homeDev;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_home_new, null);
        // Binding comes before initData because showDevice writes to the bound fields.
        unbinder = ButterKnife.bind(this, myView);

        initData();

        return myView;
    }

    /**
     * With no HomeDev the views keep their layout defaults and no device listener is registered.
     */
    private void initData() {
        moduData = getModuleData();
        if (null != homeDev) {
            showDevice();
            setDeviceListener(homeDev.devId);
        }
    }

    /**
     * Redraws every view from homeDev. doUpdate calls it after each DP report, so a value the
     * device never reports keeps its last drawn text.
     */
    private void showDevice() {
        tvVerticalName.setText(homeDev.devName);
        light_set = DeviceDataUtils.getLightLevel(homeDev.light_set);
        tvZkLevel.setText(light_set);
        onTime = DeviceDataUtils.getOnTime(homeDev.on_time);
        tvZkLight.setText(onTime + "\t>");
        // The unit label is appended here as it is in getPickerData, so the text can match a
        // picker entry when used as the start value.
        onLength = DeviceDataUtils.getOnLength(homeDev.on_length) + getString(R.string.main_picker_lable11);
        tvZkTime.setText(onLength + "\t>");
        cbHomePower.setBackgroundResource(homeDev.light ? R.mipmap.cb_on : R.mipmap.cb_off);
        cbHomeDrain.setBackgroundResource(homeDev.pump ? R.mipmap.cb_on : R.mipmap.cb_off);
        tvHomeLight.setText(homeDev.light ? getString(R.string.vertical_lable2) : getString(R.string.vertical_lable8));
        btnSwitch.setBackgroundResource(homeDev.planterSwitch ? R.mipmap.bg_switch : R.mipmap.bg_switch_n);
        // A run_mode outside 0 to 3 leaves the previous mode text in place.
        switch (homeDev.run_mode) {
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
        tvHomeLight.setText(homeDev.light ? getString(R.string.vertical_lable2) : getString(R.string.vertical_lable8));
        // For light_set 0 to 3 this replaces the text set from getLightLevel, mapping in reverse:
        // 0 shows 100% and 3 shows 25%.
        switch (homeDev.light_set) {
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
        if (!homeDev.water_level) {
            tvWater.setText(getString(R.string.vertical_lable1));
        } else {
            tvWater.setText(getString(R.string.vertical_lable7));
        }
        // The all-control row is shown only when the device reports a nonzero box_sum.
        if (homeDev.box_sum != 0) {
            layoutAllControl.setVisibility(View.VISIBLE);
        } else {
            layoutAllControl.setVisibility(View.GONE);
        }


    }

    private void setDeviceListener(String devId) {
        LogUtils.e("添加监听");
        myDevice = TuyaHomeSdk.newDeviceInstance(devId);
        myDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                LogUtils.e("DP更新：" + dpStr);
                // dpStr is a JSON object keyed by DP id, for example {"5":true}. It is parsed with
                // GsonTypeAdapter registered for Map<String, Object>, and the resulting map goes
                // to doUpdate.
                Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new GsonTypeAdapter()).create();
                Map map = gson.fromJson(dpStr, new TypeToken<Map<String, Object>>() {
                }.getType());
                doUpdate(map);
            }

            @Override
            public void onRemoved(String devId) {
                LogUtils.e("设备被移除");
                ((HomeStyleActivity) getActivity()).showDevOffLine();
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                LogUtils.e("设备状态改变" + online);
                // Only a change to offline is acted on. Coming back online does not change the
                // screen here.
                if (!online)
                    ((HomeStyleActivity) getActivity()).showDevOffLine();
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                // A device removed meanwhile is no longer there; onRemoved follows.
                if (deviceBean == null) {
                    return;
                }
                homeDev.devName = deviceBean.name;
                // An empty name, or the literal "###", falls back to the main_tab13 string.
                tvVerticalName.setText(!TextUtils.isEmpty(homeDev.devName) && !"###".equals(homeDev.devName) ? homeDev.devName : getString(R.string.main_tab13));
                LogUtils.e("设备名字改变" + homeDev.devName);
            }
        });
    }

    /**
     * Merges only the DP ids present in the map and leaves the other fields unchanged, then
     * redraws. For example, {"5":false} sets light to false, so cbHomePower shows cb_off and
     * tvHomeLight shows vertical_lable8. The (int) casts succeed only if those values are Integer
     * objects in the map.
     */
    private void doUpdate(Map<String, Object> map) {
        if (map.containsKey("1")) {
            homeDev.planterSwitch = (Boolean) map.get("1");
        }
        if (map.containsKey("4")) {
            homeDev.pump = (Boolean) map.get("4");
        }
        if (map.containsKey("5")) {
            homeDev.light = (Boolean) map.get("5");
        }
        if (map.containsKey("6")) {
            homeDev.light_set = (int) map.get("6");
        }
        if (map.containsKey("110")) {
            homeDev.on_time = (int) map.get("110");
        }
        if (map.containsKey("111")) {
            homeDev.on_length = (int) map.get("111");
        }
        if (map.containsKey("113")) {
            homeDev.water_level = (Boolean) map.get("113");
        }
        if (map.containsKey("117")) {
            homeDev.box_sum = (int) map.get("117");
        }
        if (map.containsKey("119")) {
            homeDev.run_mode = (int) map.get("119");
        }
        showDevice();

    }

    /**
     * The view bindings are cleared and the device listener is released with them, because its
     * callbacks write to the bound views. onCreateView registers a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }

    /**
     * The three toggles send the inverse of the cached flag. With planterSwitch true, a tap
     * publishes {"1":false}, and the image changes only after the device reports DP 1. Every
     * branch skips taps that ClickUtils.isFastClick reports for that view id, and each one reads
     * homeDev, so it must be set.
     */
    @OnClick({R.id.btn_switch, R.id.cb_home_power, R.id.cb_home_drain, R.id.layout_home_sun, R.id.layout_home_light, R.id.layout_home_time, R.id.layout_module})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("1", !homeDev.planterSwitch);
                }
                break;
            case R.id.cb_home_power:
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("5", !homeDev.light);
                }
                break;
            case R.id.cb_home_drain:
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("4", !homeDev.pump);
                }
                break;
            case R.id.layout_home_sun:
                if (!ClickUtils.isFastClick(view.getId())) {
                    // The preselected value is the percentage now shown in tvZkLevel, unless
                    // light_set is empty.
                    showPicker(getString(R.string.main_picker_title1), getPickerData(25, 100, 25, "%"), TextUtils.isEmpty(light_set) ? "25%" : tvZkLevel.getText().toString(), PICKER_LIGHT);
                }
                break;
            case R.id.layout_home_light:
                if (!ClickUtils.isFastClick(view.getId())) {
                    showPicker(getString(R.string.main_picker_title2), getPickerData(0, 23, 1, null), TextUtils.isEmpty(onTime) ? "00:00" : onTime, PICKER_ONTIME);
                }
                break;
            case R.id.layout_home_time:
                if (!ClickUtils.isFastClick(view.getId())) {
                    showPicker(getString(R.string.main_picker_title3), getPickerData(10, 16, 2, getString(R.string.main_picker_lable11)), TextUtils.isEmpty(onLength) ? "10" : onLength, PICKER_ONLENGTH);
                }
                break;
            case R.id.layout_module:
                if (!ClickUtils.isFastClick(view.getId())) {
                    // run_mode must be a valid index into moduData.
                    showPicker(getString(R.string.mode), moduData, moduData.get(homeDev.run_mode), PICKER_MODU);
                }
                break;
        }
    }

    /**
     * type is final so the submit listener can read it. The chosen position, not the label, is
     * what gets published.
     */
    private void showPicker(String title, ArrayList<String> data, String value, final int type) {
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
                        // The list runs 25%, 50%, 75%, 100% at positions 0 to 3. abs(position - 3)
                        // turns these into 3, 2, 1, 0, matching the mapping in showDevice. For
                        // example, choosing 75% (position 2) sends 1.
                        sendComm("6", Math.abs(position - 3));
                        break;
                    case PICKER_ONTIME:
                        // The hour list starts at 00:00 with step 1, so the position equals the
                        // hour sent.
                        sendComm("110", position);
                        break;
                    case PICKER_ONLENGTH:
                        // The position is sent, not the hours: 10, 12, 14 and 16 go out as 0, 1, 2
                        // and 3.
                        sendComm("111", position);
                        break;
                    case PICKER_MODU:
                        sendComm("119", position);
                        break;
                }
            }
        });
        // The screen is darkened after the popup is shown. The dismiss listener above restores it,
        // so the two calls pair up.
        setScreenBgDarken();
    }

    /**
     * Serializes a single key and value, for example ("6", 1) becomes {"6":1}. Success is only
     * logged, and a failure shows the error text in a toast.
     */
    private void sendComm(String key, Object value) {
        Map<String, Object> postMap = new HashMap();
        postMap.put(key, value);
        Gson gson = new Gson();
        String postData = gson.toJson(postMap);
        LogUtils.e("发送指令：" + postData);
        if (null != myDevice) {
            myDevice.publishDps(postData, new IResultCallback() {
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

    /**
     * step must be positive, or the loop never ends. end == 23 alone selects hour
     * formatting and ignores unit. Example: (25, 100, 25, "%") gives 25%, 50%, 75%, 100%.
     */
    private ArrayList<String> getPickerData(int start, int end, int step, String unit) {
        ArrayList<String> pikerLevel = new ArrayList<>();
        for (int i = start; i <= end; i += step) {
            // With (0, 23, 1, null), i = 7 gives "07:00" and i = 15 gives "15:00". That makes 24
            // entries, with the index equal to the hour.
            if (end == 23) {
                if (i < 10) {
                    pikerLevel.add("0" + i + ":00");
                } else {
                    pikerLevel.add(i + ":00");
                }
            } else {
                pikerLevel.add(i + unit);
            }
        }
        return pikerLevel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
    }


}
