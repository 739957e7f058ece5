/*
 * Drives the control screen for one device group inside the host activity. Once a GroupBean is
 * set, it loads the group's state into a HomeDev snapshot and registers a group listener through
 * TuyaHomeSdk. Taps and picker choices become single-entry DP maps that are published to the
 * group. Incoming DP updates are parsed from JSON into a map, merged into the same HomeDev, and
 * turned back into display strings by showDevice. The ITuyaGroup and the view binding are both set
 * up during onCreateView and released in onDestroyView, so setGroupBean must run before the view
 * is created or nothing is loaded.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.R;
import com.norlemex.planter.activity.GroupHomeActivity;
import com.norlemex.planter.activity.GroupInfoActivity;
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
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeGroupFragment extends BaseFragment {
    /**
     * Picker kinds passed to showPicker; the submit handler switches on them to choose the DP id
     * and how the picked index becomes the sent value.
     */
    private static final int PICKER_LIGHT = 1;
    private static final int PICKER_ONTIME = 2;
    private static final int PICKER_ONLENGTH = 3;
    private static final int PICKER_MODU = 4;
    @BindView(R.id.iv_vgroup)
    ImageView ivVgroup;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.layout_group_info)
    RelativeLayout layoutGroupInfo;
    @BindView(R.id.iv_vertical1)
    ImageView ivVertical1;
    @BindView(R.id.tv_vertical1)
    TextView tvVertical1;
    @BindView(R.id.iv_vertical3)
    ImageView ivVertical3;
    @BindView(R.id.tv_home_lable6)
    TextView tvHomeLable6;
    @BindView(R.id.iv_vertical2)
    ImageView ivVertical2;
    @BindView(R.id.tv_vertical2)
    TextView tvVertical2;
    @BindView(R.id.iv_ver_home3)
    ImageView ivVerHome3;
    @BindView(R.id.layout_module)
    RelativeLayout layoutModule;
    @BindView(R.id.iv_zk_light)
    ImageView ivZkLight;
    @BindView(R.id.tv_zk_light)
    TextView tvZkLight;
    @BindView(R.id.layout_home_light)
    RelativeLayout layoutHomeLight;
    @BindView(R.id.iv_zk_time)
    ImageView ivZkTime;
    @BindView(R.id.tv_zk_time)
    TextView tvZkTime;
    @BindView(R.id.layout_home_time)
    RelativeLayout layoutHomeTime;
    /**
     * Set in onCreateView and used in onDestroyView; a binding throws if it is unbound twice, so
     * each onCreateView replaces it with a fresh one.
     */
    Unbinder unbinder;

    private View myView;
    /**
     * Null until initData finds a GroupBean; sendComm skips publishing while it is null, and both
     * teardown methods check it.
     */
    private ITuyaGroup tuyaGroup;
    /**
     * Current DP snapshot of the group, seeded from groupBean and patched in place by doUpdate;
     * showDevice and the mode picker read it.
     */
    private HomeDev homeDev;
    private GroupBean groupBean;
    private long groupId;
    /**
     * Display strings rebuilt from homeDev by showDevice; onTime and onLength also serve as picker
     * defaults in onClick.
     */
    private String onTime;
    private String onLength;
    private String light_set;
    private String productId;
    private String productName;
    /**
     * Entries for the mode picker; the picked index is sent as DP 119, and homeDev.run_mode
     * indexes back into this list for the default.
     */
    private ArrayList<String> moduData;
    /**
     * Request code for GroupInfoActivity; onActivityResult does not compare against it.
     */
    private int CODE = 1349;

    /**
     * Must be called before onCreateView, because initData reads groupBean only there; a later
     * call has no effect until the view is recreated.
     */
    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied as
        // layout params.
        myView = inflater.inflate(R.layout.fragment_hgroup_new, null);
        unbinder = ButterKnife.bind(this, myView);
        // initData runs after binding because showDevice writes to tvGroupCount.
        initData();
        return myView;
    }

    /**
     * When groupBean is null, only moduData is filled: homeDev stays null, no listener is
     * registered, and groupId stays 0, which is then what the group info screen receives.
     */
    private void initData() {
        moduData = getModuleData();
        if (groupBean != null) {
            productId = groupBean.getProductId();
            productName = groupBean.getName();
            homeDev = DeviceDataUtils.getHomeDev(groupBean);
            groupId = groupBean.getId();
            setDeviceListener(groupId);
            showDevice();
        }
    }

    /**
     * 设置群组设备信息
     */
    private void showDevice() {
        // Example: with a deviceNum of 3 the count reads as the label followed by （3). light_set,
        // onTime and onLength are rebuilt from homeDev on every call, which is how doUpdate keeps
        // the picker defaults current.
        tvGroupCount.setText(getString(R.string.device_add_lable31) + "（" + groupBean.getDeviceNum() + ")");
        light_set = DeviceDataUtils.getLightLevel(homeDev.light_set);
        onTime = DeviceDataUtils.getOnTime(homeDev.on_time);
        // The suffix is the same string getPickerData appends to the length entries, so onLength
        // has the same form as those entries.
        onLength = DeviceDataUtils.getOnLength(homeDev.on_length) + getString(R.string.main_picker_lable11);
    }

    /**
     * 设备监听和设置
     */
    private void setDeviceListener(long groupId) {
        // One instance per group id. It keeps the listener registered until onDestroyView removes
        // it.
        tuyaGroup = TuyaHomeSdk.newGroupInstance(groupId);
        tuyaGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onGroupInfoUpdate(long groupId) {
            }

            // dps is a JSON object keyed by DP id, for example {"5":true}; it is parsed and handed
            // to doUpdate.
            @Override
            public void onDpUpdate(long gid, String dps) {
                LogUtils.e("群组DP更新：" + dps);
                // The custom GsonTypeAdapter is registered for Map<String, Object> because plain
                // Gson turns every JSON number into a Double, and the Integer casts in doUpdate
                // need the values to arrive as Integer.
                Map<String, Object> map = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new GsonTypeAdapter()).create().fromJson(dps, new TypeToken<Map<String, Object>>() {
                }.getType());
                doUpdate(map);
            }

            @Override
            public void onGroupRemoved(long groupId) {
                // getActivity is null once the fragment is detached, and the callback then does
                // nothing; the cast assumes the host is a GroupHomeActivity.
                LogUtils.e("群组被移除");
                GroupHomeActivity activity = (GroupHomeActivity) getActivity();
                if (activity != null) {
                    activity.showDevOffLine();
                }
            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> map) {

            }
        });
    }

    /**
     * dp更新
     */
    private void doUpdate(Map<String, Object> map) {
        // Only keys present in the map are applied, so a partial update leaves the other fields of
        // homeDev as they were, and ids not listed here are ignored. Example: {"6":2,"5":false}
        // sets light_set to 2 and light to false, then showDevice rebuilds the strings.
        if (map.containsKey("1"))
            homeDev.planterSwitch = (Boolean) map.get("1");
        if (map.containsKey("4"))
            homeDev.pump = (Boolean) map.get("4");
        if (map.containsKey("5"))
            homeDev.light = (Boolean) map.get("5");
        if (map.containsKey("6"))
            homeDev.light_set = (Integer) map.get("6");
        if (map.containsKey("110"))
            homeDev.on_time = (Integer) map.get("110");
        if (map.containsKey("111"))
            homeDev.on_length = (Integer) map.get("111");
        if (map.containsKey("113"))
            homeDev.water_level = (Boolean) map.get("113");
        if (map.containsKey("117"))
            homeDev.box_sum = (Integer) map.get("117");
        if (map.containsKey("119"))
            homeDev.run_mode = (Integer) map.get("119");
        showDevice();
    }

    @OnClick({R.id.tv_yjps, R.id.tv_ztps, R.id.layout_sleep, R.id.layout_work, R.id.layout_view, R.id.layout_pause,
            R.id.tv_all_on, R.id.tv_all_off, R.id.layout_group_info, R.id.layout_home_light, R.id.layout_module,
            R.id.tv_three, R.id.tv_half, R.id.tv_full, R.id.tv_quarter, R.id.layout_home_time})
    public void onClick(View v) {
        // Every branch first asks ClickUtils.isFastClick with the view id and does nothing when it
        // returns true; this runs in addition to the debouncing listener the binding installs.
        switch (v.getId()) {
            case R.id.layout_home_light:
                if (!ClickUtils.isFastClick(v.getId())) {
                    // The hour list runs from 00:00 to 23:00, which is 24 entries, and the picked
                    // index is sent as DP 110, so the index equals the hour.
                    showPicker(getString(R.string.main_picker_title2), getPickerData(0, 23, 1, null),
                            TextUtils.isEmpty(onTime) ? "00:00" : onTime, PICKER_ONTIME);
                }
                break;
            case R.id.layout_module:
                if (!ClickUtils.isFastClick(v.getId())) {
                    // homeDev.run_mode is used as an index into moduData for the default, so it
                    // must lie within the list or get throws; a null homeDev also fails here.
                    showPicker(getString(R.string.mode), moduData, moduData.get(homeDev.run_mode), PICKER_MODU);
                }
                break;
            // Fixed values for DP 6: tv_full sends 0, tv_three 1, tv_half 2, tv_quarter 3.
            case R.id.tv_three:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("6", 1);
                }
                break;
            case R.id.tv_half:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("6", 2);
                }
                break;
            case R.id.tv_quarter:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("6", 3);
                }
                break;
            case R.id.tv_full:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("6", 0);
                }
                break;
            // DP 119 values: layout_sleep 0, layout_work 1, layout_view 2, layout_pause 3; the
            // mode picker sends its index to the same DP.
            case R.id.layout_work:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("119", 1);
                }
                break;
            case R.id.layout_view:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("119", 2);
                }
                break;
            case R.id.layout_pause:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("119", 3);
                }
                break;
            case R.id.layout_sleep:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("119", 0);
                }
                break;
            // DP 5 here and DP 4 below take booleans, so the published JSON holds true or false
            // rather than a number.
            case R.id.tv_all_on:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("5", true);
                }
                break;
            case R.id.tv_all_off:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("5", false);
                }
                break;
            case R.id.tv_yjps:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("4", true);
                }
                break;
            case R.id.tv_ztps:
                if (!ClickUtils.isFastClick(v.getId())) {
                    sendComm("4", false);
                }
                break;
            case R.id.layout_home_time:
                if (!ClickUtils.isFastClick(v.getId())) {
                    // The length list holds 10, 12, 14 and 16, each with the label appended; the
                    // sent value is the index 0 to 3, not the number, so picking the 14 entry
                    // sends 2.
                    showPicker(getString(R.string.main_picker_title3), getPickerData(10, 16, 2, getString(R.string.main_picker_lable11)),
                            TextUtils.isEmpty(onLength) ? "10" : onLength, PICKER_ONLENGTH);
                }
                break;
            case R.id.layout_group_info:
                if (!ClickUtils.isFastClick(v.getId())) {
                    // Starts the info screen for a result; onActivityResult reacts to any non-null
                    // data, whatever the request or result code.
                    Intent intent = new Intent(context, GroupInfoActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("productId", productId);
                    intent.putExtra("productName", productName);
                    startActivityForResult(intent, CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示PICKER
     */
    private void showPicker(String title, ArrayList<String> list, String defaultValue, int type) {
        // Shown at the bottom of the activity's content view, so getActivity must be non-null when
        // this runs.
        PickerView pickerView = new PickerView(context, list, defaultValue);
        pickerView.setTitle(title);
        pickerView.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        pickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The background is darkened after the picker is shown and restored on dismiss, so
                // every darken is paired with one restore.
                setScreenBgLight();
            }
        });
        pickerView.setOnSubmit(new PikerSubmitListener() {
            @Override
            public void onSubmit(final int index, String value) {
                // Each type maps to one DP and sends the picked index; for PICKER_LIGHT the index
                // is reversed with abs(index - 3), so 0 sends 3, 1 sends 2, 2 sends 1 and 3 sends
                // 0. Any other type sends nothing.
                switch (type) {
                    case PICKER_LIGHT:
                        sendComm("6", Math.abs(index - 3));
                        break;
                    case PICKER_ONTIME:
                        sendComm("110", index);
                        break;
                    case PICKER_ONLENGTH:
                        sendComm("111", index);
                        break;
                    case PICKER_MODU:
                        sendComm("119", index);
                        break;
                }
            }
        });
        setScreenBgDarken();
    }

    /**
     * 发送群组指令
     */
    private void sendComm(String dpName, Object dpValue) {
        // Each call publishes a single DP; for example, sendComm("6", 2) produces {"6":2}, since
        // Gson writes Integer and Boolean values as JSON numbers and booleans.
        Map<String, Object> pushData = new HashMap<>();
        pushData.put(dpName, dpValue);
        String publishData = new Gson().toJson(pushData);
        LogUtils.e("发送指令：" + publishData);
        // With no group instance the command is only logged; a failure surfaces as a toast with
        // the SDK's error text, and success is only logged.
        if (tuyaGroup != null) {
            tuyaGroup.publishDps(publishData, new IResultCallback() {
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
     * 获取PICKER DATA
     */
    private ArrayList<String> getPickerData(int min, int max, int skip, String lable) {
        // Counts from min to max inclusive in steps of skip. A max of 23 selects hour formatting
        // with a leading zero below 10, so 0 gives 00:00 and 15 gives 15:00; otherwise lable is
        // appended, and a null lable would end each entry with the text null.
        ArrayList<String> list = new ArrayList<>();
        for (int i = min; i <= max; i += skip) {
            if (max == 23) {
                if (i < 10) {
                    list.add("0" + i + ":00");
                } else {
                    list.add(i + ":00");
                }
            } else {
                list.add(i + lable);
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("HOME GROUP FRAGMENT ONDESTROY---");
        if (tuyaGroup != null) {
            tuyaGroup.unRegisterGroupListener();
            tuyaGroup.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null after this, so the group listener that writes to them is
        // released too. onCreateView registers a new one.
        unbinder.unbind();
        if (tuyaGroup != null) {
            tuyaGroup.unRegisterGroupListener();
            tuyaGroup.onDestroy();
        }
    }

    /**
     * 从群组信息页返回后刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored; any returned Intent sets isChange on the host
        // and makes it reload through its initData.
        if (data != null) {
            LogUtils.e("HomeGroupFragment onActivityResult");
            GroupHomeActivity activity = (GroupHomeActivity) getActivity();
            if (activity != null) {
                activity.isChange = true;
                activity.initData();
            }
        }
    }

}
