/*
 * Runs a phone-number registration screen: the user enters a phone number, asks for an SMS code,
 * then submits the code to reach one of two follow-up screens. Asking for a code first posts
 * usr1010 to check whether the number is already registered. If it is, the user is offered
 * BindActivity. Otherwise sendCode posts usr1000 and starts a 60-second countdown on the code
 * button. Either submit button re-validates the phone, posts the code as usr1012, and on result
 * "0" opens the next screen with the phone, code, recommend code and third-party openId/openType
 * as intent extras.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.telbenex.jiayingedu.widget.CustomTextView;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.btn_code)
    CustomButton btn_code;
    //手机号
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    //验证码
    @BindView(R.id.etvt_code)
    CustomEditText etvt_code;
    //下一步
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    //推荐码
    @BindView(R.id.etvt_recommend_code)
    CustomEditText etvt_recommend_code;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    //昵称
    @BindView(R.id.etvt_nick_name)
    CustomEditText etvt_nick_name;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;

    @BindView(R.id.tv_lable_recommend)
    CustomTextView tv_lable_recommend;

    /**
     * A new timer is created by each successful usr1000 response. The timer is cancelled in
     * onDestroy.
     */
    MyCountDownTimer countDownTimer;
    /**
     * verifyMobile overwrites this with the trimmed field text on every call, before its checks
     * run. The async callbacks and the intents read it from here.
     */
    String phone;
    String code;
    String recommendCode;
    /**
     * Nothing in this class assigns a new value, so the next screen always receives this initial
     * value as userName.
     */
    String userName = "";
    /**
     * 第三方open_id
     */
    private String openId;
    /**
     * 第三方open_type
     */
    private String openType;

    String toolTitle;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    @Override
    protected void init() {
        // Missing extras leave these fields null. TextUtils.isEmpty in initView treats null the
        // same as empty.
        openId = getIntent().getStringExtra("openId");
        openType = getIntent().getStringExtra("openType");

        toolTitle = getIntent().getStringExtra("toolTitle");
    }

    @Override
    protected void initView() {
        // Without a toolTitle extra, a fixed title is used.
        if (TextUtils.isEmpty(toolTitle)) {
            toolBar(true, "注册");
        } else {
            toolBar(true, toolTitle);
        }
        // Both branches show the recommend label, field and btn_submit. Only the text of
        // btn_common_submit differs: "next" for plain registration, "sure" when a third-party
        // openId is present.
        if (TextUtils.isEmpty(openId)) {
            tv_lable_recommend.setVisibility(View.VISIBLE);
            etvt_recommend_code.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_common_submit.setText(getString(R.string.str_next));
        } else {
            tv_lable_recommend.setVisibility(View.VISIBLE);
            etvt_recommend_code.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_common_submit.setText(getString(R.string.str_sure));
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verifyMobile also stores phone, which both this request and the bind intent use.
                if(verifyMobile())
                {


                    // The only parameter sent is the phone number.
                    requestParams= RequestParams.getRequestParamsMap();
                    requestParams.put("phone",phone);
                    try {
                        String jsonStr=RequestParams.parmsJson(mContext,"usr1010", AppConfig.ENCRYPT_MODE_2,requestParams);
                        CommonApi.post(mContext, jsonStr, "usr1010", new ICallBack<String>() {
                            @Override
                            public void onSuccess(String statusCode, String statusMessage, String response) {

                                try {
                                    JSONObject jsonObject=new JSONObject(response);
                                    // get returns the raw JSON value, so only the string "0"
                                    // matches. A numeric 0 would be an Integer, fail equals, and
                                    // fall to the resultDesc branch.
                                    if(jsonObject.get("result").equals("0")){
                                         JSONObject jsonBody=jsonObject.getJSONObject("body");
                                        // getBoolean throws if isExist is missing. The catch below
                                        // turns that into the generic send-failure toast.
                                        Boolean isExist=jsonBody.getBoolean("isExist");
                                        if(isExist)
                                        {

                                            AlertView alertView = new AlertView("提示", "您的账户已存在，是否确定绑定？", "取消", new String[]{"确定"},
                                                    null, RegisterActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    // Index 0 of the click callback opens BindActivity
                                                    // with the third-party identity and phone. In that
                                                    // case no SMS code is sent.
                                                    if (position==0) {
                                                        mIntent=new Intent(mContext,BindActivity.class);
                                                        mIntent.putExtra("openId",openId);
                                                        mIntent.putExtra("openType",openType);
                                                        mIntent.putExtra("phone",phone);
                                                        startActivity(mIntent);
                                                    }

                                                }
                                            });
                                            alertView.show();
                                        }
                                        else{
                                            // An SMS code is requested only for a number the
                                            // server reports as not yet existing.
                                            sendCode();

                                        }


                                    }
                                    else{
                                        // getString throws when resultDesc is absent, which also
                                        // lands in the catch below. An empty description falls
                                        // back to the generic message.
                                        String desc=jsonObject.getString("resultDesc");
                                        if(TextUtils.isEmpty(desc)){
                                            desc="发送失败请重试";
                                        }
                                        ToastUtil.show(mContext,desc);
                                    }
                                }catch (Exception e)
                                {
                                    ToastUtil.show(mContext,"发送失败请重试");
                                }

                            }
                            @Override
                            public void onFailure(String statusCode, String statusMessage, String response) {
                                ToastUtil.show(mContext,"发送失败请重试");
                            }
                        },false);
                    } catch (Exception e) {
                        // This catches failures while building the request, before anything is
                        // posted.
                        ToastUtil.show(mContext,"发送失败请重试");
                        e.printStackTrace();
                    }

                }
            }
        });

        //跳转到完成注册页面
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both submit buttons run the same code check in startActivityParams. They differ
                // only in the target screen and the register_type extra ("1" here, "2" below).
                startActivityParams(FinishRegisterActivity.class, "1");
            }
        });

        //跳转到完善信息页面
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityParams(PerfectUserInfoActivity.class, "2");
            }
        });
    }

    /**
     * 倒计时60秒
     */
    private void smsValidation() {
        // The countdown lasts 60000 ms and ticks every 1000 ms. Each tick keeps the button
        // disabled and shows whole seconds left; for example, 42500 ms left shows 42, because of
        // integer division.
        countDownTimer = new MyCountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_code.setSelected(true);
                btn_code.setEnabled(false);
                btn_code.setBackground(getResources().getDrawable(R.color.common_font_color_desc));
                btn_code.setText(getString(R.string.text_Countdown,  millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled with its original background
                // and label, so a new code can be requested.
                super.onFinish();
                btn_code.setSelected(false);
                btn_code.setEnabled(true);
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_blue_code_shape));
                btn_code.setText(R.string.login_get_identifying_code);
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

    /**发送验证码
     * 获取验证码
     */
    private void sendCode(){
        requestParams= RequestParams.getRequestParamsMap();
        requestParams.put("phone",phone);
        try {
            String json=RequestParams.parmsJson(mContext, "usr1000", AppConfig.ENCRYPT_MODE_2,requestParams);
            CommonApi.post(mContext, json, "usr1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String statusCode, String statusMessage, String response) {
                    // A null parse result shows a toast and returns early, so the getBody call
                    // below runs only on a parsed result.
                    BaseResultBean<ResultDescBean>baseResultBean= JsonUtility.fromJson(response,new TypeToken<BaseResultBean<ResultDescBean>>(){});
                    if(baseResultBean==null){
                        ToastUtil.show(mContext,"短信发送失败");
                        return;
                    }
                    else{
                        // Only result "0" starts the countdown. Otherwise the server's description
                        // is shown, or a fallback message when it is empty.
                        if(baseResultBean.getResult().equals("0")){
                            smsValidation();
                        }
                        else if(TextUtils.isEmpty(baseResultBean.getResultDesc()))
                        {   ToastUtil.show(mContext,"短信发送失败");}
                        else{
                            ToastUtil.show(mContext,baseResultBean.getResultDesc());
                        }
                    }
                    ResultDescBean bean=baseResultBean.getBody();
                    LogUtil.d("result",response);
                }

                @Override
                public void onFailure(String statusCode, String statusMessage, String response) {
                    LogUtil.d("result",response);
                    ToastUtil.show(mContext,"短信发送失败");
                }
            },false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转
     *
     * @param register_type 第一步注册 1，第二步（完善信息）2
     */
    private void startActivityParams(Class cls, String register_type) {

        // code and recommendCode are kept in fields because startActivity reads them later, inside
        // the async success callback.
        code = etvt_code.getText().toString().trim();
        recommendCode = etvt_recommend_code.getText().toString().trim();

        // Besides checking the phone, this refreshes the phone field sent below.
        if (!verifyMobile())
            return;
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请输入验证码");
            return;
        }

        // The recommend code is optional. An empty value skips the format check, and a non-empty
        // one must pass RegUtils.isUserName.
        if (!TextUtils.isEmpty(recommendCode)) {
            if (!RegUtils.isUserName(recommendCode)) {
                ToastUtil.show(mContext, "推荐码格式不正确!");
                return;
            }

        }
        // Only activeCode and phone are sent. The recommend code is not verified by the server
        // here and is only forwarded to the next screen.
        requestParams= RequestParams.getRequestParamsMap();
        requestParams.put("activeCode",code);
        requestParams.put("phone",phone);
        try {
            String json=RequestParams.parmsJson(mContext, "usr1012", AppConfig.ENCRYPT_MODE_2,requestParams);
            CommonApi.post(mContext, json, "usr1012", new ICallBack<String>() {
                @Override
                public void onSuccess(String statusCode, String statusMessage, String response) {
                    // A null parse result, any result other than "0", and a network failure all
                    // show the same wrong-code toast. None of them leaves this screen.
                    BaseResultBean baseResultBean= JsonUtility.fromJson(response,BaseResultBean.class);
                    if(baseResultBean==null){
                        ToastUtil.show(mContext,"验证码错误");
                    }
                    else{
                        if(!baseResultBean.getResult().equals("0"))
                        {
                            ToastUtil.show(mContext,"验证码错误");
                        }
                        else{
                            openNextPage(cls, register_type);
                        }
                    }
                }
                @Override
                public void onFailure(String statusCode, String statusMessage, String response) {
                    ToastUtil.show(mContext,"验证码错误");

                }
            },false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 验证通过直接去注册页面
     */
    private void openNextPage(Class cls, String register_type) {

        // This calls the private two-argument overload below, not Activity.startActivity(Intent).
        startActivity(cls, register_type);
    }


    /**
     * 跳转到其他Activity
     */
    private void startActivity(Class cls, String register_type) {
        // All extras come from fields set during validation. openId and openType stay null for
        // plain registration.
        mIntent = new Intent(mContext, cls);
        mIntent.putExtra("register_type", register_type);
        mIntent.putExtra("phone", phone);
        mIntent.putExtra("activeCode", code);
        mIntent.putExtra("recommend_code", recommendCode);
        mIntent.putExtra("openId",openId);
        mIntent.putExtra("openType",openType);
        mIntent.putExtra("userName", userName);
        startActivity(mIntent);
    }

    /**
     * 验证手机号格式
     */
    private Boolean verifyMobile() {
        // The text is trimmed, so surrounding spaces do not fail the emptiness or format checks.
        // Each failed check shows its own toast and returns false.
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
}
