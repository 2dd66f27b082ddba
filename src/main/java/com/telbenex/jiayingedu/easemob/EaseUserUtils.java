/*
 * Static wrappers over the Hyphenate client for account actions. register creates a server account
 * and passes any HyphenateException back to the caller. logout is handed a callback and only logs
 * the success message, error text or progress status it reports.
 */
package com.telbenex.jiayingedu.easemob;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.telbenex.jiayingedu.utils.LogUtil;

public class EaseUserUtils {


    /**
     * 注册
     */
    public static void register(String name, String pass) throws HyphenateException {
        EMClient.getInstance().createAccount(name, pass);
    }

    /**
     * 登出
     */
    public static void logout() {
        // The false argument is the SDK's unbind-token flag, left off here, and the callback only
        // writes log lines without changing any app state.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("LOGOUT","成功退出");
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("LOGOUT",message);
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.e("LOGOUT",status);
            }
        });
    }

}
