/*
 * Shows the user's video orders in a pull-to-refresh list, and lets each row open its video,
 * cancel the order or go to payment. The base-fragment hooks do the setup: onCreate reads the
 * argument, init builds the list and adapter, initView attaches the adapter, initData loads the
 * first page and initListener installs the refresh and click handlers. The inherited PAGE_INDEX
 * and isRefresh fields are set by the pull handlers, refresh() or messageHandler before each
 * videoOrderList call, and are read when the reply arrives to choose between replacing and
 * appending rows.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.content.Intent;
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
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.VideoDetailsBean;
import com.telbenex.jiayingedu.bean.VideoOrderBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.adapter.VideoOrderAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频订单列表
 */
public class VideoOrderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    @BindView(R.id.view_empty)
    View view_empty;


    int payStatus;
    /**
     * Starts as the list handed to the adapter in init; each list reply later reassigns it to that
     * page's data before the data is passed to the adapter.
     */
    List<VideoOrderBean.DataBean> mList;

    VideoOrderAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;

    private static final String ARG_PARAM1 = "payType";

    /**
     * The pay type goes into the fragment arguments under "payType", which Android keeps when it
     * re-creates the fragment, so onCreate can read it back.
     */
    public static VideoOrderFragment newInstance(int payType) {
        VideoOrderFragment fragment = new VideoOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, payType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreate() {
        if (getArguments() != null) {
            // Falls back to 0 when the key is absent.
            payStatus = getArguments().getInt(ARG_PARAM1, 0);
        }
    }

    /**
     * 设置页面布局
     */
    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_comment_list;
    }

    /**
     * 初始化参数
     */
    @Override
    protected void init() {

        mList = new ArrayList<>();
        // Built here because initView attaches this adapter and initListener registers its click
        // callbacks.
        adapter = new VideoOrderAdapter(mContext, mList);

    }

    /**
     * 初始化布局控件
     */
    @Override
    protected void initView(View view) {

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // PullToRefreshRecyclerView wraps a RecyclerView, so the layout manager, animator and
        // adapter are set on the inner view returned by getRefreshableView.
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {

        videoOrderList();

    }

    /**
     * 设置监听
     */
    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-down restarts at page 1 in replace mode, so the reply goes through the
                // isRefresh branch in videoOrderList.
                PAGE_INDEX = 1;
                isRefresh = true;
                videoOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-up asks for the following page in append mode; after pages 1 and 2 are
                // loaded, the next pull-up requests page 3.
                PAGE_INDEX += 1;
                isRefresh = false;
                videoOrderList();
            }
        });

        // Whole-item clicks and long clicks do nothing; every row action comes through the
        // child-view listener below.
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<VideoOrderBean.DataBean>() {
            @Override
            public void onItemClick(View v, int position, VideoOrderBean.DataBean data) {

            }

            @Override
            public void onItemLongClick(View v, int position, VideoOrderBean.DataBean data) {

            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<VideoOrderBean.DataBean>() {
            @Override
            public void OnClickListener(View view, int position, VideoOrderBean.DataBean bean) {
                if (view.getId() == R.id.relativeLayout) {
                    // The id of the order's detail entry is sent as the videoId for the details
                    // request.
                    getVideoDetails(String.valueOf(bean.getOrderDetailList().getId()));
                } else if (view.getId() == R.id.btn_cancel) {
                    new AlertView("提示",
                            "确定要取消订单？",
                            "取消", new String[]{
                            "确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The cancel button does nothing here, so only the single "确定" entry,
                            // at position 0, cancels the order.
                            if (position == 0) {
                                cancelOrder(bean.getOrderId());
                            }
                        }
                    }).show();

                } else if (view.getId() == R.id.btn_pay) {
                    // Float.valueOf throws NumberFormatException if totalMoney is not a number.
                    PaySelectTypeActivity.startActivity(mContext, String.valueOf(bean.getOrderId()), bean.getOrderNo(), "video", Float.valueOf(bean.getTotalMoney()));
                }
            }
        });

    }


    @Override
    protected void messageHandler(MessageEvent event) {
        // Type 2 events reload with the current PAGE_INDEX and isRefresh, which refresh() would
        // reset.
        if (event.getType() == 2) {
            videoOrderList();
        }
    }

    @Override
    public void refresh() {
        // Resets to page 1 in replace mode; cancelOrder calls this after a successful cancel so
        // the cancelled order's new state is fetched.
        PAGE_INDEX = 1;
        isRefresh = true;
        videoOrderList();
    }

    /**
     * videoOrder1001----视频订单列表
     */
    private void videoOrderList() {
        // Each request starts from a new map from RequestParams, stored in the inherited
        // requestParams field that all three request methods reuse.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("payStatus",
                AppConfig.ORDER_PAY_STATU);
        requestParams.put("page", PAGE_INDEX);
        try {
            // The request name goes both into the built payload and into the post call; any
            // exception from building or posting is only printed.
            String param = RequestParams.parmsJson(mContext, "videoOrder1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, param, "videoOrder1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String hint, String url, String json) {
                    BaseResultBean<VideoOrderBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<VideoOrderBean>>() {
                    });
                    // A reply that can't be read, or has no body, ends the pull as a failure does.
                    if (baseResultBean == null || baseResultBean.getBody() == null) {
                        rv_list.onRefreshComplete();
                        return;
                    }
                    VideoOrderBean bean = baseResultBean.getBody();
                    mList = bean.getData();
                    if (mList != null) {
                        view_empty.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                        // Four outcomes. A refresh with an empty page clears the adapter and shows
                        // the empty view. A refresh with rows passes them to addItemTop. Load-more
                        // passes the page to addItemLast even when it is empty, so earlier rows
                        // stay and the empty view stays hidden; for example, 10 rows then an empty
                        // page 2 still shows 10 rows.
                        if (isRefresh) {
                            if (mList.size() <= 0) {
                                adapter.removeAll();
                                adapter.notifyDataSetChanged();

                                view_empty.setVisibility(View.VISIBLE);
                                rv_list.setVisibility(View.GONE);
                            } else
                                adapter.addItemTop(mList);
                        } else
                            adapter.addItemLast(mList);
                    } else {
                        // A null data list clears the list and shows the empty view in both
                        // refresh and load-more modes.
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();

                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    // Stops the pull indicator on this path, as the early return above and
                    // onFailure do on theirs.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String hint, String url, String error) {
                    // A failed request leaves the rows and PAGE_INDEX as they are.
                    rv_list.onRefreshComplete();
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancelOrder1002--- 取消订单
     *
     * @param orderId
     */
    private void cancelOrder(int orderId) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId", orderId);
        // The order id is sent together with a fixed payStatus of "2".
        requestParams.put("payStatus", "2");
        try {
            String param = RequestParams.parmsJson(mContext, "cancelOrder1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, param, "cancelOrder1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String hint, String url, String json) {
                    LogUtil.e("json", json);
                    BaseResultBean<Object> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    });
                    // Result "0" is treated as success, and the list then reloads from page 1.
                    if (baseResultBean.getResult().equals("0")) {
                        ToastUtil.show(mContext, "订单取消成功!");
                        refresh();
                    } else {
                        ToastUtil.show(mContext, "订单取消失败!");
                    }
                }

                @Override
                public void onFailure(String hint, String url, String error) {
                    LogUtil.e("json", error);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * video1002  视频详情
     *
     * @param videoId
     */
    private void getVideoDetails(String videoId) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("videoId", videoId);
        try {
            String param = RequestParams.parmsJson(mContext, "video1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, param, "video1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String hint, String url, String json) {
                    BaseResultBean<VideoDetailsBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<VideoDetailsBean>>() {
                    });
                    // Result "0" opens the details screen; any other result shows the server's
                    // resultDesc as a toast.
                    if (baseResultBean.getResult().equals("0")) {
                        VideoDetailsBean bean = baseResultBean.getBody();
                        mIntent = new Intent(mContext, VideoDetailsActivity.class);
                        // VideoDetailsActivity receives the play id, the table id as a string, the
                        // name and the detail text under the keys vid, vtid, title and detail.
                        mIntent.putExtra("vid", bean.getVideoPlayId());
                        mIntent.putExtra("vtid", String.valueOf(bean.getVideoTableId()));
                        mIntent.putExtra("title", bean.getName());
                        mIntent.putExtra("detail", bean.getDetail());
                        System.out.println("===PARAMS_VIDEO_ID===" + bean.getVideoPlayId());
                        startActivity(mIntent);
                    } else {
                        ToastUtil.show(mContext, baseResultBean.getResultDesc());
                    }

                }

                @Override
                public void onFailure(String hint, String url, String error) {
                    // Network or request errors are shown to the user as a toast of the error
                    // text.
                    ToastUtil.show(mContext, error);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
