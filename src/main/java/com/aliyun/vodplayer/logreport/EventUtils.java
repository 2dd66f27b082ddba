/*
 * Helpers shared by the event reporters: URL encoding, device facts, and a fire-and-forget HTTP
 * GET. The local IP and the tablet check are worked out on first use and kept in static fields
 * that are never refreshed. The device UUID is built fresh on each call.
 */
package com.aliyun.vodplayer.logreport;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.aliyun.vodplayer.core.PlayerProxy;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.VcPlayerLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class EventUtils {
	private static String ip;
	private static boolean isPadDecied = false;
	private static boolean isPad = false;
	private static String TAG = "usertrace";

	public static String urlEncode(String str) {
		if (str != null) {
			try {
				// Returns an empty string for null input, or if UTF-8 encoding throws, so callers
				// can append the result without null checks.
				return URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Uses the Wi-Fi interface address when Wi-Fi is on. If it is off, the context is null or
	 * anything throws, it falls back to loopback. Either result is cached, so a first call without
	 * Wi-Fi fixes loopback for the whole process.
	 */
	public static String getIp(Context context) {
		if (ip != null) {
			return ip;
		}
		if (context != null) {
			try {
				WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifiMgr.isWifiEnabled()) {
					WifiInfo wifiinfo = wifiMgr.getConnectionInfo();
					int ipAddress = wifiinfo.getIpAddress();
					ip = intToIp(ipAddress);
					return ip;
				}
			} catch (Exception ex) {
			}

        }
		// WiFi未开启或获取失败
		ip = "127.0.0.1";
		return ip;
	}

	private static String intToIp(int i) {

		// The int holds the address low byte first, so the lowest byte becomes the first dotted
		// part; e.g. 0x0100A8C0 gives 192.168.0.1.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	// 判断设备是否为Pad，结果会缓存。
	public static boolean isPad(Context context) {
		if (isPadDecied) {
			return isPad;
		}
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// These are the squared width and height in inches, and their root is the diagonal. For
		// example, 1080 and 1920 px at 400 px per inch give about 5.5 inches, so the device is not
		// a pad.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y);
		// 不小于6英寸则为Pad
		isPad = screenInches >= 6.0;
		isPadDecied = true;
		return isPad;
	}

	public static String createUuid(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Concatenating with an empty string turns a null result into the text null, so hashCode
		// below never sees null.
		tmDevice = "" + getDeviceId(tm);
		tmSerial = "" + getSimSerialNumber(tm);
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android id hash; the low bits join the device id hash,
		// shifted up 32, with the SIM serial hash, taken unsigned so it fills only the lower 32.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		return deviceUuid.toString();
	}

	private static String getSimSerialNumber(TelephonyManager tm) {
		String tmSerial;
		try {
			// Any exception here is replaced by a fixed marker, so the UUID can still be built.
			tmSerial = tm.getSimSerialNumber();
		} catch (Exception e) {
			tmSerial = "unknowSSN";
		}

		return tmSerial;
	}

	private static String getDeviceId(TelephonyManager tm) {
		String tmDevice;
		try {
			tmDevice = tm.getDeviceId();
		} catch (Exception e) {
			tmDevice = "unknowDI";
		}

		return tmDevice;
	}

	// 访问网络不能放到主线程，放在线程池中执行。
	public static void sendUrl(final String url) {
		VcPlayerLog.d(TAG, "usertrace : url = " + url);
		// Errors from the GET are only printed. Nothing is retried or returned to the caller.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					HttpClientUtil.doHttpGet(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		ExecutorService exec = PlayerProxy.getExecutorService();
		// Without a shared executor, each report starts its own new thread.
		if (exec == null) {
			new Thread(runnable).start();
		} else {
			exec.execute(runnable);
		}
	}

}
