/*
 * Second step of the password reset. It takes the phone number passed by startActivity and checks
 * the new password and its confirmation locally. It then posts the phone and new password to
 * usr1011 through postUser. On result "0" it clears the stored uid, sid, key id and password,
 * calls EaseUserUtils.logout, requests a new key, finishes all activities and opens LoginActivity.
 * Otherwise it shows the server's message or a fallback text.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.api.RequestKeyMethod;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.easemob.EaseUserUtils;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.ActivityManager;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

/**
 * 忘记密码界面2
 */
public class ForgetPasswordTwoActivity extends BaseActivity {

    /**
     * The extra key shared by startActivity, which writes it, and init, which reads it back.
     */
    private static final String PARAMS_PHONE = "phone";
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @BindView(R.id.etvt_pwd2)
    CustomEditText etvt_pwd2;
    @BindView(R.id.etvt_pwd3)
    CustomEditText etvt_pwd3;
    String phone;

    /**
     * Starting the screen through this method is what fills phone; an intent without the extra
     * leaves phone null, and submit then stops with the empty-phone toast.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPasswordTwoActivity.class);
        intent.putExtra(PARAMS_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        phone = getIntent().getStringExtra(PARAMS_PHONE);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_pwd_tow;
    }

    @Override
    protected void initView() {

        toolBar(true, "密码重置(2/2)");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed, so leading or trailing spaces never count as part of
                // the password.
                String pwd = etvt_pwd2.getText().toString().trim();
                String rePwd = etvt_pwd3.getText().toString().trim();
                // The checks run in this order, and the first failure shows one toast and returns.
                // For example, a valid password with an empty confirmation stops at the
                // confirmation check and never reaches the match test.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(mContext, "请输入新密码");
                    return;
                }

                // Only pwd is checked against RegUtils.verifyPassword; rePwd just has to equal it
                // exactly.
                if (!RegUtils.verifyPassword(pwd)) {
                    ToastUtil.show(mContext, "密码不合法");
                    return;
                }
                if (TextUtils.isEmpty(rePwd)) {
                    ToastUtil.show(mContext, "请输入确认密码");
                    return;
                }
                if (!pwd.equals(rePwd)) {
                    ToastUtil.show(mContext, "两密码不一致！");
                    return;
                }

                requestParams = RequestParams.getRequestParamsMap();

                requestParams.put("phone", phone);

                requestParams.put("newPassword", pwd);
                try {
                    String json = RequestParams.parmsJson(mContext, "usr1011", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.postUser(mContext, json, "usr1011", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String json) {
                            LogUtil.e("json", json);
                            // A reply that cannot be parsed gives null and is reported as a failed
                            // change.
                            BaseResultBean bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean>() {
                            });
                            if (bean == null) {
                                ToastUtil.show(mContext, "密码修改失败，请重试！");
                                return;
                            }
                            String resultDesc = bean.getResultDesc();
                            if (bean.getResult().equals("0")) {
                                // The server description gets a relogin hint; with none, the
                                // fallback on the next line is shown.
                                if (!TextUtils.isEmpty(resultDesc)) resultDesc = resultDesc + "重新登录!";
                                if (TextUtils.isEmpty(resultDesc)) resultDesc = "密码修改成功，重新登录";
                                // The stored session ids are blanked here, and the saved password
                                // is blanked after finishAll below.
                                PreferencesInit.getInstance(mContext).setUid("");
                                PreferencesInit.getInstance(mContext).setSid("");
                                PreferencesInit.getInstance(mContext).setKeyId("");
                                PreferencesInit.getInstance(mContext).setRememberPwd(true);

                                EaseUserUtils.logout();
                                RequestKeyMethod.getKey(mContext);
                                // finishAll runs before LoginActivity is started, and finish()
                                // then also ends this screen.
                                ActivityManager.finishAll();
                                PreferencesInit.getInstance(mContext).setPwd("");
                                mIntent = new Intent(mContext, LoginActivity.class);
                                startActivity(mIntent);
                                finish();

                            } else {
                                // A refusal shows the server's description, or a fixed failure
                                // text if it is empty.
                                if (TextUtils.isEmpty(resultDesc)) resultDesc = "密码修改失败，请重试！";
                            }
                            // One toast covers both branches.
                            ToastUtil.show(mContext, resultDesc);
                        }

                        @Override
                        public void onFailure(String errorCode, String message, String result) {
                            // A network failure is only logged; the user sees no toast.
                            LogUtil.e("json", "修改失败");
                        }
                    }, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }
}
