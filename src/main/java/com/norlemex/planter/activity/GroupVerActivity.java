/*
 * Shows one device group. The title starts with the name passed in the intent; home details are
 * then fetched, and the group matching the intent's id is handed to VerGroupFragment in
 * layout_content, with the title replaced by the group's own name. A fetch failure swaps in an
 * error page whose retry repeats the fetch. showDevOffLine offers an offline page with the same
 * retry. isChange, public and false by default, makes back navigation open MainActivityN before
 * closing.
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
import com.norlemex.planter.fragment.OffLineFragment;
import com.norlemex.planter.fragment.VerGroupFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.LogUtils;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class GroupVerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * When true, leaving this screen starts MainActivityN before finishing; nothing in this class
     * sets it.
     */
    public boolean isChange = false;
    /**
     * Defaults to 0 when the intent has no "groupId".
     */
    long groupId;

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
        String name = getIntent().getStringExtra("groupName");
        tvTitle.setText(name);
        groupId = getIntent().getLongExtra("groupId", 0);
        getHomeDetail(application.homeId);
    }

    private void getHomeDetail(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                List<GroupBean> groups = homeBean.getGroupList();
                if (groups != null && groups.size() > 0) {
                    for (int i = 0; i < groups.size(); i++) {
                        // Only the first group with a matching id is shown. If none matches,
                        // layout_content keeps what it held and no error page appears.
                        if (groupId == groups.get(i).getId()) {
                            GroupBean groupBean = groups.get(i);
                            LogUtils.e("分组详情；" + new Gson().toJson(groupBean));
                            showDeviceInfo(groupBean);
                            break;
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

    private void showDeviceInfo(GroupBean groupBean) {
        tvTitle.setText(groupBean.getName());
        VerGroupFragment verGroupFragment = new VerGroupFragment();
        verGroupFragment.setGroupBean(groupBean);
        setContentPage(R.id.layout_content, verGroupFragment);
    }

    /**
     * Only the left title area is handled; clicks on the right title area fall to default and do
     * nothing.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void showDevOffLine() {
        OffLineFragment offLineFragment = new OffLineFragment();
        // Refresh fetches the home details again, and the add-device action just closes this
        // screen.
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

    public void showError() {
        ErrorPageFragment errorPageFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        setContentPage(R.id.layout_content, errorPageFragment);
        errorPageFragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeDetail(application.homeId);
            }

            @Override
            public void addDevice() {

            }
        });
    }

    /**
     * Both branches finish; isChange only adds the launch of MainActivityN first.
     */
    @Override
    public void onBackPressed() {
        if (isChange) {
            startActivity(new Intent(context, MainActivityN.class));
            finish();
        } else {
            finish();
        }
    }
}
