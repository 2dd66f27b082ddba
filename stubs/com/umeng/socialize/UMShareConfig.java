package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's UMShareConfig (not served here): sign-in options; only kept.
 */
public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
