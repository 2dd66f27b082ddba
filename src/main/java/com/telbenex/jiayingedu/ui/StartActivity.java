/*
 * Acts as the splash screen. It first makes sure READ_PHONE_STATE is granted, asking for it when
 * it is missing and closing the screen if the user refuses. Once the permission is held, it starts
 * a key request and posts splashhandler on mHandler after 1500 ms. splashhandler chooses the next
 * screen from preference flags. When a password is remembered, login() resends the stored
 * credentials as request usr1003 and its callback picks the main or login screen. onDestroy clears
 * mHandler, so a screen that is left early does not navigate later.
 */
package com.telbenex.jiayingedu.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telbenex.jiayingedu.CloudApplication;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.PolicyActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.api.RequestKeyMethod;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.ResponseUserBean;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PermissionsChecker;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;

public class StartActivity extends BaseActivity {

    //必要的权限
    String perms[] = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Result code for use with {@link ActivityCompat#requestPermissions} call. Callback received in {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}.
     */
    private static final int RESULT_CODE_PERMISSIONS = 1;
    private static final int RESULT_CODE_CAMERA = 2;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Built when the activity is constructed, so the delayed runnable runs on that thread's
     * looper. onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // requestWindowFeature only has effect before the content view is set, so this call
        // depends on init running before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mPermissionsChecker = new PermissionsChecker(this);
        // When the permission is missing, nothing is scheduled here. The delay starts from
        // onRequestPermissionsResult once the user grants it.
        if (mPermissionsChecker.lacksPermissions(perms)) {
            //请求权限
            ActivityCompat.requestPermissions(this, perms, RESULT_CODE_PERMISSIONS);
        } else {
            // The key fetch is only started here. Navigation follows 1500 ms later, and nothing
            // checks that the fetch has finished by then.
            RequestKeyMethod.getKey(mContext);
            mHandler.postDelayed(new splashhandler(), 1500);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    //启动页延时跳转
    class splashhandler implements Runnable {

        @Override
        public void run() {
            // The checks run in priority order: policy, first start, no session, remembered
            // password, and otherwise login. For example, on a first launch after the policy flag
            // is cleared, the guide opens.
            if (PreferencesInit.getInstance(mContext).getIsPolicyOne()) {
                mIntent = new Intent(mContext, PolicyActivity.class);
            } else if (PreferencesInit.getInstance(mContext).getIsStartOne()) {
                mIntent = new Intent(mContext, GuideActivity.class);
                // The flag is cleared on the way out, so the guide appears only once. Later
                // launches fall through to the session checks.
                PreferencesInit.getInstance(mContext).setIsStartOne(false);
            } else if (TextUtils.isEmpty(CloudApplication.getSid())) {
                //登录界面
                mIntent = new Intent(mContext, LoginActivity.class);
            } else if (PreferencesInit.getInstance(mContext).getRememberPwd()) {
                //已登录：
                // login() is asynchronous; its callback opens MainActivity or LoginActivity and
                // closes the splash screen.
                login();
                return;
            } else {
                mIntent = new Intent(mContext, LoginActivity.class);
            }
            // Every branch except auto-login reaches this point, and each of them has set mIntent.
            startActivity(mIntent);
            finish();
        }

    }


    private void login() {
        // The phone and password saved in preferences are resent with the device token, so
        // auto-login works only while both values are still stored.
        requestParams.put("loginName", PreferencesInit.getInstance(mContext).getPhone());
        requestParams.put("password", PreferencesInit.getInstance(mContext).getPwd());
        requestParams.put("deviceToken", AppConfig.DEVICE_TOKEN);
        try {
            String params = RequestParams.parmsJson(mContext, "usr1003", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "usr1003", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String data) {
                    BaseResultBean<ResponseUserBean> baseBean = JsonUtility.fromJson(data,
                            new TypeToken<BaseResultBean<ResponseUserBean>>() {
                            });
                    // Only a result of "0" counts as success. Any other result takes the same path
                    // as onFailure.
                    if (baseBean.getResult().equals("0")) {
                        // The returned profile is written back into preferences, replacing the
                        // earlier session id, user id and profile fields.
                        PreferencesInit.getInstance(mContext).setRememberPwd(true);
                        ResponseUserBean rsp = baseBean.getBody();
                        PreferencesInit.getInstance(mContext).setPhone(rsp.getPhone());
                        PreferencesInit.getInstance(mContext).setSid(rsp.getSid());
                        PreferencesInit.getInstance(mContext).setUid(rsp.getUid());
                        PreferencesInit.getInstance(mContext).setUserName(rsp.getUserName());
                        PreferencesInit.getInstance(mContext).setAvatar(rsp.getImgUrl());
                        PreferencesInit.getInstance(mContext).setBirthday(rsp.getBirthday());
                        PreferencesInit.getInstance(mContext).setReferralCode(rsp.getReferralCode());
                        PreferencesInit.getInstance(mContext).setSchool(rsp.getSchool());
                        PreferencesInit.getInstance(mContext).setStrClass(rsp.getClassX());
                        // The chat login is started without waiting, and MainActivity opens
                        // immediately whatever that login returns.
                        loginEase(rsp);
                        mIntent = new Intent(mContext, MainActivity.class);
                        startActivity(mIntent);
                        finish();
                    } else {
                        ToastUtil.show(mContext, "登录失败,请重试!");
                        // The stored key id is emptied and a new key is requested before the login
                        // screen opens.
                        PreferencesInit.getInstance(mContext).setKeyId("");
                        RequestKeyMethod.getKey(mContext);
                        mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(String code, String hint, String data) {
                    ToastUtil.show(mContext, "登录失败,请重试!");
                    PreferencesInit.getInstance(mContext).setKeyId("");
                    RequestKeyMethod.getKey(mContext);
                    mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs into the chat server with the user name and hxSecret from the login response. It
     * returns at once when the response or the user name is missing. Errors are only logged, so
     * the app stays usable without chat.
     */
    private void loginEase(ResponseUserBean rsp) {
        if (rsp == null || TextUtils.isEmpty(rsp.getUserName())) {
            return;
        }
        try {
            //登录环信聊天服务器
            EMClient.getInstance().login(rsp.getUserName(), rsp.getHxSecret(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // After a successful chat login, groups and conversations are loaded so chat
                    // screens find them already in memory.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.d("login", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.d("login", "登录聊天服务器失败！");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash screen left before the delay ends opens nothing.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // 拒绝时, 关闭页面, 缺少主要权限, 无法运行
        if (requestCode == RESULT_CODE_PERMISSIONS) {
            // Only READ_PHONE_STATE is requested, so only index 0 is checked. An empty
            // grantResults array, which Android gives when the request is interrupted, counts as a
            // refusal.
            boolean flag = (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)?true:false;
            if (!flag) {
                ToastUtil.show(mContext, "缺少主要权限, 无法运行");
                // Without this permission the app does not go on past the splash, so the screen
                // closes.
                finish();
            } else {
                // This repeats the already-granted path from init: fetch the key, then navigate
                // after 1500 ms.
                RequestKeyMethod.getKey(mContext);
                mHandler.postDelayed(new splashhandler(), 1500);
            }
        }
    }
}
