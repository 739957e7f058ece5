/*
 * Binds a display name and an image resource id to a UMeng SHARE_MEDIA value, all set through the
 * constructor.
 */
package com.norlemex.planter.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThreadBean {
    public String name;
    public int imgRes;
    public SHARE_MEDIA media;

    public ThreadBean(String name, int imgRes, SHARE_MEDIA media) {
        this.name = name;
        this.imgRes = imgRes;
        this.media = media;
    }
}
