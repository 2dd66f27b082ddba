/*
 * Lists campaigns page by page from the activity1000 request, which sends the current page and the
 * stored user id. A pull down resets to page 1 and places results through addItemTop. A pull up
 * moves to the next page and appends it, and rolls the page number back if the request fails. The
 * empty view appears when the response has no data list, or when a refresh returns an empty one.
 * Tapping a row opens CampaignDetailsActivity for that campaign.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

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
import com.telbenex.jiayingedu.bean.CampaignBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.CampaignAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import java.util.ArrayList;
import java.util.List;

public class CampaignActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;

    /**
     * getDataList reassigns this to each response's page data. After the first response it no
     * longer refers to the list passed to the adapter constructor.
     */
    List<CampaignBean.DataBean> mList;
    CampaignAdapter adapter;
    // layout manager
    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void init() {
        mList = new ArrayList<CampaignBean.DataBean>();
    }

    @Override
    protected void initView() {
        toolBar(true, "活动");
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        adapter = new CampaignAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        // Mode BOTH enables the pull-down and pull-up gestures, which the OnRefreshListener2 in
        // initListener maps to reload and next page.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        getDataList();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<CampaignBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, CampaignBean.DataBean data) {
                // Passes id, name, price and status as extras; the details screen fetches
                // everything else itself.
                CampaignDetailsActivity.startActivity(mContext, data.getActivityId(), data.getActivityName(), data.getActivityPrice(),data.getStatus());
            }

            @Override
            public void onItemLongClick(View view, int position, CampaignBean.DataBean data) {
            }
        });
        // set listener
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull down always restarts from page 1 and marks the response as a refresh.
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: on page 2 a pull up requests page 3. If that fails, onFailure rolls
                // PAGE_INDEX back to 2, so the next pull up asks for page 3 again.
                PAGE_INDEX += 1;
                isRefresh = false;
                getDataList();
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    private void getDataList() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("page", PAGE_INDEX);
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        try {
            String params = RequestParams.parmsJson(mContext, "activity1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "activity1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String response) {
                    BaseResultBean<CampaignBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<CampaignBean>>() {
                    });
                    CampaignBean body = resultBean.getBody();
                    mList = body.getData();
                    // A null data list clears the adapter and shows the empty view, whether the
                    // call was a refresh or a page load.
                    if (mList != null) {
                        view_empty.setVisibility(View.GONE);
                        // On refresh, an empty page clears the rows and shows the empty view,
                        // while a non-empty page goes to addItemTop.
                        if (isRefresh) { // drop down to refresh
                            if (mList.size() <= 0) {
                                adapter.removeAll();
                                adapter.notifyDataSetChanged();
                                view_empty.setVisibility(View.VISIBLE);
                            } else
                                adapter.addItemTop(mList);
                        } else { // pull up to refresh
                            // On a pull up, an empty page still reaches addItemLast and the empty
                            // view stays hidden, so the existing rows remain.
                            adapter.addItemLast(mList);
                        }
                    } else {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        view_empty.setVisibility(View.VISIBLE);
                    }
                    // onRefreshComplete is called on both success and failure, so the pull
                    // indicator stops in either case.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String hint, String message) {
                    // A failed pull down leaves PAGE_INDEX at 1, because it was already reset
                    // before the request.
                    if (!isRefresh) { // the failed page is asked for again on the next pull up
                        PAGE_INDEX -= 1;
                    }
                    rv_list.onRefreshComplete();
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
