/*
 * Reports whether any of the given permissions is currently denied. The loop returns true at the
 * first denial and false when every permission is granted or the list is empty.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检测器
 */
public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps only the application context, so a checker built from an activity does not hold
        // that activity.
        mContext = context.getApplicationContext();
    }

    /** 是否缺少其中任一权限 */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
