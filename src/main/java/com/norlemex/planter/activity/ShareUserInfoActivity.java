/*
 * Lets the user share the current home's devices with a member, identified by country code and
 * phone number, or edit an existing member's share. initData fills the form from an optional
 * "member" extra. It then loads the home detail, builds an unticked device list and, for an
 * existing member, ticks the devices already shared. Saving validates the form. For an existing
 * member it removes the old share before adding one with the ticked devices, then saves the remark
 * and finishes with RESULT_OK. countryCode, devBeans and user are shared by these steps.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.adapter.MemberDevAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.MemberDevBean;
import com.norlemex.planter.bean.ShareUser;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.PatternUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.MyListView;
import com.norlemex.planter.view.MyToast;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceShareBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ShareUserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.tv_member_country)
    TextView tvMemberCountry;
    @BindView(R.id.layout_add_country)
    RelativeLayout layoutAddCountry;
    @BindView(R.id.tv_member1)
    TextView tvMember1;
    @BindView(R.id.et_member_tel)
    EditText etMemberTel;
    @BindView(R.id.et_member_remark)
    EditText etMemberRemark;
    @BindView(R.id.lv_member)
    MyListView lvMember;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    /**
     * Matches the CountryActivity result in onActivityResult.
     */
    private int REQUEST_CODE = 1407;
    private MemberDevAdapter adapter;
    /**
     * Seeded from getCounrtyCode() in initData, then replaced by a stored mobile prefix or a
     * picker result. Used both for phone validation and as the country code sent when adding the
     * share.
     */
    private int countryCode;
    /**
     * One entry per home device, each with an ischeck tick. It stays null until a home detail with
     * at least one device arrives, and getShareDevId returns null while it is null.
     */
    private ArrayList<MemberDevBean> devBeans;
    /**
     * Existing member from the "member" extra, or null when adding a new one. It is set to null
     * once the old share is removed, so a retry only adds.
     */
    private ShareUser user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmember);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.dev_lable21));
        tvTitleRight.setText(getString(R.string.dev_lable12));
    }

    @Override
    public void initData() {
        countryCode = getCounrtyCode();
        user = (ShareUser) getIntent().getSerializableExtra("member");
        if (user != null) {
            etMemberRemark.setText(user.remarkName);
            String mobile = user.mobile;
            // The stored mobile is read as "code-number", e.g. "1-5550100" gives code "1" and
            // number "5550100". Without a "-", the number field stays empty and countryCode keeps
            // its default.
            if (mobile.contains("-")) {
                String[] split = mobile.split("-");
                if (split.length >= 2) {
                    countryCode = Integer.parseInt(split[0]);
                    // Same label choice as showCountry, but decided on the text prefix.
                    if ("86".equals(split[0])) {
                        tvMemberCountry.setText(getString(R.string.dev_lable13));
                    } else {
                        tvMemberCountry.setText(getString(R.string.dev_lable14));
                    }
                    etMemberTel.setText(split[1]);
                }
            }
        } else {
            // New member: the label comes from the default code only, and the phone field stays
            // empty.
            showCountry();
        }
        // Both cases load the devices. For an existing member, the share lookup runs only inside
        // this callback, so devBeans is built before setDevCheck ticks entries.
        getDevices(application.homeId);
    }

    /**
     * Two labels only: code 86 gets dev_lable13, and every other code gets dev_lable14.
     */
    private void showCountry() {
        if (countryCode == 86) {
            tvMemberCountry.setText(getString(R.string.dev_lable13));
        } else {
            tvMemberCountry.setText(getString(R.string.dev_lable14));
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.layout_add_country})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_title_right:
                // Validation comes first. Only a valid tap reaches ClickUtils.isFastClick, and
                // when that reports true for this view id, the tap is dropped.
                if (checkInput()) {
                    if (ClickUtils.isFastClick(view.getId())) return;
                    removeUserShare();
                }
                break;
            case R.id.layout_add_country:
                if (ClickUtils.isFastClick(view.getId())) return;
                Intent intent = new Intent(context, CountryActivity.class);
                // The current code is passed as text, e.g. 86 becomes "86".
                intent.putExtra("country", countryCode + "");
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request code and a non-null intent are checked. The "country" extra becomes the
        // new code, and the label shows the name, a tab and "+code", e.g. country "1" ends in
        // "\t+1".
        if (requestCode == REQUEST_CODE && data != null) {
            String country = data.getStringExtra("country");
            String name = data.getStringExtra("name");
            countryCode = Integer.parseInt(country);
            tvMemberCountry.setText(name + "\t" + "+" + country);
        }
    }

    /**
     * Rules in order: the phone must be non-empty; code 86 must pass isMobileno and code 1 must
     * pass isUSAMobileno, while any other code skips the format check; the tick-count label must
     * not read "0". The first failing rule shows its toast and returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etMemberTel.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));
            return false;
        }
        if (countryCode == 86) {
            if (!PatternUtils.isMobileno(etMemberTel.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));
                return false;
            }
        } else if (countryCode == 1) {
            if (!PatternUtils.isUSAMobileno(etMemberTel.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));
                return false;
            }
        }
        // Reads the text doChange writes, so it reflects ticks only after doChange has run.
        if ("0".equals(tvMemberCount.getText().toString())) {
            ToastUtils.showToast(getString(R.string.dev_lable16));
            return false;
        }
        return true;
    }

    // 添加分享成员
    private void addMember() {
        // Sends the home id, the code as text (e.g. "86"), the typed number and the ticked device
        // ids from getShareDevId.
        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(application.homeId,
                countryCode + "",
                etMemberTel.getText().toString(),
                getShareDevId(),
                new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                        MyToast.showToast(context, getString(R.string.shareok));
                        // The remark is saved next; RESULT_OK then tells the caller the share changed.
                        modifyUserRemarkName(result.getMemeberId(), etMemberRemark.getText().toString());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // On failure the screen stays open with the form as typed, so saving can
                        // be tried again.
                        LogUtils.e("添加失败" + errorCode + "==" + errorMessage);
                        ToastUtils.showToast(errorMessage);
                    }
                });
    }

    // 获取家庭信息
    private void getDevices(long homeId) {
        // Asks the SDK for the home's detail; all work on the result happens in the callbacks.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                showDevice(bean);
                if (user != null)
                    getShareUserinfo(user.memberId);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.showToast("出错了");
            }
        });
    }

    /**
     * Rebuilds devBeans with every device unticked and attaches a new adapter. Its listener calls
     * doChange, which keeps the count label in step with the ticks. With no devices, only a toast
     * is shown and devBeans and adapter keep their earlier values.
     */
    private void showDevice(HomeBean bean) {
        List<DeviceBean> devices = bean.getDeviceList();
        if (devices != null && devices.size() > 0) {
            devBeans = new ArrayList<>();
            LogUtils.e("size:" + devices.size());
            for (int i = 0; i < devices.size(); i++) {
                MemberDevBean memberDev = new MemberDevBean();
                memberDev.ischeck = false;
                memberDev.deviceBean = devices.get(i);
                devBeans.add(memberDev);
                LogUtils.e(i + ":" + memberDev.ischeck);
            }
            adapter = new MemberDevAdapter(context, devBeans, R.layout.item_member);
            adapter.setListener(new MemberDevAdapter.CheckChangeListener() {
                @Override
                public void checkChange() {
                    doChange();
                }
            });
            lvMember.setAdapter(adapter);
        } else {
            MyToast.showToast(context, getString(R.string.dev_lable11));
        }

    }

    /**
     * Counts ticked entries and writes the number into the count label, e.g. three devices with
     * two ticked shows "2". With no devices loaded, the label is left as it was.
     */
    private void doChange() {
        if (devBeans != null && devBeans.size() > 0) {
            int count = 0;
            int size = devBeans.size();
            for (int i = 0; i < size; i++) {
                if (devBeans.get(i).ischeck) {
                    count++;
                }
            }
            tvMemberCount.setText(count + "");
        }

    }

    /**
     * Returns the ids of ticked devices in list order, which may be empty. It returns null when no
     * devices are loaded.
     */
    private List<String> getShareDevId() {
        if (devBeans != null && devBeans.size() > 0) {
            List<String> list = new ArrayList<>();
            int size = devBeans.size();
            for (int i = 0; i < size; i++) {
                if (devBeans.get(i).ischeck) {
                    list.add(devBeans.get(i).deviceBean.devId);
                }
            }
            LogUtils.e("选中的id：" + new Gson().toJson(list));
            return list;
        }
        return null;
    }

    /**
     * 修改备注名
     *
     * @param memberId 分享id
     */
    private void modifyUserRemarkName(long memberId, String nickName) {
        // The share already exists when this runs, so both outcomes set RESULT_OK and close the
        // screen. A failed rename is only logged.
        TuyaHomeSdk.getDeviceShareInstance().renameShareNickname(memberId,
                nickName,
                new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtils.e("修改备注名失败：" + errorMessage);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.e("修改备注名成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 获取用户分享详情
     *
     * @param memberId 分享id
     */
    private void getShareUserinfo(long memberId) {
        // Any exception from setDevCheck is caught and logged, leaving the ticks as they were.
        TuyaHomeSdk.getDeviceShareInstance().getUserShareInfo(memberId, new ITuyaResultCallback<ShareSentUserDetailBean>() {
            @Override
            public void onSuccess(ShareSentUserDetailBean result) {
                LogUtils.e("获取用户信息成功：" + new Gson().toJson(result));
                try {
                    setDevCheck(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("出错了！");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("获取用户信息失败");
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * For each shared device id, ticks every devBeans entry with that id, and ids not in the home
     * are ignored. E.g. shares {A, C} over devices A, B, C ticks A and C, then the count shows
     * "2". If the home had no devices, devBeans is null and the exception goes to
     * getShareUserinfo's catch.
     */
    private void setDevCheck(ShareSentUserDetailBean result) throws Exception {
        List<DeviceShareBean> shares = result.getDevices();
        if (shares != null && shares.size() > 0) {
            int shareSize = shares.size();
            for (int i = 0; i < shareSize; i++) {
                String devId = shares.get(i).getDevId();
                int listSize = devBeans.size();
                for (int j = 0; j < listSize; j++) {
                    if (devBeans.get(j).deviceBean.devId.equals(devId))
                        devBeans.get(j).ischeck = true;
                }
            }
            if(adapter!=null)
                adapter.notifyDataSetChanged();
            doChange();
        }
    }

    private void removeUserShare() {
        // 新成员（或旧的分享已移除）没有旧的分享可移除，直接添加
        if (user == null) {
            addMember();
            return;
        }
        // The new share is added only after the old one is removed. If removal fails, nothing is
        // added and the screen stays open. Once removed, a retry after a failed add only adds.
        TuyaHomeSdk.getDeviceShareInstance().removeUserShare(user.memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // user stays set here, so the next save tries the removal again.
                LogUtils.e("移除分享失败：" + errorMessage);
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess() {
                LogUtils.e("移除分享成功");
                    user = null;
                    addMember();
            }
        });
    }
}
