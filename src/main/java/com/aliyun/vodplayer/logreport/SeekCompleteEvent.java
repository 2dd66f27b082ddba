/*
 * Reports a finished seek. The video position and the time cost are encoded as one args value,
 * combined with the shared fields by PublicPraram, and sent on a background thread.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

public class SeekCompleteEvent {

    public static void sendEvent(SeekCompleteEventArgs args, Context context) {

        String argsStr = getArgsStr(args);
        EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("2011", argsStr));
    }

    private static String getArgsStr(SeekCompleteEventArgs args) {
        return EventUtils.urlEncode("vt=" + args.videoTimeStampMs + "&cost=" + args.costMs);
    }

    public static class SeekCompleteEventArgs {
        public long videoTimeStampMs;
        public long costMs;
    }
}
