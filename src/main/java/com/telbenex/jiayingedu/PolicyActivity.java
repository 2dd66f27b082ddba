/*
 * Shows a privacy-policy prompt whose text carries a clickable link to PolicyDetailActivity, then
 * routes the user once they agree. Agreeing stores the consent flag in PreferencesInit and calls
 * goUI. goUI picks the guide, the login screen or an automatic re-login from stored flags and the
 * session id, and declining ends the process. For re-login, login posts the stored phone and
 * password as request "usr1003". Its callback either saves the returned profile, starts the
 * chat-server login through loginEase and opens MainActivity, or resets the key id and falls back
 * to LoginActivity.
 */
package com.telbenex.jiayingedu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.api.RequestKeyMethod;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.GuideActivity;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.base.ResponseUserBean;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户隐私政策提示页
 */
public class PolicyActivity extends Activity {
    private Button btn_continue;
    private Button btn_finish;
    private TextView tv_content;
    /**
     * Shared by every branch that launches a screen, so it only ever holds the most recent Intent.
     */
    private Intent mIntent;
    private Context mContext;
    /**
     * Created in onCreate and filled only by login, so login depends on onCreate having run first.
     */
    protected Map<String, Object> requestParams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        tv_content=findViewById(R.id.tv_content);
        btn_continue=findViewById(R.id.btn_continue);
        btn_finish=findViewById(R.id.btn_finish);
        mContext=this;
        requestParams = new HashMap<String, Object>();
        // Must run after tv_content is looked up, because it sets that TextView's text and
        // movement method.
        initSpannable();
        initListener();
    }

    private void initSpannable(){
        String text="嘉英学习宝非常重视用户的隐私和个人信息保护。 您使用“嘉英学习宝APP”服务之前，请仔细阅读《嘉英学习宝用户隐私权保护政策》，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
                "如您同意此政策，请点击“同意并继续”开始使用我们的产品和服务，我们将竭力保证您的个人信息安全。";
        SpannableString spannableString=new SpannableString(text);
        // 《嘉英学习宝用户隐私权保护政策》可点击，打开政策详情
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mIntent=new Intent(PolicyActivity.this,PolicyDetailActivity.class);
                startActivity(mIntent);
            }
        },46,62,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);
    }

    private void initListener(){
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the consent flag as false before goUI runs, so the preference is saved
                // whichever route goUI then takes.
                PreferencesInit.getInstance(mContext).setPrivacyPolicyOne(false);
                goUI();
            }
        });
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process rather than just this activity, so declining leaves the
                // app entirely.
                System.exit(0);
            }
        });
    }

    /**
     * Routing order: the first launch goes to the guide and clears its flag; otherwise an empty
     * session id goes to login; a stored session with a remembered password signs in again and
     * then goes to the main screen, or to login if that fails; everything else goes to login.
     */
    private void goUI(){
        //是否第一次开启引导页
        if (PreferencesInit.getInstance(mContext).getIsStartOne()) {
            mIntent = new Intent(mContext, GuideActivity.class);
            // The flag is cleared before the guide starts, so later launches skip the guide
            // whatever happens on that screen.
            PreferencesInit.getInstance(mContext).setIsStartOne(false);
            startActivity(mIntent);
            finish();
        } else {
            //登录凭证是否为空
            if (TextUtils.isEmpty(CloudApplication.getSid())) {
                mIntent = new Intent(mContext, LoginActivity.class);
            } else {
                // Reached only with a non-empty session id; here the remember-password flag
                // chooses between a silent re-login and the login screen.
                if (PreferencesInit.getInstance(mContext).getRememberPwd()) {
                    // login() only sends an asynchronous request; its callback opens MainActivity
                    // or LoginActivity and closes this screen.
                    login();
                    return;
                } else {
                    mIntent = new Intent(mContext, LoginActivity.class);
                }
            }
            startActivity(mIntent);
            finish();
        }
    }
    private void login(){
        requestParams.put("loginName", PreferencesInit.getInstance(mContext).getPhone());
        requestParams.put("password", PreferencesInit.getInstance(mContext).getPwd());
        requestParams.put("deviceToken", AppConfig.DEVICE_TOKEN);
        try {
            // Builds the request body from requestParams using ENCRYPT_MODE_2. An exception here
            // or from post is only printed, and no new screen is started.
            String requestParms = RequestParams.parmsJson(mContext, "usr1003", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, requestParms, "usr1003", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String response) {
                    BaseResultBean<ResponseUserBean> loginBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<ResponseUserBean>>(){});
                    // A result of "0" marks success. The profile fields from the body are stored
                    // in PreferencesInit before MainActivity is started.
                    if (loginBean.getResult().equals("0")) {
                        // Keeps remember-password on, so the next launch takes the same re-login
                        // path.
                        PreferencesInit.getInstance(mContext).setRememberPwd(true);
                        ResponseUserBean userBean = loginBean.getBody();
                        PreferencesInit.getInstance(mContext).setPhone(userBean.getPhone());
                        PreferencesInit.getInstance(mContext).setSid(userBean.getSid());
                        PreferencesInit.getInstance(mContext).setUid(userBean.getUid());
                        PreferencesInit.getInstance(mContext).setUserName(userBean.getUserName());
                        PreferencesInit.getInstance(mContext).setAvatar(userBean.getImgUrl());
                        PreferencesInit.getInstance(mContext).setBirthday(userBean.getBirthday());
                        PreferencesInit.getInstance(mContext).setReferralCode(userBean.getReferralCode());
                        PreferencesInit.getInstance(mContext).setSchool(userBean.getSchool());
                        PreferencesInit.getInstance(mContext).setStrClass(userBean.getClassX());
                        // The chat login is asynchronous, and MainActivity opens without waiting
                        // for its result.
                        loginEase(userBean);
                        mIntent = new Intent(mContext, MainActivity.class);
                        startActivity(mIntent);
                        finish();
                    } else {
                        ToastUtil.show(mContext, "登录失败,请重试!");
                        // Clears the stored key id and asks RequestKeyMethod.getKey for a new one
                        // before sending the user to LoginActivity.
                        PreferencesInit.getInstance(mContext).setKeyId("");
                        RequestKeyMethod.getKey(mContext);
                        mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(String code, String hint, String error) {
                    // A network or server failure takes the same recovery path as a non-zero
                    // result.
                    ToastUtil.show(mContext, "登录失败,请重试!");
                    PreferencesInit.getInstance(mContext).setKeyId("");
                    RequestKeyMethod.getKey(mContext);
                    mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }, false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loginEase(ResponseUserBean response) {
        // The chat login is skipped for a null bean or an empty user name, because the user name
        // is the account passed to EMClient.login.
        if (response == null || TextUtils.isEmpty(response.getUserName())) {
            return;
        }
        try {
            // 调用sdk登陆方法登陆聊天服务器
            EMClient.getInstance().login(response.getUserName(), response.getHxSecret(), new EMCallBack() {

                @Override
                public void onSuccess() {
                    // 加载本地群组和会话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    LogUtil.d("login", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    // The failure is only logged; the main screen is already open and nothing
                    // retries.
                    LogUtil.d("login", "登录聊天服务器失败！");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
