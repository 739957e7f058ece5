/*
 * Shares chosen devices of the current home with another user by phone number. On start it loads
 * the home's details through the home SDK and wraps each device in an unchecked MemberDevBean for
 * the list, and tvMemberCount follows the number of checked rows. The right title button checks
 * the input and then sends a share with the checked device ids. When the share succeeds, the new
 * share is renamed with the remark, and the screen finishes with RESULT_OK whether the rename
 * works or not.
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
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.PatternUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.MyListView;
import com.norlemex.planter.view.MyToast;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DevMemberActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView        tvTitle;
    @BindView(R.id.layout_title_left) RelativeLayout layoutTitleLeft;
    @BindView(R.id.tv_title_right) TextView        tvTitleRight;
    @BindView(R.id.layout_title_right) RelativeLayout layoutTitleRight;
    @BindView(R.id.tv_member_country) TextView        tvMemberCountry;
    @BindView(R.id.layout_add_country) RelativeLayout layoutAddCountry;
    @BindView(R.id.tv_member1) TextView        tvMember1;
    @BindView(R.id.et_member_tel) EditText    etMemberTel;
    @BindView(R.id.et_member_remark) EditText etMemberRemark;
    @BindView(R.id.lv_member) MyListView lvMember;

    @BindView(R.id.tv_member_count) TextView tvMemberCount;

    /**
     * The dialing code picks the phone format check and is also sent as the country argument of
     * the share, and only 86 and 1 have their own format checks.
     */
    private int countryCode;
    /**
     * This is the request code for the country picker, and onActivityResult reacts to it alone.
     */
    private final int REQUEST_CODE = 1407;

    /**
     * It stays null until a non-empty device list arrives, and getShareDevId and doChange treat
     * null as having no devices.
     */
    private ArrayList<MemberDevBean> devBeans;
    private MemberDevAdapter        adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmember);
        // Binding has to follow setContentView and come before initView, which writes to bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.dev_lable2));
        tvTitleRight.setText(getString(R.string.dev_lable12));
    }

    @Override
    public void initData() {
        countryCode = getCounrtyCode();
        showCountry();
        // homeId comes from the application object, and the result arrives asynchronously and
        // fills the list in showDevice.
        getDevices(application.homeId);
    }

    private void showCountry() {
        // Every code other than 86 gets the same second label, so code 1 is not told apart here.
        if (countryCode == 86) {
            tvMemberCountry.setText(getString(R.string.dev_lable13));
        } else {
            tvMemberCountry.setText(getString(R.string.dev_lable14));
        }
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.layout_add_country})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_title_right:
                if (checkInput()) {
                    // Input is checked before the fast-click test, so a rejected tap shows its
                    // toast every time.
                    if (!ClickUtils.isFastClick(v.getId())) {
                        addMember();
                    }
                }
                break;
            case R.id.layout_add_country:
                Intent i = new Intent(context, CountryActivity.class);
                // The current code is passed as a string extra, for example "86".
                i.putExtra("country", "" + countryCode);
                startActivityForResult(i, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not read, so any returned intent updates the code. The country extra must
        // hold a decimal integer for Integer.parseInt, and for code "1" with name N the label
        // becomes N, a tab, then +1.
        if (requestCode == REQUEST_CODE && data != null) {
            String code = data.getStringExtra("country");
            String name = data.getStringExtra("name");
            countryCode = Integer.parseInt(code);
            tvMemberCountry.setText(name + "\t+" + code);
        }
    }


    private boolean checkInput() {

        // The checks run in order: an empty number first, then the number format for codes 86 and
        // 1 only, then at least one checked device. The first failure shows its toast and stops.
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

        // The selection count is read back from the label that doChange writes, so when nothing is
        // checked the label is "0" and the share is refused.
        if ("0".equals(tvMemberCount.getText().toString())) {
            ToastUtils.showToast(getString(R.string.dev_lable16));
            return false;
        }
        return true;
    }


    private void addMember() {
        TuyaHomeSdk.getDeviceShareInstance()
                   .addShareWithHomeId(application.homeId, countryCode+"", etMemberTel.getText().toString(), getShareDevId(), new ITuyaResultCallback<SharedUserInfoBean>() {
                       @Override
                       public void onSuccess(SharedUserInfoBean sharedUserInfoBean) {
                           MyToast.showToast(context, getString(R.string.shareok));
                           // The rename is chained to the new member id, and the activity finishes
                           // only from that rename's callbacks, not here.
                           modifyUserRemarkName(sharedUserInfoBean.getMemeberId(), etMemberRemark.getText().toString());
                       }

                       @Override
                       public void onError(String errorCode, String errorMessage) {
                           // On failure the activity stays open so the user can retry. The server
                           // message errorMessage is shown.
                           ToastUtils.showToast(errorMessage);
                           LogUtils.e("添加失败" + errorCode + "==" + errorMessage);
                       }
                   });
    }

    private void getDevices(final long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // The whole HomeBean is turned into JSON for the log on each load.
                LogUtils.e("获取房间内设备信息成功：" + (new Gson()).toJson(bean));
                showDevice(bean);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.showToast("出错了");
            }
        });
    }


    private void showDevice(HomeBean bean) {
        List<DeviceBean> list = bean.getDeviceList();
        if (list != null && list.size() > 0) {
            // A new list replaces any earlier one, and every row starts unchecked.
            devBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MemberDevBean devBean = new MemberDevBean();
                devBean.ischeck = false;
                devBean.deviceBean = list.get(i);
                devBeans.add(devBean);
            }

            adapter = new MemberDevAdapter(context, devBeans, R.layout.item_member);
            // The adapter calls back on each change of a check, and the count label is then
            // recomputed from all rows.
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

    private void doChange() {
        if (devBeans != null && devBeans.size() > 0) {
            int count = 0;
            // Checked rows are counted, so 2 checked out of 5 shows "2". Nothing is written when
            // the list is null or empty.
            for (int i = 0; i < devBeans.size(); i++) {
                if (devBeans.get(i).ischeck) {
                    count++;
                }
            }
            tvMemberCount.setText(count + "");
        }
    }





    /**
     * It returns the ids of checked rows in list order, an empty list when none is checked, and
     * null when no device list has been loaded.
     */
    private List<String> getShareDevId(){
        if (devBeans != null && devBeans.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < devBeans.size(); i++) {
                if (devBeans.get(i).ischeck) {
                    list.add(devBeans.get(i).deviceBean.devId);
                }
            }
            return list;
        } else {
            return null;
        }
    }


    private void modifyUserRemarkName(final long shareid, String remark) {
        TuyaHomeSdk.getDeviceShareInstance().renameShareNickname(shareid, remark, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtils.e("修改备注名失败："+error);
                // Both outcomes return RESULT_OK, because this is reached only after the share
                // succeeded, and DevShareActivity reloads its member list on that result.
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
}
