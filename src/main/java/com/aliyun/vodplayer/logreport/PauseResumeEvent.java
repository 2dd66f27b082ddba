/*
 * Reports resuming from a pause. The position and cost are URL-encoded together as one args value
 * and sent through PublicPraram and EventUtils off the calling thread.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

/**
 * 
 * 暂停恢复
 */
public class PauseResumeEvent {
	public static void sendEvent(PauseResumeEventArgs args, Context context) {
		String argsStr = getArgsStr(args);
		EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("2010", argsStr));
	}

	private static String getArgsStr(PauseResumeEventArgs args) {
		return EventUtils.urlEncode("vt=" + args.videoTimeStampMs + "&cost=" + args.costMs);
	}

	public static class PauseResumeEventArgs {
		public long videoTimeStampMs;
		public long costMs;
	}
}
