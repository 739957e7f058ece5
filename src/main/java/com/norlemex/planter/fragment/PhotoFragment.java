/*
 * Shows one device's photos in a paged grid. getDevPhoto requests pageSize items for devId.
 * showMedia appends them, or on a refresh replaces the grid with them, and marks the list complete
 * when a page comes back short or empty. currentPage and isAllload hold the shared paging state:
 * pull-to-refresh and a return from PictureActivity reset them to page 1, load-more advances them,
 * and a failed load-more steps the page back. The host must be MediaActivity, whose title receives
 * the total count.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.MediaActivity;
import com.norlemex.planter.activity.PictureActivity;
import com.norlemex.planter.adapter.PhotoAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.DevPhoto;
import com.norlemex.planter.bean.request.GetDevPhotoReq;
import com.norlemex.planter.bean.response.PhotoResp;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PhotoFragment extends BaseFragment {

    private static int REQUEST_CODE = 1442;
    private View myView;
    Unbinder unbinder;
    @BindView(R.id.gv_photo)
    GridView gvPhoto;
    @BindView(R.id.layout_nodata)
    RelativeLayout layoutNodata;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    private String devId;
    private int total;//媒体文件总个数
    private ArrayList<DevPhoto> myData = new ArrayList<>();
    /**
     * This is the 1-based number of the last page requested; load-more raises it before sending.
     */
    private int currentPage = 1;
    /**
     * Each page holds 18 photos, and a page shorter than this ends paging.
     */
    private int pageSize = 18;

    /**
     * This becomes true once a short or empty page arrives. Load-more then stops requesting until
     * a refresh clears it.
     */
    private boolean isAllload = false;
    private PhotoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.e("PhotoFragment onCreateView");
        myView = inflater.inflate(R.layout.fragment_photo, null);
        unbinder = ButterKnife.bind(this, myView);

        initView();
        initData();

        return myView;
    }

    /**
     * devId travels in the arguments under "param", and initData reads it back from there.
     */
    public static PhotoFragment newInstance(String devId) {
        Bundle args = new Bundle();
        args.putString("param", devId);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        layoutRefresh.setEnableLoadMore(true);
        // REFRESH_FOOTER_LOADING is a static field, so this text applies to every ClassicsFooter
        // created afterwards, not only to this one.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.load_more);
        layoutRefresh.setRefreshHeader(new ClassicsHeader(context));
        layoutRefresh.setRefreshFooter(new ClassicsFooter(context));
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Paging is reset so that the reply replaces the grid from page 1 and load-more is
                // allowed again.
                currentPage = 1;
                isAllload = false;
                refreshLayout.getRefreshFooter().setNoMoreData(false);
                getDevPhoto(true);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once everything is loaded, the gesture just ends after 1000 ms without sending a
                // request.
                if (!isAllload) {
                    currentPage += 1;
                    getDevPhoto(false);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    private void initData() {
        devId = getArguments().getString("param");
        adapter = new PhotoAdapter(context, myData, R.layout.item_photo);
        gvPhoto.setAdapter(adapter);
        // With an empty devId nothing is requested, and the grid stays empty.
        if (!TextUtils.isEmpty(devId)) {
            getDevPhoto(false);
        }
    }


    private void getDevPhoto(boolean isRefresh) {
        GetDevPhotoReq req = new GetDevPhotoReq();
        req.devId = devId;
        req.nowPage = currentPage;
        req.pageSize = pageSize;
        req.type = 1;
        req.userId = (String) SPUtils.get(Constant.KEY_UID, "");
        ObserverOnNextListener<BaseResponse> listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (layoutRefresh == null) return;// 页面已销毁（请求未返回时离开了页面）
                // Both gestures are ended, because the reply may answer either a refresh or a
                // load-more.
                layoutRefresh.finishRefresh();
                layoutRefresh.finishLoadMore();
                showMedia(baseResponse, isRefresh);
            }

            @Override
            public void onNetError() {
                if (layoutRefresh == null) return;
                LogUtils.e("失败");
                // A failed load gives its page number back, so the next load-more asks for it again.
                if (!isRefresh) {
                    currentPage -= 1;
                }
                layoutRefresh.finishLoadMore(500);
                layoutRefresh.finishRefresh(500);
            }
        };
        ApiMethods.getDevPhoto(new ProgressObserver<>(context, listener), req);
    }

    private void showMedia(BaseResponse response, boolean isRefresh) {
        Type type = new TypeToken<PhotoResp>() {
        }.getType();
        // The payload in response.obj is written out as JSON and parsed again as a PhotoResp to
        // get a typed total and list.
        String json = GsonUtils.getGson().toJson(response.obj);
        PhotoResp resp = GsonUtils.getGson().fromJson(json, type);
        // total comes from the server. It drives both the host title and the no-data view,
        // whatever number of items is loaded.
        total=resp.total;
        ((MediaActivity) getActivity()).updateTitle(0,total);
        // A refresh drops the photos shown before, so an empty result leaves none of them behind.
        if (isRefresh) {
            myData.clear();
            adapter.notifyDataSetChanged();
        }
        // A total of 0 or less shows the no-data view and turns load-more off.
        if (total <= 0) {
            layoutNodata.setVisibility(View.VISIBLE);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            layoutRefresh.setEnableLoadMore(true);
            layoutNodata.setVisibility(View.GONE);
            if (resp.list != null && resp.list.size() > 0) {
                layoutRefresh.getRefreshFooter().setNoMoreData(false);
                if (isRefresh) {
                    myData.clear();
                    adapter.notifyDataSetChanged();
                    myData.addAll(resp.list);
                    adapter.notifyDataSetChanged();
                    layoutRefresh.finishRefresh(500);
                } else {
                    myData.addAll(resp.list);
                    adapter.notifyDataSetChanged();
                    layoutRefresh.finishLoadMore(500);
                }

                // For example, a total of 40 arrives in pages of 18, 18 and 4; the third page is
                // shorter than 18, so paging ends here. With exactly 36, the third page comes back
                // empty, and the branch below ends paging instead.
                if (resp.list.size() < pageSize) {
                    isAllload = true;
                    layoutRefresh.getRefreshFooter().setNoMoreData(true);
                }

            } else {
                isAllload = true;
                layoutRefresh.getRefreshFooter().setNoMoreData(true);
            }
        }
    }


    @OnItemClick(R.id.gv_photo)
    void ItemClick(int position) {
        Intent intent = new Intent(context, PictureActivity.class);
        // The whole loaded list goes to PictureActivity together with the tapped position, the
        // current page, the total and devId.
        intent.putExtra("photo", myData);
        intent.putExtra("position", position);
        intent.putExtra("currentPage", currentPage);
        intent.putExtra("total", total);
        intent.putExtra("devId", devId);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data, whatever its result code, reloads from page 1 as a
        // refresh.
        if (requestCode == REQUEST_CODE && data != null) {
            LogUtils.e("onActivityResult");
            currentPage = 1;
            currentPage = 1;
            isAllload = false;
            layoutRefresh.getRefreshFooter().setNoMoreData(false);
            getDevPhoto(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call layoutRefresh is null, and the request callbacks check for that.
        unbinder.unbind();
    }
}
