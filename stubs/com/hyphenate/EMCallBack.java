package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack (the served SDK can't run here: its
 * core is an Android-only native library): the result of a login or logout on the local,
 * in-memory chat client.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
