// Stand-in for Umeng share's UMShareListener (com.umeng.socialize): the callback ShareAction reports to.
// Written from the app's callers only (PictureActivity, VideoFragment).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share progress, reported on the main thread.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
