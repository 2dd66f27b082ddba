/*
 * Reads and writes string values in a SharedPreferences file chosen by name on each call, so each
 * store keeps its own keys. An absent key reads as "".
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称分开保存的键值对
 */
public class PreferencesTools {

    public static String getSP(Context context, String store, String key) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSP(Context context, String store, HashMap<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(store, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All entries in the map go into one editor and one apply, so they are saved together. An
        // empty map saves nothing.
        editor.apply();
    }
}
