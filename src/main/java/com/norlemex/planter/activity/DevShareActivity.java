/*
 * Lists the users that the current home's devices are shared with, switching between an empty
 * layout and the list. The list loads on start and again whenever a screen started here returns
 * RESULT_OK under CODE, which covers both the member screen opened from a row and
 * DevMemberActivity. Before opening DevMemberActivity, the add buttons fetch the home's details
 * and go on only if there is at least one device, and otherwise a toast is shown.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norlemex.planter.R;
import com.norlemex.planter.adapter.ShareAdapter;
import com.norlemex.planter.adapter.VideoAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.ShareUser;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.MyToast;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;

public class DevShareActivity extends BaseActivity {


    @BindView(R.id.tv_title) TextView       tvTitle;
    @BindView(R.id.lv_share) ListView       lvShare;
    @BindView(R.id.layout_nodata) RelativeLayout layoutNodata;
    @BindView(R.id.layout_hasdata) LinearLayout layoutHasdata;
    @BindView(R.id.layout_share_add) LinearLayout   layoutShareAdd;
    /**
     * Both screens started here share this request code, so onActivityResult cannot tell them
     * apart.
     */
    private   int                      CODE = 1357;

    /**
     * The list is built from the last non-empty load and handed to the adapter, so row positions
     * index it directly.
     */
    private ArrayList<ShareUser> shareUsers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.dev_lable3));
    }

    @Override
    public void initData() {
        // The load is asynchronous, so the layouts switch only when the result arrives.
        getMemberList(application.homeId);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.layout_title_left, R.id.layout_share_add,R.id.tv_share_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            // Both add controls do the same work, and each is debounced by its own view id.
            case R.id.tv_share_add:
                if (!ClickUtils.isFastClick(v.getId())) {
                    getDevices(application.homeId);
                }
                break;
            case R.id.layout_share_add:
                if (!ClickUtils.isFastClick(v.getId())) {
                    getDevices(application.homeId);
                }
                break;
        }
    }


    @OnItemClick(R.id.lv_share)
    void ItemClick(int position) {
        Intent i = new Intent(context, ShareUserInfoActivity.class);
        // The ShareUser at the tapped position is passed on, and shareUsers is set whenever rows
        // exist because the adapter is made only after it is filled.
        i.putExtra("member", shareUsers.get(position));
        startActivityForResult(i, CODE);
    }


    private void getMemberList(long homeId) {
        TuyaHomeSdk.getDeviceShareInstance()
                   .queryUserShareList(homeId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
                       @Override
                       public void onSuccess(List<SharedUserInfoBean> list) {
                           LogUtils.e("请求成功" + (new Gson()).toJson(list));
                           // An empty result shows the no-data layout and leaves shareUsers and
                           // the earlier adapter unchanged, hidden from view.
                           if (list.size() <= 0) {
                               layoutNodata.setVisibility(View.VISIBLE);
                               layoutHasdata.setVisibility(View.GONE);
                           } else {
                               layoutNodata.setVisibility(View.GONE);
                               layoutHasdata.setVisibility(View.VISIBLE);

                               shareUsers = new ArrayList<>();
                               for (int i = 0; i < list.size(); i++) {
                                   ShareUser shareUser = new ShareUser();
                                   // The device count starts at 0, and only the member id, remark
                                   // name and mobile come from the server entry.
                                   shareUser.shareDevCount = 0;
                                   shareUser.memberId = list.get(i).getMemeberId();
                                   shareUser.remarkName = list.get(i).getRemarkName();
                                   shareUser.mobile = list.get(i).getMobile();
                                   shareUsers.add(shareUser);
                               }
                               ShareAdapter adapter = new ShareAdapter(context, shareUsers, R.layout.item_share);
                               lvShare.setAdapter(adapter);

                               // After a deletion the listener reads shareUsers, the same list the
                               // adapter holds. If that list is now empty, the view falls back to
                               // the no-data layout, and otherwise the layout stays as it is.
                               adapter.setListener(new VideoAdapter.OnItemDeleted() {
                                   @Override
                                   public void itemDeleted() {
                                       if (shareUsers.size() == 0) {
                                           layoutNodata.setVisibility(View.VISIBLE);
                                           layoutHasdata.setVisibility(View.GONE);
                                       }
                                   }
                               });

                           }
                       }

                       @Override
                       public void onError(String errorCode, String errorMessage) {
                           // A failure only writes a log line, and the layouts stay as they were.
                           LogUtils.e("请求失败：" + errorMessage);
                       }
                   });
    }


    private void getDevices(final long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("获取房间内设备信息成功：" + (new Gson()).toJson(bean));
                // A null or empty device list keeps the add screen closed, since there would be no
                // device to share.
                if (bean.getDeviceList() != null && bean.getDeviceList().size() > 0) {
                    Intent i = new Intent(context, DevMemberActivity.class);
                    startActivityForResult(i, CODE);
                } else {
                    MyToast.showToast(context, getString(R.string.dev_lable11));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.showToast("出错了");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed return does nothing, while a RESULT_OK reload builds shareUsers
        // and a new adapter from scratch.
        if (requestCode == CODE && resultCode == RESULT_OK) {
            initData();
        }
    }
}
