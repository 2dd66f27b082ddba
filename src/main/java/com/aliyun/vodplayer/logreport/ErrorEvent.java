/*
 * Reports a playback error. The position, error code and message are joined into one args string,
 * URL-encoded as a whole, and then wrapped with the shared fields by PublicPraram.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

public class ErrorEvent {

    public static void sendEvent(ErrorEventArgs args, Context context) {
        String argsStr = getArgsStr(args);
        EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("4001", argsStr));
    }

    private static String getArgsStr(ErrorEventArgs args) {
        // A null error_msg is written as the text null.
        return EventUtils.urlEncode("vt=" + args.videoTimeStampMs + "&error_code="
                + args.error_code + "&error_msg=" + args.error_msg);
    }

    public static class ErrorEventArgs {
        public long videoTimeStampMs;
        public int error_code;
        public String error_msg;
    }
}
