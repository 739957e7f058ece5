// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image given by its URL.
// Written from the app's callers only (PictureActivity, VideoFragment).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, known by its http(s) URL.
 */
public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The image's URL (used by ShareAction).
     */
    public String getUrl() {
        return imageUrl;
    }
}
