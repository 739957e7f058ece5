/*
 * Shows plant videos fetched from the server and opens PlayVideoActivity for the tapped one.
 * initData requests the list in Chinese or English, as chosen by getSysLang. getSysLang reads the
 * stored language setting, or the system locale's country when the setting is the default. onNext
 * turns the response's obj into PlantVideo objects and builds the adapter. videoClick reads from
 * the same videos field, so it depends on that response having arrived.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.adapter.PlantVideoAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.PlantVideo;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.norlemex.planter.utils.language.LocalManageUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_videoList)
    ListView lvVideoList;
    private ArrayList<PlantVideo> videos;
    private PlantVideoAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_add_lable35));
    }

    @Override
    public void initData() {
        getVideo();
    }


    @OnClick(R.id.layout_title_left)
    public void onClick() {
      finish();
    }

    /**
     * 获取视频列表
     */
    private void getVideo() {
        ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {

                // obj is written back to JSON and read again with this type token to get a typed
                // list of PlantVideo.
                Type resultType = new TypeToken<ArrayList<PlantVideo>>() {
                }.getType();
                String json = GsonUtils.getGson().toJson(baseResponse.obj);
                videos = GsonUtils.getGson().fromJson(json, resultType);
                adapter = new PlantVideoAdapter(context, videos, R.layout.item_plantvideo);
                lvVideoList.setAdapter(adapter);
            }

            // A network error leaves the list empty, and this screen offers no retry.
            @Override
            public void onNetError() {

            }
        };
        String lang = null;
        // Only the Chinese setting requests zh_CN; every other value requests en.
        if (getSysLang() == Constant.LANGUAGE_CN) {
            lang = "zh_CN";
        } else {
            lang = "en";
        }
        ApiMethods.getPlantVideo(new ProgressObserver<>(context, onNextListener), lang);
    }

    @OnItemClick(R.id.lv_videoList)
    void videoClick(int position) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        // Relies on the clicked position matching the index in videos.
        intent.putExtra("playUrl", videos.get(position).video);
        intent.putExtra("thumb", videos.get(position).picture);
        intent.putExtra("title", videos.get(position).title);
        startActivity(intent);
    }
    private int getSysLang() {
        int language = LangSPUtils.getInstance(context).getSelectLanguage();
        LogUtils.e("语言0默认 1中文 2英文：" + language);
        // A default setting is resolved from the system locale: country CN gives Chinese, and any
        // other country or a null locale gives English. Any saved value other than the default is
        // returned as it is.
        if (language == Constant.LANGUAGE_DEFAULT) {
            Locale locale = LocalManageUtil.getSystemLocale(context);
            if (locale != null) {
                if ("CN".equals(locale.getCountry())) {
                    language = Constant.LANGUAGE_CN;
                } else {
                    language = Constant.LANGUAGE_EN;
                }
            } else {
                language = Constant.LANGUAGE_EN;
            }
        }
        return language;
    }
}
