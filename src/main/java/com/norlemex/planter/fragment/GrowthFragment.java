/*
 * Shows a paged, pull-to-refresh list of the signed-in user's growth photos. A row can be deleted
 * by a left swipe, opened in MediaActivity, or sent to its device as a command. newInstance stores
 * the first page in the arguments; onCreateView binds the views, initView wires the refresh,
 * load-more and swipe handlers, and initData then fills the adapter from that page. Later pages
 * come from getPhoto, which shares currentPage and isAllload with the refresh and load-more
 * listeners. Deletes and device commands change myData by position and redraw the shared adapter,
 * and the host GrowthActivity is told when the list empties or a request fails.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.GrowthActivity;
import com.norlemex.planter.activity.MediaActivity;
import com.norlemex.planter.adapter.GrowthAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.GrowthPhoto;
import com.norlemex.planter.bean.request.GetGrowthPhotoReq;
import com.norlemex.planter.bean.response.GrowPhotoResp;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.DateUtils;
import com.norlemex.planter.utils.DensityUtils;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.swipelistview.SwipeMenu;
import com.norlemex.planter.view.swipelistview.SwipeMenuCreator;
import com.norlemex.planter.view.swipelistview.SwipeMenuItem;
import com.norlemex.planter.view.swipelistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GrowthFragment extends BaseFragment {


    @BindView(R.id.lv_growth)
    SwipeMenuListView lvGrowth;
    /**
     * Set in onCreateView and released in onDestroyView, where the binding clears the bound view
     * fields; the getPhoto callbacks check layoutRefresh for null to detect this.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    private View myView; // 视图
    private ArrayList<GrowthPhoto> myData = new ArrayList<>(); // 页面数据源
    private GrowthAdapter adapter; // 视图适配器
    /**
     * 1-based page index sent as nowPage; reset to 1 on refresh and advanced before each load-more
     * request.
     */
    private int currentPage = 1;
    /**
     * A page shorter than this is taken as the last one: a reply of 7 items marks the list fully
     * loaded, while exactly 10 leaves load-more enabled.
     */
    private int pageSize = 10;
    /**
     * True once a short or empty page has arrived; load-more then only closes its spinner instead
     * of requesting, until a refresh clears it.
     */
    private boolean isAllload = false;

    /**
     * The single device handle used for commands; replaced for each command and released in
     * onDestroy.
     */
    private ITuyaDevice myDevice;

    /**
     * The first page is passed in serialized under "param" and read by initData, so the fragment
     * has to be created here for getArguments to hold it.
     */
    public static GrowthFragment newInstance(GrowPhotoResp data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", data);
        GrowthFragment fragment = new GrowthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_grwoth, null);
        // Binding must come before initView and initData because both use lvGrowth and
        // layoutRefresh, and initView must run before initData because initData uses the footer
        // set there.
        unbinder = ButterKnife.bind(this, myView);
        initView();
        initData();
        return myView;
    }

    private void initView() {
        layoutRefresh.setEnableLoadMore(true);
        // REFRESH_FOOTER_LOADING is a static field, so this text is shared by every
        // ClassicsFooter, not just this one.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.load_more);
        layoutRefresh.setRefreshHeader(new ClassicsHeader(context));
        layoutRefresh.setRefreshFooter(new ClassicsFooter(context));
        // 刷新
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more flag and footer state, so
                // load-more works again after the list was marked complete.
                currentPage = 1;
                isAllload = false;
                refreshLayout.getRefreshFooter().setNoMoreData(false);
                getPhoto(true);
            }
        });
        // 加载
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isAllload) {
                    // The page number is advanced before the request, so the first load-more asks
                    // for page 2.
                    currentPage++;
                    getPhoto(false);
                } else {
                    // Nothing is left to load, so this only closes the load-more spinner after
                    // 1000 ms.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        // 创建ListView的每一项的删除按钮
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 新建一个侧边栏拉出项在每项下
                SwipeMenuItem delItem = new SwipeMenuItem(context);
                // 设置背景
                delItem.setBackground(R.color.bg_select);
                // 设置项宽
                delItem.setWidth(DensityUtils.dp2px(context, 60));
                // 设置图标
                delItem.setIcon(R.mipmap.sc);
                // 将项添加到菜单中
                menu.addMenuItem(delItem);
            }
        };
        lvGrowth.setMenuCreator(creator);
        // 设置菜单的方向
        lvGrowth.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        lvGrowth.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletion goes through a confirm dialog first; position is the row index in
                // myData.
                doDel(position);

                return false;
            }
        });
    }

    private void initData() {
        // myData is handed to the adapter here and afterwards only changed in place, never
        // reassigned, so the later notifyDataSetChanged calls redraw from it.
        adapter = new GrowthAdapter(context, myData, R.layout.item_mine_photo);
        lvGrowth.setAdapter(adapter);
        GrowPhotoResp data = (GrowPhotoResp) getArguments().getSerializable("param");
        setAdapter(true, data.list);
        // A first page shorter than pageSize means there are no further pages, so load-more is
        // marked finished from the start.
        if (data.list.size() < pageSize) {
            layoutRefresh.getRefreshFooter().setNoMoreData(true);
            isAllload = true;
        }
        // A row's stop button sends a command to that row's device through sendComm.
        adapter.setStopClick(new GrowthAdapter.OnItemStopClick() {
            @Override
            public void onStop(int position) {
                sendComm(position);
            }
        });
    }

    private void sendComm(int position) {
        GrowthPhoto data = myData.get(position);
        // Any earlier device handle is released before a new one is made for this row's devId.
        if (myDevice != null) {
            myDevice.onDestroy();
        }
        myDevice = TuyaHomeSdk.newDeviceInstance(data.devId);
        String code = "123";
        long dataTime = DateUtils.getDataTime(data.startDate);
        long time = new Date().getTime();
        // Both times become whole seconds in lowercase hex with no padding, joined end to end; for
        // example, 255 and 4096 seconds give "ff" + "1000" = "ff1000".
        String value = Long.toHexString(dataTime / 1000) + Long.toHexString(time / 1000);
        sendComm(code, value, position);
    }

    /**
     * Wraps the code and value in a one-entry JSON object, for example {"123":"ff1000"}, and
     * publishes it through the current device handle.
     */
    private void sendComm(String code, Object value, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put(code, value);
        Gson gson = new Gson();
        String command = gson.toJson(map);
        LogUtils.e("发送指令：" + command);
        // With no device handle, the command is only logged and nothing is sent.
        if (myDevice != null) {
            myDevice.publishDps(command, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LogUtils.e("发送失败");
                    ToastUtils.showToast("发送失败" + error);
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToast("发送成功");
                    LogUtils.e("发送成功");
                    // On success the row at position is set to state 2 and redrawn; the position
                    // is resolved against myData when the callback runs.
                    myData.get(position).state = 2;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    // 刷新适配器
    private void setAdapter(boolean isRefresh, ArrayList<GrowthPhoto> data) {
        // A refresh replaces all rows; a load-more appends the new page after the existing ones.
        if (isRefresh) {
            myData.clear();
            adapter.notifyDataSetChanged();
            myData.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            myData.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the confirm button leads to delPhoto; cancel just leaves the dialog's handling to close
     * it.
     */
    private void doDel(int position) {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(context.getString(R.string.del_photo));
        dialog.setConfirmText(context.getString(R.string.main_tab11));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {
                dialog.dismiss();
                delPhoto(position);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    // 删除照片
    private void delPhoto(int position) {
        // On a successful reply the row is removed by position, and if none remain the host
        // activity shows its empty state.
        ProgressObserver<BaseResponse> subscriber = new ProgressObserver<>(context, new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                LogUtils.e("删除成功：" + new Gson().toJson(response));
                myData.remove(position);
                adapter.notifyDataSetChanged();
                if (myData.size() == 0) {
                    GrowthActivity activity = (GrowthActivity) getActivity();
                    if (activity != null) {
                        activity.showNoData();
                    }
                }
            }

            @Override
            public void onNetError() {

            }
        });
        // The photo id is read when the request is sent and passed as a string.
        ApiMethods.delGrowthPhoto(subscriber, myData.get(position).id + "");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lvGrowth and layoutRefresh to null, which is what the pending getPhoto
        // callbacks check for.
        unbinder.unbind();
    }

    /**
     * Tapping a row opens MediaActivity for that row's device, passing its id and name.
     */
    @OnItemClick(R.id.lv_growth)
    void ItemClick(int position) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("devId", myData.get(position).devId);
        intent.putExtra("devName", myData.get(position).name);
        startActivity(intent);
    }

    /**
     * 获取成长相册
     *
     * @param isRefresh 是否刷新
     */
    private void getPhoto(boolean isRefresh) {
        // The request carries the stored user id (an empty string if none is stored), the current
        // page and the page size.
        GetGrowthPhotoReq req = new GetGrowthPhotoReq();
        req.userId = (String) SPUtils.get(Constant.KEY_UID, "");
        req.nowPage = currentPage;
        req.pageSize = pageSize;
        ProgressObserver<BaseResponse> subscriber = new ProgressObserver<BaseResponse>(context, new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (layoutRefresh == null) return;// 页面已销毁（请求未返回时离开了页面）
                Type type = new TypeToken<GrowPhotoResp>() {
                }.getType();
                // response.obj has no specific type, so it is written back to JSON and read again
                // as GrowPhotoResp to get typed fields.
                String json = GsonUtils.getGson().toJson(response.obj);
                GrowPhotoResp data = GsonUtils.getGson().fromJson(json, type);
                // A non-empty page is shown and its spinner is closed after 500 ms; the footer's
                // no-more state is cleared first and set again only if the page was short.
                if (data.list != null && data.list.size() > 0) {
                    setAdapter(isRefresh, data.list);
                    layoutRefresh.getRefreshFooter().setNoMoreData(false);
                    // 结束刷新
                    if (isRefresh) {
                        layoutRefresh.finishRefresh(500);
                    } else {
                        layoutRefresh.finishLoadMore(500);
                    }
                    if (data.list.size() < pageSize) {
                        layoutRefresh.getRefreshFooter().setNoMoreData(true);
                        isAllload = true;
                    }
                } else {
                    // An empty or missing list means everything is loaded, so both spinners close
                    // at once and the footer shows no more data.
                    isAllload = true;
                    layoutRefresh.finishRefresh();
                    layoutRefresh.finishLoadMore();
                    layoutRefresh.getRefreshFooter().setNoMoreData(true);
                    // An empty first page on a refresh means no photos are left, so the host shows
                    // its empty state in place of the old list, as after deleting the last one.
                    if (isRefresh) {
                        ((GrowthActivity) getActivity()).showNoData();
                    }
                }
            }

            @Override
            public void onNetError() {
                // Any failed request, including loading more, switches the host to its error page,
                // whose retry loads the first page again.
                if (layoutRefresh == null) return;
                // The host activity may already be gone, hence the null check before showing the
                // error page.
                GrowthActivity activity = (GrowthActivity) getActivity();
                if (activity != null) {
                    activity.showError();
                }
                // Both spinners are closed because this handler serves refresh and load-more
                // alike.
                layoutRefresh.finishRefresh();
                layoutRefresh.finishLoadMore();
            }
        });
        ApiMethods.getGrowthPhoto(subscriber, req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the device handle kept from the last command, if any.
        if (myDevice != null) {
            myDevice.onDestroy();
        }
    }
}
