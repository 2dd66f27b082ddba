package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (the share SDK is not served here): the platforms
 * the app offers for sharing and sign-in.
 */
public enum SHARE_MEDIA {
    QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
