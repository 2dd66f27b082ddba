/*
 * Drives the login screen. It prefills phone and password from PreferencesInit, then either
 * validates and posts a password login or starts QQ or WeChat authorization through UMShareAPI,
 * whose result is checked against the server for a linked account. Both paths end the same way on
 * success: the returned ResponseUserBean fields are written to PreferencesInit, loginEase signs in
 * to the EMClient chat service, MainActivity is started and this screen finishes. The fields
 * phone, pwd, json and requestParams are shared scratch state that each request overwrites.
 * onActivityResult must forward results to UMShareAPI for umAuthListener to be called.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.api.RequestKeyMethod;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.ResponseUserBean;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_qq)
    CustomImageView iv_qq;
    @BindView(R.id.iv_weichat)
    CustomImageView iv_weichat;
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    @BindView(R.id.btn_common_submit)
    CustomButton btnCommonSubmit;
    @BindView(R.id.tv_register)
    CustomTextView tv_register;
    @BindView(R.id.tv_forget_password)
    CustomTextView tv_forget_password;
    @BindView(R.id.cbx_remember)
    CheckBox cbx_remember;
    @BindView(R.id.iv_clear)
    CustomImageView iv_clear;
    @BindView(R.id.iv_show)
    CustomImageView iv_show;
    @BindView(R.id.iv_avatar)
    CustomImageView iv_avatar;
    /**
     * Progress dialog for the social login flow only: umAuthListener.onStart shows it, and the
     * error or cancel callbacks or the checkBinding responses dismiss it.
     */
    private ProgressDialog pd;
    /**
     * Phone and password as trimmed from the inputs at the last read; the success callback later
     * stores pwd, so it holds the value that was actually sent.
     */
    String phone;
    String pwd;
    /**
     * Request body built by RequestParams.parmsJson, overwritten by each password or binding
     * request.
     */
    String json;
    /**
     * Whether the password is currently shown as plain text; it starts false (masked) and only the
     * iv_show click handler flips it.
     */
    Boolean canSee = false;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    @Override
    protected void init() {
        // Requires authorization when platform user info is fetched, so the getPlatformInfo calls
        // in the QQ and WeChat handlers go through an authorization step.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
    }

    @Override
    protected void initView() {
        pd = new ProgressDialog(mContext);
        pd.setMessage("正在登录请稍后...");
        toolBar(true, "登录");
        btnCommonSubmit.setText("登录");
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置文字添加下划线
        tv_forget_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置文字添加下划线

        // Restores the saved phone and password; the success handler below stores the password
        // only when the remember box is checked and an empty string otherwise.
        etvt_phone.setText(PreferencesInit.getInstance(mContext).getPhone());
        etvt_pwd.setText(PreferencesInit.getInstance(mContext).getPwd());
        cbx_remember.setChecked(PreferencesInit.getInstance(mContext).getRememberPwd());
        // Shows the clear icon when a phone was prefilled, matching what the TextWatcher in
        // initListener does on later edits.
        phone = etvt_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Clears the stored remember flag; it becomes true again only by toggling cbx_remember or
        // by a successful login with the box checked.
        PreferencesInit.getInstance(mContext).setRememberPwd(false);
        // Shows the saved avatar cropped to a circle, falling back to ic_user_default.
        FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar,
                PreferencesInit.getInstance(mContext).getAvatar(), R.drawable.ic_user_default);
    }

    @Override
    protected void initListener() {
        etvt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1" into an empty field shows the clear icon, and deleting back
                // to "" hides it again; INVISIBLE keeps the icon's layout space.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires afterTextChanged, which hides the icon as well; the
                // explicit hide gives the same result either way.
                etvt_phone.setText("");
                iv_clear.setVisibility(View.INVISIBLE);
            }
        });
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between plain and masked display; the icon becomes ic_pwd_hide while
                // the password is visible and ic_pwd_show while it is masked.
                if (canSee == false) {
                    etvt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    canSee = true;
                    iv_show.setImageResource(R.drawable.ic_pwd_hide);
                } else {
                    etvt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    canSee = false;
                    iv_show.setImageResource(R.drawable.ic_pwd_show);
                }
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, RegisterActivity.class);
                mIntent.putExtra("toolTitle", "注册");
                startActivity(mIntent);
            }
        });
        // Both social buttons share umAuthListener; the SHARE_MEDIA value passed here decides
        // which id key and open type checkBinding receives.
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            }
        });
        iv_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });

        btnCommonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inputs are re-read on each tap, so edits made after a failed attempt are what
                // gets sent.
                phone = etvt_phone.getText().toString().trim();
                pwd = etvt_pwd.getText().toString().trim();

                // The parameter map is taken before validation; if a check below fails, it is
                // simply left unused.
                requestParams = RequestParams.getRequestParamsMap();
                // Checks run in order and stop at the first failure. For example, phone "12" with
                // any password gets only the format toast, and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                if (!RegUtils.isMobile(phone)) {
                    ToastUtil.show(mContext, "手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                requestParams.put("loginName", phone);
                requestParams.put("password", pwd);
                requestParams.put("deviceToken", AppConfig.DEVICE_TOKEN);
                try {
                    // Builds the request for service code "usr1003" with ENCRYPT_MODE_2. If this
                    // or the post throws, the catch below only prints the trace, so the user sees
                    // no toast.
                    json = RequestParams.parmsJson(mContext, "usr1003", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, json, "usr1003", new ICallBack<String>() {

                        @Override
                        public void onSuccess(String code, String hint, String json) {
                            // Parses the generic result; the body is cast to ResponseUserBean only
                            // in the "0" branch.
                            BaseResultBean resultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<ResponseUserBean>>() {
                            });
                            // Result "0" takes the success path, "-2" the key-reset path, and any
                            // other code the description path below.
                            if (resultBean.getResult().equals("0")) {
                                // The remember box sets both the stored password and the flag.
                                // Checked stores pwd and true; unchecked stores "" and false, so
                                // the next visit prefills accordingly.
                                if (cbx_remember.isChecked()) {
                                    PreferencesInit.getInstance(mContext).setPwd(pwd);
                                    PreferencesInit.getInstance(mContext).setRememberPwd(true);
                                } else {
                                    PreferencesInit.getInstance(mContext).setPwd("");
                                    PreferencesInit.getInstance(mContext).setRememberPwd(false);
                                }
                                //turn to MainActivity
                                ResponseUserBean item = (ResponseUserBean) resultBean.getBody();
                                // Profile fields are saved to preferences before MainActivity is
                                // started.
                                PreferencesInit.getInstance(mContext).setPhone(item.getPhone());
                                PreferencesInit.getInstance(mContext).setSid(item.getSid());
                                PreferencesInit.getInstance(mContext).setUid(item.getUid());
                                PreferencesInit.getInstance(mContext).setUserName(item.getUserName());
                                PreferencesInit.getInstance(mContext).setAvatar(item.getImgUrl());
                                PreferencesInit.getInstance(mContext).setBirthday(item.getBirthday());
                                PreferencesInit.getInstance(mContext).setReferralCode(item.getReferralCode());
                                PreferencesInit.getInstance(mContext).setSchool(item.getSchool());
                                PreferencesInit.getInstance(mContext).setStrClass(item.getClassX());
                                PreferencesInit.getInstance(mContext).setTrueName(item.getTrueName());
                                //登录到环信
                                loginEase(item);
                                // loginEase reports only through its callback, so MainActivity
                                // starts without waiting for the chat sign-in; finish() removes
                                // the login screen.
                                mIntent = new Intent(mContext, MainActivity.class);
                                startActivity(mIntent);
                                finish();
                            } else if (resultBean.getResult().equals("-2")) {
                                PreferencesInit.getInstance(mContext).setKeyId("");
                                RequestKeyMethod.getKey(mContext);
                                ToastUtil.show(mContext, "登录失败,请重试!");
                            } else {
                                // Other codes show the server's resultDesc when present; only an
                                // empty description also clears the key id and calls getKey.
                                if (TextUtils.isEmpty(resultBean.getResultDesc())) {
                                    ToastUtil.show(mContext, "登录失败,请重试!");
                                    PreferencesInit.getInstance(mContext).setKeyId("");
                                    RequestKeyMethod.getKey(mContext);
                                } else {
                                    ToastUtil.show(mContext, resultBean.getResultDesc());
                                }
                            }
                        }

                        // A transport failure gets the same key reset and retry toast as "-2".
                        @Override
                        public void onFailure(String errorCode, String message, String json) {
                            ToastUtil.show(mContext, "登录失败,请重试!");
                            PreferencesInit.getInstance(mContext).setKeyId("");
                            RequestKeyMethod.getKey(mContext);
                        }
                    }, true, "正在登录");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Persists the checkbox state at once, whether or not a login follows.
        cbx_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesInit.getInstance(mContext).setRememberPwd(isChecked);
            }
        });
        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, ForgetPasswordOneActivity.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * 登录到环信
     */
    private void loginEase(ResponseUserBean item) {
        // Skips the chat sign-in when the profile or its user name is missing.
        if (item == null || TextUtils.isEmpty(item.getUserName())) {
            return;
        }
        try {
            // Signs in with the profile's user name and hx secret. Outcomes are only logged, and
            // any exception from the call is discarded, so the app login proceeds either way.
            EMClient.getInstance().login(item.getUserName(), item.getHxSecret(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // 加载所有群和会话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    // Groups and conversations are loaded only after the chat server accepts the
                    // login.
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.d("login", "登录聊天服务器成功！");
                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.d("login", "登录聊天服务器失败！");
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 声明监听器
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 网络请求开始的时候调用
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The guard avoids calling show() again if onStart fires while the dialog is already
            // up.
            if (!pd.isShowing()) {
                pd.show();
            }
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Picks the id key by platform enum name: QQ sends data "openid" with type "qq", and
            // WEIXIN sends data "uid" with type "wechat". The dialog stays up until checkBinding's
            // response.
            if (platform.name().equals("QQ")) {
                checkBinding(data.get("openid"), "qq");
            } else if (platform.name().equals("WEIXIN")) {
                checkBinding(data.get("uid"), "wechat");
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel each close the dialog and show a short toast; no request is sent.
            if (pd.isShowing()) {
                pd.dismiss();
            }
            ToastUtil.show(mContext, "失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            ToastUtil.show(mContext, "取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can finish the QQ or WeChat authorization and call
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //判断账号是否绑定
    private void checkBinding(String openId, String openType) {
        // Queries service "user2000" with the platform id and the lower-cased type. The same
        // lower-cased type is passed on to RegisterActivity, so both receive one value.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("openId", openId);
        requestParams.put("openType", openType.toLowerCase());
        try {
            json = RequestParams.parmsJson(mContext, "user2000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "user2000", new ICallBack<String>() {

                @Override
                public void onSuccess(String code, String hint, String json) {
                    // The dialog is dismissed first, whatever the response contains.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.getString("result");
                        // body is read before result is checked, so a response without a "body"
                        // object falls into the JSONException catch and shows the failure toast.
                        JSONObject jsonBody = jsonObject.getJSONObject("body");

                        if (result.equals("0")) {
                            // A missing or null uid opens RegisterActivity with openId, openType
                            // and a binding title, and this screen stays open.
                            if (jsonBody.isNull("uid")) {
                                mIntent = new Intent(mContext, RegisterActivity.class);
                                mIntent.putExtra("openId", openId);
                                mIntent.putExtra("openType", openType.toLowerCase());
                                mIntent.putExtra("toolTitle", "绑定用户信息");
                                startActivity(mIntent);
                            } else {
                                //turn to MainActivity
                                ResponseUserBean item = JsonUtility.fromJson(jsonObject.getString("body"), ResponseUserBean.class);
                                // Otherwise the body is parsed as ResponseUserBean and saved to
                                // preferences as in the password path.
                                PreferencesInit.getInstance(mContext).setSid(item.getSid());
                                PreferencesInit.getInstance(mContext).setUid(item.getUid());
                                PreferencesInit.getInstance(mContext).setUserName(item.getUserName());
                                PreferencesInit.getInstance(mContext).setAvatar(item.getImgUrl());
                                PreferencesInit.getInstance(mContext).setBirthday(item.getBirthday());
                                PreferencesInit.getInstance(mContext).setReferralCode(item.getReferralCode());
                                PreferencesInit.getInstance(mContext).setSchool(item.getSchool());
                                PreferencesInit.getInstance(mContext).setStrClass(item.getClassX());
                                PreferencesInit.getInstance(mContext).setPhone(item.getPhone());

                                //登录到环信
                                loginEase(item);

                                // As in the password path, navigation does not wait for
                                // loginEase's callback.
                                mIntent = new Intent(mContext, MainActivity.class);
                                startActivity(mIntent);
                                finish();
                            }
                        } else {
                            ToastUtil.show(mContext, "登录失败请重试!");
                        }
                    } catch (JSONException e) {
                        ToastUtil.show(mContext, "登录失败请重试!");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorCode, String message, String json) {
                    // A network failure only closes the dialog and logs the response; no toast is
                    // shown.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    LogUtil.d("json", json);
                }
            }, false);
        } catch (Exception e) {
            // Building or posting the request threw, so the dialog that onStart opened is closed
            // here before the failure toast.
            if (pd.isShowing()) {
                pd.dismiss();
            }
            ToastUtil.show(mContext, "登录失败请重试!");
            e.printStackTrace();
        }
    }
}
