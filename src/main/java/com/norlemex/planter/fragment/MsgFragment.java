/*
 * Shows the messages tab: it loads the user's homes, fetches the first home's details, and fills
 * the layout_msg_content container with an alert list, a no-message page or a network-error page.
 * Loading starts in onCreateView when a connection is present, and again on pull-to-refresh or on
 * an error-page retry. getHomeList always runs before getHomeInfo, because the detail query needs
 * the home id that the list returns. Every SDK callback first checks layoutRefresh, which unbind
 * sets to null, so replies that arrive after the view is gone are dropped.
 */
package com.norlemex.planter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.DeviceUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment {


    private View myView;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_msg, null);
        unbinder = ButterKnife.bind(this, myView);

        // initView comes first so that the refresh header and listener are in place before
        // initData can start a query whose callbacks finish the refresh.
        initView();
        initData();

        return myView;
    }


    private void initView() {
        tvTitle.setText(getString(R.string.main_tab2));

        layoutTitleLeft.setVisibility(View.GONE);
        layoutTitleRight.setVisibility(View.GONE);

        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setRefreshHeader(new ClassicsHeader(context));
        // Load more is turned off just above, so pulling down is the only gesture that reloads the
        // tab.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeList();
            }
        });
    }

    private void initData() {
        // A connection type of 0 counts as offline: the error page is shown and no query is sent.
        if (DeviceUtils.getNetConnType(context) == 0) {
            showNetErr();
        } else {
            getHomeList();
        }
    }


    private void showNetErr() {
        ErrorPageFragment errorFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        // The retry queries again only when a connection is back, so tapping it while offline does
        // nothing; addDevice is left empty on this page.
        errorFragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                if (DeviceUtils.getNetConnType(context) != 0) {
                    getHomeList();
                }
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_msg_content, errorFragment);
    }


    /**
     * On success the first home's id is stored in application.homeId and its details are fetched.
     * A null or empty list shows the no-message page, and an error shows the network-error page.
     * Both replies end the spinner after 500 ms.
     */
    private void getHomeList() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (layoutRefresh == null) return;// 页面已销毁（查询未返回时离开了页面）
                layoutRefresh.finishRefresh(500);
                LogUtils.e("获取房间列表成功 Msg：" + new Gson().toJson(homeBeans));
                if (homeBeans != null && homeBeans.size() > 0) {
                    application.homeId = homeBeans.get(0).getHomeId();
                    LogUtils.e("房间ID：" + application.homeId);
                    getHomeInfo(application.homeId);
                } else {
                    showNoMsg();
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (layoutRefresh == null) return;
                layoutRefresh.finishRefresh(500);
                LogUtils.e("获取房间列表失败：" + errorCode + error);
                showNetErr();
            }
        });
    }

    private void getHomeInfo(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (layoutRefresh == null) return;
                // The page shows no messages when both the own and the shared lists are non-null
                // and empty. Otherwise getAlertDev picks the alerting devices, and an empty pick
                // also shows no messages. For example, 0 own devices with a null shared list fails
                // this test and goes on to getAlertDev.
                if ((bean.getDeviceList() != null && bean.getDeviceList().size() == 0)
                        && (bean.getSharedDeviceList() != null && bean.getSharedDeviceList().size() == 0)) {
                    showNoMsg();
                } else {
                    //有消息
                    ArrayList<DeviceBean> list = DeviceDataUtils.getAlertDev(bean);
                    LogUtils.e("告警的设备数量Msg：" + list.size());
                    if (list.size() > 0) {
                        showMsgContent(list);
                    } else {
                        showNoMsg();
                    }
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (layoutRefresh == null) return;
                layoutRefresh.finishRefresh(500);
                ToastUtils.showToast("出错了");
            }
        });
    }

    /**
     * 无消息
     */
    public void showNoMsg() {
        // This is the same ErrorPageFragment as the network-error page, built with the message
        // page type instead.
        ErrorPageFragment errorFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_MSG);
        errorFragment.setShow(false);
        setContentPage(R.id.layout_msg_content, errorFragment);
    }

    /**
     * 消息内容
     */
    private void showMsgContent(ArrayList<DeviceBean> list) {
        MsgContentFragment fragment = new MsgContentFragment();
        fragment.setAlertBean(list);
        setContentPage(R.id.layout_msg_content, fragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run once per bind, because a second unbind throws in MsgFragment_ViewBinding.
        unbinder.unbind();
    }
}
