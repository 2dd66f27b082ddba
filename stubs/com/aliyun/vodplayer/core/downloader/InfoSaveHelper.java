/** Stand-in for the Aliyun VOD player SDK's InfoSaveHelper (not served here): the downloader's info cache per folder. Nothing in this code saves to it, so there is nothing to fill in or delete. */
package com.aliyun.vodplayer.core.downloader;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

public class InfoSaveHelper {
    public InfoSaveHelper(String dir) {
    }

    public void fillDownloadInfoFromCache(AliyunDownloadMediaInfo info) {
    }

    public void deleteInfo(AliyunDownloadMediaInfo info) {
    }
}
