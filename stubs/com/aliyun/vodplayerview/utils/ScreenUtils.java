package com.aliyun.vodplayerview.utils;

import android.content.Context;

/**
 * Stand-in for the Aliyun player view's ScreenUtils (not served here): display size helpers.
 */
public class ScreenUtils {

    /** The display width in pixels. */
    public static int getWight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
