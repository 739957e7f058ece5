/*
 * Edits an existing device group. It reads the group id, product id and current name from the
 * launching intent, then fetches the home's details to learn which devices are already in the
 * group. It then lists the devices of that product that can join a group, with current members
 * pre-checked. The two network calls run in sequence, because the device list is built against
 * groupDevId, which the first call fills. On confirm, the name field and the selection are
 * checked. If the name changed, the group is renamed first, and a successful member update returns
 * RESULT_OK and closes the screen.
 */
package com.norlemex.planter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.adapter.AddGroupDevAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.GroupDevBean;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.view.MyListView;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.lv_group_dev)
    MyListView lvGroupDev;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Identifies the group to edit; it defaults to 0 when the intent carries no "groupId".
     */
    private long groupId;
    /**
     * Only devices whose product id equals this value are listed, and it is also passed to the
     * query for joinable devices.
     */
    private String productId;
    /**
     * Holds the group name at launch; onClick compares the edited text with it to decide whether a
     * rename call is needed first.
     */
    private String productName;
    /**
     * 选择的设备的id
     */
    private List<String> selectDevIds;

    /**
     * 原有的（没有匹配的群组时为空）
     */
    private List<String> groupDevId = new ArrayList<>();

    /**
     * Holds one row per listed device with its checked state; the adapter shows these rows, and
     * checkDevSelect reads the selections back from them. It stays null until a non-empty device
     * list arrives.
     */
    private ArrayList<GroupDevBean> devBeans;

    private AddGroupDevAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroup);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.group_lable10);
        tvTitleRight.setText(getString(R.string.dev_lable12));
    }

    @Override
    public void initData() {
        groupId = getIntent().getLongExtra("groupId", 0);
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        // The name field is prefilled with the launch name, so a save with an unchanged name skips
        // renaming.
        etGroupName.setText(productName);
        getGroupInfo();
    }

    private void getGroupInfo() {

        // application.homeId selects the home whose groups are searched; success leads into
        // getGroupDev and failure into showError.
        TuyaHomeSdk.newHomeInstance(application.homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                List<GroupBean> groups = homeBean.getGroupList();
                if (groups != null && groups.size() > 0) {
                    for (int i = 0; i < groups.size(); i++) {
                        // Matches by numeric id and stops at the first match. A matching group
                        // with no devices leaves groupDevId as a fresh empty list.
                        if (groupId == groups.get(i).getId()) {
                            groupDevId = new ArrayList<>();
                            List<DeviceBean> groupDeviceBeans = groups.get(i).getDeviceBeans();
                            if (groupDeviceBeans != null && groupDeviceBeans.size() > 0) {
                                LogUtils.e("组内设备数量：" + groupDeviceBeans.size());
                                groupDevId = new ArrayList<>();
                                for (int j = 0; j < groupDeviceBeans.size(); j++) {
                                    groupDevId.add(groupDeviceBeans.get(j).devId);
                                }
                            }
                            break;
                        }
                    }
                }
                // Runs only after the home details arrive, so getGroupDev sees the current
                // members. On error nothing further is loaded and the error page offers a retry.
                getGroupDev();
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
        // layout_content is made visible to hold the error fragment and hidden again on retry, so
        // the reload starts from the normal list view.
        final View page = findViewById(R.id.layout_content);
        page.setVisibility(View.VISIBLE);
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        fragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                page.setVisibility(View.GONE);
                // Retry restarts the whole chain from the home details, so groupDevId is rebuilt
                // before the device list.
                getGroupInfo();
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_content, fragment);
    }

    private void getGroupDev() {
        TuyaHomeSdk.newHomeInstance(application.homeId).queryDeviceListToAddGroup(0, productId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                LogUtils.e("获取可创建群组的设备列表：" + result.size() + "*****" + new Gson().toJson(result));
                // An empty result builds no adapter. If devBeans was never set, a later save finds
                // no selection and checkInput refuses it.
                if (result != null && result.size() > 0) {
                    devBeans = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        String devProductId = result.get(i).getProductId();
                        // Rows of other products are dropped even if the query returns them.
                        // Example: groupDevId = [a, b] and returned devices a and c of this
                        // product give row a checked and row c unchecked.
                        if (productId.equals(devProductId)) {
                            GroupDevBean devBean = new GroupDevBean();
                            if (groupDevId.contains(result.get(i).getDeviceBean().devId)) {
                                devBean.ischeck = true;
                            } else {
                                devBean.ischeck = false;
                            }
                            devBean.deviceBean = result.get(i);
                            devBeans.add(devBean);
                        }
                    }
                    // A new adapter is built on each successful load and replaces any earlier one.
                    adapter = new AddGroupDevAdapter(context, devBeans, R.layout.item_member);
                    lvGroupDev.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("获取可创建群组的设备列表失败" + errorMessage);
                showError();
            }
        });
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_title_right:
                // checkInput must pass first because it also fills selectDevIds. An unchanged name
                // goes straight to the member update; a changed name is renamed first, and
                // modifyName then chains into updateDeviceList.
                if (checkInput()) {
                    if (productName.equals(etGroupName.getText().toString())) {
                        updateDeviceList();
                    } else {
                        modifyName();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(etGroupName.getText())) {
            ToastUtils.showToast(getString(R.string.group_lable6));
            return false;
        }
        // updateDeviceList sends selectDevIds, so this must run before updateDeviceList or modifyName.
        selectDevIds = checkDevSelect();
        if (selectDevIds == null || selectDevIds.size() == 0) {
            ToastUtils.showToast(getString(R.string.group_lable7));
            return false;
        }
        return true;
    }

    /**
     * Returns the device ids of checked rows in list order. It returns an empty list when rows
     * exist but none are checked, and null when no rows were loaded; checkInput treats both cases
     * as no selection.
     */
    private List<String> checkDevSelect() {
        List<String> ids = null;
        if (devBeans != null && devBeans.size() > 0) {
            ids = new ArrayList<>();
            for (int i = 0; i < devBeans.size(); i++) {

                if (devBeans.get(i).ischeck) {
                    ids.add(devBeans.get(i).deviceBean.getDeviceBean().devId);
                }
            }
        }
        return ids;
    }

    //更新群组设备列表
    private void updateDeviceList() {

        // selectDevIds is passed as the group's whole member list. On failure the screen stays
        // open with the error toast, so the user can try again.
        TuyaHomeSdk.newGroupInstance(groupId).updateDeviceList(selectDevIds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                // The only thing returned to the caller is RESULT_OK with an empty intent.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void modifyName() {
        // Renames with the raw field text. The member list is updated only after the rename
        // succeeds, so a failed rename goes no further.
        TuyaHomeSdk.newGroupInstance(groupId).renameGroup(etGroupName.getText().toString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void onSuccess() {
                updateDeviceList();
            }
        });
    }

    private void modifyDev() {
    }
}
