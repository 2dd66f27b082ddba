package com.youth.banner.listener;

/**
 * Stand-in for Youth Banner's OnBannerListener (the library is not served here): a tap on a page.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
