/*
 * Reads openId, openType and phone from the launching Intent, then wires two buttons: one asks the
 * server for an SMS code and, on success, locks itself for 60 seconds; the other checks that a
 * code was typed and sends the binding request. A successful bind saves the returned session and
 * profile fields, starts the chat-server login without waiting for it, opens MainActivity and
 * finishes this screen. Each request's errors end in a toast, using the server's resultDesc when
 * present and a fixed message otherwise.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Intent;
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
import com.telbenex.jiayingedu.bean.ResultDescBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.ResponseUserBean;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.MyCountDownTimer;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 绑定账号：把第三方账号（openId, openType）绑定到已注册的手机号。
 * An SMS code (usr1000) proves the phone; usr1001 binds and answers the user like a login, which
 * is then saved as LoginActivity does for a bound third-party login, and MainActivity opens.
 */
public class BindActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    //验证码
    @BindView(R.id.etvt_code)
    CustomEditText etvt_code;
    @BindView(R.id.btn_code)
    CustomButton btn_code;
    //绑定
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    /**
     * Set anew by each successful code request in smsValidation.
     */
    MyCountDownTimer countDownTimer;
    /**
     * Taken from the Intent and never edited here; both requests send it as the phone parameter.
     */
    String phone;
    /**
     * Written by the submit handler just before bind() reads it.
     */
    String code;
    /**
     * 第三方open_id
     */
    private String openId;
    /**
     * 第三方open_type
     */
    private String openType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    @Override
    protected void init() {
        // All three extras are read once here and stay fixed for this screen's life.
        openId = getIntent().getStringExtra("openId");
        openType = getIntent().getStringExtra("openType");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        toolBar(true, "绑定账号");
        tv_phone.setText("手机号：" + phone);
        btn_common_submit.setText("确定绑定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes input of only spaces count as empty.
                code = etvt_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                // Reached only with a non-empty code; whether the code is correct is left to the
                // server.
                bind();
            }
        });
    }

    /**
     * 倒计时60秒
     */
    private void smsValidation() {
        // Runs 60000 ms with a tick each 1000 ms; integer division turns, for example, 59400 ms
        // left into 59 in the label.
        countDownTimer = new MyCountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_code.setSelected(true);
                // The button stays disabled for the whole countdown, so no second code can be
                // requested until onFinish.
                btn_code.setEnabled(false);
                btn_code.setBackground(getResources().getDrawable(R.color.common_font_color_desc));
                btn_code.setText(getString(R.string.text_Countdown, millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish undoes every change onTick made: selection, enabled state, background
                // and label.
                btn_code.setSelected(false);
                btn_code.setEnabled(true);
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_blue_code_shape));
                btn_code.setText(R.string.login_get_identifying_code);
            }
        };
        countDownTimer.start();
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // requestParams is reassigned from RequestParams before each request rather than added to.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("phone", phone);
        try {
            // Both the JSON builder and CommonApi.post receive the action code usr1000, and the
            // builder gets encrypt mode 2.
            String json = RequestParams.parmsJson(mContext, "usr1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "usr1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String statusCode, String statusMessage, String response) {
                    // Parsed into BaseResultBean with a ResultDescBean body; a null result takes
                    // the failure toast.
                    BaseResultBean<ResultDescBean> baseResultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<ResultDescBean>>() {
                    });
                    if (baseResultBean == null) {
                        ToastUtil.show(mContext, "短信发送失败");
                    } else if (baseResultBean.getResult().equals("0")) {
                        // Only result "0" counts as sent, and only then does the countdown start,
                        // so a refused request leaves the button usable.
                        smsValidation();
                    } else if (TextUtils.isEmpty(baseResultBean.getResultDesc())) {
                        // Any other result shows the server's resultDesc, or this fixed failure
                        // message when that is empty.
                        ToastUtil.show(mContext, "短信发送失败");
                    } else {
                        ToastUtil.show(mContext, baseResultBean.getResultDesc());
                    }
                }

                @Override
                public void onFailure(String statusCode, String statusMessage, String response) {
                    // On a network or server failure the raw response goes to the log and the user
                    // sees the same failure toast.
                    LogUtil.d("result", response);
                    ToastUtil.show(mContext, "短信发送失败");
                }
            }, false);
        } catch (Exception e) {
            // An exception while building or posting is only printed, so the user gets no toast.
            e.printStackTrace();
        }
    }

    /**
     * 绑定第三方账号并登录
     */
    private void bind() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("phone", phone);
        // activeCode carries the SMS code the user typed; deviceToken comes from AppConfig as it
        // stands at call time.
        requestParams.put("activeCode", code);
        requestParams.put("openId", openId);
        requestParams.put("openType", openType);
        requestParams.put("deviceToken", AppConfig.DEVICE_TOKEN);
        try {
            String json = RequestParams.parmsJson(mContext, "usr1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "usr1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    BaseResultBean<ResponseUserBean> resultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<ResponseUserBean>>() {
                    });
                    // Same branch order as sendCode: null result, success on "0", then resultDesc
                    // or a fixed message.
                    if (resultBean == null) {
                        ToastUtil.show(mContext, "绑定失败,请重试!");
                    } else if (resultBean.getResult().equals("0")) {
                        ResponseUserBean item = resultBean.getBody();
                        // Session ids and profile fields are written to PreferencesInit one by
                        // one, so they are all stored before MainActivity starts.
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
                        // loginEase only starts the chat login; MainActivity opens at once,
                        // whether that login later succeeds or fails.
                        mIntent = new Intent(mContext, MainActivity.class);
                        startActivity(mIntent);
                        // finish removes this screen, so back from MainActivity does not return to
                        // binding.
                        finish();
                    } else if (TextUtils.isEmpty(resultBean.getResultDesc())) {
                        ToastUtil.show(mContext, "绑定失败,请重试!");
                    } else {
                        ToastUtil.show(mContext, resultBean.getResultDesc());
                    }
                }

                @Override
                public void onFailure(String errorCode, String message, String json) {
                    // Transport failures get the fixed message; the response is not logged here,
                    // unlike in sendCode.
                    ToastUtil.show(mContext, "绑定失败,请重试!");
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录到环信
     */
    private void loginEase(ResponseUserBean item) {
        // With no user name there is nothing to log in with, so the chat login is skipped.
        if (item == null || TextUtils.isEmpty(item.getUserName())) {
            return;
        }
        try {
            // The chat server login uses the app user name with hxSecret as the password and
            // reports back through the callback.
            EMClient.getInstance().login(item.getUserName(), item.getHxSecret(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Loads the groups and conversations right after a successful login.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.d("login", "登录聊天服务器成功！");
                }

                @Override
                public void onError(int code, String message) {
                    // Failure is only logged; the user is not told and no retry is made.
                    LogUtil.d("login", "登录聊天服务器失败！");
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Exception e) {
        }
    }
}
