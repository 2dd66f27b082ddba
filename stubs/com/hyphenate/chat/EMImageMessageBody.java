package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMImageMessageBody (the served SDK can't run
 * here: its core is an Android-only native library): the local image path of an IMAGE message.
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;

    EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
