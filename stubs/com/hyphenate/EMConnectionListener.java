package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener (the served SDK can't run
 * here: its core is an Android-only native library): told by the local, in-memory EMClient when
 * a login connects and when a disconnection (an EMError code) is delivered.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
