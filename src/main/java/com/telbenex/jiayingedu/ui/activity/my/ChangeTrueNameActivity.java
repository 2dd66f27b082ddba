/*
 * Lets the user change the student's real name and saves it on the server and on the device. The
 * submit listener checks the trimmed input, sends it as "trueName" in a "usr1014" request through
 * CommonApi.post, and reads the reply in the callback. A change counts as done only when the
 * reply's result is "0" and its body status is "1". In that case the name is saved in
 * PreferencesInit and the screen closes. Every other outcome shows a failure toast and leaves the
 * screen open.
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
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class ChangeTrueNameActivity extends BaseActivity {
    @BindView(R.id.etvt_name)
    CustomEditText etvt_name;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    /**
     * Kept as a field because the success callback runs later and must save exactly the value that
     * was sent.
     */
    String trueName;

    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        toolBar(true, "修改姓名");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void initListener() {
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it is rejected by the
                // next check.
                trueName = etvt_name.getText().toString().trim();
                if (TextUtils.isEmpty(trueName)) {
                    ToastUtil.show(mContext, "请输入学生真实姓名");
                    return;
                } else if (!RegUtils.isUserNameCn(trueName)) {
                    ToastUtil.show(mContext, "学生真实姓名只能是中文!");
                    return;
                }
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("trueName", trueName);
                String json = null;
                try {
                    // Builds the request body for action "usr1014" with encrypt mode 2. An
                    // exception from this call or from post goes to the catch below, is only
                    // printed, and shows the user nothing.
                    json = RequestParams.parmsJson(mContext, "usr1014", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, json, "usr1014", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String jsonData) {
                            BaseResultBean<MessageBean> bean = JsonUtility.fromJson(jsonData, new TypeToken<BaseResultBean<MessageBean>>(){});
                            // A reply that cannot be parsed gives a fixed failure toast and skips
                            // the rest.
                            if (bean == null) {
                                ToastUtil.show(mContext, "修改失败");
                                return;
                            }
                            // err starts as the server's description and is the text toasted at
                            // the end of every branch below.
                            String err = bean.getResultDesc();
                            if (bean.getResult().equals("0")) {
                                MessageBean result = bean.getBody();
                                // Example: result "0" with status "0" toasts "修改失败" whatever the
                                // server wrote, and the local name stays unchanged.
                                if (result.getStatus().equals("1")) {
                                    // The server's own message is kept if present. The default
                                    // success text is used only when it is empty.
                                    if (TextUtils.isEmpty(err)) {
                                        err = "修改成功";
                                    }
                                    PreferencesInit.getInstance(mContext).setTrueName(trueName);
                                    finish();
                                } else {
                                    err = "修改失败";
                                }
                            } else {
                                // For a result other than "0", a non-empty server description is
                                // shown as it is.
                                if (TextUtils.isEmpty(err)) {
                                    err = "修改失败";
                                }
                            }
                            ToastUtil.show(mContext, err);
                        }
                        @Override
                        public void onFailure(String errorCode, String message, String err) {
                            // Transport failures log the detail and show only a fixed failure
                            // text.
                            LogUtil.d("result", err);
                            ToastUtil.show(mContext, "修改失败");
                        }
                    }, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_truename;
    }
}
