/** Stand-in for the Aliyun VOD player SDK's AliyunDownloadManager (not served here): only its save-path rule, dir/vid_quality.format. */
package com.aliyun.vodplayer.downloader;

import java.io.File;

public class AliyunDownloadManager {
    public static String createSavePath(AliyunDownloadMediaInfo info, String dir) {
        return new File(dir, info.getVid() + "_" + info.getQuality() + "." + info.getFormat()).getAbsolutePath();
    }
}
