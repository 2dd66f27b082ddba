package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMContactManager (the served SDK can't run here:
 * its core is an Android-only native library) of the local, in-memory client.
 */
public class EMContactManager {

    EMContactManager() {
    }

    /**
     * Sends a contact request; it needs a logged-in user. With no server there is no one to carry
     * the request to, so nothing else happens.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
    }
}
