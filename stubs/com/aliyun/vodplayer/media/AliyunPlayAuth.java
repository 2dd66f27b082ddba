/**
 * Stand-in for the Aliyun VOD player SDK's AliyunPlayAuth (not served here). The real play auth is a
 * credential that the VOD service turns into stream addresses; with no VOD service here, the play auth
 * of this stand-in is the stream's address itself (see BaseFlow).
 */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private final String videoId;
    private final String playAuth;
    private final String quality;
    private final String format;
    private final String title;
    private final int size;

    public AliyunPlayAuth(String videoId, String playAuth, String quality, String format, String title, int size) {
        this.videoId = videoId;
        this.playAuth = playAuth;
        this.quality = quality;
        this.format = format;
        this.title = title;
        this.size = size;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getPlayAuth() {
        return playAuth;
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
}
