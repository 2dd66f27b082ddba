/*
 * Guides the user through five dependent choices (campus, phase, grade, subject and class type),
 * then opens the course introduction for that combination. Each choice button fetches its list
 * from the server, filtered by every earlier id: train1000 uses none, then train1001, train1002,
 * train1005 and train1003 each add one. The list is shown in a popup, and a pick stores an id and
 * a name in the shared fields. The handlers enforce the order: a step will not open until all
 * earlier names are set, and opening a step clears every later one. The submit button sends all
 * five ids as train1004 and hands the returned content to SyllabusActivity.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.ClassTypeBean;
import com.telbenex.jiayingedu.bean.GradeListIndexBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.PhaseTtypeBean;
import com.telbenex.jiayingedu.bean.ResultContentBean;
import com.telbenex.jiayingedu.bean.SchoolListBean;
import com.telbenex.jiayingedu.bean.SubjectIndexBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.popupwindow.OnlineClassPopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.OnlineGradePopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.OnlineSubjectPopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.SyllabusPhasePopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.SyllabusSchoolPopupWindow;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;

import java.util.List;

/**
 * The button fields are package-private rather than private because
 * SyllabusTypeActivity_ViewBinding assigns them directly. init, initData and messageHandler are
 * empty, so all work starts from the click listeners set in initListener.
 */
public class SyllabusTypeActivity extends BaseActivity {
    /**
     * Each button is found by id and bound by the generated binding class before initView and
     * initListener use it.
     */
    @BindView(R.id.btn_school)
    CustomButton btn_school;
    @BindView(R.id.btn_phase)
    CustomButton btn_phase;
    @BindView(R.id.btn_grade)
    CustomButton btn_grade;
    @BindView(R.id.btn_subject)
    CustomButton btn_subject;
    @BindView(R.id.btn_class)
    CustomButton btn_class;
    @BindView(R.id.btn_common_submit)
    CustomButton btnCommonSubmit;


    /**
     * Each list holds the most recent successful response for its step. It is replaced on every
     * fetch and read only inside the same callback that fills it.
     */
    List<SchoolListBean.DataBean> listSchool;
    List<PhaseTtypeBean.PhaseBean> listPhase;
    List<GradeListIndexBean.GradeListBean> listGrade;
    List<SubjectIndexBean.SubjectListBean> listSubject;
    List<ClassTypeBean.ClassTypeListBean> listClass;

    /**
     * The ids are 0 until the user picks an item, and again when an earlier step is opened anew.
     * They are sent as filters on later requests and passed to each popup as the current selection.
     */
    int schoolId; // 校区ID
    int phaseId; // 期别ID
    int gradeId; // 年级ID
    int subjectId; // 课目ID
    int classTypeId; // 班型ID
    /**
     * An empty name means the step is not chosen yet. Every guard tests these names, not the ids.
     * TextUtils.isEmpty treats null and "" alike, so a picked item whose name is null or empty
     * still counts as unchosen.
     */
    String schoolName = ""; // 校区
    String phaseName = ""; // 期别
    String gradeName = ""; // 年级
    String classTypeName = ""; // 班型
    String subjectName = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sysllabus_type;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Sets the toolbar title and relabels the shared submit button for this screen.
        toolBar(true, "课程介绍");
        btnCommonSubmit.setText("查看介绍");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

