/*
 * Shows an online test's score and lets the user choose an exam school and an exam time, then
 * places an order and opens the payment screen. The result bean arrives as a Serializable intent
 * extra that init reads, and initView and initData both depend on it, so init must run first.
 * Choosing a school stores its id and name, clears the hint and reloads the time spinner through
 * getDataTime. Choosing a time stores its id and name and asks getHint for hint text. Both spinner
 * lists end with a "请选择" placeholder whose id is -1, and that placeholder is the row selected on
 * load.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.OnlineTestResultBean;
import com.telbenex.jiayingedu.bean.SchoolExamTimeBean;
import com.telbenex.jiayingedu.bean.SchoolListBean;
import com.telbenex.jiayingedu.bean.TrainOrderBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.HintSpinnerAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomSpinner;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class OnlineTestSuccessActivity extends BaseActivity
{

    /**
     * Intent extra key under which startActivity stores the result bean and init reads it back.
     */
    private static final String PARAMS_BEAN = "model";

    /**
     * The model travels as a Serializable extra, and init casts it back to OnlineTestResultBean.
     */
    public static void startActivity(Context mContext, OnlineTestResultBean model)
    {
        Intent mIntent = new Intent(mContext, OnlineTestSuccessActivity.class);
        mIntent.putExtra(PARAMS_BEAN, model);
        mContext.startActivity(mIntent);
    }

    @BindView(R.id.tv_topic_number)
    CustomTextView tv_topic_number;
    @BindView(R.id.tv_number)
    CustomTextView tv_number;
    @BindView(R.id.tv_hint)
    CustomTextView tv_hint;
    @BindView(R.id.sp_school)
    CustomSpinner sp_school;
    @BindView(R.id.sp_time)
    CustomSpinner sp_time;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    HintSpinnerAdapter<SchoolListBean.DataBean> adapterSchool;
    HintSpinnerAdapter<SchoolExamTimeBean.DataBean> adapterTime;
    HintSpinnerAdapter<OnlineTestResultBean.SchoolListBean> adapterSchoolNew;
    List<SchoolListBean.DataBean> listSchool;
    /**
     * Backing list of the time spinner. getDataTime replaces it or empties it before each rebuild,
     * and after resetInitTimeSpiner its last row is always the placeholder.
     */
    List<SchoolExamTimeBean.DataBean> listTime;
    /**
     * Empty until a school row is selected. The submit button rejects an empty name as well as the
     * placeholder name.
     */
    String schoolName = "";
    String examinationName = "";
    /**
     * Holds -1 while the placeholder row is selected. getHint checks this value, but submit does
     * not.
     */
    int schoolId;
    int examinationId;
    OnlineTestResultBean onlineTestResultBean;

    @Override
    protected void init()
    {
        // The extras exist whenever the screen was started through startActivity, which always
        // puts the bean.
        onlineTestResultBean = (OnlineTestResultBean) mIntent.getExtras().getSerializable(PARAMS_BEAN);
        listSchool = new ArrayList<>();
        listTime = new ArrayList<>();
    }

    @Override
    protected void initView()
    {
        // The toolbar takes the exam title when a bean is present, and a fixed fallback title
        // otherwise.
        if (onlineTestResultBean != null)
        {
            toolBar(true, onlineTestResultBean.getExamResult().getTitle());
        }
        else
        {
            toolBar(true, "测评");
        }
        // Underlines the total-score label and the hint text.
        tv_topic_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_common_submit.setText("马上交费");
    }

    @Override
    protected void initData()
    {
        tv_topic_number.setText("成绩共" + onlineTestResultBean.getExamResult().getTotalScore() + "分");
        // Appending "" turns the score into a String, so setText shows it as text and does not
        // look it up as a string resource id.
        tv_number.setText(onlineTestResultBean.getExamResult().getExamScore() + "");
        // The placeholder is appended to the list the bean returns, and that same list backs the
        // spinner.
        List<OnlineTestResultBean.SchoolListBean> list = onlineTestResultBean.getSchoolList();

        // The placeholder goes last so that selecting the final index shows it as the prompt. For
        // example, with two schools the list size is 3 and setSelection(2) shows "请选择".
        OnlineTestResultBean.SchoolListBean placeholder = new OnlineTestResultBean.SchoolListBean();
        placeholder.setSchoolId(-1);
        placeholder.setName("请选择");
        list.add(placeholder);

        adapterSchoolNew = new HintSpinnerAdapter<>(
                mContext, android.R.layout.simple_spinner_item, list);
        adapterSchoolNew.setDropDownViewResource(R.layout.simple_spinner_select);
        sp_school.setAdapter(adapterSchoolNew);
        // 初始化Spinner显示内容
        sp_school.setSelection(list.size() - 1, true);
        // Index 0 is the first real school when one exists. With an empty school list, index 0 is
        // the placeholder, so getDataTime(-1) leaves a time spinner that holds only its own
        // placeholder.
        getDataTime(list.get(0).getSchoolId());
    }

    @Override
    protected void initListener()
    {
        sp_school.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Selecting the placeholder yields id -1 and name "请选择". getDataTime then resets
                // the time spinner, and submit refuses the order.
                OnlineTestResultBean.SchoolListBean model = (OnlineTestResultBean.SchoolListBean) parent.getItemAtPosition(position);
                schoolId = model.getSchoolId();
                schoolName = model.getName();
                // The hint belongs to the previous school and time pair, so it is cleared before
                // any reload.
                tv_hint.setText("");
                getDataTime(schoolId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        sp_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Selecting the time placeholder gives examinationId -1, and getHint then returns
                // without sending a request.
                SchoolExamTimeBean.DataBean model = (SchoolExamTimeBean.DataBean) parent.getItemAtPosition(position);
                examinationId = model.getExaminationId();
                examinationName = model.getExamTime();
                tv_hint.setText("");
                getHint();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The check uses the display names, not the ids. A name that is still empty, or
                // that equals the placeholder text, stops the order with a toast.
                if (schoolName.equals("请选择") || TextUtils.isEmpty(schoolName))
                {
                    ToastUtil.show(mContext, "请选择考试地点");
                    return;
                }
                if (examinationName.equals("请选择") || TextUtils.isEmpty(examinationName))
                {
                    ToastUtil.show(mContext, "请选择考试时间");
                    return;
                }
                // Each request reassigns the shared requestParams field before filling it, so
                // requests must not overlap in how they use it.
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("examinationId", examinationId);
                requestParams.put("testId",onlineTestResultBean.getExamResult().getTestId());
                try
                {
                    // The service name goes both into the packed parameters and to CommonApi.post,
                    // and the two must match.
                    String parms = RequestParams.parmsJson(mContext, "examinationOrder1000", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, parms, "examinationOrder1000", new ICallBack<String>()
                    {
                        @Override
                        public void onSuccess(String code, String message, String json)
                        {
                            try
                            {
                                // Parsing runs inside the try, so a malformed response or a null
                                // result code ends in the generic failure toast and does not crash
                                // the screen.
                                BaseResultBean<TrainOrderBean> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<TrainOrderBean>>()
                                {
                                });
                                if (bean == null)
                                {
                                    ToastUtil.show(mContext, "提交失败，请重试!");
                                    return;
                                }
                                String result = bean.getResultDesc();
                                // A result code of "0" means the order was created, and the body
                                // carries the order fields that the payment screen needs.
                                if(bean.getResult().equals("0")){
                                    TrainOrderBean trainTestBean = bean.getBody();
                                    // Sets the order type in the global AppConfig before the
                                    // payment screen starts. The value stays set after this
                                    // activity finishes.
                                    AppConfig.ORDER_EXAMINATION_TYPE=1;
                                    PaySelectTypeActivity.startActivity(mContext, trainTestBean.getOrderId(), trainTestBean.getOrderNo(), trainTestBean.getOrderType(), trainTestBean.getTotalMoney());
                                    // Finishing removes this screen, so leaving the payment screen
                                    // does not return here.
                                    finish();
                                }else{
                                    // The server's description is shown when present, and the
                                    // generic text is shown when it is empty.
                                    if (TextUtils.isEmpty(result))
                                    {
                                        result = "提交失败，请重试!";
                                    }
                                    ToastUtil.show(mContext, result);
                                }
                            }
                            catch (Exception e)
                            {
                                ToastUtil.show(mContext, "提交失败，请重试!");
                            }
                        }

                        @Override
                        public void onFailure(String code, String message, String json)
                        {
                            // A network-level failure is only logged, and the user gets no toast.
                            LogUtil.e("json", json);
                        }
                    }, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event)
    {

    }

    @Override
    protected int provideContentViewId()
    {
        return R.layout.activity_online_text_sucess;
    }

    /**
     * Fetches the hint for the selected school and exam pair from examPaper1003 and shows the
     * body's "content" string. It returns early while either spinner sits on its placeholder.
     */
    private void getHint()
    {
        if (schoolId == -1 || examinationId == -1)
        {
            return;
        }
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("schoolId", schoolId);
        requestParams.put("examinationId", examinationId);
        try
        {
            String parms = RequestParams.parmsJson(mContext, "examPaper1003", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "examPaper1003", new ICallBack<String>()
            {
                @Override
                public void onSuccess(String code, String message, String json)
                {
                    // Logs the raw response before parsing.
                    Log.d(OnlineTestSuccessActivity.class.getName(), json);
                    BaseResultBean<JsonObject> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<JsonObject>>()
                    {
                    });
                    // A missing or unparsable body leaves the hint empty; a non-string "content"
                    // still throws here, and nothing in this callback catches it.
                    if (bean == null || bean.getBody() == null)
                    {
                        return;
                    }
                    JsonObject body = bean.getBody();
                    JsonElement content = body.get("content");
                    if (content != null)
                    {
                        tv_hint.setText(content.getAsString());
                    }
                }

                @Override
                public void onFailure(String code, String message, String json)
                {
                    LogUtil.e("json", json);
                }
            }, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Loads the school list from school1000 and adds the same -1 placeholder at the end. It
     * installs the list on the school spinner and then loads the times for the first entry.
     */
    private void getSchool()
    {
        requestParams = RequestParams.getRequestParamsMap();
        try
        {
            String parms = RequestParams.parmsJson(mContext, "school1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "school1000", new ICallBack<String>()
            {
                @Override
                public void onSuccess(String code, String message, String json)
                {
                    BaseResultBean<SchoolListBean> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<SchoolListBean>>()
                    {
                    });
                    // A null list, or a missing or unparsable body, is replaced by an empty list so
                    // the placeholder can still be appended.
                    listSchool = bean == null || bean.getBody() == null ? null : bean.getBody().getSchoolList();
                    if (listSchool == null)
                    {
                        listSchool = new ArrayList<>();
                    }

                    // The placeholder id -1 is what getDataTime treats as "no school".
                    SchoolListBean.DataBean placeholder = new SchoolListBean.DataBean();
                    placeholder.setSchoolId(-1);
                    placeholder.setSchoolName("请选择");
                    listSchool.add(placeholder);

                    adapterSchool = new HintSpinnerAdapter<>(
                            mContext, android.R.layout.simple_spinner_item, listSchool);
                    adapterSchool.setDropDownViewResource(R.layout.simple_spinner_select);
                    sp_school.setAdapter(adapterSchool);
                    // 初始化Spinner显示内容
                    sp_school.setSelection(listSchool.size() - 1, true);
                    // With no schools, index 0 is the placeholder, which gives getDataTime(-1) and
                    // a time spinner with only its placeholder.
                    getDataTime(listSchool.get(0).getSchoolId());
                }

                @Override
                public void onFailure(String code, String message, String json)
                {
                    LogUtil.e("json", json);
                }
            }, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the time spinner for a school. An id of -1 sends no request and leaves only the
     * placeholder. Any other id fetches the times from examPaper1002 and replaces listTime with
     * them.
     */
    private void getDataTime(int schoolId)
    {
        if (schoolId == -1)
        {
            // listTime must be non-null here because resetInitTimeSpiner appends to it.
            if (listTime == null)
            {
                listTime = new ArrayList<>();
            }
            else
            {
                // The list is emptied so that, after the rebuild, the placeholder is its only row.
                listTime.clear();
            }
            resetInitTimeSpiner();
            return;
        }
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("schoolId", schoolId);
        try
        {
            String parms = RequestParams.parmsJson(mContext, "examPaper1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "examPaper1002", new ICallBack<String>()
            {
                @Override
                public void onSuccess(String code, String message, String json)
                {
                    BaseResultBean<SchoolExamTimeBean> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<SchoolExamTimeBean>>()
                    {
                    });
                    // The time list is swapped for the server data, and the placeholder is added
                    // on top of it; a missing or unparsable body counts as no times.
                    listTime = bean == null || bean.getBody() == null ? null : bean.getBody().getData();
                    if (listTime == null)
                    {
                        listTime = new ArrayList<>();
                    }
                    // Rebuilding appends the placeholder, so three server times become four rows,
                    // with index 3 selected.
                    resetInitTimeSpiner();
                }

                @Override
                public void onFailure(String code, String message, String json)
                {
                    LogUtil.e("json", json);
                }
            }, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requires listTime to be non-null and free of any earlier placeholder. Both callers meet this
     * because they replace or clear the list first. A second call without that step would add a
     * second "请选择" row.
     */
    private void resetInitTimeSpiner()
    {
        SchoolExamTimeBean.DataBean placeholder = new SchoolExamTimeBean.DataBean();
        placeholder.setExaminationId(-1);
        placeholder.setExamTime("请选择");
        listTime.add(placeholder);

        adapterTime = new HintSpinnerAdapter<>(
                mContext, android.R.layout.simple_spinner_item, listTime);
        adapterTime.setDropDownViewResource(R.layout.simple_spinner_select);
        // A new adapter is set on each rebuild, so the spinner never keeps rows from a previous
        // school.
        sp_time.setAdapter(adapterTime);
        // 初始化Spinner显示内容
        sp_time.setSelection(listTime.size() - 1, true);
    }
}
