/*
 * Hosts the device tab: a title bar, a pull-to-refresh layout, and a content slot
 * (layout_dev_content) that is swapped between an error page, an empty-home page and a
 * DeviceContentFragment. Loading runs a network check, then a home-list query; the first home's id
 * goes into application.homeId, and then that home's detail is fetched. Every SDK callback except
 * createHome's onError returns early once layoutRefresh is null, that is, after unbind. Refresh is
 * enabled whenever an error or empty page shows, and while device content shows it follows the
 * content's at-top state.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.AddDevice1Activity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.AddDevice2Activity;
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

/**
 * 设备页面
 */
public class DeviceFragment extends BaseFragment {

    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    /**
     * Its unbind in onDestroyView sets layoutRefresh to null, which the SDK callbacks test before
     * touching views.
     */
    Unbinder unbinder;
    private View myView;


    public DeviceFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_device, null);
        unbinder = ButterKnife.bind(this, myView);
        initView();
        initData();
        return myView;
    }

    private void initView() {
        // The left title button is hidden, and the right one shows an add-device icon.
        tvTitle.setText(getString(R.string.menu_lable1));
        layoutTitleLeft.setVisibility(View.GONE);
        ivTitleRight.setBackgroundResource(R.mipmap.icon_dev_add);

        // Pulling down calls getHomeList directly, so it skips the network check that getHomeData
        // makes.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setRefreshHeader(new ClassicsHeader(context));
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getHomeList();
            }
        });


    }

    public void initData() {
        getHomeData();
    }

    /**
     * 获取家庭列表
     */
    private void getHomeData(){
        // Per the comments here, type 0 means no connection and type 1 means WiFi.
        if (DeviceUtils.getNetConnType(context) == 0){  //无网络
            showNetErr();
        }else {//有网络
            getHomeList();
        }
    }


    /**
     * 网络异常
     */
    private void showNetErr(){
        // Retry does nothing while still offline. This page's addDevice action is left empty.
        ErrorPageFragment switchFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        switchFragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                if (DeviceUtils.getNetConnType(context) != 0){
                    getHomeList();
                }
            }
            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_dev_content, switchFragment);
        // Refresh stays enabled so the user can pull to retry from this page.
        layoutRefresh.setEnabled(true);
    }

    /**
     * 获取家庭列表
     */
    private void getHomeList(){
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (layoutRefresh == null) return;// 页面已销毁（查询未返回时离开了页面）
                LogUtils.e("获取房间列表成功："+new Gson().toJson(homeBeans));
                if (homeBeans != null && homeBeans.size()>0){
                    // Only the first home is used, even when several are returned.
                    application.homeId = homeBeans.get(0).getHomeId();
                    LogUtils.e("房间ID："+application.homeId);
                    getHomeInfo(application.homeId);
                }else {
                    // finishRefresh(500) closes the refresh header after a 500 ms delay.
                    layoutRefresh.finishRefresh(500);
                    showNoDevice();
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (layoutRefresh == null) return;
                LogUtils.e("获取房间列表失败："+errorCode+error);
                layoutRefresh.finishRefresh(500);
                showNetErr();
            }
        });
    }

    private void getHomeInfo(long homeId) {
        // The empty page is chosen only when both lists are non-null and empty. For example, a
        // null device list with an empty shared list goes to the content branch.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                if (layoutRefresh == null) return;
                layoutRefresh.finishRefresh(500);
                if (homeBean.getDeviceList() != null && homeBean.getDeviceList().size() == 0 &&
                        homeBean.getSharedDeviceList() != null && homeBean.getSharedDeviceList().size() == 0){
                    showNoDevice();
                }else {
                    // Only the owned device list is stored on the application.
                    application.setDeviceBeans(homeBean.getDeviceList());
                    showDeviceContent(homeBean);
                    ArrayList<DeviceBean> alertDList = DeviceDataUtils.getAlertDev(homeBean);
                    LogUtils.e("告警的设备数量："+alertDList.size());
                    ((MainActivityN)getActivity()).setMsgCount(alertDList.size());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (layoutRefresh == null) return;
                layoutRefresh.finishRefresh(500);
                // On error the content slot is left as it was and only a toast shows.
                ToastUtils.showToast("Error:" + errorMsg);
            }
        });
    }


    /**
     * Each call makes a new content fragment that replaces whatever is in the slot. Its scroll
     * callback turns pull-to-refresh on only while the content is at its top.
     */
    private void showDeviceContent(HomeBean homeBean){
        layoutTitleRight.setVisibility(View.VISIBLE);
        DeviceContentFragment fragment = new DeviceContentFragment();
        fragment.setHomeBean(homeBean);
        fragment.setOnListener(new DeviceContentFragment.OnScroll() {
            @Override
            public void onScroll(boolean isTop) {
                layoutRefresh.setEnabled(isTop);
            }
        });
        setContentPage(R.id.layout_dev_content, fragment);
    }

    /**
     * 无设备页面状态
     */
    public void showNoDevice() {
        // The add button in the title is hidden while this page shows.
        layoutTitleRight.setVisibility(View.GONE);
        ErrorPageFragment switchFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_DEVICE);//Fragment，设备
        switchFragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                // Retry runs the full getHomeData, including the network check.
                getHomeData();
            }

            @Override
            public void addDevice() {
                // A homeId of -1 is treated as having no home, so one is created before adding a
                // device.
                if (application.homeId == -1) {
                    createHome();
                }else {
                   if (DeviceUtils.getNetConnType(context) == 1){//如果WiFi连接的状态下，直接进入选择连接WiFi页面
                        startActivity(new Intent(context,AddDevice1Activity.class));
                    }else {
                        startActivity(new Intent(context, AddDevice2Activity.class));
                    }
                }
            }
        });
        setContentPage(R.id.layout_dev_content, switchFragment);
        layoutRefresh.setEnabled(true);
    }

    private void createHome() {
        // The new home gets a fixed name, coordinates and city, and an empty room list. On failure
        // the error is logged and shown in a toast.
        TuyaHomeSdk.getHomeManagerInstance().createHome("Planter Home", 122.00, 30.00, "Hangzhou", new ArrayList<String>(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (layoutRefresh == null) return;
                LogUtils.e("房间创建成功"+bean.getHomeId());
                // Storing the id here means a later addDevice skips createHome.
                application.homeId = bean.getHomeId();
                // On WiFi this path opens AddDevice1Activity, as the existing-home path does.
                if (DeviceUtils.getNetConnType(context) == 1){//如果WiFi连接的状态下，直接进入选择连接WiFi页面
                    startActivity(new Intent(context, AddDevice1Activity.class));
                }else {
                    startActivity(new Intent(context, AddDevice2Activity.class));
                }


            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("创建失败"+errorCode+errorMsg);
                ToastUtils.showToast("Error:" + errorMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.layout_title_right)
    public void onClick(View v){
        // The title button always opens AddDevice1Activity, whatever the network type.
        if (v.getId() == R.id.layout_title_right){
            startActivity(new Intent(context,AddDevice1Activity.class));
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && application.isGroupChange) {
            application.isGroupChange = false;
            getHomeData();
        }
    }
}
