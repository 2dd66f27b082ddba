/*
 * Registers a freshly generated client key with the server and keeps the keyId the server returns
 * for it in preferences. getKey stores the raw and Base64 forms of the key, then sends the encoded
 * one with device and app fields under SYS1001. On reply it either stores keyId or, when result is
 * -2, starts over with a new key.
 */
package com.telbenex.jiayingedu.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.bean.KeyBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.utils.Base64;
import com.telbenex.jiayingedu.utils.CommonUtil;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.httpUtils.MessageCodeHelper;

import java.util.Map;

public class RequestKeyMethod {

    public static void getKey(final Context mContext) {
        String key = MessageCodeHelper.getKey();
        // getBytes uses the platform default charset, so the encoded form follows that encoding.
        String encodeKey = Base64.encode(key.getBytes());
        // Both forms are saved before the request goes out; keyId is written only later, on a
        // reply whose result is not -2.
        PreferencesInit.getInstance(mContext).setRandomKey(key);
        PreferencesInit.getInstance(mContext).setEncodeKey(encodeKey);
        Map<String, Object> parms = RequestParams.getRequestParamsMap();
        parms.put("deviceId", CommonUtil.getIMSI(mContext));
        parms.put("productId", "jyjy_android");
        try {
            // If the package lookup throws, productVersion is left out of the map and the request
            // is still sent.
            parms.put("productVersion", CommonUtil.getAppVersionCode(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        parms.put("channelId", "default");
        parms.put("key", encodeKey);
        try {
            // Progress display is off, so the key exchange runs without a visible dialog.
            CommonApi.post(mContext, RequestParams.parmsJson(mContext, RequestApiMethod.SYS1001, "1", parms), RequestApiMethod.SYS1001, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String body) {
                    // An empty body or a null KeyBean ends the callback with stored values
                    // unchanged.
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    KeyBean keyBean = JsonUtility.fromJson(body, KeyBean.class);
                    if (keyBean == null) {
                        return;
                    }
                    // 服务端返回 -2 时重新生成密钥再请求
                    if (keyBean.getResult().equals("-2")) {
                        // Each retry generates and stores a new key before asking again.
                        getKey(mContext);
                    } else {
                        PreferencesInit.getInstance(mContext).setKeyId(keyBean.getBody().getKeyId());
                    }
                }
                @Override
                public void onFailure(String errorCode, String message, String type) {
                    // Failures are only logged; no key or keyId is changed.
                    LogUtil.d("json", type);
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
