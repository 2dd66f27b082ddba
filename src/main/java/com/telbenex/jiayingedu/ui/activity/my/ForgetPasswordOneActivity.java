/*
 * First step of a password reset: the user enters a phone number, requests an SMS code and then
 * submits the code. The code button first asks usr1010 whether the number is registered, and calls
 * sendCode (usr1000) only for a registered number. A successful send starts a 60-second countdown
 * that keeps the button disabled. Submit posts the phone and code to usr1012 and, on result "0",
 * opens ForgetPasswordTwoActivity with that phone. verifyMobile reads and checks the phone field
 * and stores it in phone, which every request then reads, so each click runs it before building a
 * request.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.ResultDescBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.MyCountDownTimer;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

import org.json.JSONObject;

public class ForgetPasswordOneActivity extends BaseActivity {
    @BindView(R.id.btn_code)
    CustomButton btn_code;
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @BindView(R.id.etvt_code)
    CustomEditText etvt_code;
    /**
     * Created only after an SMS send succeeds, so it stays null until then; onDestroy checks for
     * that.
     */
    MyCountDownTimer countDownTimer;
    /**
     * Holds the trimmed phone from the last verifyMobile call, not the live field; requests and
     * the next screen use this value.
     */
    String phone;
    /**
     * Refilled from the code field on every submit click; the success callback's own code
     * parameter shadows it.
     */
    String code;

    @Override
    protected void init() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_pwd_one;
    }

    @Override
    protected void initView() {

        toolBar(true, "密码重置(1/2)");
        btn_common_submit.setText(getString(R.string.str_next));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or badly formed number stops here with a toast, and no request is sent.
                if (verifyMobile()) {
                    // requestParams is shared by all three requests, so each one takes a fresh map
                    // before adding its keys.
                    requestParams = RequestParams.getRequestParamsMap();
                    requestParams.put("phone", phone);
                    try {
                        // Builds the usr1010 payload with ENCRYPT_MODE_2; an exception here or in
                        // post is only printed, so the click then shows nothing.
                        String json = RequestParams.parmsJson(mContext, "usr1010", AppConfig.ENCRYPT_MODE_2, requestParams);
                        CommonApi.post(mContext, json, "usr1010", new ICallBack<String>() {
                            @Override
                            public void onSuccess(String code, String hint, String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // get returns the raw JSON value, so only a string "0" takes
                                    // the success branch; any other value goes to the error
                                    // branch.
                                    if (jsonObject.get("result").equals("0")) {

                                        // A missing body or isExist key throws a JSONException,
                                        // which the catch below reports as a failed send.
                                        if (jsonObject.getJSONObject("body").getBoolean("isExist")) {
                                            sendCode();
                                        } else {
                                            ToastUtil.show(mContext, "该手机号未注册!");
                                        }

                                    } else {
                                        // getString throws when resultDesc is absent, which also
                                        // ends in the catch with the generic message.
                                        String msg = jsonObject.getString("resultDesc");
                                        if (TextUtils.isEmpty(msg)) msg = "发送失败请重试";
                                        ToastUtil.show(mContext, msg);
                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(mContext, "发送失败请重试");
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String message, String result) {
                                // Network failures are only logged; the user sees no toast.
                                LogUtil.d("result", result);
                            }
                        }, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read before the phone check, so it is stored even when that check
                // fails.
                code = etvt_code.getText().toString().trim();
                if (verifyMobile()) {
                    // An empty code stops here with a toast, before any request is sent.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(mContext, "请输入验证码");
                        return;
                    }
                    requestParams = RequestParams.getRequestParamsMap();
                    requestParams.put("activeCode", code);
                    requestParams.put("phone", phone);
                    try {
                        String json = RequestParams.parmsJson(mContext, "usr1012", AppConfig.ENCRYPT_MODE_2, requestParams);
                        CommonApi.post(mContext, json, "usr1012", new ICallBack<String>() {
                            @Override
                            public void onSuccess(String code, String hint, String result) {
                                // fromJson returns null when the reply cannot be parsed, which is
                                // reported like a wrong code.
                                BaseResultBean<Object> bean = JsonUtility.fromJson(result, new TypeToken<BaseResultBean<Object>>() {
                                });
                                if (bean == null) {
                                    ToastUtil.show(mContext, "验证码错误");
                                    return;
                                }
                                if (bean.getResult().equals("0")) {
                                    // Passes the phone as checked on this click, which the second
                                    // step then uses for the new password.
                                    ForgetPasswordTwoActivity.startActivity(mContext, phone);
                                }else{
                                    // Shows the server's description as given; unlike sendCode,
                                    // this branch has no fallback text for an empty one.
                                    ToastUtil.show(mContext, bean.getResultDesc());
                                }
                             }

                            @Override
                            public void onFailure(String errorCode, String message, String result) {
                                LogUtil.d("result", result);
                            }
                        }, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

    /**
     * 验证码倒计时时间
     */
    private void smsValidation() {
        // 60000 ms in total with a tick every 1000 ms. The label shows whole seconds left by
        // integer division, for example 59400 ms gives 59.
        countDownTimer = new MyCountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // Re-enables the button and restores its text and blue background, so a new code
                // can be requested.
                super.onFinish();
                btn_code.setSelected(false);
                btn_code.setEnabled(true);
                btn_code.setText(R.string.login_get_identifying_code);
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_blue_code_shape));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays disabled while ticks arrive, so it cannot be clicked again
                // during the countdown.
                btn_code.setSelected(true);
                btn_code.setEnabled(false);
                btn_code.setText(getString(R.string.text_Countdown, millisUntilFinished / 1000 + ""));
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_gray_code_shape));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep updating this screen after it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("phone", phone);
        try {
            String json = RequestParams.parmsJson(mContext, "usr1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "usr1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String result) {
                    BaseResultBean<ResultDescBean> bean = JsonUtility.fromJson(result, new TypeToken<BaseResultBean<ResultDescBean>>() {
                    });
                    if (bean == null) {
                        ToastUtil.show(mContext, "短信发送失败");
                        return;
                    }
                    // Only a successful send starts the countdown; on a refusal the button stays
                    // usable.
                    if (bean.getResult().equals("0")) {
                        smsValidation();
                    } else {

                        // A refusal shows the server's description, or a generic failure text if
                        // that is empty.
                        if (TextUtils.isEmpty(bean.getResultDesc()))
                            ToastUtil.show(mContext, "短信发送失败");
                        else
                            ToastUtil.show(mContext, bean.getResultDesc());
                    }

                    ResultDescBean body = bean.getBody();
                }

                @Override
                public void onFailure(String errorCode, String message, String result) {
                    // Unlike the other two requests, a network failure here is shown to the user.
                    ToastUtil.show(mContext, "短信发送失败");
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 验证手机
     */
    private Boolean verifyMobile() {

        // The trimmed value is stored even when it then fails a check below.
        phone = etvt_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return false;
        } else if (!RegUtils.isMobile(phone)) {
            ToastUtil.show(mContext, "手机号格式不正确");
            return false;
        }
        return true;
    }
}
