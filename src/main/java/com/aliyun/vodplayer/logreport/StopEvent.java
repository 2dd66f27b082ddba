/*
 * Reports a stop with the video position, then clears the request id so later reports carry none
 * until a new one is set.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

public class StopEvent {
    public static void sendEvent(long videoTimeStampMs, Context context) {
        String argsStr = getArgsStr(videoTimeStampMs);
        EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("2002", argsStr));
        // 发送后清空reqid
        PublicPraram.resetRequestId();
    }

    private static String getArgsStr(long videoTimeStampMs) {
        return EventUtils.urlEncode("vt=" + videoTimeStampMs);
    }
}
