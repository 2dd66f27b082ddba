/*
 * Shows a paged list of examination orders from the examinationOrder1001 service in a
 * pull-to-refresh list, and lets the user cancel or pay for each one. Each load, whether first,
 * pull-down, pull-up or after a cancel, goes through orderList. It reads the shared PAGE_INDEX and
 * isRefresh fields that the caller sets just before. The reply puts rows at the top, appends a
 * further page, or swaps the list for the empty view. Cancelling posts a separate request and, on
 * a result of "0", reloads from page 1.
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
import com.telbenex.jiayingedu.bean.AdmissionOrderBean;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.adapter.AdmissionOrderAdaoter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 升学复习_订单列表
 */
public class AdmissionFragment extends BaseFragment {

    /**
     * 订单类型
     */
    private static final String ARG_PARAM1 = "payType";


    //订单支付状态，2：取消
    int payStatus;


    /**
     * Row adapter; created in init over mList and attached in initView, so init has to run before
     * initView and initListener.
     */
    AdmissionOrderAdaoter adapter;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;

    LinearLayoutManager mLinearLayoutManager;

    /**
     * Starts as the list handed to the adapter, then is reassigned to each page of rows the server
     * returns.
     */
    List<AdmissionOrderBean.DataBean> mList;

    /**
     * Factory: the int is stored under "payType" in the arguments and read back into payStatus by
     * onCreate.
     */
    public static AdmissionFragment newInstance(int payType) {
        AdmissionFragment fragment = new AdmissionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, payType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate() {
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent.
            payStatus = getArguments().getInt(ARG_PARAM1, 0);
        }
    }

    @Override
    protected int createViewLayoutId() {
        // The layout must hold rv_list and view_empty, or the view binding throws.
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        adapter = new AdmissionOrderAdaoter(mContext, mList);
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // The layout manager, animator and adapter go on the inner RecyclerView, not on the
        // pull-to-refresh wrapper.
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // First load; it uses whatever PAGE_INDEX and isRefresh hold at this point.
        orderList();
    }

    @Override
    public void refresh() {
        // Page 1 with isRefresh true sends the reply down the top-insert or empty-view path.
        PAGE_INDEX = 1;
        isRefresh = true;
        orderList();
    }

    @Override
    protected void initListener() {

        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up.
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                isRefresh = true;
                orderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Load more: after page 1, PAGE_INDEX becomes 2 and that page's rows are appended
                // with addItemLast.
                PAGE_INDEX++;
                isRefresh = false;
                orderList();
            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<AdmissionOrderBean.DataBean>() {
            @Override
            public void OnClickListener(View view, int position, AdmissionOrderBean.DataBean dataBean) {
                if (view.getId() == R.id.btn_cancel) {
                    // Dialog with a "取消" cancel button and one other button, "确定"; only the
                    // confirm entry leads to a request.
                    AlertView alert = new AlertView("提示", "确定要取消订单？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // 0 is the index of "确定" in the button array.
                            if (position == 0) {
                                cancelOrder(dataBean.getOrderId());
                            }
                        }
                    });
                    alert.show();
                } else if (view.getId() == R.id.btn_pay) {
                    // Global value set before payment starts; for these orders it is 2.
                    AppConfig.ORDER_EXAMINATION_TYPE = 2;
                    // Opens payment with the order id as text, the order number, the kind
                    // "examination" and the total as a Float.
                    PaySelectTypeActivity.startActivity(mContext, String.valueOf(dataBean.getOrderId()), dataBean.getOrderNo(), "examination", Float.valueOf(dataBean.getTotalMoney()));
                }
            }
        });

        // Rows react to neither taps nor long presses; only the two buttons act.
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<AdmissionOrderBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, AdmissionOrderBean.DataBean bean) {
            }

            @Override
            public void onItemLongClick(View view, int position, AdmissionOrderBean.DataBean bean) {

            }
        });
    }

    /**
     * Builds the request from a fresh parameter map, with the page number and the pay status taken
     * from AppConfig.
     */
    private void orderList() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("payStatus", AppConfig.ORDER_PAY_STATU);
        requestParams.put("page", PAGE_INDEX);
        try {
            // Serializes the parameters for the examinationOrder1001 service with encryption mode
            // 2; an exception while encoding or posting is only printed.
            String requestJson = RequestParams.parmsJson(mContext, "examinationOrder1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, requestJson, "examinationOrder1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String json) {
                    try {
                        // The wrapper's body holds this page's data list.
                        BaseResultBean<AdmissionOrderBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<AdmissionOrderBean>>() {
                        });
                        AdmissionOrderBean resultBean = baseResultBean.getBody();
                        mList = resultBean.getData();
                        // Outcomes: null data clears the list and shows the empty view; a refresh
                        // with no rows does the same; a refresh with rows uses addItemTop; load
                        // more uses addItemLast.
                        if (mList != null) {
                            view_empty.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                // On a refresh, an empty page (for example, when every order was
                                // cancelled) clears the adapter and replaces the list with the
                                // empty view.
                                if (mList.size() <= 0) {
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    rv_list.setVisibility(View.GONE);
                                } else {
                                    adapter.addItemTop(mList);
                                }
                            } else {
                                // Load more never hides the list, even when the page is empty.
                                adapter.addItemLast(mList);
                            }
                        } else {
                            // Null data clears the list in both modes, including load more.
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {

                    }
                    // Reached even when parsing throws, because the catch above swallows it, so
                    // the pull indicator stops.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String message, String json) {
                    LogUtil.e("json", json);
                    // Stops the refresh indicator; the rows already shown stay.
                    rv_list.onRefreshComplete();
                }
            }, false);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores all bus events.
     */
    @Override
    protected void messageHandler(MessageEvent event) {
    }

    /**
     * Posts to cancelOrder1002 with the order id and payStatus as the string "2".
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
                    // Only the result code is read; the body type is Object.
                    BaseResultBean<Object> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    });
                    //当返回0时，表示请求成功
                    if (baseResultBean.getResult().equals("0")) {
                        ToastUtil.show(mContext, "订单取消成功!");
                        // Reloads from page 1, so the page replaces the list.
                        refresh();
                    } else {
                        // Any result other than "0" (for example "1") shows the failure toast and
                        // leaves the list as it is.
                        ToastUtil.show(mContext, "订单取消失败!");
                    }
                }

                @Override
                public void onFailure(String code, String message, String json) {
                    // A transport failure is only logged, with no toast and no reload.
                    LogUtil.e("json", json);
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