        // 校区
        btn_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // schoolId and schoolName are not reset here, so dismissing the popup without a
                // pick keeps the old campus. The four later steps are still cleared, though. For
                // example, with campus A and phase B chosen, tapping the campus button and backing
                // out leaves A selected and B gone.
                schoolList();
                // 选择了学校之后，其它按钮要清空
                btn_phase.setText("");
                btn_grade.setText("");
                btn_subject.setText("");
                btn_class.setText("");
                // The chained assignments set all four later names to "" and all four later ids to
                // 0 at once.
                phaseName = gradeName = subjectName = classTypeName = "";
                phaseId = gradeId = subjectId = classTypeId = 0;
            }
        });

        // 期别
        btn_phase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phase list is filtered by campus, so no request is made until a campus name
                // is set.
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtil.show(mContext, "请选择校区");
                    return;
                }
                // The grade, subject and class choices are cleared because those lists depend on
                // the phase.
                phaseType();
                // 选择期别之后，其它按钮要清空
                btn_grade.setText("");
                btn_subject.setText("");
                btn_class.setText("");
                gradeName = subjectName = classTypeName = "";
                gradeId = subjectId = classTypeId = 0;

            }
        });

        // 年级
        btn_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks the earlier steps in order, so the toast names the first
                // missing one. For example, with a campus but no phase, this returns at the phase
                // check and sends no grade request.
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtil.show(mContext, "请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(phaseName)) {
                    ToastUtil.show(mContext, "请选择期别");
                    return;
                }
                getGrade();
                // 选择年级之后，其它按钮要清空
                btn_subject.setText("");
                btn_class.setText("");
                subjectName = classTypeName = "";
                subjectId = classTypeId = 0;
            }
        });

        //课目
        btn_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtil.show(mContext, "请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(phaseName)) {
                    ToastUtil.show(mContext, "请选择期别");
                    return;
                }
                if (TextUtils.isEmpty(gradeName)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }
                // 选择课目之后，其它按钮要清空
                btn_class.setText("");
                classTypeName = "";
                classTypeId = 0;
                subject();
            }
        });

        //班型
        btn_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtil.show(mContext, "请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(phaseName)) {
                    ToastUtil.show(mContext, "请选择期别");
                    return;
                }
                if (TextUtils.isEmpty(gradeName)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }
                if (TextUtils.isEmpty(subjectName)) {
                    ToastUtil.show(mContext, "请选择科目");
                    return;
                }
                // Class type is the last step, so nothing is cleared. The current classTypeId is
                // passed to the popup as the marked choice.
                classType();
            }
        });

        //查看介绍
        btnCommonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the names are checked, since each popup listener sets a name and its id
                // together. A non-empty name therefore means its id came from the same pick.
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtil.show(mContext, "请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(phaseName)) {
                    ToastUtil.show(mContext, "请选择期别");
                    return;
                }
                if (TextUtils.isEmpty(gradeName)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }
                if (TextUtils.isEmpty(subjectName)) {
                    ToastUtil.show(mContext, "请选择科目");
                    return;
                }
                if (TextUtils.isEmpty(classTypeName)) {
                    ToastUtil.show(mContext, "请选择班型");
                    return;
                }

                // The request map is rebuilt from getRequestParamsMap and then carries all five
                // ids as filters.
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("schoolId", schoolId);
                requestParams.put("phaseId", phaseId);
                requestParams.put("gradeId", gradeId);
                requestParams.put("subjectId", subjectId);
                requestParams.put("classTypeId", classTypeId);

                try {
                    // The same request code is given to parmsJson and to post. Any exception
                    // thrown while building or posting is caught and printed, so the screen stays
                    // as it was.
                    String request = RequestParams.parmsJson(mContext, "train1004", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, request, "train1004", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String msg, String response) {
                            // The response is parsed as a generic wrapper whose body holds the
                            // content. That content is passed straight to SyllabusActivity to
                            // display.
                            BaseResultBean<ResultContentBean> baseBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<ResultContentBean>>() {
                            });
                            SyllabusActivity.startActivity(mContext, baseBean.getBody().getContent());
                        }

                        @Override
                        public void onFailure(String code, String msg, String response) {
                        }
                    }, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Bus messages are ignored on this screen.
     */
    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    /**
     * Fetches every campus with no filters, then shows them in a popup where the current schoolId
     * is marked. A pick stores the id and name, sets the button text, and closes the popup.
     */
    private void schoolList() {
        requestParams = RequestParams.getRequestParamsMap();

        try {
            String request = RequestParams.parmsJson(mContext, "train1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, request, "train1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String response) {
                    BaseResultBean<SchoolListBean> baseBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<SchoolListBean>>() {
                    });

                    SchoolListBean schoolBean = baseBean.getBody();
                    listSchool = schoolBean.getSchoolList();
                    // A null or empty list shows a toast instead of a popup and leaves every field
                    // unchanged.
                    if (listSchool != null && listSchool.size() > 0) {
                        SyllabusSchoolPopupWindow schoolPopupWindow = new SyllabusSchoolPopupWindow(SyllabusTypeActivity.this, listSchool, schoolId);
                        schoolPopupWindow.setOnClickListener(new SyllabusSchoolPopupWindow.IOnClickListener() {
                            @Override
                            public void OnClickListener(View view, SchoolListBean.DataBean dataBean, int index, Object obj) {

                               schoolId = dataBean.getSchoolId();
                               schoolName = dataBean.getSchoolName();
                               btn_school.setText(schoolName);
                               schoolPopupWindow.dismiss();
                            }
                        });
                        schoolPopupWindow.showPopupWindow(0);

                    }else{
                        ToastUtil.show(mContext, "暂无相关校区");
                    }
                }

                // The failure callbacks here and in the other requests are empty, so a failed call
                // leaves the selection and the buttons unchanged.
                @Override
                public void onFailure(String code, String msg, String response) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the phases for the chosen campus and shows them in a popup. A pick stores phaseId
     * and phaseName.
     */
    private void phaseType() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("schoolId", schoolId);
        try {
            String request = RequestParams.parmsJson(mContext, "train1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, request, "train1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String response) {
                    BaseResultBean<PhaseTtypeBean> baseBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<PhaseTtypeBean>>() {
                    });

                    PhaseTtypeBean ttypeBean = baseBean.getBody();
                    listPhase = ttypeBean.getPhaseList();
                    if (listPhase != null && listPhase.size() > 0) {
                        // phaseId is passed so the popup can mark the current choice; it is 0
                        // again once another campus is picked.
                        SyllabusPhasePopupWindow phasePopupWindow = new SyllabusPhasePopupWindow(SyllabusTypeActivity.this, listPhase, phaseId);
                        phasePopupWindow.setOnClickListener(new SyllabusPhasePopupWindow.IOnClickListener() {
                            @Override
                            public void OnClickListener(View view, PhaseTtypeBean.PhaseBean phaseBean, int index, Object obj) {
                               phaseId = phaseBean.getPhaseId();
                               phaseName = phaseBean.getPhaseName();
                               btn_phase.setText(phaseName);
                               phasePopupWindow.dismiss();
                            }
                        });
                        phasePopupWindow.showPopupWindow(0);

                    }else{
                        ToastUtil.show(mContext, "暂无相关期别");
                    }
                }

                @Override
                public void onFailure(String code, String msg, String response) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches grades filtered by campus and phase. By this point phaseId is non-zero, because the
     * grade button requires a phase name first.
     */
    private void getGrade() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("schoolId", schoolId);
        requestParams.put("phaseId", phaseId);

        try {
            String request = RequestParams.parmsJson(mContext, "train1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, request, "train1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String response) {
                    BaseResultBean<GradeListIndexBean> baseBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<GradeListIndexBean>>() {
                    });

                    GradeListIndexBean gradeListBean = baseBean.getBody();
                    listGrade = gradeListBean.getGradeList();
                    if (listGrade != null && listGrade.size() > 0) {
                        OnlineGradePopupWindow gradePopupWindow = new OnlineGradePopupWindow(SyllabusTypeActivity.this, listGrade, gradeId);
                        gradePopupWindow.setOnClickListener(new OnlineGradePopupWindow.IOnClickListener() {
                            @Override
                            public void OnClickListener(View view, GradeListIndexBean.GradeListBean gradeBean, int index, Object obj) {
                                // The button text is set before the fields, but all three come
                                // from the same gradeBean, so the order has no effect.
                                btn_grade.setText(gradeBean.getGradeName());
                                gradeId = gradeBean.getGradeId();
                                gradeName = gradeBean.getGradeName();
                                gradePopupWindow.dismiss();
                            }
                        });
                        gradePopupWindow.showPopupWindow(0);
                    }else{
                        ToastUtil.show(mContext, "暂无相关年级");
                    }
                }

                @Override
                public void onFailure(String code, String msg, String response) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches subjects filtered by campus, phase and grade under request code train1005. The popup
     * marks the current subjectId, which survives reopening this step because only classTypeId is
     * cleared.
     */
    private void subject() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("schoolId", schoolId);
        requestParams.put("phaseId", phaseId);
        requestParams.put("gradeId", gradeId);

        try {
            String request = RequestParams.parmsJson(mContext, "train1005", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, request, "train1005", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String response) {
                    BaseResultBean<SubjectIndexBean> baseBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<SubjectIndexBean>>() {
                    });
                    SubjectIndexBean subjectIndexBean = baseBean.getBody();
                    listSubject = subjectIndexBean.getSubjectList();
                    if (listSubject != null && listSubject.size() > 0) {
                        OnlineSubjectPopupWindow subjectPopupWindow = new OnlineSubjectPopupWindow(SyllabusTypeActivity.this, listSubject, subjectId);
                        subjectPopupWindow.setOnClickListener(new OnlineSubjectPopupWindow.IOnClickListener() {
                            @Override
                            public void OnClickListener(View view, SubjectIndexBean.SubjectListBean subjectBean, int index, Object obj) {
                                btn_subject.setText(subjectBean.getSubjectName());
                                subjectId = subjectBean.getSubjectId();
                                subjectName = subjectBean.getSubjectName();
                                subjectPopupWindow.dismiss();
                            }
                        });
                        subjectPopupWindow.showPopupWindow(0);
                    }else{
                        ToastUtil.show(mContext, "暂无相关科目");
                    }
                }

                @Override
                public void onFailure(String code, String msg, String response) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches class types filtered by all four earlier ids. This is the last list request before
     * submit.
     */
    private void classType() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("schoolId", schoolId);
        requestParams.put("phaseId", phaseId);
        requestParams.put("gradeId", gradeId);
        requestParams.put("subjectId", subjectId);

        try {
            String request = RequestParams.parmsJson(mContext, "train1003", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, request, "train1003", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String response) {
                    BaseResultBean<ClassTypeBean> baseBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<ClassTypeBean>>() {
                    });
                    ClassTypeBean classTypeBean = baseBean.getBody();
                    listClass = classTypeBean.getClassTypeList();
                    // As in the other steps, an empty result only shows a toast, so classTypeName
                    // stays empty and submit stays blocked.
                    if (listClass != null && listClass.size() > 0) {
                        OnlineClassPopupWindow classPopupWindow = new OnlineClassPopupWindow(SyllabusTypeActivity.this, listClass, classTypeId);
                        classPopupWindow.setOnClickListener(new OnlineClassPopupWindow.IOnClickListener() {
                            @Override
                            public void OnClickListener(View view, ClassTypeBean.ClassTypeListBean classBean, int index, Object obj) {

                                btn_class.setText(classBean.getClassTypeName());
                                classTypeId = classBean.getClassTypeId();
                                classTypeName = classBean.getClassTypeName();
                                classPopupWindow.dismiss();
                            }
                        });
                        classPopupWindow.showPopupWindow(0);
                    }else{
                        ToastUtil.show(mContext, "暂无相关班型");
                    }
                }

                @Override
                public void onFailure(String code, String msg, String response) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
