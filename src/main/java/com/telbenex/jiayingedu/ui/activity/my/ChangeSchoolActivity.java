/*
 * Lets the user change the school name on their profile. A submit click rejects an empty trimmed
 * name, then sends request "usr1007" with schoolName, encrypted with ENCRYPT_MODE_2. On result "0"
 * the screen closes and the name is saved locally. Otherwise the server's description or a default
 * message is shown.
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
 * 修改学校
 */
public class ChangeSchoolActivity extends BaseActivity {
    @BindView(R.id.etvt_school)
    CustomEditText etvt_school;
    /**
     * Set on each submit click and read by the success callback, which saves the value this field
     * holds when the response arrives.
     */
    String school;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_school;
    }

    @Override
    protected void initView() {
        toolBar(true,"修改学校");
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
                // Trimming makes a name of only spaces count as empty and strips outer spaces from
                // the saved name.
                school = etvt_school.getText().toString().trim();
                if (TextUtils.isEmpty(school)){
                    ToastUtil.show(mContext,"请输入学校名称");
                    return;
                }
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("schoolName",school);
                try {
                    // Built under the "usr1007" key; the same key is passed to CommonApi.post
                    // below.
                    String parmsJson = RequestParams.parmsJson(mContext,"usr1007", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, parmsJson, "usr1007", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String body) {
                            BaseResultBean baseResultBean = JsonUtility.fromJson(body, new TypeToken<BaseResultBean>() {
                            });
                            // An unparsable body shows "修改失败" and leaves the stored school
                            // unchanged.
                            if (baseResultBean == null) {
                                ToastUtil.show(mContext, "修改失败");
                                return;
                            }
                            String resultDesc = baseResultBean.getResultDesc();
                            if (baseResultBean.getResult().equals("0")) {
                                if (TextUtils.isEmpty(resultDesc)){
                                    resultDesc = "修改成功";
                                }
                                // finish() does not end this method, so the school is still saved
                                // and the toast below is still shown after it.
                                finish();
                                PreferencesInit.getInstance(mContext).setSchool(school);
                            }else {
                                if (TextUtils.isEmpty(resultDesc)){
                                    resultDesc = "修改失败";
                                }
                            }
                            ToastUtil.show(mContext, resultDesc);
                        }

                        @Override
                        public void onFailure(String code, String message, String result) {
                            // The raw failure result is logged before the user sees the generic
                            // message.
                            LogUtil.d("result",result);
                            ToastUtil.show(mContext, "修改失败");
                        }
                    },true);
                } catch (Exception e) {
                    // A failure while building or sending the request is only logged; no toast is
                    // shown.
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
