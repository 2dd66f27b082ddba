/*
 * Lets the user change their phone number using a password and an SMS code. The code button checks
 * the number, rejects the number already stored, and sends request "usr1000". When that returns
 * "0", a 60-second countdown starts and keeps the button disabled. The submit button checks
 * password, code and number in that order, then sends "usr1005" with password, newPhone and
 * activeCode. On result "0" it stores the new number and closes. The phone field is written by
 * verifyMobile and read by both click handlers and by the submit callback.
 */
package com.telbenex.jiayingedu.ui.activity.my;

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
import com.telbenex.jiayingedu.utils.MyCountDownTimer;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    /**
     * Set only by verifyMobile. The "usr1005" success callback stores whatever value this field
     * holds when the response arrives.
     */
    String phone;
    @BindView(R.id.etvt_code)
    CustomEditText etvt_code;
    /**
     * Filled from etvt_code on submit. Inside the callbacks, the onSuccess parameter of the same
     * name shadows it.
     */
    String code;
    @BindView(R.id.btn_code)
    CustomButton btn_code;
    /**
     * Replaced each time smsValidation runs after a successful code request.
     */
    MyCountDownTimer countDownTimer;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    String password;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        toolBar(true,"修改手机号");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

        // No code is requested unless the number passes verifyMobile and differs from the stored
        // phone.
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyMobile()) {
                    // The trimmed input is compared exactly with the stored number, so entering
                    // the current number again is refused.
                    if (phone.equals(PreferencesInit.getInstance(mContext).getPhone())){
                        ToastUtil.show(mContext,"手机号与当前手机号相同！");
                        return;
                    }
                    sendCode();
                }
            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password and code are read first, so an empty password is reported before any
                // problem with the phone number.
                password = etvt_pwd.getText().toString().trim();
                code = etvt_code.getText().toString().trim();
                if (TextUtils.isEmpty(password)){
                    ToastUtil.show(mContext,"请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtil.show(mContext,"请输入验证码");
                    return;
                }
                // verifyMobile shows its own toast, so this branch returns silently.
                if (!verifyMobile()){
                    return;
                }

                if (phone.equals(PreferencesInit.getInstance(mContext).getPhone())){
                    ToastUtil.show(mContext,"手机号与当前手机号相同！");
                    return;
                }
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("password", password);
                requestParams.put("newPhone", phone);
                requestParams.put("activeCode",code);
                try {
                    // Built under the "usr1005" key; the same key is passed to CommonApi.post
                    // below.
                    String parmsJson = RequestParams.parmsJson(mContext,"usr1005",AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, parmsJson, "usr1005", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String body) {
                            BaseResultBean baseResultBean = JsonUtility.fromJson(body, new TypeToken<BaseResultBean>() {
                            });
                            if (baseResultBean == null) {
                                ToastUtil.show(mContext, "修改失败");
                                return;
                            }
                            String resultDesc = baseResultBean.getResultDesc();
                            // Storing the new number on success makes later same-number checks
                            // compare against it.
                            if (baseResultBean.getResult().equals("0")) {
                                if (TextUtils.isEmpty(resultDesc)){
                                    resultDesc = "修改成功";
                                }
                                PreferencesInit.getInstance(mContext).setPhone(phone);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(resultDesc)){
                                    resultDesc = "修改失败";
                                }
                            }
                            ToastUtil.show(mContext, resultDesc);
                        }

                        @Override
                        public void onFailure(String code, String message, String result) {
                            ToastUtil.show(mContext, "修改失败");
                        }
                    },true);
                } catch (Exception e) {
                    // A failure while building or sending the request is only logged here; no
                    // toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts "usr1000" with the verified phone. The countdown starts only on result "0"; any other
     * result shows the server's description or "短信发送失败".
     */
    private void sendCode() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("phone", phone);
        try {
            String parmsJson = RequestParams.parmsJson(mContext, "usr1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parmsJson, "usr1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String body) {
                    // Parsed with a ResultDescBean body type, unlike the plain BaseResultBean used
                    // on submit.
                    BaseResultBean<ResultDescBean> baseResultBean = JsonUtility.fromJson(body, new TypeToken<BaseResultBean<ResultDescBean>>() {
                    });
                    if (baseResultBean == null) {
                        ToastUtil.show(mContext, "短信发送失败");
                        return;
                    }
                    if (baseResultBean.getResult().equals("0")) {
                        smsValidation();
                    }else {
                        if (TextUtils.isEmpty(baseResultBean.getResultDesc())){
                            ToastUtil.show(mContext, "短信发送失败");
                        }else {
                            ToastUtil.show(mContext, baseResultBean.getResultDesc());
                        }
                    }
                    ResultDescBean resultBody = baseResultBean.getBody();
                }

                @Override
                public void onFailure(String code, String message, String result) {

                }
            },true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 计时器
     */
    private void smsValidation() {
        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds by integer
        // division, for example 59500 / 1000 = 59.
        countDownTimer = new MyCountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button disabled and gray, so no second code request can
                // start during the countdown.
                btn_code.setSelected(true);
                btn_code.setEnabled(false);
                btn_code.setText(getString(R.string.text_Countdown, millisUntilFinished / 1000 + ""));
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_gray_code_shape));

            }

            @Override
            public void onFinish() {
                // Restores the enabled state, the original label and the blue background, so a new
                // code can be requested.
                super.onFinish();
                btn_code.setSelected(false);
                btn_code.setEnabled(true);
                btn_code.setText(R.string.login_get_identifying_code);
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_blue_code_shape));
            }
        };
        countDownTimer.start();
    }
    /**
     * 验证手机号
     */
    private Boolean verifyMobile() {
        phone = etvt_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return false;
        }
        if (!RegUtils.isMobile(phone)) {
            ToastUtil.show(mContext, "手机号格式不正确");
            return false;
        }
        return true;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }
}
