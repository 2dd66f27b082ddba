package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody (the served SDK can't run here:
 * its core is an Android-only native library): the content of an EMMessage.
 */
public abstract class EMMessageBody {
}
