/*
 * Shows the user's growth photos. It requests page 1 of up to 10 photos for the user id stored
 * under Constant.KEY_UID and fills layout_content with one of three pages. A response whose total
 * is 0 or less shows a no-photo page with no refresh listener. A positive total shows
 * GrowthFragment with the whole response. A network error shows an error page whose retry repeats
 * the request.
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
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.request.GetGrowthPhotoReq;
import com.norlemex.planter.bean.response.GrowPhotoResp;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.GrowthFragment;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GrowthActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int currentPage=1;
    private int pageCount=10;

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
        tvTitle.setText(getString(R.string.user_lable7));
    }

    @Override
    public void initData() {
        getPhoto();

    }

    public void showNoData() {
        ErrorPageFragment errorPageFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_PHOTO);
        // Unlike showError, this page gets no refresh listener.
        errorPageFragment.setShow(false);
        setContentPage(R.id.layout_content,errorPageFragment);
    }

    private void showGrothPhoto(GrowPhotoResp growPhotoResp) {
        GrowthFragment growthFragment = GrowthFragment.newInstance(growPhotoResp);
        setContentPage(R.id.layout_content,growthFragment);
    }
    public void showError(){
        ErrorPageFragment errorPageFragment = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        setContentPage(R.id.layout_content,errorPageFragment);
        errorPageFragment.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getPhoto();
            }

            @Override
            public void addDevice() {

            }
        });
    }
    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            default:
                break;
        }
    }
    private void getPhoto(){
        GetGrowthPhotoReq getGrowthPhotoReq = new GetGrowthPhotoReq();
        getGrowthPhotoReq.userId= (String) SPUtils.get(Constant.KEY_UID,"");
        getGrowthPhotoReq.nowPage = 1;
        getGrowthPhotoReq.pageSize =10;
        ObserverOnNextListener<BaseResponse> listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // baseResponse.obj is serialized back to JSON and parsed as GrowPhotoResp, which
                // turns whatever generic structure obj holds into the typed response.
                Type dataType = new TypeToken<GrowPhotoResp>() {
                }.getType();
                String data = GsonUtils.getGson().toJson(baseResponse.obj);
                GrowPhotoResp result = GsonUtils.getGson().fromJson(data, dataType);
                // Example: total 0 shows the no-data page, while total 3 passes the response to
                // GrowthFragment.
                if (result.total <= 0) {
                    showNoData();
                } else {
                    // 显示照片
                    showGrothPhoto(result);
                }
            }

            @Override
            public void onNetError() {
                showError();
            }
        };
        // ProgressObserver wraps the listener with the activity context; onNext and onNetError
        // above are the outcomes handled here.
        ApiMethods.getGrowthPhoto(new ProgressObserver<BaseResponse>(context,listener),getGrowthPhotoReq);
    }
}
