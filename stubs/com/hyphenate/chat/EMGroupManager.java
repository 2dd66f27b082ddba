package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager (the served SDK can't run here:
 * its core is an Android-only native library): the local, in-memory client has no groups.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** There are no groups here, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
