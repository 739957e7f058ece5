/*
 * Builds a new group from devices of one product. initView reads devId and productId from the
 * intent and fills in the title and default name. initData then asks the home for devices that can
 * join a group and wraps each matching one in a GroupDevBean for the list adapter. devBeans holds
 * the selection state: checkInput turns its checked entries into selectDevIds, and createGroup
 * sends that list with the typed name. initView must run before initData because the query and the
 * filter use productId and devId, and a failed query swaps in an error page whose refresh runs
 * initData again.
 */
package com.norlemex.planter.activity;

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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a group from a device's screen. It lists the home's devices of the same product with
 * devId checked, and creates the group from the chosen name and devices; the device screen's back
 * then reloads the main screen.
 */
public class AddGroupActivity extends BaseActivity {

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.lv_group_dev)
    MyListView lvGroupDev;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String devId;
    private String productId;
    /**
     * 选择的设备的id
     */
    private List<String> selectDevIds;

    /**
     * Null until the first successful query; until then checkInput finds no selected devices.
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
        devId = getIntent().getStringExtra("devId");
        productId = getIntent().getStringExtra("productId");
        // The vertical product type gets one label and every other product gets the other; the
        // same text also prefills the group name.
        String name = getString(Constant.PRODUCT_TYPE_VERTICAL.equals(productId) ? R.string.device_add_lable32 : R.string.device_add_lable31);
        tvTitle.setText(name);
        tvTitleRight.setText(getString(R.string.dev_lable12));
        etGroupName.setText(name);
    }

    @Override
    public void initData() {
        TuyaHomeSdk.newHomeInstance(application.homeId).queryDeviceListToAddGroup(0, productId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // Rebuilt on every success, so a retry after an error replaces the list rather
                // than extending it.
                devBeans = new ArrayList<>();
                for (GroupDeviceBean bean : result) {
                    // Only devices of this product are kept. Of three results where two share
                    // productId and one of those is devId, the list shows two rows with that one
                    // checked.
                    if (productId.equals(bean.getProductId())) {
                        GroupDevBean devBean = new GroupDevBean();
                        // 从该设备进入，默认选中
                        devBean.ischeck = devId.equals(bean.getDeviceBean().devId);
                        devBean.deviceBean = bean;
                        devBeans.add(devBean);
                    }
                }
                adapter = new AddGroupDevAdapter(context, devBeans, R.layout.item_member);
                lvGroupDev.setAdapter(adapter);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("获取可创建群组的设备列表失败" + errorMessage);
                showError();
            }
        });
    }

    // 显示出错页面，点击重新加载
    private void showError() {
        // The error page lives in layout_content; refresh hides that layout again before
        // reloading.
        final View page = findViewById(R.id.layout_content);
        page.setVisibility(View.VISIBLE);
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        fragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                page.setVisibility(View.GONE);
                initData();
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_content, fragment);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_title_right:
                if (checkInput()) {
                    createGroup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same checks as GroupInfoActivity: a name, and at least one checked device.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etGroupName.getText())) {
            ToastUtils.showToast(getString(R.string.group_lable6));
            return false;
        }
        // A fresh list on each call, so devices unchecked since an earlier attempt are not sent;
        // createGroup reads this list and runs only after this check passes.
        selectDevIds = new ArrayList<>();
        if (devBeans != null) {
            for (GroupDevBean devBean : devBeans) {
                if (devBean.ischeck) {
                    selectDevIds.add(devBean.deviceBean.getDeviceBean().devId);
                }
            }
        }
        if (selectDevIds.size() == 0) {
            ToastUtils.showToast(getString(R.string.group_lable7));
            return false;
        }
        return true;
    }

    //创建群组
    private void createGroup() {
        // The name sent is the field's current text, which checkInput has just found non-empty.
        TuyaHomeSdk.newHomeInstance(application.homeId).createGroup(productId, etGroupName.getText().toString(), selectDevIds, new ITuyaResultCallback<Long>() {
            @Override
            public void onSuccess(Long groupId) {
                LogUtils.e("群组创建成功：" + groupId);
                // 返回设备页时刷新首页
                application.isChange = true;
                finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure the screen stays open with the selection intact, so the user can tap
                // again.
                ToastUtils.showToast(errorMessage);
            }
        });
    }
}
