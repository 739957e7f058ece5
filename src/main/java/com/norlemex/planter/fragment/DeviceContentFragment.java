/*
 * Shows one home's devices and groups in two grids, and tells a listener whether the scroll view
 * is at its top. The parent must call setHomeBean and setOnListener before the view is created,
 * because onCreateView binds the views and initData reads homeBean at once. The device grid shows
 * one of three lists: the full list, or one of the two sublists that DeviceDataUtils.getDevList
 * builds with the flag false or true. selectIndex records which list is shown, and the delete
 * callback and item clicks use it to find that list again.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.GroupHomeActivity;
import com.norlemex.planter.activity.GroupVerActivity;
import com.norlemex.planter.activity.HomeStyleActivity;
import com.norlemex.planter.activity.VerticalActivity;
import com.norlemex.planter.adapter.DeviceAdapterN;
import com.norlemex.planter.adapter.GroupHomeAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.view.MyGridView;
import com.norlemex.planter.view.PopScreen;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

public class DeviceContentFragment extends BaseFragment {

    @BindView(R.id.gv_device)
    MyGridView gvDevice;
    @BindView(R.id.layout_dev_screen)
    RelativeLayout layoutDevScreen;
    @BindView(R.id.tv_device_count)
    TextView tvDeviceCount;
    @BindView(R.id.gv_device_group)
    MyGridView gvDeviceGroup;
    @BindView(R.id.tv_nogroup)
    TextView tvNogroup;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Set in onCreateView. onDestroyView calls unbind on it, which sets every bound view field
     * back to null.
     */
    Unbinder unbinder;

    private View myView;
    private HomeBean homeBean;
    /**
     * The full device list. deviceMine and deviceShare are always rebuilt from it, so all three
     * stay consistent after a delete.
     */
    private ArrayList<DeviceBean> deviceBeans;
    private ArrayList<DeviceBean> deviceMine;
    private ArrayList<DeviceBean> deviceShare;
    private ArrayList<GroupBean> groupList;
    private GroupHomeAdapter groupAdapter;

    /**
     * 0, 1 or 2, matching the type passed to showDevices. It starts at 0 because initData shows
     * the full list first.
     */
    private int selectIndex = 0;

    private OnScroll onListener;
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Receives true only while the scroll view sits at scrollY 0.
     */
    public interface OnScroll{
        void onScroll(boolean isTop);
    }

    public DeviceContentFragment() {
    }

    /*设置滑动监听接口*/
    public void setOnListener(OnScroll onListener) {
        // May be called at any time. The scroll callback reads this field on each change, and
        // while it is null the callback does nothing.
        this.onListener = onListener;
    }

    /*设置家庭数据*/
    public void setHomeBean(HomeBean homeBean) {
        // Read only once, by initData during onCreateView, so a later call does not redraw the
        // grids.
        this.homeBean = homeBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_device_content, null);
        // Binding must come before initData, which reads the bound views.
        unbinder = ButterKnife.bind(this, myView);
        initData();
        return myView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With a null homeBean both grids stay empty, but the scroll listener below is still
        // attached.
        if (homeBean != null){
            deviceBeans = DeviceDataUtils.getDevList(homeBean);
            if (deviceBeans != null) {
                deviceMine = DeviceDataUtils.getDevList(deviceBeans,false);
                deviceShare = DeviceDataUtils.getDevList(deviceBeans,true);
                showDevices(0,deviceBeans);
            }
            // The group grid is filled only when the home has at least one group. Otherwise only
            // the no-group text shows.
            groupList = (ArrayList<GroupBean>)homeBean.getGroupList();
            if (groupList != null && groupList.size()>0) {
                LogUtils.e("分组列表："+new Gson().toJson(groupList.get(0).getDps()));
                tvNogroup.setVisibility(View.GONE);
                groupAdapter = new GroupHomeAdapter(context,groupList,R.layout.item_dev_group);
                gvDeviceGroup.setAdapter(groupAdapter);
                tvNogroup.setVisibility(View.GONE);
            }else {
                tvNogroup.setVisibility(View.VISIBLE);
            }
        }
        // This fires on every scroll change, and isTop is true only at scrollY 0. The null check
        // on scroll covers changes that arrive after unbind has cleared the field. The listener goes
        // to the window's observer, so onDestroyView removes it again.
        scroll.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (onListener != null && scroll != null){
                    onListener.onScroll(scroll.getScrollY() == 0);
                }
            }
        });
    }

    /**
     * 更新界面显示
     * @param type 0：设备显示  1：我的设备  2：分享设备
     */
    private void showDevices(int type,ArrayList<DeviceBean> devices) {
        switch (type){
            case 0:
                tvDeviceCount.setText(getString(R.string.main_tab5).replace("@@",""+deviceBeans.size()));
                break;
            case 1:
                tvDeviceCount.setText(getString(R.string.main_tab6).replace("@@",""+(deviceMine == null?0:deviceMine.size())));
                break;
            case 2:
                tvDeviceCount.setText(getString(R.string.main_tab7).replace("@@",""+(deviceShare == null?0:deviceShare.size())));
                break;
        }
        // Deletes reported by an item go to doDel, which redraws through this same method.
        DeviceAdapterN deviceAdapter = new DeviceAdapterN(context, devices, R.layout.item_device_new, new DeviceAdapterN.DevDeleteListener() {
            @Override
            public void onDelete(String devId) {
                doDel(devId);
            }
        });
        gvDevice.setAdapter(deviceAdapter);
        // Set last, so item clicks index into the list this adapter was just given.
        selectIndex = type;
    }

    /**
     * Does nothing when the full list is null or empty. Otherwise it drops entries with a matching
     * devId, rebuilds both sublists, and redraws whichever type is selected.
     */
    private void doDel(String devId) {
        if (deviceBeans != null && deviceBeans.size()>0){
            for (int i = 0; i < deviceBeans.size(); i++) {
                if (devId.equals(deviceBeans.get(i).devId)){
                    deviceBeans.remove(i);
                }
            }
            deviceMine = DeviceDataUtils.getDevList(deviceBeans,false);
            deviceShare = DeviceDataUtils.getDevList(deviceBeans,true);
            switch (selectIndex){
                case 0:
                    showDevices(selectIndex,deviceBeans);
                    break;
                case 1:
                    showDevices(selectIndex,deviceMine);
                    break;
                case 2:
                    showDevices(selectIndex,deviceShare);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run before unbind, because unbind sets scroll to null.
        scroll.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        unbinder.unbind();
    }

    /**
     * isFastClick is keyed by the view id, so quick repeat taps on the same view are ignored.
     */
    @OnClick({R.id.layout_dev_screen, R.id.layout_shop})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_dev_screen:
                if (!ClickUtils.isFastClick(v.getId())) {
                    showPop();
                }
                break;
            case R.id.layout_shop:
                if (!ClickUtils.isFastClick(v.getId())) {
                    Uri uri = Uri.parse("https://shop.example/shop/shop_index.htm?shop_id=000000000");
                    // Opens the shop page in whichever app handles ACTION_VIEW for the URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * position indexes groupList directly, the same list given to groupAdapter. A vertical product
     * id opens GroupVerActivity and any other id opens GroupHomeActivity; both receive groupId and
     * groupName.
     */
    @OnItemClick(R.id.gv_device_group)
    void groupClick(int position){
        if (!ClickUtils.isFastClick(position)) {
            GroupBean group = groupList.get(position);
            LogUtils.e("ProductId:" + group.getProductId());
            if (Constant.PRODUCT_TYPE_VERTICAL.equals(group.getProductId())){
                Intent intent = new Intent(context, GroupVerActivity.class);
                intent.putExtra("groupId", groupList.get(position).getId());
                intent.putExtra("groupName", groupList.get(position).getName());
                startActivity(intent);
            }else {
                Intent intent = new Intent(context, GroupHomeActivity.class);
                intent.putExtra("groupId", groupList.get(position).getId());
                intent.putExtra("groupName", groupList.get(position).getName());
                startActivity(intent);
            }
        }
    }

    @OnItemClick(R.id.gv_device)
    void itemCLick(int position){
        DeviceBean dev = null;
        switch (selectIndex){
            case 0:
                dev = deviceBeans.get(position);
                break;
            case 1:
                dev = deviceMine.get(position);
                break;
            case 2:
                dev = deviceShare.get(position);
                break;
        }
        if (Constant.PRODUCT_TYPE_HOME.equals(dev.getProductId())) {
            Intent intent = new Intent(context, HomeStyleActivity.class);
            intent.putExtra("devId", dev.devId);
            intent.putExtra("isShare", dev.isShare);
            startActivity(intent);
        } else if (Constant.PRODUCT_TYPE_VERTICAL.equals(dev.getProductId())) {
            Intent intent = new Intent(context, VerticalActivity.class);
            intent.putExtra("devId", dev.devId);
            intent.putExtra("isShare", dev.isShare);
            startActivity(intent);
        }
    }

    /**
     * 显示筛选弹窗
     */
    private void showPop() {
        PopScreen popScreen = new PopScreen(context,deviceBeans == null?0:deviceBeans.size(),deviceMine == null?0:deviceMine.size(),deviceShare == null?0:deviceShare.size(), new PopScreen.OnPopItemClick() {
            @Override
            public void itemClick(int type) {
                switch (type){
                    case 0:
                        if (selectIndex == 0) return;
                        showDevices(0,deviceBeans);
                        break;
                    case 1:
                        if (selectIndex == 1) return;
                        showDevices(1,deviceMine);
                        break;
                    case 2:
                        if (selectIndex == 2) return;
                        showDevices(2,deviceShare);
                        break;
                }
            }
        });
        // Undoes setScreenBgDarken, which runs right after the popup is shown.
        popScreen.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenBgLight();
            }
        });
        //设置位置
        popScreen.showAsDropDown(getActivity().findViewById(android.R.id.content));
        setScreenBgDarken();

    }

}
