/*
 * Lets the user pick a start and end date for a device timer, send that window to the device as
 * data point 123, toggle data point 118 from the camera button, and open MediaActivity. initData
 * decodes the incoming dp123 string into startTime and endTime. The date pickers overwrite those
 * values, and the save button re-encodes them for sendComm. sendComm publishes one data point
 * through the ITuyaDevice created for devId. isStartCanSet, computed in initData, decides whether
 * the start date may still be changed.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DateUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.MyToast;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimerCameraActivity extends BaseActivity {
    @BindView(R.id.tv_timer_start)
    TextView tvTimerStart;
    @BindView(R.id.tv_timer_end)
    TextView tvTimerEnd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.laout_timer_start)
    RelativeLayout laoutTimerStart;
    /**
     * Timer bounds in epoch milliseconds; 0 means unset, and an unset bound blocks saving.
     */
    private long startTime;
    private long endTime;

    /**
     * False once a decoded start date has already passed, so tapping the start row only shows a
     * toast instead of the picker.
     */
    private boolean isStartCanSet=true;
    /**
     * Value that the next camera-button press sends for data point 118; it starts as the inverse
     * of the dp118 extra and flips after each send.
     */
    private boolean isCamera = true;
    private String dp123;
    private boolean dp118;
    private int devMode;
    ITuyaDevice myDevice;
    private String devName;
    private String devId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timercamera);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.timer));
        tvTitleRight.setText(getString(R.string.main_tab15));
    }

    @Override
    public void initData() {
        devId = getIntent().getStringExtra("devId");
        devName = getIntent().getStringExtra("devName");
        dp123 = getIntent().getStringExtra("dp123");
        dp118 = getIntent().getBooleanExtra("dp118",false);
        isCamera=!dp118;
        // -1 when the extra is absent, which makes the camera button show the timer14 toast.
        devMode = getIntent().getIntExtra("devMode", -1);
        LogUtils.e("###########"+dp123);
        myDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // dp123 holds two hex halves: the first 8 characters are the start in seconds and the rest
        // is the end. Each half is multiplied by 1000 to get milliseconds, e.g. "00000e10" parses
        // to 3600 seconds, so 3600000 ms.
        if (!TextUtils.isEmpty(dp123)){
            String  start = dp123.substring(0,8);
            String  end  = dp123.substring(8);
            LogUtils.e("start:"+start+" -end:"+end);
            if (!TextUtils.isEmpty(start)){
                startTime = Long.parseLong(start,16)*1000;
                tvTimerStart.setText(DateUtils.formatData(new Date(startTime),"yyyy-MM-dd"));
            }
            if (!TextUtils.isEmpty(end)){
                endTime = Long.parseLong(end,16)*1000;
                tvTimerEnd.setText(DateUtils.formatData(new Date(endTime),"yyyy-MM-dd"));
            }

            // An end that has already passed, or either half equal to "ffffffff", clears both
            // dates and shows the timer5 text; otherwise the start stays editable only while it
            // lies in the future.
            if (endTime<=new Date().getTime()||"ffffffff".equals(start)||"ffffffff".equals(end)){
                //重置
                endTime=0;
                tvTimerEnd.setText(getString(R.string.timer5));
                startTime=0;
                tvTimerStart.setText(getString(R.string.timer5));
            }else if (startTime>new Date().getTime()){
                isStartCanSet=true;
            }else {
                isStartCanSet=false;
            }

        }

    }
    /**
     * The photo, camera and save actions do nothing when ClickUtils.isFastClick reports a quick
     * repeat for that view id.
     */
    @OnClick({R.id.laout_timer_end, R.id.laout_timer_start,R.id.layout_title_left,R.id.layout_title_right,R.id.tv_timer_camera,R.id.tv_timer_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.laout_timer_start:
                if (isStartCanSet){
                    showTimerPicker(0);
                }else {
                    MyToast.showToast(this.context, getString(R.string.timer13));
                }

                break;
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.laout_timer_end:
                showTimerPicker(1);
                break;
            case R.id.tv_timer_photo:
                if (!ClickUtils.isFastClick(v.getId())) {
                    Intent intent = new Intent(context, MediaActivity.class);
                    intent.putExtra("devId", devId);
                    intent.putExtra("devName", devName);
                    startActivity(intent);
                }
                break;
            case R.id.tv_timer_camera:
                if (!ClickUtils.isFastClick(v.getId())) {
                    // Only device modes 1 and 2 accept the camera command; isCamera flips right
                    // after the send is issued, before the result callback arrives.
                    if (devMode == 1|| devMode == 2) {
                        sendComm("118",isCamera );
                        isCamera =!isCamera;
                    } else {
                        MyToast.showToast(this.context, getString(R.string.timer14));
                    }
                }
                break;
            case R.id.layout_title_right:
                if (!ClickUtils.isFastClick(v.getId())) {
                    // Saving requires both dates to be set and the start to be no later than the
                    // end; a start equal to the end passes.
                    if (startTime<=0){
                        ToastUtils.showToast(getString(R.string.timer_null));
                        return;
                    }
                    if (endTime<=0){
                        ToastUtils.showToast(getString(R.string.timer_null));
                        return;
                    }
                    if (startTime>endTime){
                        ToastUtils.showToast(getString(R.string.time_error));
                        return;
                    }
                    // Each bound is converted back to seconds and written as lowercase hex, the
                    // start string followed directly by the end, e.g. 3600000 ms becomes "e10".
                    sendComm("123",Long.toHexString(startTime/1000)+Long.toHexString(endTime/1000));
                }
                break;
        }
    }

    /**
     * Wraps one data point id and value in a single-entry JSON object such as {"118":true} and
     * publishes it; with no device instance nothing is sent and no message is shown. The success
     * toast depends on whether the id was "123".
     */
    private void sendComm(String dp, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(dp, value);
        String json = new Gson().toJson(map);
        LogUtils.e("发送指令：" + json);
        if (myDevice!=null){
            myDevice.publishDps(json, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LogUtils.e("发送失败");
                    ToastUtils.showToast("发送失败"+error);
                }

                @Override
                public void onSuccess() {
                    LogUtils.e("发送成功");
                    if ("123".equals(dp)){
                        MyToast.showToast(context,getString(R.string.timer_ok));
                    }else{
                        MyToast.showToast(context, getString(R.string.camera_ok));
                    }
                }
            });
        }
    }

    /**
     * position 0 edits the start and 1 edits the end; any other value opens the picker but changes
     * nothing when a date is selected.
     */
    private void showTimerPicker(int position) {

        // The selectable range runs from today's midnight to the same time three months later.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        selectedDate.set(Calendar.HOUR_OF_DAY,0);
        selectedDate.set(Calendar.MINUTE,0);
        selectedDate.set(Calendar.SECOND,0);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        endDate.set(Calendar.HOUR_OF_DAY,0);
        endDate.set(Calendar.MINUTE,0);
        endDate.set(Calendar.SECOND,0);

        endDate.add(Calendar.MONTH, 3);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this.context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (position) {
                    case 0:
                        startTime=date.getTime();
                        String start = DateUtils.formatData(date, "yyyy-MM-dd");
                        tvTimerStart.setText(start);
                        break;
                    case 1:
                        //+23小时59分59秒
                        endTime=date.getTime()+(23*60+59)*60*1000l+59000;
                        String end = DateUtils.formatData(date, "yyyy-MM-dd");
                        tvTimerEnd.setText(end);
                        break;
                }

            }
        })
                .setCancelColor(getColorForRes(R.color.text_gray))
                .setSubmitColor(getColorForRes(R.color.text_cursor))
                .setRangDate(selectedDate, endDate)
                .build();
        pvTime.show();
    }

    /**
     * Releases the device instance created in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myDevice!=null){
            myDevice.onDestroy();
        }
    }
}
