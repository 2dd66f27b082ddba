/*
 * Shows the result of a failed online assessment from an OnlineTestResultBean handed over as a
 * serializable extra. startActivity writes the bean under PARAMS_BEAN, and init reads it back.
 * initData then fills the score, level, advice and date views, and sets the toolbar title from the
 * exam title. The retest button appears only when the bean allows a re-exam. Pressing it opens
 * OnlineAssessmentTypeActivity and closes this screen.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.OnlineTestResultBean;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 功 能 :测评失败
 */

public class OnlineTestFailActivity extends BaseActivity {
    /**
     * The extra key shared by startActivity, which writes the bean, and init, which reads it.
     */
    private static final String PARAMS_BEAN = "model";
    @BindView(R.id.tv_topic_number)
    CustomTextView tv_topic_number;
    @BindView(R.id.tv_number)
    CustomTextView tv_number;
    @BindView(R.id.tv_level_desc)
    CustomTextView tv_level_desc;
    @BindView(R.id.tv_learn_advice)
    CustomTextView tv_learn_advice;
    @BindView(R.id.tv_test_content)
    CustomTextView tv_test_content;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    OnlineTestResultBean onlineTestResultBean;
    /**
     * The bean must be Serializable, because init reads it back with getSerializable.
     */
    public static void startActivity(Context context, OnlineTestResultBean onlineTestResultBean) {
        Intent intent = new Intent(context, OnlineTestFailActivity.class);
        intent.putExtra(PARAMS_BEAN, onlineTestResultBean);
        context.startActivity(intent);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_online_text_fali;
    }

    @Override
    protected void init() {
        // If the key is missing, getSerializable returns null, and initData then skips filling the
        // views.
        onlineTestResultBean = (OnlineTestResultBean) mIntent.getExtras().getSerializable(PARAMS_BEAN);
    }

    @Override
    protected void initView() {
        tv_topic_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        // With no bean, the views keep their layout defaults and the toolbar title is never set.
        if (onlineTestResultBean == null) {
            return;
        }
        tv_topic_number.setText("成绩共(" + onlineTestResultBean.getExamResult().getTotalScore() + ")分");
        tv_number.setText(onlineTestResultBean.getExamResult().getExamScore() + "");
        String level = onlineTestResultBean.getLevel();
        if (TextUtils.isEmpty(level)) {
            tv_title.setText("等级");
        } else {
            // With level "B" and a range of 60 to 79, the title reads "等级B(60~79)". An empty level
            // shows only "等级".
            tv_title.setText("等级" + level + "(" + onlineTestResultBean.getLevelStartScore() + "~" + onlineTestResultBean.getLevelEndScore() + ")");
        }
        tv_level_desc.setText(onlineTestResultBean.getLevelDesc());
        tv_test_content.setText(onlineTestResultBean.getTestContent());
        tv_learn_advice.setText(onlineTestResultBean.getLearnAdvice());
        tv_time.setText("[测试日期:" + onlineTestResultBean.getExamDate() + "]");
        if (onlineTestResultBean.isReExam()) //是否可以重新评估
        {
            btn_common_submit.setVisibility(View.VISIBLE);
            btn_common_submit.setText("再次测评");
        } else {
            // INVISIBLE hides the button but still reserves its space, so the layout does not
            // shift.
            btn_common_submit.setVisibility(View.INVISIBLE);
        }
        //单独设置 标题
        toolBar(true, onlineTestResultBean.getExamResult().getTitle());
    }

    @Override
    protected void initListener() {
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user back to choose an assessment type. finish() keeps this result
                // screen off the back stack.
                mIntent = new Intent(mContext, OnlineAssessmentTypeActivity.class);
                startActivity(mIntent);
                finish();
            }
        });

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
