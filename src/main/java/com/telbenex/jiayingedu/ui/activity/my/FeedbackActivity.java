/*
 * Sends user feedback to the server as the "feedback1000" request. Submit trims the text, rejects
 * it if empty, and posts it with a fixed device type. A reply with result "0" shows a success
 * toast and empties the input. Any other result shows a failure toast. A transport failure toasts
 * the error text given to the callback.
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
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolBar(true, "意见反馈");
        btn_common_submit.setText(getString(R.string.string_submit));
    }

    @Override
    protected void initListener() {
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is sent, so input of only whitespace is refused by the empty check.
                String content = etvt_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext, "请输入反馈内容!");
                    return;
                }
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("content", content);
                // Device type is always sent as "0" from this screen.
                requestParams.put("deviceType", "0");
                String json = null;
                try {
                    // Errors thrown while building or posting the request are caught below and
                    // only printed.
                    json = RequestParams.parmsJson(mContext, "feedback1000", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, json, "feedback1000", new ICallBack<String>() {

                        @Override
                        public void onSuccess(String code, String hint, String jsonData) {
                            BaseResultBean<MessageBean> bean = JsonUtility.fromJson(jsonData, new TypeToken<BaseResultBean<MessageBean>>(){});
                            // Only result "0" counts as success. The reply body is not read.
                            if (bean.getResult().equals("0")) {
                                ToastUtil.show(mContext, "反馈成功");
                                // Clearing the field after success means a second tap meets the
                                // empty check rather than resending the same text.
                                etvt_content.setText("");
                            } else {
                                ToastUtil.show(mContext, "反馈失败");
                            }
                        }
                        @Override
                        public void onFailure(String errorCode, String message, String err) {
                            // The err string from the callback is shown to the user as it is.
                            ToastUtil.show(mContext, err);
                        }
                    }, true);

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
        return R.layout.activity_feedback;
    }
}
