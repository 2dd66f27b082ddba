/** Stand-in for the Aliyun VOD player SDK's AliyunDownloadConfig (not served here): where downloads are saved. */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String downloadDir;

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }
}
