// Stand-in for Umeng share's UMVideo (com.umeng.socialize.media): a video given by its URL, with a thumb and a title.
// Written from the app's callers only (VideoFragment).
package com.umeng.socialize.media;

/**
 * A video to share, known by its URL.
 */
public class UMVideo {

    private final String videoUrl;
    private UMImage thumb;
    private String title;

    public UMVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The video's URL (used by ShareAction).
     */
    public String getUrl() {
        return videoUrl;
    }

    /**
     * The title set with setTitle, or null (used by ShareAction).
     */
    public String getTitle() {
        return title;
    }
}
