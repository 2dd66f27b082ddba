package com.telbenex.jiayingedu.bean;

/**
 * EventBus payload: a type code and an optional text.
 */
public class MessageEvent {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
