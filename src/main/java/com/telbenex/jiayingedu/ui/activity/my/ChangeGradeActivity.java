/*
 * Lets the user type a new grade and saves it through the usr1008 request. A tap on submit checks
 * the input, builds the encrypted parameter JSON and posts it, and the reply decides whether the
 * screen closes. Only a result of "0" counts as success; then the activity finishes and the new
 * value is written to the local preferences, so other screens read it without a reload. The button
 * text is set in initView, and the click handler is attached in initListener.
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
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

/**
 * 修改年级
 * The grade row of UserEditActivity shows the profile's "class" value (PreferencesInit strClass),
 * so the new value is sent under that key and stored there once the server accepts it.
 */
public class ChangeGradeActivity extends BaseActivity {
    @BindView(R.id.etvt_grade)
    CustomEditText etvt_grade;
    /**
     * Holds the last trimmed input. The reply callback reads this field, so it stores whatever was
     * typed at the most recent submit.
     */
    String grade;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_grade;
    }

    @Override
    protected void initView() {
        toolBar(true, "修改年级");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it is rejected below
                // without sending a request.
                grade = etvt_grade.getText().toString().trim();
                if (TextUtils.isEmpty(grade)) {
                    ToastUtil.show(mContext, "请输入年级");
                    return;
                }
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("class", grade);
                try {
                    // Any exception while building or posting is only printed, and the user sees
                    // no toast in that case.
                    String parmsJson = RequestParams.parmsJson(mContext, "usr1008", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, parmsJson, "usr1008", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String body) {
                            // A null bean, whatever JsonUtility returns for an unusable body, is
                            // shown as a failure without reading any field.
                            BaseResultBean baseResultBean = JsonUtility.fromJson(body, new TypeToken<BaseResultBean>() {
                            });
                            if (baseResultBean == null) {
                                ToastUtil.show(mContext, "修改失败");
                                return;
                            }
                            // The server's description is shown in both branches; only when it is
                            // empty does a fixed success or failure text take its place.
                            String resultDesc = baseResultBean.getResultDesc();
                            if (baseResultBean.getResult().equals("0")) {
                                if (TextUtils.isEmpty(resultDesc)) {
                                    resultDesc = "修改成功";
                                }
                                // finish() only schedules the close, so the preference write and
                                // the toast below still run in this callback.
                                finish();
                                PreferencesInit.getInstance(mContext).setStrClass(grade);
                            } else {
                                if (TextUtils.isEmpty(resultDesc)) {
                                    resultDesc = "修改失败";
                                }
                            }
                            ToastUtil.show(mContext, resultDesc);
                        }

                        @Override
                        public void onFailure(String code, String message, String result) {
                            // On failure the raw result is logged and the generic failure text is
                            // shown; the screen stays open, so the user can submit again.
                            LogUtil.d("result", result);
                            ToastUtil.show(mContext, "修改失败");
                        }
                    }, true);
                } catch (Exception e) {
                    e.printStackTrace();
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
