/** Stand-in for the Aliyun VOD player SDK's DelayEvent (not served here): its report format is not in this code, so the figures are only logged. */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

import com.aliyun.vodplayer.utils.VcPlayerLog;

public class DelayEvent {
    public static void sendEvent(DelayEventArgs args, Context context) {
        VcPlayerLog.d("usertrace", "delay video = " + args.videoDurationFromDownloadToRenderMs
                + " , audio = " + args.audioDurationFromDownloadToRenderMs);
    }

    public static class DelayEventArgs {
        public long videoDurationFromDownloadToRenderMs;
        public long audioDurationFromDownloadToRenderMs;
    }
}
