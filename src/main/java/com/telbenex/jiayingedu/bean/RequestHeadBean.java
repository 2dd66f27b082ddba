/*
 * Write-only envelope: the eight fields have setters and no getters, so whatever sends it must
 * read the private fields itself. Fields left unset stay null.
 */
package com.telbenex.jiayingedu.bean;

/**
 * Request envelope sent to the server; field names are the wire names.
 */
public class RequestHeadBean {
    private String cmd;
    private String mode;
    private String keyId;
    private String sid;
    /**
     * Nothing here computes sign, digest or nonceStr; callers set them.
     */
    private String sign;
    private String nonceStr;
    /**
     * The body is a string, so a structured payload must already be encoded by the caller.
     */
    private String body;
    private String digest;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
