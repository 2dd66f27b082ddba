/*
 * Lets the user pick a grade, then a subject, then a class type, each from a popup filled by a
 * server request, and then opens OnlineAssessmentActivity with the three ids and names. Each pick
 * is kept as an id and a name field and shown as the label of its button. The names, not the ids,
 * gate each later step: a subject needs a grade, and a class type needs both. Each request takes a
 * map from RequestParams.getRequestParamsMap() into the inherited requestParams field, turns it
 * into JSON with RequestParams.parmsJson and posts it through CommonApi under the same request
 * code.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.ClassTypeBean;
import com.telbenex.jiayingedu.bean.GradeListIndexBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.SubjectIndexBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.popupwindow.OnlineClassPopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.OnlineGradePopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.OnlineSubjectPopupWindow;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;

import java.util.ArrayList;
import java.util.List;

public class OnlineAssessmentTypeActivity extends BaseActivity {
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @BindView(R.id.btn_class_grade)
    CustomButton btn_class_grade;
    @BindView(R.id.btn_class_subject)
    CustomButton btn_class_subject;
    @BindView(R.id.btn_class_type)
    CustomButton btn_class_type;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    /**
     * Each list holds the latest server result for its level; it starts empty in initView and is
     * replaced as a whole on every successful response, becoming null if the body carries no list.
     */
    List<ClassTypeBean.ClassTypeListBean> listClass;
    List<GradeListIndexBean.GradeListBean> listGrade;
    List<SubjectIndexBean.SubjectListBean> listSubject;
    /**
     * The ids stay 0 until a popup row is picked and go back to 0 when a later choice is cleared;
     * the guards test the names, not these ids.
     */
    int classTypeId;
    int gradeId;
    int subjectId;
    /**
     * The names start empty, and the TextUtils.isEmpty checks on them are what allow or block the
     * subject, type and submit buttons.
     */
    String className = "";
    String gradeName = "";
    String subjectName = "";
    boolean enabled = true;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_online_assessment_type;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true, "在线评测");
        btn_common_submit.setText("开始测评");
        listClass = new ArrayList<>();
        listGrade = new ArrayList<>();
        listSubject = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        // Picking a grade clears the subject and type choices: their button labels, names and ids.
        btn_class_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getGrade is asynchronous, so the choices are cleared at once, before the grade
                // list arrives.
                getGrade();
                btn_class_subject.setText("");
                btn_class_type.setText("");
                subjectName = className = "";
                subjectId = classTypeId = 0;
            }
        });
        btn_class_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject request is sent per grade, so with no grade name this only shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(gradeName)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }
                // A new subject list clears the class type choice: its label, name and id.
                btn_class_type.setText("");
                className = "";
                classTypeId = 0;
                // The current subject is not cleared here and stays set until a new row is picked,
                // so the type button still passes its subject check while this request is pending.
                getSubjectData();
            }
        });
        btn_class_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a grade and a subject picked, tapping the grade button empties
                // subjectName, so the next tap here stops at the subject toast and no request is
                // sent.
                if (TextUtils.isEmpty(gradeName)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }
                if (TextUtils.isEmpty(subjectName)) {
                    ToastUtil.show(mContext, "请选择科目");
                    return;
                }
                classType();
            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in level order, so the toast names the first level still missing;
                // with a grade and a subject picked but no class type, it stops at the third
                // check.
                if (TextUtils.isEmpty(gradeName)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }
                if (TextUtils.isEmpty(subjectName)) {
                    ToastUtil.show(mContext, "请选择科目");
                    return;
                }
                if (TextUtils.isEmpty(className)) {
                    ToastUtil.show(mContext, "请选择班型");
                    return;
                }
                // Hands over both ids and names; the ids are the ones stored by the same popup
                // clicks that set the names checked above.
                OnlineAssessmentActivity.startActivity(mContext, classTypeId, className, gradeId, gradeName, subjectId, subjectName);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent message) {
        // A message of type 16 closes this screen; every other type is ignored.
        switch (message.getType()) {
            case 16:
                finish();
                break;
        }
    }

    private void getGrade() {
        // The grade request adds no keys of its own to the map.
        requestParams = RequestParams.getRequestParamsMap();
        try {
            String json = RequestParams.parmsJson(mContext, "jlgrade1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "jlgrade1001", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String response) {
                            // The TypeToken keeps the generic BaseResultBean type for Gson; only
                            // the body is used, and the code and hint arguments are not read.
                            GradeListIndexBean body = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<GradeListIndexBean>>() {

                            }).getBody();
                            listGrade = body.getGradeList();
                            // Both a null list and an empty one show the same toast and open no
                            // popup; in the null case listGrade is left null.
                            if (listGrade == null) {
                                ToastUtil.show(mContext, "暂无相关年级");
                                return;
                            } else if (listGrade.size() <= 0) {
                                ToastUtil.show(mContext, "暂无相关年级");
                                return;
                            }
                            // The popup receives the grade id picked so far, 0 if none.
                            OnlineGradePopupWindow onlineGradePopupWindow = new OnlineGradePopupWindow(OnlineAssessmentTypeActivity.this, listGrade, gradeId);
                            onlineGradePopupWindow.setOnClickListener(new OnlineGradePopupWindow.IOnClickListener() {
                                @Override
                                public void OnClickListener(View v, GradeListIndexBean.GradeListBean result, int position, Object t) {
                                    btn_class_grade.setText(result.getGradeName());
                                    gradeId = result.getGradeId();
                                    gradeName = result.getGradeName();
                                    onlineGradePopupWindow.dismiss();
                                }
                            });
                            onlineGradePopupWindow.showPopupWindow(0);
                        }

                        @Override
                        public void onFailure(String code, String hint, String message) {

                        }
                    }, false
            );
        } catch (Exception e) {
            // An exception from building or posting the request is printed and not rethrown; the
            // clearing done in the click listener after getGrade still happens.
            e.printStackTrace();
        }
    }

    private void getSubjectData() {
        requestParams = RequestParams.getRequestParamsMap();
        // The subject list is asked for the currently stored gradeId.
        requestParams.put("gradeId", gradeId);
        try {
            String json = RequestParams.parmsJson(mContext, "jlsubject1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "jlsubject1001", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String response) {
                            SubjectIndexBean body = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<SubjectIndexBean>>() {

                            }).getBody();
                            listSubject = body.getSubjectList();
                            // Null and empty lists are handled the same way as in getGrade, with a
                            // subject toast instead.
                            if (listSubject == null) {
                                ToastUtil.show(mContext, "暂无相关科目");
                                return;
                            } else if (listSubject.size() <= 0) {
                                ToastUtil.show(mContext, "暂无相关科目");
                                return;
                            }
                            // The popup receives the current subjectId, 0 if none was picked or it
                            // was cleared.
                            OnlineSubjectPopupWindow onlineSubjectPopupWindow = new OnlineSubjectPopupWindow(OnlineAssessmentTypeActivity.this, listSubject, subjectId);
                            onlineSubjectPopupWindow.setOnClickListener(new OnlineSubjectPopupWindow.IOnClickListener() {
                                @Override
                                public void OnClickListener(View v, SubjectIndexBean.SubjectListBean result, int position, Object t) {
                                    btn_class_subject.setText(result.getSubjectName());
                                    // Picking a subject does not clear the class type here; that
                                    // was done when the subject button was tapped.
                                    subjectId = result.getSubjectId();
                                    subjectName = result.getSubjectName();
                                    onlineSubjectPopupWindow.dismiss();
                                }
                            });
                            onlineSubjectPopupWindow.showPopupWindow(0);
                        }

                        @Override
                        public void onFailure(String code, String hint, String message) {

                        }
                    }, false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void classType() {
        requestParams = RequestParams.getRequestParamsMap();
        // The class type list depends on both stored ids, so it is requested again on each tap
        // rather than reused from listClass.
        requestParams.put("gradeId", gradeId);
        requestParams.put("subjectId", subjectId);
        try {
            String json = RequestParams.parmsJson(mContext, "classType1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "classType1001", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String response) {
                            ClassTypeBean body = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<ClassTypeBean>>() {

                            }).getBody();
                            listClass = body.getClassTypeList();
                            // Null and empty lists again share one toast and open no popup.
                            if (listClass == null) {
                                ToastUtil.show(mContext, "暂无相关班型");
                                return;
                            } else if (listClass.size() <= 0) {
                                ToastUtil.show(mContext, "暂无相关班型");
                                return;
                            }
                            OnlineClassPopupWindow onlineClassPopupWindow = new OnlineClassPopupWindow(OnlineAssessmentTypeActivity.this, listClass, classTypeId);
                            onlineClassPopupWindow.setOnClickListener(new OnlineClassPopupWindow.IOnClickListener() {
                                @Override
                                public void OnClickListener(View v, ClassTypeBean.ClassTypeListBean result, int position, Object t) {
                                    btn_class_type.setText(result.getClassTypeName());
                                    classTypeId = result.getClassTypeId();
                                    // className holds the class type name, which is the value the
                                    // submit button checks.
                                    className = result.getClassTypeName();
                                    onlineClassPopupWindow.dismiss();
                                }
                            });
                            onlineClassPopupWindow.showPopupWindow(0);
                        }

                        @Override
                        public void onFailure(String code, String hint, String message) {

                        }
                    }, false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
