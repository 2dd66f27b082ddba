/** Stand-in for the Aliyun VOD player SDK's AliyunRefreshPlayAuthCallback (not served here): asks the app for a fresh play auth. */
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

public interface AliyunRefreshPlayAuthCallback {
    AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title);
}
