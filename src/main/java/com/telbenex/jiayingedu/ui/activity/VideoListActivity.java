/*
 * Shows a paged, pull-to-refresh list of videos filtered by grade and subject, with popups to
 * change either filter. Starting values come from the launching intent. initData then sends three
 * independent requests: grades and subjects fill the popup lists, and the video request fills the
 * adapter. Pulls and filter choices all go through getVideoList, which reads the shared gradeId
 * and subjectId fields and the inherited PAGE_INDEX and isRefresh fields; a new grade's list is
 * requested once its subjects arrive. Tapping an unpaid video of type 1 places an order and opens
 * payment; any other tap opens VideoDetailsActivity.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.GradeListIndexBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.SubjectIndexBean;
import com.telbenex.jiayingedu.bean.TrainOrderBean;
import com.telbenex.jiayingedu.bean.VideoListBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.VideoAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.popupwindow.GradePopupWindow;
import com.telbenex.jiayingedu.ui.popupwindow.SubJectPopupWindow;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class VideoListActivity extends BaseActivity {

    /**
     * These keys are intent extra names. The grade and subject keys are also request parameter
     * names in getVideoList and getSubjectData, so renaming one changes both uses.
     */
    public static final String PARAMS_GRADE_ID = "gradeId";
    public static final String PARAMS_SUBJECT_ID = "subjectId";
    public static final String PARAMS_VIDEO_ID = "vid";
    public static final String PARAMS_GRADE_NAME = "gradeName";
    public static final String PARAMS_SUBJECT_NAME = "subjectName";
    public static final String PARAMS_VIDEO_TABLE_ID = "tid";

    VideoAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.ll_type_layout)
    LinearLayout ll_type_layout;

    @BindView(R.id.view_empty)
    View view_empty;

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    @BindView(R.id.tv_grade)
    CustomTextView tv_grade;
    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;

    /**
     * Backing list handed to the adapter in initView; getVideoList later reassigns this field to
     * each page returned by the server.
     */
    List<VideoListBean.DataBean> mList;

    /**
     * Null until the grade1000 response arrives; the grade popup is built from whatever this holds
     * when it is tapped.
     */
    List<GradeListIndexBean.GradeListBean> gradeListBeanList;
    /**
     * Replaced on each subject1000 response, and set to null when that response has no body or
     * does not parse.
     */
    List<SubjectIndexBean.SubjectListBean> subjectListBeen;

    /**
     * Current filter values. They start from the intent, with 0 when an extra is absent, and are
     * then updated by the popups and by getSubjectData.
     */
    int gradeId;
    int subjectId;
    String videoId;
    String gradeName;
    String subjectName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void init() {
        gradeId = getIntent().getIntExtra(PARAMS_GRADE_ID, 0);
        subjectId = getIntent().getIntExtra(PARAMS_SUBJECT_ID, 0);
        videoId = getIntent().getStringExtra(PARAMS_VIDEO_ID);
        gradeName = getIntent().getStringExtra(PARAMS_GRADE_NAME);
        subjectName = getIntent().getStringExtra(PARAMS_SUBJECT_NAME);

        // Must be created before initView, which passes this list to the adapter.
        mList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolBar(true, "更多");
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        adapter = new VideoAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);

        tv_grade.setText(gradeName);
        tv_subject.setText(subjectName);
    }

    @Override
    protected void initData() {
        // The three requests are sent back to back without waiting on each other. The first video
        // request therefore uses the subjectId from the intent; if the subject response replaces
        // it afterwards, the list is requested again.
        getGrade();
        getSubjectData();
        getVideoList();
    }

    @Override
    protected void initListener() {
        tv_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_grade.setSelected(true);
                final GradePopupWindow gradePopupWindow = new GradePopupWindow(VideoListActivity.this, gradeListBeanList, gradeId);
                gradePopupWindow.setOnClickListener(new GradePopupWindow.IOnClickListener() {
                    @Override
                    public void OnClickListener(View view, GradeListIndexBean.GradeListBean gradeListBean, int position, Object o) {
                        tv_grade.setText(gradeListBean.getGradeName());
                        gradeId = gradeListBean.getGradeId();
                        // subjectId falls back to the first subject of the list loaded for the
                        // previous grade. Clearing subjectName makes getSubjectData select the
                        // first subject of the new grade when its response comes back, and
                        // request page 1 of the videos for it.
                        if (subjectListBeen != null && subjectListBeen.size() > 0) {
                            subjectId = subjectListBeen.get(0).getSubjectId();
                        }
                        subjectName = "";
                        PAGE_INDEX = 1;
                        isRefresh = true;
                        getSubjectData();
                        gradePopupWindow.dismiss();
                        tv_grade.setSelected(false);
                    }
                });
                gradePopupWindow.showPopupWindow(ll_type_layout, Gravity.BOTTOM);
            }
        });

        tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_subject.setSelected(true);
                final SubJectPopupWindow subjectPopupWindow = new SubJectPopupWindow(VideoListActivity.this,
                        subjectListBeen, subjectId);
                // Changing the subject keeps the grade and reloads only the video list.
                subjectPopupWindow.setOnClickListener(new SubJectPopupWindow.IOnClickListener() {
                    @Override
                    public void OnClickListener(View view, SubjectIndexBean.SubjectListBean subjectListBean, int position, Object o) {
                        tv_subject.setText(subjectListBean.getSubjectName());
                        subjectId = subjectListBean.getSubjectId();
                        subjectPopupWindow.dismiss();
                        PAGE_INDEX = 1;
                        isRefresh = true;
                        getVideoList();
                        tv_subject.setSelected(false);
                    }
                });
                subjectPopupWindow.showPopupWindow(ll_type_layout, Gravity.BOTTOM);
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<VideoListBean.DataBean>() {

            @Override
            public void onItemClick(View view, int position, VideoListBean.DataBean item) {
                // Only type 1 videos go through purchase, and isBuy is compared with the string
                // "0". For example, a type 1 item with isBuy "0" places an order, while a type 1
                // item with any other isBuy, or any other type, opens the details screen directly.
                if (item.getType() == 1) {
                    if (item.getIsBuy().equals("0")) {
                        submitOrder(item.getVideoTableId());
                        // On this path the payment screen opens instead of the details screen, so
                        // the video's play id, table id, title and detail are kept in static
                        // AppConfig fields rather than in intent extras.
                        AppConfig.PARAMS_VIDEO_ID = item.getVideoPlayId();
                        AppConfig.PARAMS_VIDEO_TABLE_ID = item.getVideoTableId();
                        AppConfig.PARAMS_VIDEO_TITLE = item.getName();
                        AppConfig.PARAMS_VIDEO_DETAILS = item.getDetail();
                    } else {
                        mIntent = new Intent(mContext, VideoDetailsActivity.class);
                        // The details screen gets the play id under "vid" and the table id under
                        // "vtid"; both branches build the same intent.
                        mIntent.putExtra(PARAMS_VIDEO_ID, item.getVideoPlayId());
                        mIntent.putExtra("vtid", item.getVideoTableId());
                        mIntent.putExtra("title", item.getName());
                        mIntent.putExtra("detail", item.getDetail());
                        startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(mContext, VideoDetailsActivity.class);
                    mIntent.putExtra(PARAMS_VIDEO_ID, item.getVideoPlayId());
                    mIntent.putExtra("vtid", item.getVideoTableId());
                    mIntent.putExtra("title", item.getName());
                    mIntent.putExtra("detail", item.getDetail());
                    startActivity(mIntent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, VideoListBean.DataBean item) {

            }
        });

        // Pull-down resets to page 1 and marks the result as a refresh. Pull-up advances the page,
        // for example from 2 to 3, and marks the result as an append.
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                isRefresh = true;
                getVideoList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX++;
                isRefresh = false;
                getVideoList();
            }
        });

    }


    @Override
    protected void messageHandler(MessageEvent event) {
        // An event of type 6 closes this screen.
        if (event.getType() == 6) {
            finish();
        }
    }

    /**
     * Requests one page for the current grade and subject. Filter changes first set PAGE_INDEX to
     * 1 and isRefresh to true, so the new filter's first page replaces the list.
     */
    private void getVideoList() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put(PARAMS_GRADE_ID, gradeId);
        requestParams.put(PARAMS_SUBJECT_ID, subjectId);
        requestParams.put("page", PAGE_INDEX);
        try {
            // Parameters are serialized for method video1000 with encryption mode 2; an exception
            // while building or posting is only printed.
            String params = RequestParams.parmsJson(mContext, "video1000", AppConfig.ENCRYPT_MODE_2, requestParams);

            CommonApi.post(mContext, params, "video1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String method, String msg, String result) {
                    BaseResultBean<VideoListBean> baseResultBean = JsonUtility
                            .fromJson(result, new TypeToken<BaseResultBean<VideoListBean>>() {
                            });
                    try {
                        VideoListBean data = baseResultBean.getBody();
                        mList = data.getData();
                        // A null list empties the screen. A non-null list first re-enables both
                        // pull directions and is then handled by mode. On refresh, an empty page
                        // clears the adapter, shows the empty view and disables pulling, while a
                        // non-empty page goes to the top. On append, the page is added at the end.
                        if (mList != null) {
                            view_empty.setVisibility(View.GONE);
                            rv_list.setMode(PullToRefreshBase.Mode.BOTH);
                            if (isRefresh) {
                                if (mList.size() <= 0) {
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                                } else {
                                    adapter.addItemTop(mList);
                                }
                            } else {
                                adapter.addItemLast(mList);
                            }
                        } else {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both success and failure end the pull animation; without this call the list
                    // would stay in its refreshing state.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String method, String status, String msg) {
                    rv_list.onRefreshComplete();
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the grade list for the grade popup; a failure is ignored and the previous list stays
     * in place.
     */
    private void getGrade() {
        requestParams = RequestParams.getRequestParamsMap();
        try {
            String params = RequestParams.parmsJson(mContext, "grade1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "grade1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String method, String msg, String result) {
                    BaseResultBean<GradeListIndexBean> baseResultBean = JsonUtility
                            .fromJson(result, new TypeToken<BaseResultBean<GradeListIndexBean>>() {
                            });
                    GradeListIndexBean data = baseResultBean != null ? baseResultBean.getBody() : null;

                    // A response with no body, or one that does not parse, also keeps the
                    // previous list.
                    if (data != null) {
                        gradeListBeanList = data.getGradeList();
                    }
                }

                @Override
                public void onFailure(String method, String status, String msg) {

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the subjects for the current gradeId, so it must be called after gradeId changes.
     */
    private void getSubjectData() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put(PARAMS_GRADE_ID, gradeId);
        try {
            String params = RequestParams.parmsJson(mContext, "subject1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "subject1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String method, String msg, String result) {
                    BaseResultBean<SubjectIndexBean> baseResultBean = JsonUtility
                            .fromJson(result, new TypeToken<BaseResultBean<SubjectIndexBean>>() {
                            });
                    SubjectIndexBean data = baseResultBean != null ? baseResultBean.getBody() : null;

                    subjectListBeen = data != null ? data.getSubjectList() : null;
                    // When subjectName is empty, or null from a missing extra, the first subject
                    // becomes the selection: its name goes on the label and its id into subjectId,
                    // and the video list is requested for it. A grade with no subjects keeps the
                    // current subject. When the intent supplied a name, the current selection is
                    // kept.
                    if (data != null && TextUtils.isEmpty(subjectName)) {
                        if (subjectListBeen != null && subjectListBeen.size() > 0) {
                            tv_subject.setText(data.getSubjectList().get(0).getSubjectName());
                            subjectId = data.getSubjectList().get(0).getSubjectId();
                        }
                        getVideoList();
                    }
                }

                @Override
                public void onFailure(String method, String status, String msg) {
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places an order for the given video table id, which is sent under the videoId parameter.
     */
    private void submitOrder(String tid) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("videoId", tid);
        try {
            String params = RequestParams.parmsJson(mContext, "videoOrder1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "videoOrder1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String method, String msg, String result) {
                    BaseResultBean<TrainOrderBean> baseResultBean = JsonUtility
                            .fromJson(result, new TypeToken<BaseResultBean<TrainOrderBean>>() {
                            });
                    // A null response, a null body or a non-"0" result each end with a toast; the
                    // server's description is used when present, otherwise a fixed failure
                    // message.
                    if (baseResultBean == null) {
                        ToastUtil.show(mContext, "订单提示失败");
                        return;
                    }
                    if (baseResultBean.getResult().equals("0")) {
                        TrainOrderBean body = baseResultBean.getBody();
                        if (body == null) {
                            ToastUtil.show(mContext, "订单提示失败");
                            return;
                        }
                        // The payment selection screen receives the order's id, number, type and
                        // total from the order body.
                        PaySelectTypeActivity.startActivity(mContext, body.getOrderId(), body.getOrderNo(),
                                body.getOrderType(),body.getTotalMoney());
                    } else {
                        String resultDesc = baseResultBean.getResultDesc();
                        if (TextUtils.isEmpty(resultDesc)) {
                            resultDesc = "订单提示失败";
                        }
                        ToastUtil.show(mContext, resultDesc);
                        return;
                    }
                }

                @Override
                public void onFailure(String method, String status, String msg) {
                    // Transport failures show the message passed to the callback.
                    ToastUtil.show(mContext, msg);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
