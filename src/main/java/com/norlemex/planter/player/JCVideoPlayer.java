/*
 * Builds its whole view in code: a VideoView at the bottom of a FrameLayout, with the thumbnail,
 * title, play button, spinner and full-screen button stacked over it. An int state drives it: taps
 * move NORMAL to PREPARING and toggle PLAYING and PAUSE, and the prepared callback moves PREPARING
 * to PLAYING. setState shows and hides the overlays to match the state. release returns to NORMAL
 * and is shared by setUp, completion, error, full screen and releaseAllVideos.
 */
package com.norlemex.planter.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.norlemex.planter.activity.PlayVideoFullActivity;
import com.norlemex.planter.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A small video player: shows the thumbnail with a play button; a tap plays the url in the
 * platform VideoView, a second tap pauses. When the video ends or fails the thumbnail comes back.
 * The full-screen button stops this player and opens PlayVideoFullActivity with the url.
 * releaseAllVideos() stops every player that exists.
 */
public class JCVideoPlayer extends FrameLayout {

    /**
     * Values held in state; setState keeps the overlays in step with whichever one is current.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    // Every player created, held weakly so a closed screen's players can be collected.
    private static final Set<JCVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<JCVideoPlayer, Boolean>());

    private VideoView videoView;
    private ImageView thumbImage;
    private TextView titleView;
    private ImageView startButton;
    private ProgressBar loadingBar;
    private ImageView fullscreenButton;

    private String url;
    private String title;
    private int state = STATE_NORMAL;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so every player, whether built from a layout or in code, is
     * registered for releaseAllVideos.
     */
    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        PLAYERS.add(this);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int padding = dp(10);

        videoView = new VideoView(context);
        // Added first so it is drawn underneath; the thumbnail added next covers it completely
        // while the state is NORMAL.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbImage = new ImageView(context);
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImage.setBackgroundColor(Color.BLACK);
        addView(thumbImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        loadingBar = new ProgressBar(context);
        loadingBar.setVisibility(View.GONE);
        addView(loadingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        // The same listener serves the button, the thumbnail and the video surface, so a tap on
        // the picture plays or pauses just like the button.
        OnClickListener playClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClick();
            }
        };
        startButton.setOnClickListener(playClick);
        thumbImage.setOnClickListener(playClick);
        videoView.setOnClickListener(playClick);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullscreen();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only a player that is still waiting moves to PLAYING; if release has run in the
                // meantime, state is NORMAL and a late callback changes nothing.
                if (state == STATE_PREPARING) {
                    setState(STATE_PLAYING);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.e("视频播放失败：" + what + "," + extra + " " + url);
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog.
                release();
                return true;
            }
        });
    }

    /**
     * @param url      the video
     * @param thumbUrl the picture shown until the video plays
     * @param title    shown at the top
     */
    public void setUp(String url, String thumbUrl, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        Glide.with(getContext()).load(thumbUrl).into(thumbImage);
        // Here release also runs on an idle player, where it only resets the overlays; on a
        // playing player it stops the old video before the new url is used.
        release();
    }

    private void onPlayClick() {
        switch (state) {
            case STATE_NORMAL:
                // With no url the tap does nothing and the state stays NORMAL.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                setState(STATE_PREPARING);
                videoView.setVideoURI(Uri.parse(url));
                // VideoView starts once prepared.
                videoView.start();
                break;
            case STATE_PLAYING:
                videoView.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                videoView.start();
                setState(STATE_PLAYING);
                break;
            // PREPARING ignores taps, with the play button hidden, so repeated taps while loading
            // do not restart the video.
            default:
                break;
        }
    }

    private void startFullscreen() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stops the small player first so the video does not keep playing behind the full-screen
        // screen.
        release();
        Intent intent = new Intent(getContext(), PlayVideoFullActivity.class);
        intent.putExtra("playUrl", url);
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }

    /**
     * The thumbnail shows only in NORMAL and the spinner only in PREPARING; the button is hidden
     * while preparing and otherwise shows pause when PLAYING and play in NORMAL and PAUSE.
     */
    private void setState(int state) {
        this.state = state;
        thumbImage.setVisibility(state == STATE_NORMAL ? View.VISIBLE : View.GONE);
        loadingBar.setVisibility(state == STATE_PREPARING ? View.VISIBLE : View.GONE);
        startButton.setVisibility(state == STATE_PREPARING ? View.GONE : View.VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Stops playback and shows the thumbnail again.
     */
    private void release() {
        // stopPlayback is skipped in NORMAL, where nothing was started, so release can be called
        // repeatedly on an idle player.
        if (state != STATE_NORMAL) {
            videoView.stopPlayback();
        }
        setState(STATE_NORMAL);
    }

    /**
     * Stops every player.
     */
    public static void releaseAllVideos() {
        // Takes a snapshot of the players still reachable before releasing any of them.
        for (JCVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
    }

    /**
     * Truncates to whole pixels; for example, 56 dp at density 2.0 gives 112 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
