/*
 * Keeps a static list of activities passed to add, skipping duplicates. finishAll finishes each
 * one that is not already finishing and then empties the list. This class removes activities only
 * through that clear.
 */
package com.telbenex.jiayingedu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理已打开的界面，退出登录或退出程序时一次关闭
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
