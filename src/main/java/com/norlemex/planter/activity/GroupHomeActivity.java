/*
 * Shows one group of the current home. It reads groupName and groupId from the launching Intent,
 * fetches the home's details, finds the group whose id matches, and hosts a HomeGroupFragment for
 * it in layout_content. A failed fetch shows a network-error page, and showDevOffLine shows an
 * offline page; both retry by fetching again. The public isChange flag decides what back does:
 * when it is true, MainActivityN is started before this screen finishes.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.HomeGroupFragment;
import com.norlemex.planter.fragment.OffLineFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.LogUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * 分组首页
 */
public class GroupHomeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Id of the group to show; it is 0 when the Intent has no groupId extra.
     */
    long groupId;
    // 为true时返回会重新打开首页，表示首页数据可能已经发生变化
    public boolean isChange = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samepage);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String groupName = getIntent().getStringExtra("groupName");
        // The name from the Intent is shown at once and replaced by the group's own name once the
        // group is found.
        tvTitle.setText(groupName);
        groupId = getIntent().getLongExtra("groupId", 0);
        getHomeDetail(application.homeId);
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // When isChange is true, MainActivityN is started so it opens again with current data;
        // either way this activity finishes.
        if (isChange) {
            startActivity(new Intent(context, MainActivityN.class));
            finish();
        } else {
            finish();
        }
    }

    /******
     * 获取家庭信息
     *************/
    private void getHomeDetail(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                List<GroupBean> groupList = bean.getGroupList();
                // Ids are compared as longs, and the first match wins and ends the scan. If the
                // list is null or empty, or no id matches, the current content stays as it is.
                if (groupList != null && groupList.size() > 0) {
                    for (int i = 0; i < groupList.size(); i++) {
                        if (groupId == groupList.get(i).getId()) {
                            GroupBean groupBean = groupList.get(i);
                            showDeviceInfo(groupBean);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showError();
            }
        });
    }

    /*****
     * 显示设备主页面
     *************************/
    private void showDeviceInfo(GroupBean groupBean) {
        // 设置分组名
        tvTitle.setText(groupBean.getName());
        HomeGroupFragment homeGGroupFragment = new HomeGroupFragment();
        homeGGroupFragment.setGroupBean(groupBean);
        setContentPage(R.id.layout_content, homeGGroupFragment);
    }

    public void showDevOffLine() {
        OffLineFragment offLineFragment = new OffLineFragment();
        // Refresh fetches the home details again; addDevice just finishes this screen.
        offLineFragment.setOnRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                LogUtils.e("刷新");
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {
                finish();
            }
        });
        setContentPage(R.id.layout_content, offLineFragment);
    }

    // 显示出错页面
    public void showError() {
        ErrorPageFragment mfragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        setContentPage(R.id.layout_content, mfragment);
        // Retry fetches the home details again, and a success replaces this page with the group's
        // fragment.
        mfragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {

            }
        });
    }
}
