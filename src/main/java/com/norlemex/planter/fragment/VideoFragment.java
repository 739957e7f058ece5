/*
 * Shows a device's videos as a paged, pull-to-refresh list. initData reads the device id from the
 * arguments and loads the first page; the refresh header reloads page 1 and the load-more footer
 * asks for the next page. Every request goes through getDevVideo to ApiMethods.getDevPhoto, and
 * its result reaches showMedia, which replaces or extends the videos list behind the adapter and
 * reports the total to the hosting MediaActivity. currentPage, isAllload and total are shared by
 * these callbacks, and the layoutRefresh null checks stop late responses from touching views after
 * onDestroyView unbinds them.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.MediaActivity;
import com.norlemex.planter.activity.PlayVideoActivity;
import com.norlemex.planter.adapter.VideoAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.DevVideo;
import com.norlemex.planter.bean.request.GetDevPhotoReq;
import com.norlemex.planter.bean.response.VideoResp;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.PopShare;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.lv_video)
    ListView lvVideo;
    @BindView(R.id.layout_nodata)
    RelativeLayout layoutNodata;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    private VideoAdapter adapter;
    /**
     * List given to the adapter; showMedia clears or extends it and then notifies the adapter, and
     * doShare and ItemClick read rows from it by position.
     */
    private ArrayList<DevVideo> videos = new ArrayList<>();
    private View myView;
    /**
     * Page numbers start at 1. A refresh resets this to 1, and load-more increments it before it
     * sends the request; a failed load gives it back.
     */
    private int currentPage = 1;
    /**
     * Requested page length: a page with fewer items than this ends paging, so 7 items with
     * pageSize 10 sets isAllload.
     */
    private int pageSize = 10;
    private String devId;
    /**
     * Set by a short or empty page, or when the last item is deleted; load-more then closes the
     * footer without a request. Only a refresh clears it.
     */
    private boolean isAllload = false;
    /**
     * Server-reported video count, lowered by one for each local deletion and shown in the
     * activity title.
     */
    private int total;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.e("VideoFragment onCreateView");
        myView = inflater.inflate(R.layout.fragment_video, null);
        // Binding must come before initView and initData, which use the bound fields; the Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, myView);
        initView();
        initData();
        return myView;
    }

    /**
     * Stores the device id under "param", the key initData reads back; with a null or empty id no
     * first load is made.
     */
    public static VideoFragment newInstance(String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("param", devId);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        layoutRefresh.setEnableLoadMore(true);
        // Assigns a static footer text, so it applies to every ClassicsFooter, not only this one.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.load_more);
        layoutRefresh.setRefreshHeader(new ClassicsHeader(context));
        layoutRefresh.setRefreshFooter(new ClassicsFooter(context));
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 and clearing isAllload lets load-more work again after the
                // end was reached.
                currentPage = 1;
                isAllload = false;
                refreshLayout.getRefreshFooter().setNoMoreData(false);
                getDevVideo(true);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so getDevVideo sends it, and onNetError
                // lowers it again on failure. Once all is loaded, the footer closes after a
                // one-second delay with no request.
                if (!isAllload) {
                    currentPage += 1;
                    getDevVideo(false);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    private void initData() {
        devId = getArguments().getString("param");
        adapter = new VideoAdapter(context, videos, R.layout.item_video, new VideoAdapter.OnShareItemClick() {
            @Override
            public void click(final int index) {
                // Opens the share menu for the tapped row; the chosen platform and the row index
                // go to doShare.
                new PopShare(context, new PopShare.OnShareItemClickListener() {
                    @Override
                    public void onItemClick(SHARE_MEDIA shareMedia) {
                        doShare(shareMedia, index);
                    }
                }).showAsDropDown(getActivity().findViewById(android.R.id.content), 0, 0);
            }
        });
        adapter.setDelListener(new VideoAdapter.OnItemDeleted() {
            @Override
            public void itemDeleted() {
                // Does nothing once the views are unbound.
                if (layoutRefresh == null) return;
                // Keeps the title count in step with deletions without a refetch, so total 5
                // becomes 4.
                total = total - 1;
                ((MediaActivity) getActivity()).updateTitle(1, total);
                // When the last row goes, shows the empty layout and blocks load-more until a
                // refresh.
                if (videos.size() == 0) {
                    layoutNodata.setVisibility(View.VISIBLE);
                    lvVideo.setVisibility(View.GONE);
                    layoutRefresh.setEnableLoadMore(false);
                    isAllload = true;
                    layoutRefresh.getRefreshFooter().setNoMoreData(true);
                }
            }
        });
        lvVideo.setAdapter(adapter);
        // Without a device id nothing is fetched and the list stays empty.
        if (!TextUtils.isEmpty(devId)) {
            getDevVideo(false);
        }

    }

    @OnItemClick(R.id.lv_video)
    void ItemClick(int position) {
        if (ClickUtils.isFastClick(position)) {
            return;
        }
        // An empty url makes the row show a toast instead of opening the player; otherwise the url
        // and thumbnail go to PlayVideoActivity.
        if (TextUtils.isEmpty(videos.get(position).url)) {
            ToastUtils.showToast(getString(R.string.video_building));
        } else {
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("playUrl", videos.get(position).url);
            intent.putExtra("thumb", videos.get(position).smallUrl);
            startActivity(intent);
        }
    }

    /**
     * Asks for one page of type-2 media of the device, for the user id kept in preferences,
     * through a progress observer. isRefresh is carried into the callbacks to choose between
     * replacing and appending, and to decide whether a failure rolls the page back.
     */
    private void getDevVideo(final boolean isRefresh) {
        GetDevPhotoReq req = new GetDevPhotoReq();
        req.devId = devId;
        req.nowPage = currentPage;
        req.pageSize = pageSize;
        req.type = 2;
        req.userId = (String) SPUtils.get(Constant.KEY_UID, "");
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (layoutRefresh == null) return;// 页面已销毁（请求未返回时离开了页面）
                // Both indicators are closed because this callback serves refresh and load-more
                // alike.
                layoutRefresh.finishRefresh();
                layoutRefresh.finishLoadMore();
                showMedia(response, isRefresh);
            }

            @Override
            public void onNetError() {
                if (layoutRefresh == null) return;
                // Only load-more raised the page, so only it is undone: a failed page 3 returns
                // currentPage to 2, and the next load-more asks for 3 again.
                if (!isRefresh) {
                    currentPage -= 1;
                }
                layoutRefresh.finishLoadMore(500);
                layoutRefresh.finishRefresh(500);
            }
        };
        ProgressObserver<BaseResponse> progressObserver = new ProgressObserver<>(context, listener);
        ApiMethods.getDevPhoto(progressObserver, req);
    }

    /**
     * Reads response.obj as VideoResp by writing it to JSON and parsing it back with a TypeToken.
     * It then sets total, updates the title, and chooses between the empty layout and the list,
     * and whether further pages exist.
     */
    private void showMedia(BaseResponse response, boolean isRefresh) {
        Type videoT = new TypeToken<VideoResp>() {
        }.getType();
        String json = GsonUtils.getGson().toJson(response.obj);
        VideoResp videoResp = GsonUtils.getGson().fromJson(json, videoT);
        total = videoResp.total;
        ((MediaActivity) getActivity()).updateTitle(1, total);
        // A refresh drops the videos shown before, so an empty result leaves none of them behind.
        if (isRefresh) {
            videos.clear();
            adapter.notifyDataSetChanged();
        }
        // A total of zero or less shows the empty layout and turns load-more off.
        if (total <= 0) {
            layoutNodata.setVisibility(View.VISIBLE);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            layoutRefresh.setEnableLoadMore(true);
            layoutNodata.setVisibility(View.GONE);
            // The list may have been hidden when its last item was deleted.
            lvVideo.setVisibility(View.VISIBLE);
            // A non-empty page clears the footer's no-more-data state before the check for a last
            // page below.
            if (videoResp.list != null && videoResp.list.size() > 0) {
                layoutRefresh.getRefreshFooter().setNoMoreData(false);
                if (isRefresh) {
                    videos.clear();
                    adapter.notifyDataSetChanged();
                    videos.addAll(videoResp.list);
                    adapter.notifyDataSetChanged();
                    layoutRefresh.finishRefresh(500);
                } else {
                    videos.addAll(videoResp.list);
                    adapter.notifyDataSetChanged();
                    layoutRefresh.finishLoadMore(500);
                }
                // A short page is the last one: total 23 with pageSize 10 gives pages of 10, 10
                // and 3, and the third sets isAllload.
                if (videoResp.list.size() < pageSize) {
                    isAllload = true;
                    layoutRefresh.getRefreshFooter().setNoMoreData(true);
                }

            } else {
                // An empty page with a positive total, such as a page past the end, also ends
                // paging.
                isAllload = true;
                layoutRefresh.getRefreshFooter().setNoMoreData(true);
            }
        }
    }

    /**
     * Shares the video at index with its thumbnail on the chosen platform; the callback only logs,
     * and shows a toast on error or cancel.
     */
    private void doShare(SHARE_MEDIA shareMedia, int index) {
        UMVideo umVideo = new UMVideo(videos.get(index).url);
        umVideo.setThumb(new UMImage(getActivity(), videos.get(index).smallUrl));
        umVideo.setTitle("测试");
        new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .withText("测试")
                .withMedia(umVideo)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e("share onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.e("share onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e("share onError");
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.e("share onCancel");
                        ToastUtils.showToast("取消分享");
                    }
                })
                .share();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the layoutRefresh checks in the callbacks depend
        // on.
        unbinder.unbind();
    }
}
