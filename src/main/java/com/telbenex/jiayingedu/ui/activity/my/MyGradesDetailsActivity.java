/*
 * Shows one exam's result. The header comes from the values passed into startActivity, while the
 * score, topic number and question list come from request "userExam1001", keyed by the stored user
 * id and the exam id. init reads the intent extras into fields, initView builds the adapter over
 * an empty list and turns pulling off, and initData starts the request and fills the title and
 * description from those fields. The list is loaded once; the request carries no page parameter.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.MyGradesDetailsBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.MyGradesDetailsAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one exam's score, topic number and per-question list; opened through startActivity.
 */
public class MyGradesDetailsActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and init; both sides must use the same names.
     */
    private static final String PARAMS_ID = "id";
    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_NUMBER = "number";
    private static final String PARAMS_TIME = "time";

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    @BindView(R.id.tv_score)
    CustomTextView tv_score;

    @BindView(R.id.tv_topic_number)
    CustomTextView tv_topic_number;

    @BindView(R.id.tv_title)
    CustomTextView tv_title;

    @BindView(R.id.tv_description)
    CustomTextView tv_description;

    MyGradesDetailsAdapter adapter;



    /**
     * 数据
     */
    List<MyGradesDetailsBean.ExamBean> mList;

    LinearLayoutManager mLinearLayoutManager;


    String number;
    String title;
    String examTime;
    /**
     * Exam id from the intent; it stays 0 when the caller passed no extra, and that 0 is then sent
     * as examId.
     */
    int id = 0;



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_grades_details;
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
    /**
     * The only code that sets the four extras init reads; starting the activity any other way
     * leaves id at 0 and the header strings null.
     */
    public static void startActivity(Context context,int id,String title,String number,String time) {
        Intent intent = new Intent(context, MyGradesDetailsActivity.class);

        intent.putExtra(PARAMS_ID,id);
        intent.putExtra(PARAMS_TITLE, title);
        intent.putExtra(PARAMS_NUMBER, number);
        intent.putExtra(PARAMS_TIME, time);

        context.startActivity(intent);
    }

    @Override
    protected void init() {
        id = getIntent().getIntExtra(PARAMS_ID,0);
        // A missing string extra comes back as null, and the description concatenation then
        // renders it as the text "null".
        title = getIntent().getStringExtra(PARAMS_TITLE);
        number = getIntent().getStringExtra(PARAMS_NUMBER);
        examTime = getIntent().getStringExtra(PARAMS_TIME);

        mList = new ArrayList<MyGradesDetailsBean.ExamBean>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
    }


    @Override
    protected void initView() {
        toolBar(true, "成绩详细");
        // Pulling is turned off because this screen loads a single response; onRefreshComplete in
        // the callback only ends any indicator.
        rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter =new MyGradesDetailsAdapter(mContext,mList);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The request runs asynchronously, so the header text set on the next lines appears before
        // the score and list arrive.
        getMyGradesDetails();
        tv_title.setText(title);
        tv_description.setText("【考号:"+number+"　考试时间:"+examTime+"】");
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取成绩详细list
     */
    private void getMyGradesDetails(){
        requestParams = RequestParams.getRequestParamsMap();

        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        // The exam id read in init selects which result the server returns.
        requestParams.put("examId", id);
        try {
            String  json = RequestParams.parmsJson(mContext, "userExam1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "userExam1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String resultcode, String msg, String model) {
                    BaseResultBean<MyGradesDetailsBean> resultBean = JsonUtility.fromJson(model, new TypeToken<BaseResultBean<MyGradesDetailsBean>>(){});
                    MyGradesDetailsBean bean = resultBean.getBody();
                    // Appending "" turns each value into a String, so setText receives text
                    // whatever type the getters return.
                    tv_score.setText(bean.getScore()+"");
                    tv_topic_number.setText(bean.getTopNo()+"");
                    mList = bean.getExam();
                    if (mList != null) {
                        // Which adapter method receives the list follows the inherited isRefresh
                        // flag; this activity never sets that flag itself.
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    }
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String resultcode, String msg, String model) {
                    // On failure only the refresh indicator is reset; the header keeps the intent
                    // values and the adapter keeps its empty list.
                    rv_list.onRefreshComplete();
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
