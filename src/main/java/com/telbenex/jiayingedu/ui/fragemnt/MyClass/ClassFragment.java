/*
 * Shows the classes for the uid held by CloudApplication in a pull-to-refresh list, loaded one
 * page at a time with the "class1000" request, and opens a class's homework screen when a row is
 * tapped. Pull-down and refresh(), which also runs on every onResume, reset to page 1; pull-up
 * asks for the next page. Both go through myClassList, whose callback adds rows to the adapter or
 * swaps the list for an empty view. Paging state lives in the inherited isRefresh and PAGE_INDEX
 * fields, which the callback reads to decide whether rows go on top or at the end. initListener
 * dereferences adapter, so it needs initData to have run first, and each successful page also
 * stores teacher names and image URLs in preferences.
 */
package com.telbenex.jiayingedu.ui.fragemnt.MyClass;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.CloudApplication;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.MyClassBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.HomeWorkActivity;
import com.telbenex.jiayingedu.ui.adapter.MyClassAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesTools;
import com.telbenex.jiayingedu.widget.CustomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    MyClassAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts as the empty list handed to the adapter; each successful response reassigns it to
     * that page's data, so afterwards it no longer refers to the list object the adapter was built
     * with.
     */
    List<MyClassBean.DataBean> mList;
    /**
     * Passed as the last argument of CommonApi.post; every path that reaches myClassList sets it
     * to false first.
     */
    Boolean isLoad=false;


    @Override
    protected void init() {

        mList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {

        // Mode is set again after the layout manager below, so either call can be removed
        // without changing behaviour.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
        btn_common_submit.setText("我要报名");
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void initData() {

        // The adapter must exist before initListener runs, since that method registers the item
        // click listener on it.
        adapter=new MyClassAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initListener() {

        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down restarts from page 1 and marks the load as a refresh, so onSuccess
                // sends the rows to addItemTop instead of appending them.
                isRefresh = true;
                PAGE_INDEX = 1;
                isLoad=false;
                myClassList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Pull-up asks for the next page. PAGE_INDEX is rolled back on failure, so after a
                // failed page 3 the next pull-up asks for page 3 again.
                PAGE_INDEX = PAGE_INDEX + 1;
                isLoad=false;
                myClassList();
            }
        });
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<MyClassBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, MyClassBean.DataBean data) {
                // Each tap builds a new intent carrying the class's id, its name as "title", the
                // receiver id, the teacher user name and the image URL.
                mIntent=new Intent(mContext, HomeWorkActivity.class);
                mIntent.putExtra("classId",data.getClassId());
                mIntent.putExtra("title",data.getName());
                mIntent.putExtra("receiverId",data.getReceiverId());
                mIntent.putExtra("teacherUserName",data.getTeacherUserName());
                mIntent.putExtra("imageUrl",data.getImageUrl());
                startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View view, int position, MyClassBean.DataBean bean) {

            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the training sign-up page on the configured base URL in the in-app web
                // view.
                String url = AppConfig.BASE_URL + "app/toApplyTrain";
                WebViewActivity.startActivity(mContext, "选课", url);
            }
        });
    }

    @Override
    public void refresh() {
        isRefresh = true;
        PAGE_INDEX = 1;
        isLoad=false;
        myClassList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this reloads on every resume, coming back to this screen always drops back to
        // page 1.
        refresh();
    }

    private void myClassList() {
        // The only parameters are uid and page; the body is built for "class1000" with
        // ENCRYPT_MODE_2 and posted under the same key.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("uid", CloudApplication.getUid());
        requestParams.put("page", PAGE_INDEX);
        try {
            String jsonmyClassList = RequestParams.parmsJson(mContext, "class1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, jsonmyClassList, "class1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String api, String key, String json) {
                    MyClassBean myClassBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<MyClassBean>>() {
                    }).getBody();
                    mList = myClassBean.getData();
                    // A null data list hides the list, shows the empty view and disables both pull
                    // directions, so neither gesture fires again until refresh() runs again and
                    // gets data back.
                    if (mList==null){
                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        rv_list.setVisibility(View.GONE);
                        rv_list.onRefreshComplete();
                        return;
                    }
                    // Any non-null data, even an empty page, first restores the list and
                    // re-enables both pull directions.
                    view_empty.setVisibility(View.GONE);
                    rv_list.setMode(PullToRefreshBase.Mode.BOTH);
                    rv_list.setVisibility(View.VISIBLE);
                    // On a refresh, an empty page 1 switches back to the empty view; on a
                    // load-more, rows are appended even when the page is empty, and the list stays
                    // visible.
                    if (isRefresh) {
                        if (mList.size() > 0) {
                            adapter.addItemTop(mList);
                        } else {
                            {
                                view_empty.setVisibility(View.VISIBLE);
                                rv_list.setVisibility(View.GONE);
                                rv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }
                    } else {
                        adapter.addItemLast(mList);
                    }

                    // saveUserMsg ignores an empty list, so an empty page stores nothing.
                    saveUserMsg(mList);

                    // Both callbacks end with onRefreshComplete to stop the pull indicator,
                    // whichever branch was taken.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String api, String key, String json) {
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    rv_list.onRefreshComplete();
                }
            }, isLoad);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lives as long as the fragment, so entries from earlier pages and loads accumulate and the
     * whole map is written each time; a teacher seen again overwrites its earlier entry.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    // Caches teacher user name -> "name key-value imageUrl" for the contacts list
    public void saveUserMsg(List<MyClassBean.DataBean> list) {
        if (list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                String teacherUserName = list.get(i).getTeacherUserName();
                String imageUrl = list.get(i).getImageUrl();
                // String.valueOf turns a null teacher name into the key "null".
                String key = String.valueOf(list.get(i).getTeacherUserName());
                // For example, name "t01" and image "a.png" give the value "t01key-valuea.png".
                String value = teacherUserName + "key-value" + imageUrl;
                hashMap.put(key, value);
            }

            // Written under the "contactsUserList" preference key.
            PreferencesTools.saveSP(mContext, "contactsUserList", hashMap);
        }

    }
}
