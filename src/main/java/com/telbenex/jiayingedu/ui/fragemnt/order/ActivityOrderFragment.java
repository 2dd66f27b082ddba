/*
 * Lists activity orders in a paged pull-to-refresh list, and lets the user pay for an order, ask
 * for a refund or cancel it from buttons in each row. orderList picks its request from the global
 * AppConfig.ORDER_PAY_STATU. The value 90 fetches the refund list with "refund1001", and any other
 * value fetches orders with "activityOrder1001". Both send that status and the inherited
 * PAGE_INDEX. onResume, refresh, both pull handlers and event type 3 all end in orderList, and a
 * successful cancel calls refresh, so the list is reloaded from page 1.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.ActivityOrderBean;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.order.OrderRefundActivity;
import com.telbenex.jiayingedu.ui.adapter.ActivityOrderAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;

    List<ActivityOrderBean.DataBean> mList;
    ActivityOrderAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;

    private static final String ARG_PARAM1 = "payStatus";
    /**
     * Read from the arguments in onCreate. It stays 0 when the key is missing.
     */
    int payStatus;

    /**
     * Storing the value in the arguments bundle lets onCreate read it back, including after
     * Android recreates the fragment.
     */
    public static ActivityOrderFragment newInstance(int payStatus) {
        ActivityOrderFragment fragment = new ActivityOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, payStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate() {
        // getArguments is null when the fragment was created without newInstance. payStatus then
        // keeps its default of 0.
        if (getArguments() != null) {
            payStatus = getArguments().getInt(ARG_PARAM1, 0);
        }
    }

    @Override
    public void refresh() {
        // Goes back to page 1 on the refresh branch, so the reply either goes to addItemTop or
        // clears the list.
        PAGE_INDEX = 1;
        isRefresh = true;
        orderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes it loads page 1, including after coming back from the
        // pay, refund or cancel flows started below. initData loads nothing, so this is the first
        // load.
        refresh();
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        // The adapter is built here so that initView can attach it and initListener can register
        // its listeners.
        adapter = new ActivityOrderAdapter(mContext, mList);

    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                isRefresh = true;
                orderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page, for example from 2 to 3, and appends what comes
                // back.
                PAGE_INDEX++;
                isRefresh = false;
                orderList();
            }
        });
        // These row handlers do nothing. The row buttons are handled by setOnClickListener below.
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<ActivityOrderBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ActivityOrderBean.DataBean item) {

            }

            @Override
            public void onItemLongClick(View view, int position, ActivityOrderBean.DataBean item) {

            }
        });
        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<ActivityOrderBean.DataBean>() {
            @Override
            public void OnClickListener(View view, int position, ActivityOrderBean.DataBean dataBean) {
                // What btn_status does depends on which list is shown. In the refund list (90) it
                // opens the refund screen if isRefund is 1. In the other lists, payStatus "0"
                // opens the pay screen and "1" opens the refund screen. Any other payStatus does
                // nothing.
                if (view.getId() == R.id.btn_status) {
                    if (AppConfig.ORDER_PAY_STATU == 90) {
                        if (dataBean.getIsRefund() == 1) {
                            // An empty string is passed here, where the paid-order branch below
                            // passes the stored phone number.
                            OrderRefundActivity.startActivity(mContext,dataBean.getOrderId(),dataBean.getOrderNo(),"",dataBean.getTotalMoney());
                        } else {
                            ToastUtil.show(mContext, "该订单不可退款!");
                        }
                    } else {
                        if (dataBean.getPayStatus().equals("0")) {
                            // The pay screen gets the order id as a string, the source tag
                            // "activity" and the amount as a Float.
                            PaySelectTypeActivity.startActivity(mContext,String.valueOf(dataBean.getOrderId()),dataBean.getOrderNo(),"activity",Float.valueOf(dataBean.getTotalMoney()));
                        }else if(dataBean.getPayStatus().equals("1")){
                            OrderRefundActivity.startActivity(mContext,dataBean.getOrderId(),dataBean.getOrderNo(), PreferencesInit.getInstance(mContext).getPhone(),dataBean.getTotalMoney());
                        }
                    }
                }else if(view.getId()==R.id.btn_cancel){
                    // Only index 0, the single entry in the others array, goes on to cancel the
                    // order.
                    new AlertView("提示", "确定要取消订单？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int which) {
                            if (which==0){
                                cancelOrder(dataBean.getOrderId());
                            }
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Left empty because onResume already calls refresh.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent msg) {
        // Event type 3 reloads with the current PAGE_INDEX and isRefresh values. After a pull-up
        // to page 2, it fetches page 2 again and appends it.
        switch (msg.getType()) {
            case 3:
                orderList();
                break;
            default:
                break;
        }
    }

    /**
     * 订单列表
     */
    private void orderList() {
        requestParams = RequestParams.getRequestParamsMap();
        // Both branches below send the same map, so the refund request also gets the status and
        // the page.
        requestParams.put("payStatus", AppConfig.ORDER_PAY_STATU);
        requestParams.put("page", PAGE_INDEX);
        // 90 selects the refund-application list, and any other status selects the order list.
        if (AppConfig.ORDER_PAY_STATU != 90) {
            try {
                String param = RequestParams.parmsJson(mContext, "activityOrder1001", AppConfig.ENCRYPT_MODE_2, requestParams);
                CommonApi.post(mContext, param, "activityOrder1001", new ICallBack<String>() {
                    @Override
                    public void onSuccess(String type, String method, String data) {
                        BaseResultBean baseResultBean = JsonUtility.fromJson(data, new TypeToken<BaseResultBean<ActivityOrderBean>>() {
                        });
                        // A reply that can't be read, or has no body, ends the pull as a failure does.
                        if (baseResultBean == null || baseResultBean.getBody() == null) {
                            rv_list.onRefreshComplete();
                            return;
                        }
                        ActivityOrderBean orderBean = (ActivityOrderBean) baseResultBean.getBody();
                        // mList now points at the server's page rather than the list the adapter
                        // was built on.
                        mList = orderBean.getData();
                        if (mList != null) {
                            view_empty.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                            // On a refresh, a non-empty page goes to addItemTop and an empty page
                            // clears the rows and shows the empty view. On a pull-up the page is
                            // appended.
                            if (isRefresh) {
                                if(mList.size()>0){
                                    adapter.addItemTop(mList);
                                }else{
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    rv_list.setVisibility(View.GONE);
                                }
                            } else {
                                adapter.addItemLast(mList);
                            }
                        } else {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                        rv_list.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String type, String method, String data) {
                        rv_list.onRefreshComplete();
                    }
                }, false);
            } catch (Exception e) {
                // Only logged. The refresh spinner is not stopped on this path.
                e.printStackTrace();
            }

        } else {
            //申请退款列表
            try {
                // Handled the same way as the order branch, but with the "refund1001" request
                // name.
                String param = RequestParams.parmsJson(mContext, "refund1001", AppConfig.ENCRYPT_MODE_2, requestParams);
                CommonApi.post(mContext, param, "refund1001", new ICallBack<String>() {
                    @Override
                    public void onSuccess(String type, String method, String data) {
                        BaseResultBean baseResultBean = JsonUtility.fromJson(data, new TypeToken<BaseResultBean<ActivityOrderBean>>() {
                        });
                        if (baseResultBean == null || baseResultBean.getBody() == null) {
                            rv_list.onRefreshComplete();
                            return;
                        }
                        ActivityOrderBean orderBean = (ActivityOrderBean) baseResultBean.getBody();
                        mList = orderBean.getData();
                        if (mList != null) {
                            view_empty.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                if (mList.size()>0){
                                    adapter.addItemTop(mList);//刷新
                                }else{
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    rv_list.setVisibility(View.GONE);
                                }
                            } else {
                                adapter.addItemLast(mList);
                            }
                        } else {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                        rv_list.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String type, String method, String data) {
                        rv_list.onRefreshComplete();
                    }
                }, false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 取消订单
     * @param orderId
     */
    private void cancelOrder(final int orderId) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId", orderId);
        // The order id and status "2" are sent in a fresh map that replaces the shared
        // requestParams.
        requestParams.put("payStatus", "2");//更改订单状态为已取消
        try {
            String params = RequestParams.parmsJson(mContext, "cancelOrder1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "cancelOrder1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String type, String method, String data) {
                    // The body is typed as Object because only the result code is read.
                    BaseResultBean baseResultBean = JsonUtility.fromJson(data, new TypeToken<BaseResultBean<Object>>() {
                    });
                    // The result "0" means success. The list is then reloaded from page 1.
                    if (baseResultBean.getResult().equals("0")) {
                        ToastUtil.show(mContext, "订单取消成功!");
                        refresh();
                    } else {
                        ToastUtil.show(mContext, "订单取消失败!");
                    }
                }

                // A failed request shows no message and leaves the list unchanged.
                @Override
                public void onFailure(String type, String method, String data) {

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int createViewLayoutId() {
        // Same layout as PushMessageFragment, so the rv_list and view_empty ids are shared.
        return R.layout.fragment_comment_list;
    }
}
