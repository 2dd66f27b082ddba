/*
 * Last step of registration: the user sets and confirms a password and accepts the agreement, and
 * the account is created with a "usr1002" request. Earlier screens pass their data as intent
 * extras under the key constants below, and init reads them. register_type "1" sends the common
 * fields. Type "2" also sends the student profile fields. On result "0", startMainActivity saves
 * the returned account data in preferences, logs in to the chat client through loginEase, and
 * opens MainActivity.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.ResponseUserBean;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 完成注册。
 */

public class FinishRegisterActivity extends BaseActivity {
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    @BindView(R.id.etvt_pwd2)
    CustomEditText etvt_pwd2;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @BindView(R.id.cbx_agreement)
    AppCompatCheckBox cbx_agreement;
    @BindView(R.id.tv_protocol)
    CustomTextView tv_protocol;

    /**
     * Filled from intent extras in init and read in submit. json holds the last built request
     * body.
     */
    String phone, activeCode, recommendCode, userName, register_type, trueName, school, strClass, grade, json, receipt, birthday;
    /**
     * password is reset to "" in init and in some failure paths. startMainActivity saves whatever
     * it holds, so it must still be the submitted value when a success reply arrives.
     */
    private String password, openId, openType;

    /**
     * Keys for the intent extras read in init. Callers starting this screen must put their values
     * under these names.
     */
    public static final String REGISTER_TYPE = "register_type";
    public static final String PARAMS_PHONE = "phone";
    public static final String PARAMS_CODE = "activeCode";
    public static final String PARAMS_RECOMMEND_CODE = "recommend_code";
    public static final String PARAMS_OPEN_ID = "openId";
    public static final String PARAMS_OPEN_TYPE = "openType";
    public static final String PARAMS_OPEN_USERNAME = "userName";

    public static final String PARAMS_RECEIPT = "receipt";
    public static final String PARAMS_BIRTHDAY = "birthday";
    public static final String PARAMS_TRUE_NAME = "trueName";
    public static final String PARAMS_SCHOOL = "school";
    public static final String PARAMS_CLASS = "class";
    public static final String PARAMS_GRADE = "grade";

    /**
     * register_type is required: if the extra is missing, getStringExtra returns null and the
     * equals call below throws NullPointerException.
     */
    @Override
    protected void init() {
        password = "";
        phone = mIntent.getStringExtra(PARAMS_PHONE);
        activeCode = mIntent.getStringExtra(PARAMS_CODE);
        recommendCode = mIntent.getStringExtra(PARAMS_RECOMMEND_CODE);
        register_type = mIntent.getStringExtra(REGISTER_TYPE);

        // The open-login extras are read for every type. getStringExtra gives null when one is
        // absent, and that null is put into the request as it is.
        openId = mIntent.getStringExtra(PARAMS_OPEN_ID);
        openType = mIntent.getStringExtra(PARAMS_OPEN_TYPE);
        userName = mIntent.getStringExtra(PARAMS_OPEN_USERNAME);
        // Profile extras are read only for type "2". For other types they stay null and are never
        // sent.
        if (register_type.equals("2")) {
            trueName = mIntent.getStringExtra(PARAMS_TRUE_NAME);
            school = mIntent.getStringExtra(PARAMS_SCHOOL);
            grade = mIntent.getStringExtra(PARAMS_GRADE);
            strClass = mIntent.getStringExtra(PARAMS_CLASS);
            receipt = mIntent.getStringExtra(PARAMS_RECEIPT);
            birthday = mIntent.getStringExtra(PARAMS_BIRTHDAY);
        }
    }

