package com.telbenex.jiayingedu.bean;

/**
 * Reply of SYS1001 (not wrapped in BaseResultBean): result "-2" asks for a new key.
 */
public class KeyBean {
    private String result;
    private BodyBean body;

    public String getResult() {
        return result;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String keyId;

        public String getKeyId() {
            return keyId;
        }
    }
}
