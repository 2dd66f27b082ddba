/*
 * Application subclass that saves itself as a static Context on launch and runs EaseMobInit; the
 * static getters then read the saved sid and uid through PreferencesInit.
 */
package com.telbenex.jiayingedu;

import android.app.Application;
import android.content.Context;

import com.telbenex.jiayingedu.easemob.EaseMobInit;
import com.telbenex.jiayingedu.utils.PreferencesInit;

public class CloudApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getSid and getUid read this field, so they depend on onCreate having run first.
        context = this;
        EaseMobInit.init(this);
    }

    /** 登录凭证，未登录时为空 */
    public static String getSid() {
        return PreferencesInit.getInstance(context).getSid();
    }

    public static String getUid() {
        return PreferencesInit.getInstance(context).getUid();
    }
}
