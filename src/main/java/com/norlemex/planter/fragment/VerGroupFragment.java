/*
 * Shows and controls a device group. setGroupBean supplies the GroupBean, and onCreateView binds
 * the layout. Then, if a bean was set, it reads the product id, name and DP values, opens an
 * ITuyaGroup for the group id and registers a listener on it. DP JSON reported by the group flows
 * through onDpUpdate into doUpdata, which patches the cached VerticalDev and refreshes the count
 * label and picker defaults. Button clicks and picker submissions all go through sendComm, which
 * publishes a one-entry DP map to the group. Both onDestroyView and onDestroy unregister and
 * destroy the group instance held at that moment.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.norlemex.planter.activity.GroupInfoActivity;
import com.norlemex.planter.activity.GroupVerActivity;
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
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Must be hosted by GroupVerActivity, because onGroupRemoved and onActivityResult cast
 * getActivity() to that type and would throw ClassCastException otherwise.
 */
public class VerGroupFragment extends BaseFragment {

    /**
     * Filled through VerGroupFragment_ViewBinding when onCreateView binds; the layout must contain
     * every one of these ids, and of them only tvGroupCount is written by this class.
     */
    @BindView(R.id.iv_vgroup)
    ImageView ivVgroup;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.iv_vertical1)
    ImageView ivVertical1;
    @BindView(R.id.tv_vertical1)
    TextView tvVertical1;
    @BindView(R.id.iv_vertical3)
    ImageView ivVertical3;
    @BindView(R.id.tv_vertical5)
    TextView tvVertical5;
    @BindView(R.id.iv_vertical2)
    ImageView ivVertical2;
    @BindView(R.id.tv_vertical2)
    TextView tvVertical2;
    @BindView(R.id.layout_vertical_sun)
    RelativeLayout layoutVerticalSun;
    @BindView(R.id.iv_vertical4)
    ImageView ivVertical4;
    @BindView(R.id.iv_vertical5)
    ImageView ivVertical5;
    @BindView(R.id.iv_vertical6)
    ImageView ivVertical6;
    @BindView(R.id.iv_vertical7)
    ImageView ivVertical7;
    @BindView(R.id.iv_vertical8)
    ImageView ivVertical8;
    @BindView(R.id.iv_vertical9)
    ImageView ivVertical9;
    @BindView(R.id.iv_ver_home3)
    ImageView ivVerHome3;
    @BindView(R.id.layout_module)
    RelativeLayout layoutModule;
    @BindView(R.id.iv_zk_light)
    ImageView ivZkLight;
    @BindView(R.id.layout_vertical_light)
    RelativeLayout layoutVerticalLight;
    @BindView(R.id.iv_zk_time)
    ImageView ivZkTime;
    @BindView(R.id.layout_vertical_time)
    RelativeLayout layoutVerticalTime;


    /**
     * Mutated in place by doUpdata; its on_time and on_length feed the picker defaults that
     * showDeviceInfo computes.
     */
    private VerticalDev devVertical;
    private ArrayList<String> moduData;
    Unbinder unbinder;

    private GroupBean groupBean;
    private View myView;
    private int CODE = 1355;//去详情返回的请求码

    /**
     * Stays 0 until initData runs with a non-null groupBean; it is passed as the groupId extra to
     * GroupInfoActivity.
     */
    private long groupId;//群组id
    private String productId;//产品id
    private String productName;//产品name
    /**
     * Null until setDeviceListener runs; while it is null, sendComm only logs and publishes
     * nothing.
     */
    private ITuyaGroup tuyaGroup;//群组控制类

    /**
     * Picker defaults refreshed by showDeviceInfo; onLength gets main_picker_lable11 appended, the
     * same suffix getPickerData adds to each duration entry.
     */
    private int light_set;
    private String onTime;
    private String onLength;

    //滑块返回值类型
    private static final int PICKER_LIGHT = 1;
    /**
     * These values choose the DP written when a picker is submitted in showPicker: PICKER_LIGHT 6,
     * PICKER_ONTIME 110, PICKER_ONLENGTH 111, PICKER_MODU 119.
     */
    private static final int PICKER_ONTIME = 2;
    private static final int PICKER_ONLENGTH = 3;
    private static final int PICKER_MODU = 4;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not applied; binding must
        // come before initData because showDeviceInfo writes tvGroupCount.
        myView = inflater.inflate(R.layout.fragment_vgroup_new, null);
        unbinder = ButterKnife.bind(this, myView);
        // Runs on every view creation, so a recreated view opens a fresh group instance and
        // listener after onDestroyView released the previous ones.
        initData();
        return myView;
    }

    /**
     * Precondition: setGroupBean must be called before the view is created; with a null bean
     * nothing below runs, tuyaGroup stays null, groupId stays 0 and the count label keeps its
     * layout text.
     */
    private void initData() {
        //模式的初始化数据
        moduData = getModuleData();

        /**
         * 展示控制板
         */
        if (groupBean != null) {
            productId = groupBean.getProductId();
            productName = groupBean.getName();
            // devVertical may be null here; showDeviceInfo and doUpdata then return early.
            devVertical = DeviceDataUtils.getDevVertical(groupBean.getDps());
            groupId = groupBean.getId();
            // Registered even when devVertical is null; in that case every report that arrives is
            // ignored by doUpdata.
            setDeviceListener(groupId);
            showDeviceInfo();
        }
    }

    /**
     * Refreshes the count label and the cached picker defaults from devVertical; for a group of 3
     * devices the label reads as the device_add_lable32 text followed by "（3）" in full-width
     * parentheses.
     */
    private void showDeviceInfo() {
        if (devVertical == null) {
            return;
        }
        tvGroupCount.setText(getString(R.string.device_add_lable32) + "（" + groupBean.getDeviceNum() + "）");
        //更新补光灯
        light_set = devVertical.light_set;
        //更新灯光开启时间
        onTime = DeviceDataUtils.getOnTime(devVertical.on_time);
        //更新持续时间
        onLength = DeviceDataUtils.getOnLength(devVertical.on_length) + getString(R.string.main_picker_lable11);


    }


    /**
     * Replaces tuyaGroup. onDestroyView unregisters and destroys the instance held at that time.
     */
    private void setDeviceListener(long groupId) {
        tuyaGroup = TuyaHomeSdk.newGroupInstance(groupId);
        tuyaGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dps) {
                LogUtils.e("群组DP更新：" + dps);
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                // The adapter is registered for the same Map<String, Object> type that fromJson
                // requests, so it decides which boxed types numbers and booleans become, and the
                // casts in doUpdata depend on that output.
                Gson gson = new GsonBuilder().registerTypeAdapter(type, new GsonTypeAdapter()).create();
                Map<String, Object> dpMap = gson.fromJson(dps, new TypeToken<Map<String, Object>>() {
                }.getType());
                doUpdata(dpMap);

            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> map) {

            }

            @Override
            public void onGroupInfoUpdate(long groupId) {

            }

            @Override
            public void onGroupRemoved(long groupId) {
                LogUtils.e("群组被移除");
                GroupVerActivity activity = (GroupVerActivity) getActivity();
                if (activity != null) {
                    activity.showDevOffLine();
                }

            }
        });
    }

    /**
     * 根据上报的DP更新设备数据：1开关 4排水阀门 5灯光总开关 6补光灯亮度 8故障码 110每日光照开启时间
     * 111日光照时长 117 box_sum 118风扇 119运行模式 120遮光距离
     */
    private void doUpdata(Map<String, Object> map) {
        // Only keys present in the report are applied and the others keep their cached values, so
        // a partial report such as {"5":false} changes only the light flag.
        if (devVertical == null) {
            return;
        }
        // Values must arrive as Boolean for 1, 4, 5 and 118 and as Integer for the rest; any other
        // boxed type, a Double included, throws ClassCastException, and a null in an int or
        // boolean cast throws NullPointerException on unboxing.
        if (map.containsKey("1")) {
            devVertical.onoff = (Boolean) map.get("1");
        }

        if (map.containsKey("4")) {
            devVertical.pump = (Boolean) map.get("4");
        }
        if (map.containsKey("5")) {
            devVertical.light = (Boolean) map.get("5");
        }

        if (map.containsKey("6")) {
            devVertical.light_set = (int) map.get("6");
        }
        if (map.containsKey("8")) {
            devVertical.fault = (int) map.get("8");
        }

        if (map.containsKey("110")) {
            devVertical.on_time = (int) map.get("110");
        }
        if (map.containsKey("111")) {
            devVertical.on_length = (int) map.get("111");
        }
        if (map.containsKey("117")) {
            devVertical.box_sum = (int) map.get("117");
        }
        if (map.containsKey("118")) {
            devVertical.fan = (boolean) map.get("118");
        }
        if (map.containsKey("119")) {
            devVertical.run_mode = (int) map.get("119");
        }
        if (map.containsKey("120")) {
            devVertical.light_decay = (int) map.get("120");
        }

        // Runs once per report, after all present keys have been patched.
        showDeviceInfo();
    }


    //点击事件

    @OnClick({R.id.tv_all_on, R.id.tv_all_off, R.id.tv_yjps, R.id.tv_ztps, R.id.tv_half, R.id.tv_full,
            R.id.layout_sleep, R.id.layout_work, R.id.layout_view, R.id.layout_pause,
            R.id.layout_vertical_light, R.id.layout_vertical_time, R.id.layout_group_info,
            R.id.layout_distance_left, R.id.layout_distance_middle, R.id.layout_distance_right})
    public void onClick(View view) {
        // Each case first asks ClickUtils.isFastClick with the view id and drops the tap when it
        // reports a fast click; this sits on top of the debouncing listener installed by the
        // binding class.
        switch (view.getId()) {
            case R.id.layout_distance_left:
                //遮光距离
                if (!ClickUtils.isFastClick(view.getId())) {
                sendComm("120", 0);
                }
                break;
            case R.id.layout_distance_middle:
                //遮光距离
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("120", 30);
                }
                break;
            case R.id.layout_distance_right:
                //遮光距离
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("120", 50);
                }
                break;
            case R.id.layout_group_info:
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent = new Intent(context, GroupInfoActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("productId", productId);
                    intent.putExtra("productName", productName);
                    // The result comes back through onActivityResult, which reloads the host
                    // activity whenever a non-null result intent returns.
                    startActivityForResult(intent, CODE);
                }
                break;
            case R.id.layout_pause:
                //进入暂停流程，
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("119", 3);
                }
                break;

            case R.id.layout_sleep:
                //进入休眠，
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("119", 0);
                }
                break;
            case R.id.layout_work:
                //进入工作流程，
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("119", 1);
                }
                break;
            case R.id.layout_view:
                //运行模式2
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("119", 2);
                }
                break;

            case R.id.layout_vertical_light:
                //开灯时间
                if (!ClickUtils.isFastClick(view.getId())) {
                    // Hour picker with 24 entries, "00:00" to "23:00"; the submitted index equals
                    // the hour, so picking "07:00" sends 7 to DP 110.
                    showPicker(getString(R.string.main_picker_title2), getPickerData(0, 23, 1, null), onTime, PICKER_ONTIME);
                }
                break;
            case R.id.layout_vertical_time:
                //持续时间
                if (!ClickUtils.isFastClick(view.getId())) {
                    // Duration picker: 10 to 16 in steps of 2 gives four entries, so "12" plus the
                    // unit sits at index 1, and the submit handler sends that index, 1, rather
                    // than 12 to DP 111.
                    showPicker(getString(R.string.main_picker_title3), getPickerData(10, 16, 2, getString(R.string.main_picker_lable11)), onLength, PICKER_ONLENGTH);
                }
                break;
            case R.id.tv_all_on:
                //点亮全部
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("5", true);
                }
                break;
            case R.id.tv_all_off:
                //关闭全部
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("5", false);
                }
                break;
            case R.id.tv_yjps:
                //排水阀门
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("4", true);
                }
                break;
            case R.id.tv_ztps:
                //排水阀门
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("4", false);
                }
                break;
            case R.id.tv_half:
                //补光灯亮度50
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("6", 50);
                }
                break;
            case R.id.tv_full:
                //补光灯亮度100
                if (!ClickUtils.isFastClick(view.getId())) {
                    sendComm("6", 100);
                }
                break;
        }

    }


    /**
     * 滑轮数据弹框
     */
    private void showPicker(String dialogTitle, ArrayList<String> pickerData, String defvalue, int type) {
        // Needs an attached activity, because getActivity() is dereferenced to find the content
        // view used as the popup anchor.
        PickerView pickerView = new PickerView(context, pickerData, defvalue);
        pickerView.setTitle(dialogTitle);
        pickerView.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        pickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenBgLight();
            }
        });
        pickerView.setOnSubmit(new PikerSubmitListener() {
            @Override
            public void onSubmit(int position, String data) {
                // type selects the DP. For PICKER_LIGHT, position 0 sends 50 and any other position
                // sends 100.
                switch (type) {
                    case PICKER_LIGHT://补光灯
                        sendComm("6", position == 0 ? 50 : 100);
                        break;
                    case PICKER_ONTIME://开灯时间
                        sendComm("110", position);
                        break;
                    case PICKER_ONLENGTH://持续时间
                        sendComm("111", position);
                        break;
                    case PICKER_MODU://模式
                        sendComm("119", position);
                        break;
                }
            }
        });
        // The screen is darkened after the popup is shown and restored by the dismiss listener, so
        // each show is paired with one restore.
        setScreenBgDarken();
    }

    /**
     * 滑轮数据初始化，end为23时生成整点时间
     */
    private ArrayList<String> getPickerData(int star, int end, int step, String unit) {
        // An end of 23 switches to hour format whatever start and step are, and unit is then
        // ignored; otherwise each entry is the number followed by unit. (0, 23, 1, null) yields
        // "00:00" through "23:00", and (10, 16, 2, "x") yields 10x, 12x, 14x, 16x; start greater
        // than end yields an empty list.
        ArrayList<String> pickerData = new ArrayList<>();
        String data;
        for (int i = star; i <= end; i += step) {
            if (end == 23) {
                // Hours below 10 get a leading zero so every entry has two digits, for example 7
                // becomes "07:00".
                if (i < 10) {
                    data = "0" + i + ":00";
                } else {
                    data = i + ":00";
                }
            } else {
                data = i + unit;
            }
            pickerData.add(data);
        }
        return pickerData;
    }


    /**
     * 发送指令
     */
    private void sendComm(String id, Object data) {
        // The payload always holds one DP: sendComm("120", 30) serialises to {"120":30} and
        // sendComm("5", true) to {"5":true}.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(id, data);
        String msg = new Gson().toJson(map);
        LogUtils.e("发送指令：" + msg);
        if (tuyaGroup != null) {
            tuyaGroup.publishDps(msg, new IResultCallback() {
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
        // Releases the group listener and instance, as onDestroyView already did with the views.
        if (tuyaGroup != null) {
            tuyaGroup.unRegisterGroupListener();
            tuyaGroup.onDestroy();
        }
    }


    /**
     * Only stores the bean, so it must be called before onCreateView; setting it later does not
     * refresh the view or the group instance.
     */
    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, so the group listener that writes to them is
        // released too. onCreateView registers a new one.
        unbinder.unbind();
        if (tuyaGroup != null) {
            tuyaGroup.unRegisterGroupListener();
            tuyaGroup.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            GroupVerActivity activity = (GroupVerActivity) getActivity();
            if (activity != null) {
                activity.isChange = true;
                activity.initData();
            }
        }
    }

}
