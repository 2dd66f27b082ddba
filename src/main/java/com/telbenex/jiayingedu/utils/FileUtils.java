/*
 * Returns the absolute path of dirName under the external storage root, creating missing parents;
 * the path is returned even if mkdirs fails.
 */
package com.telbenex.jiayingedu.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** 外部存储根目录下的目录路径，不存在时创建 */
    public String getPath(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
