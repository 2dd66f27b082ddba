package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions (the served SDK can't run here: its
 * core is an Android-only native library): the chat settings given to EaseUI.init.
 */
public class EMOptions {

    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }
}
