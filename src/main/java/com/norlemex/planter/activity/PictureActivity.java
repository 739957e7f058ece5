/*
 * Shows a device's photos in a swipeable pager, starting at the photo the caller chose, and keeps
 * the "n/" index label and the total label in step with the page shown. initData reads the photo
 * list, total, start position, page number and device id from the Intent and builds the pager.
 * getPhotoMore and getDevPhoto then fetch further pages of 18, append them to devPhotos and notify
 * the adapter. The title-bar buttons either delete the current photo after a confirmation dialog
 * or open a share popup for its URL. A successful delete sets isDel, so onBackPressed returns
 * RESULT_OK.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.adapter.ViewPageAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.DevPhoto;
import com.norlemex.planter.bean.request.GetDevPhotoReq;
import com.norlemex.planter.bean.response.PhotoResp;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.CardTransformer;
import com.norlemex.planter.view.PopShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PictureActivity extends BaseActivity {

    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private ViewPageAdapter adapter;
    /**
     * Photo count as passed in the Intent; it is compared with devPhotos.size() to decide whether
     * more pages exist, and it drops by one on each successful delete.
     */
    private int total;
    /**
     * Index of the photo on screen; the adapter's page listener updates it, and delete and share
     * both read it.
     */
    private int position;
    private ArrayList<DevPhoto> devPhotos;
    /**
     * Sent with each fetch; a reply holding exactly this many items triggers a request for the
     * next page.
     */
    private int pageSize = 18;
    /**
     * Last page number requested; it starts at the Intent value (default 1) and is raised by one
     * before each request.
     */
    private int currentPage;
    private String devId;
    /**
     * Set once any delete succeeds, so that onBackPressed reports RESULT_OK.
     */
    private boolean isDel = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The caller supplies the photos it already loaded, the server total, the tapped index and
        // the page it reached, so this screen continues paging from there.
        devPhotos = (ArrayList<DevPhoto>) getIntent().getSerializableExtra("photo");
        total = getIntent().getIntExtra("total", 0);
        position = getIntent().getIntExtra("position", 0);
        currentPage = getIntent().getIntExtra("currentPage", 1);
        devId = getIntent().getStringExtra("devId");
        tvTotal.setText(total + "");
        // Shows a 1-based index followed by a slash, with tvTotal beside it; index 0 of 30 reads
        // "1/" and "30".
        tvCurrent.setText(position + 1 + "/");
        adapter = new ViewPageAdapter(context, vpPicture, devPhotos);
        // Keeps two pages on each side alive and turns off child clipping, so neighbouring pages
        // can draw beyond their own bounds.
        vpPicture.setOffscreenPageLimit(2);
        vpPicture.setPageMargin(0);
        vpPicture.setClipChildren(false);
        vpPicture.setAdapter(adapter);
        vpPicture.setCurrentItem(position);
        vpPicture.setPageTransformer(true, new CardTransformer());

        // The adapter reports the selected page; keeping position in step here makes delete and
        // share act on the visible photo.
        adapter.setListener(new ViewPageAdapter.PageSelectedListener() {
            @Override
            public void OnSelected(int page) {
                position = page;
                tvCurrent.setText(page + 1 + "/");
            }
        });
        getPhotoMore();
    }

    /**
     * Starts the paging chain only when fewer photos are held than the total; with 18 of 40 held,
     * currentPage moves from 1 to 2 and that page is requested.
     */
    private void getPhotoMore() {
        if (devPhotos.size() < total) {
            currentPage += 1;
            getDevPhoto();
        }
    }

    /**
     * Requests one page for this device and the stored user id, with type fixed at 1. On success
     * it appends the list and may call itself for the next page, so pages load one after another
     * without user action. A network error is only logged.
     */
    private void getDevPhoto() {
        GetDevPhotoReq req = new GetDevPhotoReq();
        req.devId = devId;
        req.nowPage = currentPage;
        req.pageSize = pageSize;
        req.type = 1;
        req.userId = (String) SPUtils.get(Constant.KEY_UID, "");

        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // baseResponse.obj is serialised back to JSON and parsed again as PhotoResp, which
                // turns the loosely typed payload into a typed response.
                Type devType = new TypeToken<PhotoResp>() {
                }.getType();
                PhotoResp response = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(baseResponse.obj), devType);
                // A missing or empty list ends the chain without touching the pager.
                if (response.list != null && response.list.size() > 0) {
                    devPhotos.addAll(response.list);
                    adapter.notifyDataSetChanged();
                    // a full page means more photos may follow
                    if (response.list.size() == pageSize) {
                        currentPage += 1;
                        getDevPhoto();
                    }
                }
            }

            @Override
            public void onNetError() {
                LogUtils.e("失败");
            }
        };
        ApiMethods.getDevPhoto(new ProgressObserver<BaseResponse>(context, listener), req);
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.layout_title_right2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.layout_title_right:
                // ClickUtils.isFastClick is keyed by view id and drops rapid repeats, so a quick
                // second tap does not open a second dialog or popup.
                if (!ClickUtils.isFastClick(v.getId())) {
                    doDel(position);
                }
                break;
            case R.id.layout_title_right2:
                if (!ClickUtils.isFastClick(v.getId())) {
                    showSharePop();
                }
                break;
        }
    }

    private void showSharePop() {
        PopShare pop = new PopShare(context, new PopShare.OnShareItemClickListener() {
            @Override
            public void onItemClick(SHARE_MEDIA platform) {
                doShare(platform);
            }
        });
        // The popup is anchored to the content root at offset 0,0.
        pop.showAsDropDown(findViewById(android.R.id.content), 0, 0);
    }

    /**
     * Shares the photo at the current position as an image with fixed text. Start and result are
     * only logged, while failure and cancel also show a toast.
     */
    private void doShare(SHARE_MEDIA platform) {
        UMImage thumb = new UMImage(this, devPhotos.get(position).url);

        new ShareAction(PictureActivity.this)
                .setPlatform(platform)
                .withText("测试")
                .withMedia(thumb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e("share onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        LogUtils.e("share onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e("share onError");
                        ToastUtils.showToast("分享失败" + throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.e("share onCancel");
                        ToastUtils.showToast("取消分享");
                    }
                })
                .share();

    }

    /**
     * The parameter shadows the field. The index is captured when the delete button is pressed, so
     * swiping while the dialog is open does not change which photo is deleted.
     */
    private void doDel(final int position) {
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(context.getString(R.string.del_pic));
        dialog.setConfirmText(context.getString(R.string.main_tab11));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String text) {
                // Cancel does nothing; confirm dismisses the dialog, then sends the delete.
                dialog.dismiss();
                delPhoto(position);
            }
        });
        dialog.show();
    }

    /**
     * Sends the delete with the photo's id as a string; the local list changes only in onNext,
     * after the server confirms.
     */
    private void delPhoto(final int position) {
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                LogUtils.e("删除成功：" + new Gson().toJson(baseResponse));
                isDel = true;
                if (adapter != null) {
                    // On success the entry is removed and total lowered; the code then either
                    // rebuilds the pager or leaves the screen when no photos remain.
                    devPhotos.remove(position);
                    total -= 1;
                    if (total > 0) {
                        // A new adapter is set and its listener registered again; without that,
                        // position would stop following swipes on the new adapter.
                        adapter = new ViewPageAdapter(context, vpPicture, devPhotos);
                        vpPicture.setAdapter(adapter);
                        adapter.setListener(new ViewPageAdapter.PageSelectedListener() {
                            @Override
                            public void OnSelected(int page) {
                                PictureActivity.this.position = page;
                                tvCurrent.setText(page + 1 + "/");
                            }
                        });
                        // The pager keeps the same index if a photo follows it, and moves back one
                        // otherwise. Example: deleting index 4 of 5 leaves 4 photos, so index 3 is
                        // shown; deleting index 3 of 5 keeps index 3, now the photo that followed.
                        if (devPhotos.size() > position) {
                            vpPicture.setCurrentItem(position);
                        } else {
                            vpPicture.setCurrentItem(position - 1);
                        }
                        tvTotal.setText("" + total);
                        // The label reads the index back from the pager rather than from position,
                        // so it shows whichever index setCurrentItem settled on.
                        tvCurrent.setText(vpPicture.getCurrentItem() + 1 + "/");
                    } else {
                        //空了
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onNetError() {

            }
        };
        ApiMethods.delResource(new ProgressObserver<BaseResponse>(context, listener), devPhotos.get(position).id + "");
    }


    @Override
    public void onBackPressed() {
        // Only a screen that deleted something reports RESULT_OK, with an empty Intent; otherwise
        // no result is set here.
        if (isDel) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }
}
