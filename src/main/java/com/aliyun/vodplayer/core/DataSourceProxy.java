/*
 * Holds up to three kinds of playback source: a data source, play-auth info and a local source.
 * Each stays null until it is set. Nothing stops several from being set at once, so callers test
 * them with the isUse methods.
 */
package com.aliyun.vodplayer.core;

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

public class DataSourceProxy {
    private AliyunDataSource mDataSource;
    private AliyunPlayAuth mAuthInfo;
    private AliyunLocalSource mLocalSource;

    public void setDataSource(AliyunDataSource aliyunDataSource) {
        mDataSource = aliyunDataSource;
    }

    public void setAuthInfo(AliyunPlayAuth aliyunPlayAuth) {
        mAuthInfo = aliyunPlayAuth;
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        mLocalSource = localSource;
    }

    public boolean isUseDataSource() {
        return mDataSource != null;
    }

    public boolean isUseAuthInfo() {
        return mAuthInfo != null;
    }

    public boolean isUseLocalSource() {
        return mLocalSource != null;
    }

    /**
     * Static so it can take a null proxy, which counts as having no source.
     */
    public static boolean hasSetSource(DataSourceProxy proxy) {
        return proxy != null && (proxy.isUseAuthInfo() || proxy.isUseDataSource() || proxy.isUseLocalSource());
    }

    public AliyunDataSource getDataSource() {
        return mDataSource;
    }

    public AliyunPlayAuth getAuthInfo() {
        return mAuthInfo;
    }

    public AliyunLocalSource getLocalSource() {
        return mLocalSource;
    }

    /**
     * Auth info wins when both it and a data source are set; returns null when only a local
     * source, or nothing, is set.
     */
    public String getVideoId() {
        String videoId = null;
        if (isUseAuthInfo()) {
            videoId = mAuthInfo.getVideoId();
        } else if (isUseDataSource()) {
            videoId = mDataSource.getVideoId();
        }
        return videoId;
    }
}
