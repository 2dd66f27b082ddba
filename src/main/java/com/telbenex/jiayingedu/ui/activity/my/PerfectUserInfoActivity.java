/*
 * Collects a real name, school, grade and class during registration and passes them on to
 * FinishRegisterActivity. Clicking submit reads and trims the four fields and checks them in a
 * fixed order. It stops at the first failure with a toast, and starts the next screen only when
 * all checks pass. Nothing is loaded or sent from here.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.GradeListIndexBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.RegUtils;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

import java.util.List;

public class PerfectUserInfoActivity extends BaseActivity {

    @BindView(R.id.etvt_true_name)
    CustomEditText etvt_true_name;
    @BindView(R.id.etvt_school)
    CustomEditText etvt_school;
    @BindView(R.id.etvt_grade)
    CustomEditText etvt_grade;
    @BindView(R.id.etvt_class)
    CustomEditText etvt_class;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    List<GradeListIndexBean.GradeListBean> listGrade;
    List<GradeListIndexBean.GradeListBean> listSchool;
    List<GradeListIndexBean.GradeListBean> listClass;

    ArrayAdapter<GradeListIndexBean.GradeListBean> adapterSchool;
    ArrayAdapter<GradeListIndexBean.GradeListBean> adapterGrade;
    ArrayAdapter<GradeListIndexBean.GradeListBean> adapterClass;
    /**
     * Trimmed input from the latest submit click, read fresh on each click.
     */
    String trueName, school, grade, strClass;
    String receiptNumber;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_userinfo_perfect;
    }


    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        // Relabels the shared submit button with R.string.str_next, since this step leads to
        // another screen.
        btn_common_submit.setText(getString(R.string.str_next));
        toolBar(true, "完善信息");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueName = etvt_true_name.getText().toString().trim();
                school = etvt_school.getText().toString().trim();
                grade = etvt_grade.getText().toString().trim();
                strClass = etvt_class.getText().toString().trim();
                // Checks run in this order: name present, name passes RegUtils.isUserNameCn,
                // school, grade, class. For example, an empty school with a valid name shows only
                // the school toast and returns. Input made only of spaces counts as empty because
                // of the trim.
                if (TextUtils.isEmpty(trueName)) {
                    ToastUtil.show(mContext, "请输入真实姓名");
                    return;
                }

                if (!RegUtils.isUserNameCn(trueName)) {
                    ToastUtil.show(mContext, "真实姓名必须是中文");
                    return;
                }

                if (TextUtils.isEmpty(school)) {
                    ToastUtil.show(mContext, "请输入所在学校");
                    return;
                }

                if (TextUtils.isEmpty(grade)) {
                    ToastUtil.show(mContext, "请输入所在年级");
                    return;
                }

                if (TextUtils.isEmpty(strClass)) {
                    ToastUtil.show(mContext, "请输入所在班级");
                    return;
                }
                mIntent = new Intent(mContext, FinishRegisterActivity.class);
                // Copies every extra from the incoming intent first, so data from earlier steps
                // reaches FinishRegisterActivity. The four fields are then added under their own
                // keys, overwriting any incoming extra with the same key.
                mIntent.putExtras(getIntent());
                mIntent.putExtra("trueName", trueName);
                mIntent.putExtra("school", school);
                mIntent.putExtra("grade", grade);
                mIntent.putExtra("class", strClass);
                mIntent.putExtra("receipt", receiptNumber);
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }


}
