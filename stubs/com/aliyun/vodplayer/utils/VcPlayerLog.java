/** Stand-in for the Aliyun VOD player SDK's VcPlayerLog (not served here): writes to android.util.Log. */
package com.aliyun.vodplayer.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
