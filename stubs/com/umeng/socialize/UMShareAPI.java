package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI (not served here; QQ/WeChat sign-in can't run
 * here). getPlatformInfo answers at once with a local account id of that platform, stable for this
 * device and app, so the app's own bind-or-login path runs.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;
    private UMShareConfig config;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = platform.name() + ":" + context.getPackageName() + ":" + androidId;
        String id = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("openid", id);
        data.put("uid", id);
        listener.onComplete(platform, 0, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform app is opened by this stand-in, so there is no result to deliver.
    }
}