    @Override
    protected void initView() {
        toolBar(true, "设置密码");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void initListener() {
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page built from AppConfig.BASE_URL plus "app/protocol" in a
                // web view.
                WebViewActivity.startActivity(mContext, "示例APP用户协议", AppConfig.BASE_URL + "app/protocol");
            }
        });
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: password empty,
     * password rule, confirmation empty, mismatch, agreement unchecked. Example: "abc123" and
     * "abc124" pass the first three checks if the rule accepts "abc123", then stop at the mismatch
     * toast.
     */
    private void submit() {
        password = etvt_pwd.getText().toString().trim();
        String rePwd = etvt_pwd2.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        } else if (!RegUtils.verifyPassword(password)) {
            ToastUtil.show(mContext, "密码不合法");
            return;
        }
        if (TextUtils.isEmpty(rePwd)) {
            ToastUtil.show(mContext, "请输入确认密码");
            return;
        } else if (!password.equals(rePwd)) {
            ToastUtil.show(mContext, "两密码不一致！");
            return;
        }
        if (!cbx_agreement.isChecked()) {
            ToastUtil.show(mContext, "请同意注册协议！");
            return;
        }
        // Parameters shared by both registration types. The server key "referralCode" takes the
        // value passed as the recommend_code extra.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("phone", phone);
        requestParams.put("passWord", password);
        requestParams.put("activeCode", activeCode);
        requestParams.put("referralCode", recommendCode);
        requestParams.put("userName", userName);
        // The current AppConfig.DEVICE_TOKEN is sent with the request and also logged for
        // debugging.
        requestParams.put("deviceToken", AppConfig.DEVICE_TOKEN);
        requestParams.put("openId", openId);
        requestParams.put("openType", openType);
        LogUtil.d("DEVICE_TOKEN===" + AppConfig.DEVICE_TOKEN);
        // Type "1" posts only the common parameters. A register_type other than "1" or "2" passes
        // validation but sends nothing.
        if (register_type.equals("1")) {
            try {
                json = RequestParams.parmsJson(mContext, "usr1002", AppConfig.ENCRYPT_MODE_2, requestParams);
                CommonApi.post(mContext, json, "usr1002", new ICallBack<String>() {
                    @Override
                    public void onSuccess(String code, String hint, String jsonData) {
                        BaseResultBean<ResponseUserBean> bean = JsonUtility.fromJson(jsonData, new TypeToken<BaseResultBean<ResponseUserBean>>() {
                        });
                        if (bean.getResult().equals("0")) {
                            ResponseUserBean result = bean.getBody();
                            startMainActivity(result);
                        } else {
                            // The server description is trimmed and shown. password is cleared
                            // only when that description is empty.
                            String err = bean.getResultDesc().trim();
                            if (TextUtils.isEmpty(err)) {
                                err = "注册失败";
                                password = "";
                            }
                            ToastUtil.show(mContext, err);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message, String err) {
                        // On transport failure the password is cleared and a fixed failure toast
                        // is shown.
                        ToastUtil.show(mContext, "注册失败");
                        password = "";
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (register_type.equals("2")) {
            requestParams.put("trueName", trueName);
            requestParams.put("school", school);
            requestParams.put("class", strClass);
            requestParams.put("grade", grade);
            requestParams.put("receipt", receipt);
            requestParams.put("birthday", birthday);
            try {
                json = RequestParams.parmsJson(mContext, "usr1002", AppConfig.ENCRYPT_MODE_2, requestParams);
                CommonApi.post(mContext, json, "usr1002", new ICallBack<String>() {
                    @Override
                    public void onSuccess(String code, String hint, String jsonData) {
                        BaseResultBean<ResponseUserBean> bean = JsonUtility.fromJson(jsonData, new TypeToken<BaseResultBean<ResponseUserBean>>() {
                        });
                        if (bean.getResult().equals("0")) {
                            ResponseUserBean result = bean.getBody();
                            startMainActivity(result);
                        } else {
                            String err = bean.getResultDesc().trim();
                            if (TextUtils.isEmpty(err)) {
                                err = "注册失败";
                                password = "";
                            }
                            ToastUtil.show(mContext, err);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message, String err) {
                        ToastUtil.show(mContext, "注册失败");
                        password = "";
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the phone, the entered password and the returned account fields to preferences. It
     * then starts the chat login and opens MainActivity. This activity is not finished here.
     */
    private void startMainActivity(ResponseUserBean result) {
        PreferencesInit.getInstance(mContext).setPhone(phone);
        PreferencesInit.getInstance(mContext).setPwd(password);
        PreferencesInit.getInstance(mContext).setSid(result.getSid());
        PreferencesInit.getInstance(mContext).setUid(result.getUid());
        PreferencesInit.getInstance(mContext).setUserName(result.getUserName());
        PreferencesInit.getInstance(mContext).setAvatar(result.getImgUrl());
        PreferencesInit.getInstance(mContext).setBirthday(result.getBirthday());
        PreferencesInit.getInstance(mContext).setReferralCode(result.getReferralCode());
        PreferencesInit.getInstance(mContext).setSchool(result.getSchool());
        PreferencesInit.getInstance(mContext).setStrClass(result.getClassX());
        PreferencesInit.getInstance(mContext).setTrueName(result.getTrueName());
        // The chat login is asynchronous, so MainActivity starts without waiting for its result.
        loginEase(result);
        mIntent = new Intent(mContext, MainActivity.class);
        startActivity(mIntent);
    }

    /**
     * Does nothing when there is no result or no user name. Otherwise it logs in to the Hyphenate
     * EMClient with the returned user name and hxSecret.
     */
    private void loginEase(ResponseUserBean result) {
        if (result == null || TextUtils.isEmpty(result.getUserName()))
            return;
        try {
            EMClient.getInstance().login(result.getUserName(), result.getHxSecret(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // After a successful login, groups and conversations are loaded from local
                    // storage into memory.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.d("login", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    // A login error is only logged, and an exception thrown by the login call is
                    // swallowed, so registration still goes on to the main screen.
                    LogUtil.d("login", "登录聊天服务器失败！");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_finish_register;
    }
}
