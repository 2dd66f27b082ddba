package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMVoiceMessageBody (the served SDK can't run
 * here: its core is an Android-only native library): the local recording path of a VOICE message.
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;

    EMVoiceMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
