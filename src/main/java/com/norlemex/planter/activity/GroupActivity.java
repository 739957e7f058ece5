/*
 * Loads the current home's details through the Tuya home SDK and shows its groups in
 * layout_content. Any groups appear as a GroupFragment list; no groups gives an empty-groups page,
 * and a failed load gives a network-error page with retry. Each group is wrapped in a MyGroupBean,
 * and only the first is marked isShow. The home comes from application.homeId, and each outcome
 * replaces the page shown before.
 */
package com.norlemex.planter.activity;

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
import com.norlemex.planter.bean.MyGroupBean;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.GroupFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.LogUtils;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;

/**
 * 分组主页面
 */
public class GroupActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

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
        tvTitle.setText(getString(R.string.group_lable5));
    }

    @Override
    public void initData() {
        getGroupList();
    }

    /*******  显示没有分组 *******************/
    public void showNoGroup() {
        // PAGE_ERROR_GROUP picks the no-groups variant of the error page; no refresh callback is
        // attached to it.
        setContentPage(R.id.layout_content, ErrorPageFragment.newInstance(Constant.PAGE_ERROR_GROUP));
    }

    // 显示出错页面
    public void showError() {
        ErrorPageFragment mfragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        setContentPage(R.id.layout_content, mfragment);
        // Retry reruns getGroupList, whose result again replaces this page with a list, the
        // no-group page or a fresh error page.
        mfragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getGroupList();
            }

            @Override
            public void addDevice() {

            }
        });
    }

    /*******************
     * 显示分组列表
     **********************/
    private void showGroup(ArrayList<MyGroupBean> groupBeans) {
        GroupFragment groupFragment = new GroupFragment();
        groupFragment.setGroupBeans(groupBeans);
        setContentPage(R.id.layout_content, groupFragment);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        // Only the back area does anything; other ids, including layout_title_right, fall through.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
        }
    }


    /************  获取设备分组列表 *****************/
    private void getGroupList() {
        TuyaHomeSdk.newHomeInstance(application.homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("获取分组信息成功:" + new Gson().toJson(bean.getGroupList()));
                ArrayList<MyGroupBean> list = new ArrayList<>();
                for (int i = 0; i < bean.getGroupList().size(); i++) {
                    MyGroupBean myGroupBean = new MyGroupBean();
                    // Only the first wrapper is shown expanded, e.g. three groups give isShow
                    // true, false, false.
                    myGroupBean.isShow = i == 0;
                    myGroupBean.groupBean = bean.getGroupList().get(i);
                    list.add(myGroupBean);
                }
                // With zero groups the list stays empty, and the no-group page is shown instead of
                // an empty list.
                if (list.size() > 0) {
                    showGroup(list);
                } else {
                    showNoGroup();
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("失败");
                showError();

            }
        });
    }
}
