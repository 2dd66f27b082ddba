/*
 * Shows the user's message conversations in a pull-to-refresh list, loaded page by page from the
 * "chat1001" endpoint. initView attaches the adapter to mList, and initData fetches the first
 * page. The pull listeners reset or advance PAGE_INDEX before calling getUserList again, and set
 * isRefresh so the response handler knows whether to add rows at the top or the end. The response
 * also switches the pull mode: BOTH once data arrives, or DISABLED with the empty view shown when
 * there is none. Tapping a row opens UserMessageActivity for that row's sender.
 */
package com.telbenex.jiayingedu.ui.fragemnt.my;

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
import com.telbenex.jiayingedu.bean.UserMessageBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.myClass.UserMessageActivity;
import com.telbenex.jiayingedu.ui.adapter.MessageConversationListAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageConversationListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;

    MessageConversationListAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;


    /**
     * Starts empty and is handed to the adapter in initView; getUserList later reassigns this
     * field to the data list of each response.
     */
    List<UserMessageBean.DataBean> mList;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void init() {
        // mList must exist before initView builds the adapter from it.
        mList = new ArrayList<>();

    }

    @Override
    protected void initView(View rootView) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // Only pull-down is offered until a response with data sets the mode to BOTH, so load-more
        // cannot be requested before a page has arrived.
        rv_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new MessageConversationListAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initData() {

        getUserList();
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1 and marks the request as a refresh, so the
                // returned rows go to the top.
                isRefresh = true;
                PAGE_INDEX = 1;
                getUserList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page; if that request fails, onFailure steps
                // PAGE_INDEX back.
                isRefresh = false;
                PAGE_INDEX++;
                getUserList();
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<UserMessageBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, UserMessageBean.DataBean bean) {
                // Opens the conversation with the row's sender, passing 0 as the third argument.
                UserMessageActivity.startActivity(mContext,bean.getSenderId(),0);
            }

            @Override
            public void onItemLongClick(View view, int position, UserMessageBean.DataBean bean) {
            }
        });

    }


    private void getUserList() {

        // A fresh parameter map is built on every call and carries the current PAGE_INDEX; for
        // example, after two pull-ups from page 1 it sends page 3.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("page", PAGE_INDEX);

        try {
            // The map is serialised together with the endpoint name and encryption mode 2; any
            // exception here or while posting is only printed.
            String params = RequestParams.parmsJson(mContext, "chat1001", AppConfig.ENCRYPT_MODE_2, requestParams);

            CommonApi.post(mContext, params, "chat1001", new ICallBack<String>() {

                @Override
                public void onSuccess(String returncHeader, String bodyKey, String json) {

                    BaseResultBean<UserMessageBean> result = JsonUtility.fromJson(json,
                            new TypeToken<BaseResultBean<UserMessageBean>>() {
                            });
                    // A null parse result or a result with no body only reveals the empty view and
                    // stops a pull in progress.
                    if (result == null || result.getBody() == null) {
                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.onRefreshComplete();
                        return;
                    }
                    UserMessageBean bean = result.getBody();

                    // On a refresh, a page with rows is added at the top, while an empty page
                    // clears the adapter, shows the empty view and disables pulling. On a pull-up,
                    // the page is appended; an empty page appends nothing and leaves both pulls
                    // enabled. A null data list is handled like an empty refresh, whichever way
                    // the user pulled.
                    mList = bean.getData();
                    if (mList != null) {
                        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
                        view_empty.setVisibility(View.GONE);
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

                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String returncHeader, String returncDesc, String bodyKey) {
                    LogUtil.d("json", bodyKey);
                    // On failure the list and empty view keep their previous state; a failed
                    // load-more is asked for again on the next pull-up, and the refresh indicator
                    // is stopped.
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    rv_list.onRefreshComplete();
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: the list reloads only through initData and the pull gestures.
     */
    @Override
    public void refresh() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
