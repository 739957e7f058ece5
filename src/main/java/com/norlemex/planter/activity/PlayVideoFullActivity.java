/*
 * Plays one video full screen. onCreate sets the full-screen window flag before inflating the
 * layout, initView attaches a media controller, and initData parses the playUrl extra and starts
 * playback; onPause pauses and onDestroy stops playback.
 */
package com.norlemex.planter.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.view.MyVideoView;

/**
 * Plays the "playUrl" extra full screen (the full-screen button of JCVideoPlayer opens it). The
 * back layout closes it.
 */
public class PlayVideoFullActivity extends BaseActivity {

    @BindView(R.id.video_full)
    MyVideoView video;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;

    // 播放链接地址
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView so the layout is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.playvideofull_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The controller is attached before playback starts, so its controls are ready for this
        // video.
        video.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("playUrl");
        video.setVideoURI(Uri.parse(url));
        video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        video.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback once the screen is gone.
        video.stopPlayback();
    }

    @OnClick(R.id.layout_back)
    public void onClick() {
        finish();
    }
}
