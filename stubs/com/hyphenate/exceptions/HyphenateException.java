package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's HyphenateException (the served SDK can't run
 * here: its core is an Android-only native library): thrown by the local, in-memory chat client
 * when a call can't be done.
 */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
