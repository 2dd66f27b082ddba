/** Stand-in for the Aliyun VOD player SDK's AliyunMediaInfo (not served here): what BaseFlow found out about a video. */
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {
    private final String videoId;
    private final String title;
    private final String postUrl;

    public AliyunMediaInfo(String videoId, String title, String postUrl) {
        this.videoId = videoId;
        this.title = title;
        this.postUrl = postUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getPostUrl() {
        return postUrl;
    }
}
