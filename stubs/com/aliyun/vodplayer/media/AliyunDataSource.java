/** Stand-in for the Aliyun VOD player SDK's AliyunDataSource (not served here): holds a vid/STS source, built by its builder. */
package com.aliyun.vodplayer.media;

import android.content.Context;

public class AliyunDataSource {
    private String videoId;
    private String accessKeyId;
    private String accessKeySecret;
    private String playKey;
    private String quality;
    private boolean forceQuality;
    private String format;
    private String title;
    private int size;

    public String getVideoId() {
        return videoId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getPlayKey() {
        return playKey;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public static class AliyunDataSourceBuilder {
        private final AliyunDataSource source = new AliyunDataSource();

        public AliyunDataSourceBuilder(Context context) {
        }

        public AliyunDataSourceBuilder setVideoId(String videoId) {
            source.videoId = videoId;
            return this;
        }

        public AliyunDataSourceBuilder setAccessKeyId(String accessKeyId) {
            source.accessKeyId = accessKeyId;
            return this;
        }

        public AliyunDataSourceBuilder setAccessKeySecret(String accessKeySecret) {
            source.accessKeySecret = accessKeySecret;
            return this;
        }

        public AliyunDataSourceBuilder setPlayKey(String playKey) {
            source.playKey = playKey;
            return this;
        }

        public AliyunDataSourceBuilder setQuality(String quality) {
            source.quality = quality;
            return this;
        }

        public AliyunDataSourceBuilder setForceQuality(boolean forceQuality) {
            source.forceQuality = forceQuality;
            return this;
        }

        public AliyunDataSource build() {
            return source;
        }
    }
}
