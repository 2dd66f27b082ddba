/*
 * Reports the end of buffering. The position and cost are URL-encoded as one args value, and
 * PublicPraram adds the shared fields before EventUtils sends it in the background.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

public class BufferResumeEvent {
     public static void sendEvent(BufferResumeEventArgs args, Context context) {
		String argsStr = getArgsStr(args);
		EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("3001", argsStr));
	}
	private static String getArgsStr(BufferResumeEventArgs args) {
		return EventUtils.urlEncode("vt=" + args.videoTimeStampMs + "&cost=" + args.costMs);
	}

	public static class BufferResumeEventArgs {
		public long videoTimeStampMs;
		public long costMs;
	}
}
