/*
 * Reports a pause with the video position and stores the wall-clock time of the pause in a public
 * static field.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;

/**
 * 暂停
 *
 */
public class PauseEvent {
	/**
	 * Stays -1 until the first pause is reported.
	 */
	public static long mLastPauseVideoTime = -1;

	public static void sendEvent(long videoTimeStampMs, Context context) {
		// 保存暂停时间
		mLastPauseVideoTime = System.currentTimeMillis();
		String argsStr = getArgsStr(videoTimeStampMs);
		EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("2003", argsStr));
	}

	private static String getArgsStr(long videoTimeStampMs) {
		return EventUtils.urlEncode("vt=" + videoTimeStampMs);
	}
}
