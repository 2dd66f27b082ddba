/*
 * Runs a timed online exam for a class, grade and subject passed in as intent extras: it requests
 * the exam paper, shows one ViewPager page per topic, and posts the selected options when the user
 * submits or the countdown ends. init reads the extras and creates the fragment list and adapter,
 * initData attaches the adapter and fires examData, and the success callback fills the title, the
 * countdown views and the pages, then starts the timer. The remaining time lives in the hour and
 * minute strings and paired digit views; each MyCountDownTimer run covers one minute, and onFinish
 * restarts it until both reach zero. Back navigation asks for confirmation only while the exam
 * layout is shown.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.OnlineAnswersBean;
import com.telbenex.jiayingedu.bean.OnlineExamBean;
import com.telbenex.jiayingedu.bean.OnlineTestResultBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.OnlineTestFailActivity;
import com.telbenex.jiayingedu.ui.activity.OnlineTestSuccessActivity;
import com.telbenex.jiayingedu.ui.adapter.MyFragmentPagerAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.ui.fragemnt.exam.OnlineExamFragement;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.MyCountDownTimer;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.FreeCountDownTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 在线评测
 */
public class OnlineAssessmentActivity extends BaseActivity {
    /**
     * Extra keys written by startActivity and read back in init.
     */
    private static final String PARAMS_CLASS_NAME = "className";
    private static final String PARAMS_GRADE_NAME = "gradeIdName";
    private static final String PARAMS_SUBJECT_NAME = "subjectIdName";
    private static final String PARAMS_CLASS_ID = "classId";
    private static final String PARAMS_GRADE_ID = "gradeId";
    private static final String PARAMS_SUBJECT_ID = "subjectId";
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.vp_page)
    ViewPager vp_page;
    MyFragmentPagerAdapter adapter;
    List<BaseFragment> fragments;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.tv_time)
    FreeCountDownTextureView tv_time;
    @BindView(R.id.tv_empty_content)
    CustomTextView tv_empty_content;
    @BindView(R.id.tv_hour)
    CustomTextView tv_hour;
    @BindView(R.id.tv_hour2)
    CustomTextView tv_hour2;
    @BindView(R.id.tv_minute2)
    CustomTextView tv_minute2;
    @BindView(R.id.tv_minute)
    CustomTextView tv_minute;
    @BindView(R.id.tv_second2)
    CustomTextView tv_second2;
    @BindView(R.id.tv_second)
    CustomTextView tv_second;
    @BindView(R.id.view_empty)
    View view_empty;
    @BindView(R.id.ll_exam)
    LinearLayout ll_exam;
    /**
     * Index of the page on screen, updated by onPageSelected and used by option clicks to move to
     * the next topic.
     */
    int postion = 0;
    /**
     * Topics of the loaded paper; submitExam walks it to collect each option's selection state.
     */
    List<OnlineExamBean.TopicListBean> topicList;
    /**
     * Counts down one minute per run; onFinish decides whether to restart it or submit.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * Remaining hours and minutes as two-digit strings taken from the digit views, so "00" means
     * zero.
     */
    String hour;
    String minute;
    String second;
    /**
     * All ids default to 0 when missing; examPaperId comes from the paper response and is sent
     * back on submit.
     */
    int gradeId, subjectId, classId, examPaperId;
    String gradeName, subjectName, className;

    /**
     * Packs the ids and names under the keys that init reads, then starts the screen from the
     * given context.
     */
    public static void startActivity(Context context, int classId, String className,
                                         int gradeId, String gradeIdName,
                                         int subjectId, String subjectIdName) {
        Intent intent = new Intent(context, OnlineAssessmentActivity.class);
        intent.putExtra(PARAMS_CLASS_ID, classId);
        intent.putExtra(PARAMS_GRADE_ID, gradeId);
        intent.putExtra(PARAMS_SUBJECT_ID, subjectId);
        intent.putExtra(PARAMS_CLASS_NAME, className);
        intent.putExtra(PARAMS_GRADE_NAME, gradeIdName);
        intent.putExtra(PARAMS_SUBJECT_NAME, subjectIdName);
        context.startActivity(intent);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_online_assessment;
    }

    @Override
    protected void init() {
        // Missing int extras become 0 and missing string extras become null.
        classId = getIntent().getIntExtra(PARAMS_CLASS_ID, 0);
        gradeId = getIntent().getIntExtra(PARAMS_GRADE_ID, 0);
        subjectId = getIntent().getIntExtra(PARAMS_SUBJECT_ID, 0);
        className = getIntent().getStringExtra(PARAMS_CLASS_NAME);
        gradeName = getIntent().getStringExtra(PARAMS_GRADE_NAME);
        subjectName = getIntent().getStringExtra(PARAMS_SUBJECT_NAME);
        fragments = new ArrayList<>();
        // The adapter is built on the same list that examData later fills with topic pages.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("在线评测");
        toolbar.setNavigationIcon(R.drawable.title_bar_back_btn_white);
    }

    @Override
    protected void initData() {
        vp_page.setAdapter(adapter);
        // ViewPager treats limits below 1 as 1; examData raises it once the page count is known.
        vp_page.setOffscreenPageLimit(0);
        // Asynchronous; the pages and timer appear only when the response arrives.
        examData();
    }

    @Override
    protected void initListener() {
        vp_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int postion) {
                // Remembering the selected index lets a later option click advance relative to the
                // current page.
                OnlineAssessmentActivity.this.postion = postion;
                fragments.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExam();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view_empty is GONE only after a paper loaded, so leaving a running exam asks
                // first, while the empty-message state just closes.
                if (view_empty.getVisibility() == View.GONE) {
                    showExitAlert();
                } else {
                    finish();
                }

            }
        });
        // 60 000 ms with 1 000 ms ticks: onTick draws the seconds digits, and onFinish moves the
        // minute and hour digits down.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // minute is kept in the two-digit form of the views, so "00" marks the last
                    // minute.
                    if (!minute.equals("00")) {
                        // The minute value is re-read from the two digit views, e.g. "1" and "4"
                        // give 14, which becomes 13 and is drawn as "1" and "3".
                        minute = tv_minute.getText().toString() + tv_minute2.getText().toString();
                        minute = String.valueOf(Integer.valueOf(minute) - 1);
                        // Single-digit results are padded: 9 is drawn as "0" and "9".
                        if (minute.length() == 2) {
                            tv_minute.setText(minute.substring(0, 1));
                            tv_minute2.setText(minute.substring(1, 2));
                        } else {
                            tv_minute.setText("0");
                            tv_minute2.setText(minute);
                        }
                        // Storing the padded form back means reaching 0 yields "00", which the
                        // check above treats as the last minute.
                        minute = tv_minute.getText().toString() + tv_minute2.getText().toString();
                        myCountDownTimer.start();
                    } else if (!hour.equals("00")) {
                        minute = "59";
                        hour = tv_hour.getText().toString() + tv_hour2.getText().toString();
                        hour = String.valueOf(Integer.valueOf(hour) - 1);
                        if (hour.length() == 2) {
                            tv_hour.setText(hour.substring(0, 1));
                            tv_hour2.setText(hour.substring(1, 2));
                        } else {
                            tv_hour.setText("0");
                            tv_hour2.setText(hour);
                        }
                        myCountDownTimer.start();
                    } else {
                        // Both hour and minute are zero, so time is up and the answers are
                        // submitted automatically.
                        submitExam();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, e.g. 45 300 ms gives "45", drawn as "4" and "5"; 7 000 ms
                // gives "7", drawn as "0" and "7".
                second = String.valueOf(millisUntilFinished / 1000);
                if (!second.equals("")) {
                    String tens;
                    String ones;
                    if (second.length() == 2) {
                        tens = second.substring(0, 1);
                        ones = second.substring(1, 2);
                    } else {
                        tens = "0";
                        ones = second;
                    }

                    tv_second.setText(tens + "");
                    tv_second2.setText(ones + "");
                }

            }
        };
    }

    /**
     * Confirmation shown before leaving an exam in progress: btn_next only closes the dialog,
     * while btn_cancel closes the screen. The layout is set after show(), once the dialog has
     * built its own content, so it replaces that content.
     */
    private void showExitAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.view_exit_exam_dialog);
        CustomButton btn_next = (CustomButton) window.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        CustomButton btn_cancel = (CustomButton) window.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {
        // Event type 16 closes this screen; all other types are ignored.
        switch (event.getType()) {
            case 16:
                finish();
                break;
        }
    }

    /***
     *  获取试题列表
     */
    private void examData() {
        // Asks for the paper by class type, grade and subject; the request is built for
        // "examPaper1000" in encrypt mode 2.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("classTypeId", classId);
        requestParams.put("gradeId", gradeId);
        requestParams.put("subjectId", subjectId);
        try {
            String plain = RequestParams.parmsJson(mContext, "examPaper1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, plain, "examPaper1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    BaseResultBean<OnlineExamBean> headerBean = JsonUtility.fromJson(json,
                            new TypeToken<BaseResultBean<OnlineExamBean>>() {
                            });
                    // A result of "-1" shows the server's description in the empty view instead of
                    // the exam; any other result shows the exam layout.
                    if (headerBean.getResult().equals("-1")) {
                        view_empty.setVisibility(View.VISIBLE);
                        ll_exam.setVisibility(View.GONE);
                        tv_empty_content.setText(headerBean.getResultDesc());
                    } else {
                        view_empty.setVisibility(View.GONE);
                        ll_exam.setVisibility(View.VISIBLE);
                        OnlineExamBean exambean = headerBean.getBody();
                        OnlineExamBean.ExamPaperBean paperBean = exambean.getExamPaper();
                        // Without a paper the exam layout stays visible but empty, and no timer or
                        // pages are set up.
                        if (paperBean == null) {
                            return;
                        }
                        toolbarTitle.setText(paperBean.getExamPaperTitle());
                        examPaperId = paperBean.getExamPaperId();
                        tv_title.setText(paperBean.getExamStr());
                        // The textured countdown view runs on its own from the paper duration in
                        // minutes, separately from the digit views that the MyCountDownTimer
                        // drives.
                        tv_time.setTimeHour(0);
                        tv_time.setTimeMinute(paperBean.getExamPaperDuration());
                        tv_time.setTimeSecond(0);
                        tv_time.start();
                        //开始计时
                        hour = "00";
                        minute = paperBean.getExamPaperDuration() + "";
                        second = "00";
                        // The timer exists only once initListener has run; otherwise the digit
                        // countdown is not started.
                        if (myCountDownTimer != null) {
                            // The first minute is already running with seconds counting down, so
                            // the minute digits show duration minus one, e.g. 30 becomes "2" and
                            // "9" and 5 becomes "0" and "4".
                            minute = String.valueOf(Integer.valueOf(minute) - 1);
                            if (minute.length() == 2) {
                                tv_minute.setText(minute.substring(0, 1));
                                tv_minute2.setText(minute.substring(1, 2));
                            } else {
                                tv_minute.setText("0");
                                tv_minute2.setText(minute);
                            }
                            minute = tv_minute.getText().toString() + tv_minute2.getText().toString();
                            myCountDownTimer.start();
                        }
                        if (exambean != null) {
                            topicList = exambean.getTopicList();
                            if (topicList != null) {
                                for (OnlineExamBean.TopicListBean datum : topicList) {
                                    OnlineExamFragement fragement = new OnlineExamFragement();
                                    fragement.setData(datum);
                                    // Choosing an option in a topic moves to the next page; on the
                                    // last page, e.g. index 4 of 5, 4 + 1 equals 5, so the submit
                                    // button appears instead.
                                    fragement.setOnClickListener(new OnlineExamFragement.IOnClickListener() {
                                        @Override
                                        public void OnClickListener(View view, OnlineExamBean.TopicListBean topicListBean, OnlineExamBean.TopicListBean.OptionListBean optionListBean, Object objects) {
                                            if (postion + 1 == fragments.size()) {
                                                btn_submit.setVisibility(View.VISIBLE);
                                            }
                                            vp_page.setCurrentItem(postion + 1);
                                        }
                                    });
                                    fragments.add(fragement);

                                }
                                adapter.newItems(fragments);
                                // Raising the limit to count minus one keeps every topic page
                                // alive, e.g. 10 topics give a limit of 9, so no page is torn down
                                // and recreated.
                                vp_page.setOffscreenPageLimit(fragments.size() - 1);
                                // Runs only after the pages exist, so the hint overlays the first
                                // topic.
                                isShowHit();
                            }
                        }
                    }

                }

                // Failures are ignored, which leaves the screen as it was before the request.
                @Override
                public void onFailure(String code, String hint, String msg) {

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 提交测评结果
     */
    private void submitExam() {
        // Builds one answer entry per topic listing the answers of its selected options; a topic
        // with nothing selected sends an empty list.
        List<OnlineAnswersBean> answersBeans = new ArrayList<>();
        for (OnlineExamBean.TopicListBean listBean : topicList) {
            OnlineAnswersBean answersBean = new OnlineAnswersBean();
            answersBean.setTopicId(listBean.getTopicId() + "");
            List<OnlineExamBean.TopicListBean.OptionListBean> optionList = listBean.getOptionList();
            List<String> options = new ArrayList<>();
            for (OnlineExamBean.TopicListBean.OptionListBean optionsBean : optionList) {
                if (optionsBean.isSelect()) {
                    options.add(optionsBean.getAnswer());
                }

            }
            answersBean.setAnswer(options);
            answersBeans.add(answersBean);
        }
        // The answer list is serialized to JSON and sent as a single string parameter.
        String answersJson = JsonUtility.toJson(answersBeans);
        requestParams = RequestParams.getRequestParamsMap();
        // Identifies the submitter by the uid stored in preferences, alongside the paper, grade
        // and subject.
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("subjectId", subjectId);
        requestParams.put("gradeId", gradeId);
        requestParams.put("examPaperId", examPaperId);
        requestParams.put("topicAnswers", answersJson);
        try {
            String plain = RequestParams.parmsJson(mContext, "examPaper1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, plain, "examPaper1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    LogUtil.d("exam", json);
                    BaseResultBean<OnlineTestResultBean> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<OnlineTestResultBean>>() {
                    });
                    // Result "0" opens the fail screen when the body has no school list and the
                    // success screen otherwise. The timer is then cancelled and this screen closed
                    // so no automatic submit follows. Any other result only shows a retry toast.
                    if (bean.getResult().equals("0")) {
                        OnlineTestResultBean resultBean = bean.getBody();
                        if (resultBean.getSchoolList() == null) {
                            OnlineTestFailActivity.startActivity(mContext, resultBean);

                        } else {
                            OnlineTestSuccessActivity.startActivity(mContext, resultBean);
                        }
                        myCountDownTimer.cancel();
                        finish();
                    } else ToastUtil.show(mContext, "提交失败请重试!");
                }

                @Override
                public void onFailure(String code, String hint, String msg) {
                    // Network or server failure shows the returned message.
                    ToastUtil.show(mContext, msg);
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen gesture hint only while AppConfig.IS_ONLINE_EXAM is true, then clears
     * the flag in every case, so the hint appears at most once until something sets the flag
     * again.
     */
    private void isShowHit() {
        if (AppConfig.IS_ONLINE_EXAM) {
            final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
            // The no-title feature has to be requested before show() adds the dialog's content.
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.show();
            Window window = dlg.getWindow();
            // Zero padding and MATCH_PARENT width and height stretch the hint over the whole
            // screen; tapping the image dismisses it.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setContentView(R.layout.view_gesture_slide_hint);
            CustomImageView image_view = (CustomImageView) window.findViewById(R.id.iv_photo);
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                }
            });

        }
        AppConfig.IS_ONLINE_EXAM = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from firing after the screen is gone and calling submitExam.
        if (myCountDownTimer != null) myCountDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the toolbar arrow; returning true consumes it so
        // the default back handling does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (view_empty.getVisibility() == View.GONE) {
                showExitAlert();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
