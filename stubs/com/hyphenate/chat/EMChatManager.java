package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager (the served SDK can't run here:
 * its core is an Android-only native library): conversations live in memory, keyed by the other
 * user; a sent message is stored at once, and nothing leaves the device.
 */
public class EMChatManager {

    private final Map<String, List<EMMessage>> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Conversations are kept in memory for the whole run, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        conversation(message.getTo()).add(message);
    }

    /** The messages of the conversation with username, oldest first. */
    public List<EMMessage> getMessages(String username) {
        return new ArrayList<>(conversation(username));
    }

    /**
     * There is no chat server here, so nothing else brings messages in: delivers a text message
     * from the user "from" to the logged-in user, adds it to their conversation and hands it to
     * the message listeners' onMessageReceived. Call it on the main thread.
     */
    public void deliverIncomingMessage(String from, String content) {
        deliver(new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE, from,
                EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(content)));
    }

    /** Delivers a voice message (its recording at localUrl) from "from", as deliverIncomingMessage does. */
    public void deliverIncomingVoiceMessage(String from, String localUrl) {
        deliver(new EMMessage(EMMessage.Type.VOICE, EMMessage.Direct.RECEIVE, from,
                EMClient.getInstance().getCurrentUser(), new EMVoiceMessageBody(localUrl)));
    }

    private void deliver(EMMessage message) {
        conversation(message.getFrom()).add(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    private List<EMMessage> conversation(String username) {
        List<EMMessage> messages = conversations.get(username);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(username, messages);
        }
        return messages;
    }
}
