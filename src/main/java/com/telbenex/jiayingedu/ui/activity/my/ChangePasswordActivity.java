/*
 * Lets the user change their password and then forces a fresh login. A submit click reads three
 * trimmed fields, checks them one by one, and stops at the first problem with a single toast.
 * Valid input is sent as request "usr1004" with userId, oldPassword and newPassword, encrypted
 * with ENCRYPT_MODE_2 and posted through CommonApi.postUser. When the server returns result "0",
 * the stored session values are blanked, IM is logged out, a key is requested, and LoginActivity
 * replaces this screen.
 */
package com.telbenex.jiayingedu.ui.activity.my;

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
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
    /**
     * Holds the current password; its trimmed text is sent as oldPassword.
     */
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    /**
     * Holds the new password; it must pass RegUtils.verifyPassword and is sent as newPassword.
     */
    @BindView(R.id.etvt_pwd2)
    CustomEditText etvt_pwd2;
    /**
     * Holds the confirmation entry, which must equal the new password exactly after trimming.
     */
    @BindView(R.id.etvt_pwd3)
    CustomEditText etvt_pwd3;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_password;
    }
    @Override
    protected void initView() {
        toolBar(true,"修改密码");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        // The checks run in a fixed order and each returns early, so only the first problem is
        // shown. For example, an empty old password with an invalid new one shows only "请输入原密码".
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a field holding only spaces counts as empty, and outer spaces are
                // never part of the password sent.
                final String oldPwd = etvt_pwd.getText().toString().trim();
                final String pwd = etvt_pwd2.getText().toString().trim();
                final String rePwd = etvt_pwd3.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)){
                    ToastUtil.show(mContext,"请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    ToastUtil.show(mContext,"请输入新密码");
                    return;
                }
                // The format check runs before the confirmation checks, so a bad new password is
                // reported even when the confirmation is blank.
                if (!RegUtils.verifyPassword(pwd)){
                    ToastUtil.show(mContext,"密码不合法");
                    return;
                }
                if (TextUtils.isEmpty(rePwd)){
                    ToastUtil.show(mContext,"请输入确认密码");
                    return;
                }
                // String.equals is exact and case-sensitive, so "Abc123" and "abc123" are rejected
                // as different.
                if (!pwd.equals(rePwd)){
                    ToastUtil.show(mContext,"两密码不一致！");
                    return;
                }
                // A fresh map replaces the inherited requestParams on every click. The user id is
                // read from preferences at click time.
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
                requestParams.put("oldPassword", oldPwd);
                requestParams.put("newPassword", pwd);
                try {
                    // The same "usr1004" key is passed here and to postUser, so the two must be
                    // kept equal if either changes.
                    String parmsJson = RequestParams.parmsJson(mContext,"usr1004",AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.postUser(mContext, parmsJson, "usr1004", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String body) {
                            BaseResultBean baseResultBean = JsonUtility.fromJson(body, new TypeToken<BaseResultBean>() {
                            });
                            // A body that cannot be parsed leaves all stored values untouched and
                            // shows only a failure toast.
                            if (baseResultBean == null) {
                                ToastUtil.show(mContext, "密码修改失败，请重试！");
                                return;
                            }
                            String resultDesc = baseResultBean.getResultDesc();
                            // Only result "0" counts as success; any other value keeps the user on
                            // this screen with the server's description or a default message.
                            if (baseResultBean.getResult().equals("0")) {
                                if (TextUtils.isEmpty(resultDesc)){
                                    resultDesc = "密码修改成功，重新登录";
                                }
                                // Blanking uid, sid, keyId, phone and pwd ends the stored session,
                                // so the next screen cannot reuse the old credentials.
                                PreferencesInit.getInstance(mContext).setUid("");
                                PreferencesInit.getInstance(mContext).setSid("");
                                PreferencesInit.getInstance(mContext).setKeyId("");
                                PreferencesInit.getInstance(mContext).setPhone("");
                                PreferencesInit.getInstance(mContext).setPwd("");
                                //退出IM
                                EaseUserUtils.logout();
                                // Runs only after the stored identifiers above have been blanked.
                                RequestKeyMethod.getKey(mContext);
                                // finish() removes this screen from the back stack, so Back from
                                // the login screen does not return here.
                                mIntent = new Intent(mContext, LoginActivity.class);
                                startActivity(mIntent);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(resultDesc)){
                                    resultDesc = "密码修改失败，请重试！";
                                }
                            }
                            // Runs on both branches; on success it still shows after finish() has
                            // been called.
                            ToastUtil.show(mContext, resultDesc);
                        }

                        @Override
                        public void onFailure(String code, String message, String result) {
                            ToastUtil.show(mContext, "修改失败");
                        }
                    },true);
                } catch (Exception e) {
                    // Failures while building or sending the request get the same message as a
                    // failed call.
                    e.printStackTrace();
                    ToastUtil.show(mContext, "修改失败");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }
}
