/** Stand-in for the Aliyun VOD player SDK's PlayInfo (not served here): one plain (unencrypted) stream of a video. */
package com.aliyun.vodplayer.core.requestflow.mtsrequest.bean;

public class PlayInfo {
    private final String url;
    private final String format;
    private final String definition;
    private final long size;

    public PlayInfo(String url, String format, String definition, long size) {
        this.url = url;
        this.format = format;
        this.definition = definition;
        this.size = size;
    }

    public String getURL() {
        return url;
    }

    public String getFormat() {
        return format;
    }

    public String getDefinition() {
        return definition;
    }

    public long getSize() {
        return size;
    }

    /** Unknown without the VOD service. */
    public long getDuration() {
        return 0;
    }

    /** The stream is not encrypted, so it has no rand, plain text or complexity. */
    public String getRand() {
        return null;
    }

    public String getPlainText() {
        return null;
    }

    public String getComplexity() {
        return null;
    }
}
