/*
 * Sends a report event holding the video position and an interval value. Both are URL-encoded as
 * one args string and wrapped with the shared fields by PublicPraram.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

public class ReportEvent {
	public static void sendEvent(ReportEventArgs args, Context context) {
		String argsStr = getArgsStr(args);
		EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("9001", argsStr));
	}

	private static String getArgsStr(ReportEventArgs args) {
		return EventUtils.urlEncode("vt=" + args.videoTimeStampMs + "&interval="
				+ args.interval);
	}

	public static class ReportEventArgs {
		public long videoTimeStampMs;
		public long interval;
	}
}
