/*
 * Static helpers over PackageManager and TelephonyManager for the app's own version, the IMSI, and
 * whether another package is installed. getAppVersionCode passes NameNotFoundException to the
 * caller, while the other methods turn failures into "" or false.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class CommonUtil {

    public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 设备的 IMSI；没有电话权限或读取失败时返回 "" */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing SIM can give null and a missing permission a SecurityException; the catch
            // turns both into "".
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** 是否安装了指定包名的应用 */
    public static boolean checkInstall(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic package info; whether the exception is thrown alone
            // decides the result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
