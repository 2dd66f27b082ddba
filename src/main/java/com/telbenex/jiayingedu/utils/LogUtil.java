/*
 * Thin wrappers over android.util.Log. The "" + msg concatenation turns a null message into the
 * text "null" before it is logged.
 */
package com.telbenex.jiayingedu.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "jiayingedu";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
