/*
 * Sums and empties the app's cache folders. getTotalCacheSize adds up the internal cache dir, plus
 * the external cache dir when external storage is mounted, through the recursive getFolderSize.
 * clearAllCache empties the same two folders through deleteDir.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的统计与清除（内部缓存目录和外部缓存目录）
 */
public class DataCleanManager {

    /** 缓存大小，以 M 为单位，最多两位小数，例如 "0M"、"1.25M" */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes become megabytes rounded half up to two decimals: 1310720 bytes gives 1.25, and
        // 1572864 gives 1.50, which is stripped to 1.5. 4096 bytes rounds to 0.00, which the
        // signum check prints as "0".
        BigDecimal mb = new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP);
        return (mb.signum() == 0 ? "0" : mb.stripTrailingZeros().toPlainString()) + "M";
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes, and a plain file counts its own length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or when access is denied; such a folder then adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // 只删除目录中的内容，缓存目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // failed deletes are ignored.
                deleteDir(child);
                child.delete();
            }
        }
    }
}
