package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMError (the served SDK can't run here: its
 * core is an Android-only native library): the disconnection codes the app tells apart.
 */
public class EMError {

    /** This user logged in on another device. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    /** This user's account was removed. */
    public static final int USER_REMOVED = 207;
}
