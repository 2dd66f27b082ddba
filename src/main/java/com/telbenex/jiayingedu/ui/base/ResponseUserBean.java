/*
 * Gson-mapped data of the logged-in user, exposed only through getters. Gson fills the private
 * fields by reflection, so any key missing from the JSON leaves its field null.
 */
package com.telbenex.jiayingedu.ui.base;

import com.google.gson.annotations.SerializedName;

/**
 * Logged-in user as returned by login/register/auto-login.
 */
public class ResponseUserBean {
    private String sid;
    private String uid;
    private String userName;
    private String imgUrl;
    private String birthday;
    private String referralCode;
    private String school;
    private String trueName;
    private String phone;
    /**
     * "class" is a Java keyword, so the annotation maps the JSON key "class" to the field classX.
     */
    @SerializedName("class")
    private String classX;
    private String hxSecret;

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSchool() {
        return school;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getPhone() {
        return phone;
    }

    public String getClassX() {
        return classX;
    }

    public String getHxSecret() {
        return hxSecret;
    }
}
