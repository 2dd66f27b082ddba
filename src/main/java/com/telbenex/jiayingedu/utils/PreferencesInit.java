/*
 * Stores the user profile, the login and session values, and the startup flags in one private
 * SharedPreferences file named cloud_preferences. Each getInstance call builds a new wrapper over
 * that file and records the application context in the static appContext. The static access-key
 * getters depend on that field, so getInstance must run at least once before they are called.
 * Writes use apply(), so later reads in this process see the new value at once while the disk
 * write finishes in the background.
 */
package com.telbenex.jiayingedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户与会话信息
 */
public class PreferencesInit {
    private static final String NAME = "cloud_preferences";
    /**
     * Overwritten by every getInstance call and read only by the static getters. It stays null
     * until the first getInstance.
     */
    private static Context appContext;
    private final SharedPreferences sp;

    private PreferencesInit(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * No instance is cached: every call returns a new wrapper. All wrappers read and write the
     * same named preferences file, so they see the same values.
     */
    public static PreferencesInit getInstance(Context context) {
        appContext = context.getApplicationContext();
        return new PreferencesInit(appContext);
    }

    private String get(String key) {
        // An absent key reads as "". A value that was never set therefore looks the same as one
        // saved as an empty string.
        return sp.getString(key, "");
    }

    private void set(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    // 视频播放凭证：在首页保存，播放页静态读取
    public static String getAccessKeyId() {
        // Re-enters getInstance with the stored appContext. If getInstance has never been called,
        // appContext is null and getApplicationContext throws a NullPointerException.
        return getInstance(appContext).get("accessKeyId");
    }

    public void setAccessKeyId(String value) {
        set("accessKeyId", value);
    }

    public static String getAccessKeySecret() {
        return getInstance(appContext).get("accessKeySecret");
    }

    public void setAccessKeySecret(String value) {
        set("accessKeySecret", value);
    }

    public String getUid() {
        return get("uid");
    }

    public void setUid(String value) {
        set("uid", value);
    }

    public String getSid() {
        return get("sid");
    }

    public void setSid(String value) {
        set("sid", value);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String value) {
        set("phone", value);
    }

    public String getPwd() {
        return get("pwd");
    }

    public void setPwd(String value) {
        set("pwd", value);
    }

    public String getKeyId() {
        return get("keyId");
    }

    public void setKeyId(String value) {
        set("keyId", value);
    }

    public String getRandomKey() {
        return get("randomKey");
    }

    public void setRandomKey(String value) {
        set("randomKey", value);
    }

    /**
     * No named getter exists for encodeKey or userName. Their values can be read back with
     * getProperty using the same key.
     */
    public void setEncodeKey(String value) {
        set("encodeKey", value);
    }

    public void setUserName(String value) {
        set("userName", value);
    }

    public String getReferralCode() {
        return get("referralCode");
    }

    public void setReferralCode(String value) {
        set("referralCode", value);
    }

    public String getSchool() {
        return get("school");
    }

    public void setSchool(String value) {
        set("school", value);
    }

    public String getStrClass() {
        return get("strClass");
    }

    public void setStrClass(String value) {
        set("strClass", value);
    }

    public String getTrueName() {
        return get("trueName");
    }

    public void setTrueName(String value) {
        set("trueName", value);
    }

    public String getAvatar() {
        return get("avatar");
    }

    public void setAvatar(String value) {
        set("avatar", value);
    }

    public String getBirthday() {
        return get("birthday");
    }

    public void setBirthday(String value) {
        set("birthday", value);
    }

    public boolean getRememberPwd() {
        return sp.getBoolean("rememberPwd", false);
    }

    public void setRememberPwd(boolean value) {
        sp.edit().putBoolean("rememberPwd", value).apply();
    }

    /** 是否第一次启动（显示引导页） */
    public boolean getIsStartOne() {
        // Defaults to true, so a fresh install reports a first start until setIsStartOne(false) is
        // saved.
        return sp.getBoolean("isStartOne", true);
    }

    public void setIsStartOne(boolean value) {
        sp.edit().putBoolean("isStartOne", value).apply();
    }

    /** 是否还未同意隐私政策 */
    public boolean getIsPolicyOne() {
        // Defaults to true until setPrivacyPolicyOne writes the same "isPolicyOne" key.
        return sp.getBoolean("isPolicyOne", true);
    }

    public void setPrivacyPolicyOne(boolean value) {
        sp.edit().putBoolean("isPolicyOne", value).apply();
    }

    /**
     * Uses the same file and keys as the named accessors, so getProperty("uid") returns the same
     * value as getUid().
     */
    public String getProperty(String key) {
        return get(key);
    }

    public void setProperty(String key, String value) {
        set(key, value);
    }
}
