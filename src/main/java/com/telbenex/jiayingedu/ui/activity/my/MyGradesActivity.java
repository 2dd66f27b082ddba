/*
 * Lists the signed-in user's exam results as a paged, pull-to-refresh list and opens a result's
 * detail screen when a row is tapped. The setup steps depend on each other: init creates the
 * backing list and layout manager, initView builds the adapter from them, and initListener
 * attaches click and refresh handlers to that adapter. Every load goes through getMyGradesList. It
 * posts the inherited PAGE_INDEX and the stored user id as request "userExam1000". The reply goes
 * to the top or the bottom of the adapter depending on the inherited isRefresh flag.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.MyGradesBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.MyGradesAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import java.util.ArrayList;
import java.util.List;

public class MyGradesActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    @BindView(R.id.view_empty)
    View view_empty;

    /**
     * 数据
     */
    List<MyGradesBean.DataBean> mList;

    /**
     * Built in initView around the list from init; initListener dereferences it, so it must exist
     * before the listeners are attached.
     */
    MyGradesAdapter adapter;


    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected void init() {
        mList = new ArrayList<MyGradesBean.DataBean>();
        // Created here rather than in initView so the manager already exists when initView hands
        // it to the inner RecyclerView.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
    }

    @Override
    protected void initView() {
        toolBar(true, "我的成绩");

        adapter =new MyGradesAdapter(mContext,mList);
        // The pull-to-refresh widget wraps a RecyclerView, so the layout manager, animator and
        // adapter are set on the inner view returned by getRefreshableView.
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getMyGradesList();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<MyGradesBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, MyGradesBean.DataBean data) {
                // Passes the exam id, name, test number and time from the tapped row, so the
                // detail screen can request per-question data and fill its header without another
                // list lookup.
                MyGradesDetailsActivity.startActivity(mContext,data.getExamId(),data.getExamName(),data.getTestNumber(),data.getExamTime());
            }

            @Override
            public void onItemLongClick(View view, int position, MyGradesBean.DataBean data) {

            }
        });
        // Pull down reloads the first page; pull up asks for the next one.
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resets paging, e.g. after pages 1 to 3 were loaded the next request asks for
                // page 1 again; isRefresh routes that reply to addItemTop.
                PAGE_INDEX = 1;
                isRefresh = true;
                getMyGradesList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Advances one page, e.g. from 2 to 3, and clears isRefresh so the reply is
                // appended through addItemLast.
                PAGE_INDEX += 1;
                isRefresh = false;
                getMyGradesList();
            }
        });
    }

    /**
     * 获取我的成绩list
     */
    private void getMyGradesList(){
        requestParams = RequestParams.getRequestParamsMap();

        // The page number is read when the request is built, so the refresh listeners must update
        // PAGE_INDEX before calling this method.
        requestParams.put("page", PAGE_INDEX);
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        try {
            // The operation name "userExam1000" appears in both the encoded body and the post
            // call; change the two together.
            String json = RequestParams.parmsJson(mContext, "userExam1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "userExam1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String resultcode, String msg, String model) {
                    BaseResultBean<MyGradesBean> resultBean = JsonUtility.fromJson(model, new TypeToken<BaseResultBean<MyGradesBean>>(){});
                    MyGradesBean bean = resultBean.getBody();
                    // mList is replaced by the page from the server; a null page falls to the else
                    // branch below and is shown as an empty result.
                    mList = bean.getData();
                    if (mList != null) {
                        // A non-null page re-enables both pull directions, undoing the DISABLED
                        // mode set after an empty result.
                        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
                        view_empty.setVisibility(View.GONE);
                        if (isRefresh) {
                            // An empty first page clears the adapter, shows the empty view and
                            // disables pulling, so the user cannot page through a list with
                            // nothing in it.
                            if (mList.size() > 0) {
                                adapter.addItemTop(mList);
                            } else {
                                adapter.removeAll();
                                adapter.notifyDataSetChanged();
                                view_empty.setVisibility(View.VISIBLE);
                                rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        } else {
                            // On load-more, even an empty page is passed to addItemLast and
                            // pulling stays enabled.
                            adapter.addItemLast(mList);
                        }
                    } else {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    // Ends the refresh indicator after whichever branch ran; onFailure does the
                    // same for an error reply.
                    rv_list.onRefreshComplete();
                }



                @Override
                public void onFailure(String resultcode, String msg, String model) {
                    rv_list.onRefreshComplete();

                }
            }, true);
        } catch (Exception e) {
            // Errors thrown while building or posting the request are only printed, and the list
            // keeps what it showed before.
            e.printStackTrace();
        }
    }

}
