/*
 * Sets up the EaseUI chat layer with options that turn off automatic acceptance of contact
 * invitations, then installs a profile provider. Whenever EaseUI needs to show a username, the
 * provider turns it into a nickname and avatar read from the "contactsUserList" preferences store.
 */
package com.telbenex.jiayingedu.easemob;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.telbenex.jiayingedu.utils.PreferencesTools;

public class EaseMobInit {

    public static void init(Context mContext){
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(mContext,options);
        // EaseUI calls this each time it needs display data for a username, and every call reads
        // the preferences again because nothing is cached here.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(mContext,username);
            }
        });
    }
    /**
     * The returned user always carries the given name. When the stored string is non-empty, it is
     * split on the literal "key-value" into a nickname and an avatar, so "Amykey-valuea.png" gives
     * nickname "Amy" and avatar "a.png".
     */
    private static EaseUser getUserInfo(Context context, String userName) {
        EaseUser user = new EaseUser(userName);
        String userinfo = PreferencesTools.getSP(context, "contactsUserList", userName);
        if (!userinfo.equals("")){
            String[] split = userinfo.split("key-value");
            user.setNickname(split[0]);
            user.setAvatar(split[1]);
        }
        return user;
    }
}
