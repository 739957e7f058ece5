// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the share targets the app's PopShare offers.
// Written from the app's callers only; the real share SDK is not available here.
package com.umeng.socialize.bean;

/**
 * The share targets, in the order PopShare shows them. The stand-in cannot reach these apps
 * directly: ShareAction hands every share to Android's share sheet.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    FACEBOOK,
    LINKEDIN,
    TWITTER,
    INSTAGRAM
}
