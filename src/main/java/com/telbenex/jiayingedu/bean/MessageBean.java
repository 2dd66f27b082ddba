package com.telbenex.jiayingedu.bean;

/**
 * Reply of simple actions: status "1" is success, message the text to show (or pay string).
 */
public class MessageBean {
    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
