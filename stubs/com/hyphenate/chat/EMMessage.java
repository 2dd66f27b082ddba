package com.hyphenate.chat;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage (the served SDK can't run here: its
 * core is an Android-only native library): a chat message of the local, in-memory client, with
 * its type, direction, sender, receiver, body and attributes.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum ChatType {
        Chat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the logged-in user to the user "to". */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(), to,
                new EMTextMessageBody(content));
    }

    /**
     * An image message from the logged-in user to the user "to", holding the image's local path;
     * nothing is uploaded here, so sendOriginalImage changes nothing.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return new EMMessage(Type.IMAGE, Direct.SEND, EMClient.getInstance().getCurrentUser(), to,
                new EMImageMessageBody(imagePath));
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value);
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** An EMTextMessageBody for TXT messages, an EMImageMessageBody for IMAGE, an EMVoiceMessageBody for VOICE. */
    public EMMessageBody getBody() {
        return body;
    }
}
