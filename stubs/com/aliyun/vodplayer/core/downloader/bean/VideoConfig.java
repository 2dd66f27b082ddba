/** Stand-in for the Aliyun VOD player SDK's VideoConfig (not served here): a video's download mode, as the VOD service answers it (never, here: see GetVideoConfigRequest). */
package com.aliyun.vodplayer.core.downloader.bean;

public class VideoConfig {
    private String downloadMode;

    public String getDownloadMode() {
        return downloadMode;
    }
}
