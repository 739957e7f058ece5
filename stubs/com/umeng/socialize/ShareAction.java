// Stand-in for Umeng share's ShareAction (com.umeng.socialize): the share builder the app calls.
// Written from the app's callers only (PictureActivity, VideoFragment). The share targets (WeChat, QQ, ...)
// cannot be had here, so share() hands the text and the media's URL to Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

/**
 * Collects what to share and, on share(), opens an ACTION_SEND chooser with the text and the
 * media URL. The listener hears onStart then onResult, or onStart then onError when the chooser
 * cannot start. The chosen SHARE_MEDIA is only reported back: the sheet lets the user pick the app.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String mediaUrl;
    private String title;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.mediaUrl = image == null ? null : image.getUrl();
        this.title = null;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.mediaUrl = video == null ? null : video.getUrl();
        this.title = video == null ? null : video.getTitle();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the share sheet. The callbacks run on the main thread.
     */
    public void share() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShare();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doShare();
                }
            });
        }
    }

    private void doShare() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            if (activity == null || activity.isFinishing()) {
                throw new IllegalStateException("no activity to share from");
            }
            StringBuilder content = new StringBuilder();
            if (!TextUtils.isEmpty(text)) {
                content.append(text);
            }
            if (!TextUtils.isEmpty(mediaUrl)) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(mediaUrl);
            }
            if (content.length() == 0) {
                throw new IllegalArgumentException("nothing to share");
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, content.toString());
            if (!TextUtils.isEmpty(title)) {
                send.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            activity.startActivity(Intent.createChooser(send, title));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
