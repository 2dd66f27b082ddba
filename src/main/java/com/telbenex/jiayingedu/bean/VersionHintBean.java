package com.telbenex.jiayingedu.bean;

/**
 * Update check: flag 0 none, 1 optional, 2 forced; url of the package.
 */
public class VersionHintBean {
    private int flag;
    private String url;

    public int getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }
}
