/*
 * Shows one class's homework and is opened with title, class id, receiver id and teacher name
 * extras. init reads those extras, initView puts the title in the toolbar, and initData posts
 * class1001 for the class and inflates one view_home_work row per item into ll_layout. A row click
 * opens ElectronicWorkActivity with that item's id, name and type plus the stored receiver, class
 * and teacher values. The exam-search frame opens ExamSearchActivity for the same class.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.HomeWorkBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class HomeWorkActivity extends BaseActivity {


    /**
     * Public extra keys for callers that build the intent; a missing int extra reads as 0 and a
     * missing string as null.
     */
    public static final String PARAMS_CLASS_ID = "classId";
    public static final String PARAMS_RECEIVER_ID = "receiverId";
    public static final String PARAMS_IMAGE_URL = "imageUrl";
    public static final String PARAMS_TITLE = "title";
    public static final String PARAMS_TECHER_USERNAME = "teacherUserName";
    /**
     * Both views are assigned by HomeWorkActivity_ViewBinding.
     */
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.fl_exam_search)
    FrameLayout fl_exam_search;
    /**
     * classId, receiverId and teacherUserName are read once in init and passed unchanged to the
     * screens opened from here.
     */
    int classId;
    int receiverId;
    String title;
    String teacherUserName;
    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_work;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra(PARAMS_TITLE);
        classId = getIntent().getIntExtra(PARAMS_CLASS_ID,0);
        receiverId = getIntent().getIntExtra(PARAMS_RECEIVER_ID,0);
        teacherUserName = getIntent().getStringExtra(PARAMS_TECHER_USERNAME);
    }

    @Override
    protected void initView() {
        // The toolbar shows the title extra as given.
        toolBar(true,title);
    }

    @Override
    protected void initData() {
        getHomeWork();
    }

    @Override
    protected void initListener() {
        // Opens the assessment list for this class.
        fl_exam_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamSearchActivity.startActivity(mContext,classId);
            }
        });
    }

    private void getHomeWork(){
        // Rows from an earlier load are removed before the request, so a failed request leaves the
        // list empty.
        ll_layout.removeAllViews();
        // Only classId is sent, encoded for method class1001 in ENCRYPT_MODE_2.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("classId",classId);
        try {
            String methodName = "class1001";
            String json = RequestParams.parmsJson(mContext, methodName, AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, methodName, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    BaseResultBean<HomeWorkBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<HomeWorkBean>>() {
                    });
                    // A null result or a null body adds no rows.
                    if (baseResultBean != null ){
                        HomeWorkBean homeWorkBean = baseResultBean.getBody();
                        if (homeWorkBean != null){
                            final List<HomeWorkBean.DataBean> list = homeWorkBean.getData();
                            // Rows are added in the server's order, one inflated view per item.
                            for (int i = 0;i<list.size();i++){
                                final HomeWorkBean.DataBean dataBean = list.get(i);
                                // Inflated with no parent, so ll_layout gives the view default
                                // layout params when it is added.
                                View view = LinearLayout.inflate(mContext,
                                        R.layout.view_home_work, null);
                                CustomTextView mTvTitle = (CustomTextView) ButterKnife.findById(view,R.id.tv_title);
                                CustomTextView mTvDescription = (CustomTextView) ButterKnife.findById(view,R.id.tv_description);
                                CustomTextView mTvTopicNumber = (CustomTextView) ButterKnife.findById(view,R.id.tv_topic_number);

                                // The test name and the question count are formatted through the
                                // china_bracket and questions_format string resources.
                                mTvTitle.setText(getString(R.string.china_bracket,dataBean.getTestName()));
                                mTvDescription.setText(dataBean.getTestContent());
                                mTvTopicNumber.setText(getString(R.string.questions_format,dataBean.getTestCount()));

                                // dataBean is final, so each listener captures its own row's item.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ElectronicWorkActivity.startActivity(mContext,dataBean.getHomeWorkId(),dataBean.getTestName(),receiverId,classId,dataBean.getHomeWorkType(),teacherUserName);
                                    }
                                });

                                ll_layout.addView(view);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(String code, String hint, String json) {
                    // Only logged; ll_layout stays as it was cleared above.
                    LogUtil.e("json", json);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
