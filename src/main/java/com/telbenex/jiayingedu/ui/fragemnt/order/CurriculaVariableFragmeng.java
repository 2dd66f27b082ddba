/*
 * Shows a paged list of training orders from the trainOrder1001 service in a pull-to-refresh list,
 * with cancel and pay buttons on each row. Page loads all run through orderList, steered by the
 * PAGE_INDEX and isRefresh fields that refresh and the pull listeners set just before calling it.
 * A reply's rows go to the top on a refresh or to the end on load more. An empty or missing list
 * replaces the list with the empty view. Confirming a cancel posts cancelOrder1002 and, when the
 * result is "0", reloads from page 1.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.CurriculaVariableBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.adapter.CurriculaVariableAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程进修_订单列表
 */
public class CurriculaVariableFragmeng extends BaseFragment {

    /**
     * 订单类型
     */
    private static final String ARG_PARAM1 = "payType";


    //订单支付状态，2：取消
    int payStatus;

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;
    /**
     * Built in init, before initView attaches it and initListener registers its button listener.
     */
    CurriculaVariableAdapter adapter;

    LinearLayoutManager mLinearLayoutManager;

    /**
     * Starts as the list handed to the adapter, then is reassigned to each reply's data.
     */
    List<CurriculaVariableBean.DataBean> mList;

    /**
     * The payType int lands in the arguments and becomes payStatus in onCreate.
     */
    public static CurriculaVariableFragmeng newInstance(int payType) {
        CurriculaVariableFragmeng fragment = new CurriculaVariableFragmeng();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, payType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate() {
        if (getArguments() != null) {
            // 0 if the argument is missing.
            payStatus = getArguments().getInt(ARG_PARAM1, 0);
        }
    }

    @Override
    protected int createViewLayoutId() {
        // This layout must contain rv_list and view_empty for the binding to succeed.
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        adapter = new CurriculaVariableAdapter(mContext, mList);
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // Configures the inner RecyclerView rather than the wrapper.
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Initial load with whatever page state the fragment holds at this point.
        orderList();
    }

    @Override
    protected void initListener() {

        // Pull down restarts at page 1; pull up asks for the next page.
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                isRefresh = true;
                orderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, page 3 becomes page 4, and the reply is appended.
                PAGE_INDEX++;
                isRefresh = false;
                orderList();
            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<CurriculaVariableBean.DataBean>() {
            @Override
            public void OnClickListener(View view, int position, CurriculaVariableBean.DataBean dataBean) {
                if (view.getId() == R.id.btn_cancel) {
                    // Only "确定", at index 0 of the button array, sends the cancel.
                    AlertView alert = new AlertView("提示", "确定要取消订单？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                cancelOrder(dataBean.getOrderId());
                            }
                        }
                    });
                    alert.show();
                } else if (view.getId() == R.id.btn_pay) {
                    // Opens payment with the order id as text, the order number, the kind "train"
                    // and the total as a Float.
                    PaySelectTypeActivity.startActivity(mContext, String.valueOf(dataBean.getOrderId()), dataBean.getOrderNo(), "train", Float.valueOf(dataBean.getTotalMoney()));
                }
            }
        });

    }


    @Override
    protected void messageHandler(MessageEvent event) {
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Page 1 with isRefresh true sends the reply down the refresh path.
        PAGE_INDEX = 1;
        isRefresh = true;
        orderList();
    }

    private void orderList() {
        requestParams = RequestParams.getRequestParamsMap();
        // The pay status comes from AppConfig; the page comes from the shared index.
        requestParams.put("payStatus", AppConfig.ORDER_PAY_STATU);
        requestParams.put("page", PAGE_INDEX);
        try {
            // Encodes the request for trainOrder1001 with mode 2; exceptions from encoding or
            // posting are printed.
            String requestJson = RequestParams.parmsJson(mContext, "trainOrder1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, requestJson, "trainOrder1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String json) {
                    BaseResultBean<CurriculaVariableBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<CurriculaVariableBean>>() {
                    });
                    // A reply that can't be read, or has no body, ends the pull as a failure does.
                    if (baseResultBean == null || baseResultBean.getBody() == null) {
                        rv_list.onRefreshComplete();
                        return;
                    }
                    CurriculaVariableBean resultBean = baseResultBean.getBody();
                    mList = resultBean.getData();
                    // Outcomes: a missing list clears and shows the empty view; a refresh with no
                    // rows does the same; a refresh with rows uses addItemTop; load more uses
                    // addItemLast, even for an empty page.
                    if (mList != null) {
                        view_empty.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                        if (isRefresh) {
                            // For example, a refresh returning zero orders empties the adapter and
                            // shows the placeholder.
                            if (mList.size() <= 0) {
                                adapter.removeAll();
                                adapter.notifyDataSetChanged();
                                view_empty.setVisibility(View.VISIBLE);
                                rv_list.setVisibility(View.GONE);
                            } else {
                                adapter.addItemTop(mList);
                            }

                        } else {
                            // The list stays visible on load more, whatever the page holds.
                            adapter.addItemLast(mList);
                        }
                    } else {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    // Each path through this callback ends the pull, including the early return
                    // above.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String message, String json) {
                    // A failed request only stops the indicator; rows already shown remain.
                    rv_list.onRefreshComplete();
                }
            }, false);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order id with payStatus "2" to cancelOrder1002.
     */
    private void cancelOrder(int orderId) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId", orderId);
        requestParams.put("payStatus", "2");
        try {
            String requestJson = RequestParams.parmsJson(mContext, "cancelOrder1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, requestJson, "cancelOrder1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String json) {

                    LogUtil.e("json", json);
                    // Only the result code of the reply is used.
                    BaseResultBean<Object> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    });
                    //当返回0时，表示请求成功
                    if (baseResultBean.getResult().equals("0")) {
                        ToastUtil.show(mContext, "订单取消成功!");
                        // Reloads the list from page 1.
                        refresh();
                    } else {
                        // Any other code leaves the list untouched.
                        ToastUtil.show(mContext, "订单取消失败!");
                    }
                }

                @Override
                public void onFailure(String code, String message, String json) {

                    // Transport failures are only logged; the user sees no message.
                    LogUtil.e("json", json);

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
