/*
 * Carries the fields needed to start a WeChat payment, plus a status; every field is read-only
 * after parsing.
 */
package com.telbenex.jiayingedu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters; status 1 means they are valid.
 */
public class WeiXinPayBean {
    private int status;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a reserved word in Java, so the field is named packageX and Gson maps the JSON
     * key "package" onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public int getStatus() {
        return status;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
