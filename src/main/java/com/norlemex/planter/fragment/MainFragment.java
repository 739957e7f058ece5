/*
 * Shows one controller device from the Tuya home SDK as two sections: master controls (switch,
 * shared brightness, on time, on length, count label) and the selected planter's light, brightness
 * slider and water level. onCreateView measures the slider track, then loads the home detail;
 * initHomeData picks the device by selectId, renders it and registers an IDevListener whose
 * data-point updates flow through doUpdate back into the model and the views. Clicks, slider drags
 * and picker choices build command strings with DeviceDataUtils and publish them through
 * commandDevice on the shared myDevice instance. isResume gates rendering and updates, and getInfo
 * with a delayed handler message limits home reloads to one per two seconds.
 */
package com.norlemex.planter.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.DeviceActivity;
import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.adapter.MainDeviceAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.bean.Planter;
import com.norlemex.planter.listener.DeviceClickLisener;
import com.norlemex.planter.listener.DeviceStatusListener;
import com.norlemex.planter.listener.PikerSubmitListener;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.GsonTypeAdapter;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.MyGridView;
import com.norlemex.planter.view.PickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Map;

public class MainFragment extends BaseFragment {
    /**
     * Request code for the DeviceActivity launched by the refresh icon; onActivityResult acts only
     * on results carrying this code.
     */
    private static final int CODE_DEVICE = 0x5b0;
    /**
     * Message code that marks command-chain messages, which sendMsg posts and myHandler handles.
     */
    private static int MSGCODE = 0x58b;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_main_uname)
    TextView tvMainUname;
    @BindView(R.id.iv_zk_onoff)
    ImageView ivZkOnoff;
    @BindView(R.id.tv_zk_onoff)
    TextView tvZkOnoff;
    @BindView(R.id.layout_zk_power)
    RelativeLayout layoutZkPower;
    @BindView(R.id.iv_zk_level)
    ImageView ivZkLevel;
    @BindView(R.id.tv_zk_level)
    TextView tvZkLevel;
    @BindView(R.id.layout_zk_level)
    RelativeLayout layoutZkLevel;
    @BindView(R.id.iv_zk_time)
    ImageView ivZkTime;
    @BindView(R.id.tv_zk_time)
    TextView tvZkTime;
    @BindView(R.id.layout_zk_time)
    RelativeLayout layoutZkTime;
    @BindView(R.id.iv_zk_light)
    ImageView ivZkLight;
    @BindView(R.id.tv_zk_light)
    TextView tvZkLight;
    @BindView(R.id.layout_zk_light)
    RelativeLayout layoutZkLight;
    @BindView(R.id.iv_home_light)
    ImageView ivHomeLight;
    @BindView(R.id.iv_home_level)
    ImageView ivHomeLevel;
    @BindView(R.id.tv_home_light)
    TextView tvHomeLight;
    @BindView(R.id.iv_home_power)
    ImageView ivHomePower;
    @BindView(R.id.cb_home_power)
    CheckBox cbHomePower;
    @BindView(R.id.tv_home_pover)
    TextView tvHomePover;
    @BindView(R.id.iv_home_water)
    ImageView ivHomeWater;
    @BindView(R.id.tv_home_water)
    TextView tvHomeWater;
    @BindView(R.id.gv_home)
    MyGridView gvHome;
    @BindView(R.id.iv_lbs)
    ImageView ivLbs;
    @BindView(R.id.layout_level)
    RelativeLayout layoutLevel;
    @BindView(R.id.layout_home_level)
    FrameLayout layoutHomeLevel;
    @BindView(R.id.tv_home_level)
    TextView tvHomeLevel;
    @BindView(R.id.iv_home_refresh)
    ImageView ivHomeRefresh;
    @BindView(R.id.tv_zk_lable)
    TextView tvZkLable;
    @BindView(R.id.tv_main_xz)
    TextView tvMainXz;
    @BindView(R.id.layout_main_alert)
    LinearLayout layoutMainAlert;
    @BindView(R.id.layout_main_indicator)
    RelativeLayout layoutMainIndicator;
    @BindView(R.id.tv_main_devname)
    TextView tvMainDevname;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Command maps that sendMsg serializes one at a time, indexed by arrayIndex.
     */
    ArrayList<Map<String, Object>> commandList;
    /**
     * -1 means a home load may start; getHomeInfo sets another value and the CODE_GETDEVICE
     * message resets it two seconds later, so calls inside that window are dropped.
     */
    int getInfo = -1;
    /**
     * Message code whose arrival ends the two-second reload window opened by getHomeInfo.
     */
    int CODE_GETDEVICE = 0x64c;
    /**
     * Index into device.planters of the planter shown in the item section; stays -1 until
     * shwDeviceData selects 0, and the command paths refuse to send while it is -1.
     */
    private int selectIndex = -1;
    private Device device;
    private ITuyaDevice myDevice;
    private MainDeviceAdapter adapter;
    /**
     * Set by showZKContetn from the planters' light states; the master switch sends its negation.
     */
    private boolean isZKOn = false;
    /**
     * Device id taken from the fragment arguments or from the DeviceActivity result, used to pick
     * the device out of the home's list.
     */
    private String selectId;
    private View myView;
    private DeviceStatusListener statusListener;
    /**
     * True from onResume until onStop; initHomeData and the device callbacks skip their UI work
     * while it is false.
     */
    private boolean isResume = true;
    /**
     * Current translationX of the brightness indicator; startAnim stores each clamped end here, so
     * the next animation starts from it.
     */
    private float startX = 0;
    /**
     * A quarter of the track width: the distance between adjacent brightness stops.
     */
    private float step;
    /**
     * Width of the brightness track, measured once in initView.
     */
    private int measuredWidth;
    /**
     * Largest allowed translation, three quarters of the track width, where the 100% stop sits.
     */
    private int endPoint;
    /**
     * Position in commandList of the entry the next sendMsg call serializes.
     */
    private int arrayIndex = 0;
    /**
     * Picker type codes passed to showPicker; onSubmit switches on them to choose the command to
     * build.
     */
    private static final int PICKER_LIGHT = 1;
    private static final int PICKER_ONTIME = 2;
    private static final int PICKER_ONLENGTH = 3;
    //总控灯时间
    private String onTime;
    //总控灯时长
    private String onLength;
    /**
     * Shared brightness text such as "50%", shown in the master section and used as the brightness
     * picker's preselected value.
     */
    private String light_set;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the fragment.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each MSGCODE message publishes one serialized entry of commandList. It then queues the
            // next entry 500 ms later, so entries go out one at a time in list order and the chain
            // stops after the last index.
            if (msg.what == MSGCODE) {
                String command = (String) msg.obj;
                LogUtils.e("总控开关：" + command);
                commandDevice(command);
                // With three entries, arrayIndex goes 0, 1, 2 across three messages, and the
                // message for index 2 queues nothing more.
                if (arrayIndex < commandList.size() - 1) {
                    arrayIndex++;
                    sendMsg(500);
                }
            }
            // Clears the throttle flag, so the next getHomeInfo call loads again.
            if (msg.what == CODE_GETDEVICE) {
                getInfo = -1;
            }
        }
    };

    /**
     * The listener is called only when the device reports going offline; online changes are not
     * forwarded.
     */
    public void setStatusListener(DeviceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root keeps no layout parameters from the container.
        myView = inflater.inflate(R.layout.fragment_main, null);
        unbinder = ButterKnife.bind(this, myView);
        // initView runs first so measuredWidth and step exist before initData's load reaches
        // showItemData, which places the indicator using them.
        initView();
        initData();
        return myView;
    }

    private void initView() {
        gvHome.setVisibility(View.VISIBLE);
        // UNSPECIFIED specs make the layout report its wanted width before it is laid out. For
        // example, a width of 400 gives step 100 and endPoint 300; integer division truncates, so
        // 402 also gives step 100.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layoutLevel.measure(w, h);
        measuredWidth = layoutLevel.getMeasuredWidth();
        endPoint = measuredWidth - measuredWidth / 4;
        step = measuredWidth / 4;
        //三个分段点
        layoutMainIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The indicator follows the finger's screen x minus the track width;
                        // startAnim clamps this into the range 0 to endPoint.
                        float endX = event.getRawX() - measuredWidth;
                        startAnim(startX, endX, 50, -1);
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the indicator snaps to the nearest of four stops, each half a
                        // step wide on either side. With step 100, startX 130 lies in [50, 150),
                        // so it moves to 100, shows 50% and sends level 2. Levels run backwards: 3
                        // is 25% and 0 is 100%.
                        int level = -1;
                        //偏移距离
                        float overSet = step / 2;
                        float move = 0;
                        if (startX >= 0 && startX < step - overSet) {
                            tvHomeLevel.setText("25%");
                            move = 0;
                            level = 3;
                        } else if (startX >= step - overSet && startX < step * 2 - overSet) {
                            tvHomeLevel.setText("50%");
                            move = step;
                            level = 2;
                        } else if (startX >= step * 2 - overSet && startX < step * 3 - overSet) {
                            move = step * 2;
                            tvHomeLevel.setText("75%");
                            level = 1;
                        } else if (startX >= step * 3 - overSet) {
                            move = step * 3;
                            tvHomeLevel.setText("100%");
                            level = 0;

                        }
                        // The level argument makes startAnim also send the brightness command for
                        // the selected planter.
                        startAnim(startX, move, 500, level);
                        break;
                    default:
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what lets this view go on
                // receiving the MOVE and UP events.
                return true;
            }
        });
    }

    private void initData() {
        // Expects the arguments Bundle set by newInstance; a fragment built another way has no
        // arguments here.
        selectId = getArguments().getString("devId");
        getHomeInfo(application.homeId);

    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The greeting resource holds the placeholder "NN", replaced by the user's nickname or,
        // when that is empty, by the phone number saved in SPUtils.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        String greeting = getString(R.string.mian_lable13);
        if (!TextUtils.isEmpty(user.getNickName())) {
            greeting = greeting.replace("NN", user.getNickName());
        } else {
            String phone = (String) SPUtils.get(Constant.KEY_PHONE, "");
            greeting = greeting.replace("NN", phone);
        }
        tvMainUname.setText(greeting);
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * 开始动画
     *
     * @param start       起点坐标
     * @param end         终点坐标
     * @param duration    时间
     * @param light_level 亮度
     */
    private void startAnim(float start, float end, int duration, int light_level) {
        // Targets are clamped into the range 0 to endPoint; with endPoint 300, a request for 340
        // animates to 300 and a request for -20 animates to 0.
        if (end < 0) {
            end = 0;
        }
        if (end > endPoint) {
            end = endPoint;
        }
        ObjectAnimator tran = ObjectAnimator.ofFloat(layoutMainIndicator, "translationX", start, end);
        tran.setDuration(duration);
        tran.start();
        // startX takes the target at once rather than when the animation ends, so a later drag
        // starts from the intended position.
        startX = end;
        // light_level -1 only moves the indicator. Any other value sends a single-planter
        // brightness command, skipped when the planter already reports that level.
        if (light_level != -1) {
            if (myDevice != null && selectIndex != -1 && device.planters != null && device.planters.size() > selectIndex) {
                Planter planter = device.planters.get(selectIndex);
                if (planter.light_set == light_level) {
                    return;
                }
                String command = DeviceDataUtils.getSingleCommStr(planter, Constant.COMMAND_TYPE_LIGTH_SET, light_level, false);
                LogUtils.e("控制指令：" + command);
                commandDevice(command);
            } else {
                LogUtils.e("设备数据异常");
            }
        }

    }

    /**
     * Stores the device id in the arguments, where initData reads it after the fragment is
     * recreated.
     */
    public static MainFragment newInstance(String devId) {
        Bundle args = new Bundle();
        args.putString("devId", devId);
        LogUtils.e("设备ID" + devId);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Gson registers GsonTypeAdapter for Map<String, Object> before serializing the current
     * entry; a positive delay posts the message later, otherwise at once.
     */
    private void sendMsg(int time) {
        LogUtils.e("发送关灯指令");
        Message msg = myHandler.obtainMessage();
        msg.what = MSGCODE;
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new GsonTypeAdapter()).create();
        msg.obj = gson.toJson(commandList.get(arrayIndex));
        if (time > 0) {
            myHandler.sendMessageDelayed(msg, time);
        } else {
            myHandler.sendMessage(msg);
        }

    }

    @OnClick({R.id.cb_home_power, R.id.iv_home_refresh, R.id.layout_zk_time, R.id.layout_zk_light,
            R.id.layout_zk_level, R.id.layout_zk_power, R.id.iv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                ((MainActivity) getActivity()).showMenu();
                break;
            case R.id.cb_home_power:
                // Clicks that ClickUtils.isFastClick flags for this view id are ignored.
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                if (myDevice != null && selectIndex != -1 && device.planters != null && device.planters.size() > selectIndex) {
                    Planter planter = device.planters.get(selectIndex);
                    // The command asks for the opposite of planter.light, and the checkbox shows
                    // that state at once; planter.light itself changes only when doUpdate applies
                    // the device's reported data.
                    String command = DeviceDataUtils.getSingleCommStr(planter, Constant.COMMAND_TYPE_LIGTH, 0, !planter.light);
                    cbHomePower.setChecked(!planter.light);
                    LogUtils.e("控制指令：" + command);
                    commandDevice(command);
                } else {
                    LogUtils.e("设备数据异常");
                }

                break;
            case R.id.iv_home_refresh:
                //重新选择设备
                if (!ClickUtils.isFastClick(view.getId())) {
                    // The current device id goes along with the changeDevice flag; the chosen id
                    // comes back through onActivityResult under CODE_DEVICE.
                    Intent intent = new Intent(context, DeviceActivity.class);
                    intent.putExtra("changeDevice", true);
                    if (device != null) {
                        intent.putExtra("devId", device.devId);

                    }
                    startActivityForResult(intent, CODE_DEVICE);
                }
                break;
            case R.id.layout_zk_level:
                //选择亮度
                if (!ClickUtils.isFastClick(view.getId())) {
                    // The options are 25%, 50%, 75% and 100%; the current light_set is
                    // preselected, or 25% when it is empty.
                    showPicker(getString(R.string.main_picker_title1), getPickerData(25, 100, 25, "%"), TextUtils.isEmpty(light_set) ? "25%" : light_set, PICKER_LIGHT);
                }
                break;
            case R.id.layout_zk_light:
                //控制时间
                showPicker(getString(R.string.main_picker_title2), getPickerData(00, 23, 1, null), TextUtils.isEmpty(onTime) ? "00:00" : onTime, PICKER_ONTIME);
                break;
            case R.id.layout_zk_power:
                //控制开关
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                if (device != null) {
                    // Builds the JSON text by hand: with isZKOn true it sends {"1":false}.
                    String command = "{\"1\":" + !isZKOn + "}";
                    LogUtils.e("总控开关：" + command);
                    commandDevice(command);
                }
                break;
            case R.id.layout_zk_time:
                //控制时长
                showPicker(getString(R.string.main_picker_title3), getPickerData(10, 16, 2, getString(R.string.main_picker_lable11)), TextUtils.isEmpty(onLength) ? "10" : onLength, PICKER_ONLENGTH);
                break;
            default:
                break;
        }
    }

    /**
     * 获取房间info
     */
    private synchronized void getHomeInfo(long homeId) {
        // The synchronized flag check and the delayed reset mean a reload asked for within two
        // seconds of the last one is skipped. This also applies to reloads from onRemoved, the
        // "117" update and onActivityResult.
        if (getInfo != -1) {
            return;
        }
        getInfo = 0x209;
        // The window ends after two seconds whether or not the request has finished.
        myHandler.sendEmptyMessageDelayed(CODE_GETDEVICE, 2000);
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("获取房间信息成功：" + new Gson().toJson(bean));
                initHomeData(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure only a toast appears; the device and views keep their previous state.
                ToastUtils.showToast("出错了");
            }
        });
    }

    /**
     * 初始化房间数据
     *
     * @param bean
     */
    private void initHomeData(HomeBean bean) {
        // An empty or null list leads to the activity's no-device view; a list without selectId
        // leads to its offline view.
        ArrayList<Device> list = DeviceDataUtils.initHomeData(bean);
        if (list != null && list.size() > 0) {
            device = DeviceDataUtils.getDeviceById(selectId, list);
            if (device != null) {
                // While the fragment is stopped the device is stored but neither shown nor given a
                // listener.
                if (isResume) {
                    shwDeviceData(device);
                    setDeviceListener(device.devId);
                }
            } else {
                LogUtils.e("设备都断线了");
                ((MainActivity) getActivity()).showOffLine();
            }
        } else {
            ((MainActivity) getActivity()).showNoDevice();
        }
    }


    /**
     * Each call builds a fresh adapter and resets the selection to the first planter; a grid click
     * updates selectIndex before redrawing the item section.
     */
    private void shwDeviceData(Device device) {
        //总控内容
        showZKContetn(device);
        //分项内容
        adapter = new MainDeviceAdapter(context, device.planters, new DeviceClickLisener() {
            @Override
            public void itemClick(int position) {
                selectIndex = position;
                showItemData(position);
            }
        });
        gvHome.setAdapter(adapter);
        selectIndex = 0;
        showItemData(0);
        if (TextUtils.isEmpty(device.devName)) {
            tvMainDevname.setText(getString(R.string.mian_lable14));
        } else {
            tvMainDevname.setText(device.devName);
        }
    }

    /**
     * 显示总控内容
     *
     * @param device
     */
    private void showZKContetn(Device device) {
        //总开关状态
        boolean allOn = false;
        boolean allOff = false;
        if (DeviceDataUtils.isAllOpen(device)) {
            LogUtils.e("全开");
            //全开
            allOn = true;
            isZKOn = true;
            tvZkOnoff.setVisibility(View.VISIBLE);
            tvZkOnoff.setText(getString(R.string.on));
            tvZkOnoff.setTextColor(getColorForRes(R.color.text_cursor));
            ivZkOnoff.setBackgroundResource(R.mipmap.icon_on);
            layoutZkPower.setBackgroundResource(R.drawable.bg_home_zk);
        } else if (DeviceDataUtils.isAllClose(device)) {
            LogUtils.e("全关");
            allOff = true;
            isZKOn = false;
            // This branch alone checks tvZkOnoff for null before touching the views.
            if (tvZkOnoff != null) {
                tvZkOnoff.setVisibility(View.VISIBLE);
                tvZkOnoff.setText(getString(R.string.off));
                ivZkOnoff.setBackgroundResource(R.mipmap.icon_off);
                tvZkOnoff.setTextColor(getColorForRes(R.color.text_content));
            }

            layoutZkPower.setBackgroundResource(R.drawable.bg_home_zk_off);
        } else if (DeviceDataUtils.isHasOpen(device)) {
            LogUtils.e("有一个开");
            isZKOn = true;
            //有一个开着，状态要显示开
            tvZkOnoff.setVisibility(View.GONE);
            ivZkOnoff.setBackgroundResource(R.mipmap.icon_on);
            layoutZkPower.setBackgroundResource(R.drawable.bg_home_zk);
        }
        //亮度取决于睡夜状态夜间和全开需要显示数字
        if (!allOff && device.isSleep) {
            layoutZkLevel.setBackgroundResource(R.drawable.bg_home_zk);
            ivZkLevel.setBackgroundResource(R.mipmap.icon_zk_light_s);
            if (allOn) {
                if (DeviceDataUtils.isLightLiveSame(device)) {
                    LogUtils.e("相同的亮度");
                    tvZkLevel.setVisibility(View.VISIBLE);
                    if (device.planters != null && device.planters.size() > 0) {
                        // Equal levels are read from the first planter and turned into text by
                        // getLightLevel.
                        light_set = DeviceDataUtils.getLightLevel(device.planters.get(0).light_set);
                        tvZkLevel.setText(light_set);
                    } else {
                        tvZkLevel.setText("25%");
                    }
                    tvZkLevel.setTextColor(getColorForRes(R.color.text_cursor));
                } else {
                    LogUtils.e("不相同的亮度");
                    tvZkLevel.setVisibility(View.GONE);
                }
            } else {
                tvZkLevel.setVisibility(View.GONE);
            }
        } else {
            layoutZkLevel.setBackgroundResource(R.drawable.bg_home_zk_off);
            ivZkLevel.setBackgroundResource(R.mipmap.icon_zk_light_n);
            if (DeviceDataUtils.isLightLiveSame(device)) {
                if (device.planters != null && device.planters.size() > 0) {
                    light_set = DeviceDataUtils.getLightLevel(device.planters.get(0).light_set);
                    tvZkLevel.setText(light_set);
                }
                tvZkLevel.setVisibility(View.VISIBLE);
                tvZkLevel.setTextColor(getColorForRes(R.color.text_content));
            } else {

                tvZkLevel.setVisibility(View.GONE);
            }
        }
        //时间
        onTime = DeviceDataUtils.getOnTime(device.on_time);
        tvZkLight.setText(onTime + "\t>");
        //时长
        onLength = DeviceDataUtils.getOnLength(device.on_length) + getString(R.string.main_picker_lable11);
        tvZkTime.setText(onLength + "\t>");
        //电杆数量
        tvZkLable.setText(DeviceDataUtils.getZKItme(context, device.box_sum));

    }


    /**
     * 显示分项内容
     *
     * @param itemIndex
     */
    private void showItemData(int itemIndex) {
        // An index at or past the planter count leaves the item section unchanged.
        if (device.planters != null && device.planters.size() > itemIndex) {
            Planter planter = device.planters.get(itemIndex);
            cbHomePower.setChecked(planter.light);
            tvHomePover.setText(planter.light ? getString(R.string.on) : getString(R.string.off));
            tvHomeLight.setText(planter.light ? getString(R.string.on) : getString(R.string.off));
            // The light text reads off whenever device.isSleep is false, whatever planter.light
            // says.
            if (!device.isSleep) {
                tvHomeLight.setText(getString(R.string.off));
            }
            step = measuredWidth / 4;
            // Inverts the touch mapping: with step 100, light_set 1 gives |1 - 3| * 100 = 200, the
            // 75% stop, and light_set 3 gives 0.
            float end = Math.abs(planter.light_set - 3) * step;
            // Passing -1 moves the indicator without sending a brightness command back to the
            // device.
            startAnim(startX, end, 800, -1);
            switch (planter.light_set) {
                case 0:
                    tvHomeLevel.setText("100%");
                    break;
                case 1:
                    tvHomeLevel.setText("75%");
                    break;
                case 2:
                    tvHomeLevel.setText("50%");
                    break;
                case 3:
                    tvHomeLevel.setText("25%");
                    break;
                default:
                    break;
            }
            // A false water_level shows the low-water text and the alert banner.
            if (!planter.water_level) {
                //低于状态
                tvHomeWater.setText(getString(R.string.mian_lable12));
                layoutMainAlert.setVisibility(View.VISIBLE);
            } else {
                tvHomeWater.setText(getString(R.string.mian_lable11));
                layoutMainAlert.setVisibility(View.GONE);

            }
        }

    }

    /**
     * 设置数据变动更新直接pdate
     */
    private void doUpdate(String dpStr) {
        // Parses the update into a map. Key "117" triggers a full home reload; anything else is
        // merged into device and both sections are redrawn.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new GsonTypeAdapter()).create();
        Map<String, Object> map = gson.fromJson(dpStr, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (map.containsKey("117")) {
            LogUtils.e("数量改变");
            getHomeInfo(application.homeId);
        } else {
            DeviceDataUtils.updateDevice(device, map);
            LogUtils.e(new Gson().toJson(device));
            // adapter exists here because the listener is registered only after shwDeviceData has
            // created it.
            adapter.notifyDataSetChanged();
            showZKContetn(device);
            showItemData(selectIndex);
        }
    }

    private void setDeviceListener(String devId) {
        // A reload replaces the instance, so the previous one is released first.
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }
        myDevice = TuyaHomeSdk.newDeviceInstance(devId);
        myDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Updates that arrive while the fragment is stopped are dropped, not queued.
                if (isResume) {
                    LogUtils.e("dp数据更新" + dpStr);
                    doUpdate(dpStr);
                }

            }

            @Override
            public void onRemoved(String devId) {
                LogUtils.e("设备被移除");
                if (isResume) {
                    LogUtils.e("前台");
                    getHomeInfo(application.homeId);
                }

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                LogUtils.e("设备状态改变" + online);
                if (statusListener != null && !online) {
                    statusListener.deviceStatus(online);
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (device == null || !isResume) {
                    return;
                }
                // The new name is read from the SDK's cached DeviceBean for the current device.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(device.devId);
                // A device removed meanwhile is no longer there; onRemoved follows.
                if (deviceBean == null) {
                    return;
                }
                LogUtils.e("设备名字改变" + deviceBean.name);
                tvMainDevname.setText(deviceBean.name);
            }
        });
    }

    /**
     * 发送命令
     */
    private void commandDevice(String command) {
        // Commands are dropped without a message when there is no device instance or the text is
        // empty; the result is only logged.
        if (myDevice != null && !TextUtils.isEmpty(command)) {
            myDevice.publishDps(command, new IResultCallback() {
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
     * 显示选择器
     *
     * @param title 标题
     */
    private void showPicker(String title, ArrayList<String> list, String select, int type) {
        // The screen is darkened after the popup is shown and brightened again on dismiss, so each
        // showing is paired with one restore.
        PickerView pikerView = new PickerView(context, list, select);
        pikerView.setTitle(title);
        pikerView.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        pikerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenBgLight();
            }
        });
        //选择监听
        pikerView.setOnSubmit(new PikerSubmitListener() {
            @Override
            public void onSubmit(int position, String value) {
                String command;
                switch (type) {
                    case PICKER_LIGHT:
                        //亮度控制
                        if (device != null) {
                            //设置dps亮度改变要反向。数组取相反值
                            command = DeviceDataUtils.getAllCommStr(device, Constant.COMMAND_TYPE_LIGTH_SET, Math.abs(position - 3), false);
                            LogUtils.e("总控亮度：" + command);
                            commandDevice(command);
                        }
                        break;
                    case PICKER_ONTIME:
                        //点灯时间
                        if (device != null) {
                            // The picker position is the hour, 0 to 23, passed on unchanged.
                            command = DeviceDataUtils.getZKCommStr(Constant.COMMAND_TYPE_ON_TIME, position);
                            LogUtils.e("总控开灯时间：" + command);
                            commandDevice(command);
                        }
                        break;
                    case PICKER_ONLENGTH:
                        //点灯时长
                        if (device != null) {
                            // Positions 0 to 3 stand for the lengths 10, 12, 14 and 16 and are
                            // passed on as the index.
                            command = DeviceDataUtils.getZKCommStr(Constant.COMMAND_TYPE_ON_LENGTH, position);
                            LogUtils.e("总控开灯时长：" + command);
                            commandDevice(command);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        setScreenBgDarken();
    }

    //选择器选项(起点，终点，步长，单位)
    private ArrayList<String> getPickerData(int item_begin, int item_end, int step, String lable) {
        ArrayList<String> list = new ArrayList<>();
        // The loop includes item_end, so (25, 100, 25) yields four items.
        for (int i = item_begin; i <= item_end; i += step) {
            // An end value of 23 alone selects the hour format, zero-padding single digits: 5
            // gives "05:00".
            if (item_end == 23) {
                //时分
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns null data and changes nothing.
        if (data != null && requestCode == CODE_DEVICE) {
            selectId = data.getStringExtra("devId");
            // The previous device's listener and instance are released before the home is
            // reloaded, so callbacks from the old device stop, and no command goes through the
            // released instance until the reload registers the new one.
            if (myDevice != null) {
                //清除上个控制器
                myDevice.unRegisterDevListener();
                myDevice.onDestroy();
                myDevice = null;
            }
            selectId = this.selectId;
            // The reload goes through getHomeInfo's two-second throttle, which then registers a
            // listener for the newly chosen device.
            getHomeInfo(application.homeId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, then the device listener and instance, so later SDK callbacks no
        // longer reach these views.
        unbinder.unbind();
        if (myDevice != null) {
            myDevice.unRegisterDevListener();
            myDevice.onDestroy();
        }

    }
}
