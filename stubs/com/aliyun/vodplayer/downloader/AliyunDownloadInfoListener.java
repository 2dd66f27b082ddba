/** Stand-in for the Aliyun VOD player SDK's AliyunDownloadInfoListener (not served here): a download's events. */
package com.aliyun.vodplayer.downloader;

public interface AliyunDownloadInfoListener {
    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, int code, String msg);

    void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index);
}
