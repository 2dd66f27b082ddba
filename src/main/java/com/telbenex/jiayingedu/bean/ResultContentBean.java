package com.telbenex.jiayingedu.bean;

/**
 * Reply carrying one HTML content.
 */
public class ResultContentBean {
    private String content;

    public String getContent() {
        return content;
    }
}
