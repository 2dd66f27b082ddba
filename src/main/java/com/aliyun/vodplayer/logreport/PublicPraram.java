/*
 * Builds the report URL used by the event classes. Static fields hold values set through the
 * setters, such as module, request id, user, definition, video type, video URL and business id,
 * plus the cached host IP and terminal type. Instance fields are filled by the constructor for
 * each report. getFinalUrl appends every field to the report host, together with the caller's
 * event id and the already-encoded args.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

public class PublicPraram {
	private static String reportHost = "https://videocloud.cn-hangzhou.log.aliyuncs.com/logstores/newplayer/track?APIVersion=0.6.0";

	public static void setHost(String host) {
		PublicPraram.reportHost = host;
	}

	/**
	 * These per-report fields are set by the constructor, either to fixed values or from the
	 * clock.
	 */
	private String t, ll, lv, pd;
	private static String md = "saas_player";
	private static String hn = "";
	private static String bi = "";
	private static String ri = "";
	private String e = "";
	private String args = "";
	private static String vt = "vod";
	private static String tt = "";
	private String dm;
	private String av;
	private String uuid;
	private static String ua = "0";
	private static String dn = "hd";
	private String cdn_ip;
	private String r;
	private static String vu = "";

    /**
     * 设置清晰度
     * @param def
     */
	public static void setDefinition(String def) {
         PublicPraram.dn = def;
	}

    /**
     * 设置userid
     * @param uid
     */
	public static void setUserId(String uid) {
		PublicPraram.ua = uid;
	}

    /**
     * 设置模块
     * @param module
     */
	public static void setModule(String module) {
		PublicPraram.md = module;
	}

    public enum VideoType {
         live, vod
    }

    /**
     * 设置视频的类型。
     */
	public static void setVideoType(VideoType type) {
		PublicPraram.vt = type.name();
	}

	/**
	 * 设置视频的类型。
	 * @param type
	 */
	public static void setVideoType(String type) {
		PublicPraram.vt = type;
	}

	public static void setRequestId(String id) {
		PublicPraram.ri = id;
	}
	// 生成新的reqid
	public static void changeRequestId() {
		PublicPraram.ri = UUID.randomUUID().toString();
	}
	// 清空reqid
	public static void resetRequestId() {
		// A null request id goes out as an empty value, because urlEncode maps null to an empty
		// string, until changeRequestId or setRequestId sets a new one.
		PublicPraram.ri = null;
	}

	public static void setBusinessId(String id) {
		PublicPraram.bi = id;
	}

	public static void setVideoUrl(String url) {
		PublicPraram.vu = url;
	}

	public PublicPraram(Context context) {
		t = System.currentTimeMillis() + "";
		ll = "info";
		lv = "1";
		pd = "player";

		// hn and tt are static and are only looked up while empty, so after the first report they
		// are reused and later contexts are not consulted.
		if (TextUtils.isEmpty(hn))
			hn = EventUtils.getIp(context);

		if (TextUtils.isEmpty(tt))
			tt = getTerminalType(context);

		dm = Build.MODEL;
		av = "1.0";

		// The UUID is recomputed for every report from telephony and settings values.
		uuid = EventUtils.createUuid(context);
		cdn_ip = "0.0.0.0";
		r = "aliyun";
	}

	private String getTerminalType(Context context) {
		/**
		 * 设备类型 pad、android
		 */
		if (EventUtils.isPad(context)) {
			return "pad";
		}
		return "android";
	}

	private String getParam(String eventId, String argsStr) {
		StringBuilder sb = new StringBuilder("");
		// Every value is URL-encoded here except eventId and argsStr. Callers pass args already
		// encoded, so encoding them again would escape them twice. The field order is fixed, with
		// t first and r last.
		sb.append("t=" + EventUtils.urlEncode(t)
				+ "&ll=" + EventUtils.urlEncode(ll)
				+ "&lv=" + EventUtils.urlEncode(lv)
				+ "&pd=" + EventUtils.urlEncode(pd)
				+ "&md=" + EventUtils.urlEncode(md)
				+ "&hn=" + EventUtils.urlEncode(hn)
				+ "&bi=" + EventUtils.urlEncode(bi)
				+ "&ri=" + EventUtils.urlEncode(ri)
				+ "&e=" + eventId
				+ "&args=" + argsStr
				+ "&vt=" + EventUtils.urlEncode(vt)
				+ "&tt=" + EventUtils.urlEncode(tt)
				+ "&dm=" + EventUtils.urlEncode(dm)
				+ "&av=" + EventUtils.urlEncode(av)
				+ "&uuid=" + EventUtils.urlEncode(uuid)
				+ "&vu=" + EventUtils.urlEncode(vu)
				+ "&ua=" + EventUtils.urlEncode(ua)
				+ "&dn=" + EventUtils.urlEncode(dn)
				+ "&cdn_ip=" + EventUtils.urlEncode(cdn_ip)
				+ "&r=" + EventUtils.urlEncode(r));
		return sb.toString();
	}

	public String getFinalUrl(String eventID, String argsStr) {
		StringBuilder sb = new StringBuilder(reportHost);
		// The default host already ends with a query parameter, so the fields are joined with an
		// ampersand rather than a question mark.
		sb.append("&" + getParam(eventID, argsStr));
		return sb.toString();
	}
}
