package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for the EaseUI 3.x kit's EaseUI (the kit is not served here): holds the user profile
 * provider the kit's views ask for nicknames and avatars. The chat client behind it is the local,
 * in-memory EMClient stand-in.
 */
public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private EaseUserProfileProvider userProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /** The local, in-memory chat client needs no start-up, so there is nothing to do here. */
    public void init(Context context, EMOptions options) {
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    /** The provider set by the app, or null. */
    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
