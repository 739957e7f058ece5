/*
 * Plays one video under a title bar. initView sets the title from the Intent and treats a missing
 * one as empty. initData then hands the playUrl and thumb extras to the JCVideoPlayer. Pausing the
 * activity releases the players, and the back button simply finishes.
 */
package com.norlemex.planter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.player.JCVideoPlayer;

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    JCVideoPlayer videoplayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    // 播放链接地址
    private String url;
    private String thumb;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("playUrl");
        thumb = getIntent().getStringExtra("thumb");
        videoplayer.setUp(url, thumb, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release happens on every pause, and onResume does nothing to set the player up again, so
        // returning to the screen does not resume playback here.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.layout_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
        }
    }
}
