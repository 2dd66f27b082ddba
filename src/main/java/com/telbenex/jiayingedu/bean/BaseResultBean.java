package com.telbenex.jiayingedu.bean;

/**
 * Envelope of every server reply: result "0" is success, resultDesc the message,
 * mode the body encoding, body the command's payload.
 */
public class BaseResultBean<T> {
    private String result;
    private String resultDesc;
    private String mode;
    private T body;

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getMode() {
        return mode;
    }

    public T getBody() {
        return body;
    }
}
