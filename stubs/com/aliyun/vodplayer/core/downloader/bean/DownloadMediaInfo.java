/** Stand-in for the Aliyun VOD player SDK's DownloadMediaInfo (not served here): one stream to download, with its key. */
package com.aliyun.vodplayer.core.downloader.bean;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

public class DownloadMediaInfo {
    private AliyunDownloadMediaInfo outMediaInfo;
    private String downloadUrl;
    private String key;
    private int circleCount;

    public AliyunDownloadMediaInfo getOutMediaInfo() {
        return outMediaInfo;
    }

    public void setOutMediaInfo(AliyunDownloadMediaInfo outMediaInfo) {
        this.outMediaInfo = outMediaInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }
}
