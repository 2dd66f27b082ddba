/*
 * Shows the user's push notifications in a pull-to-refresh list, loads them a page at a time with
 * the "notification1000" request, and deletes one through "notification1001" after a long press
 * and a confirmation. initData makes the first request. The pull handlers first set the inherited
 * PAGE_INDEX and isRefresh fields and this class's isHitLoad flag, then call getPushList, whose
 * callback reads them to decide whether a page goes to addItemTop or addItemLast. A tap opens a
 * homework screen for types 0 and 1 or the examination order list for type 2.
 */
package com.telbenex.jiayingedu.ui.fragemnt.my;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.PushMessageBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.ElectronicWorkActivity;
import com.telbenex.jiayingedu.ui.adapter.PushMessageAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.RecyclerItemClickListener;
import com.telbenex.jiayingedu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMessageFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;

    LinearLayoutManager mLinearLayoutManager;
    /**
     * Given to the adapter in initView, then pointed at each page the server returns in
     * getPushList.
     */
    List<PushMessageBean.DataBean> mList;
    PushMessageAdapter adapter;
    /**
     * Set from the server's total each time a page with data arrives.
     */
    int total =0;
    int countPage = 1;
    /**
     * Passed as the last argument of CommonApi.post in getPushList. It is true only until the
     * first pull, because both pull handlers set it to false and nothing sets it back.
     */
    boolean isHitLoad = true;

    @Override
    protected void init() {
        // The adapter built in initView is given this list, so it has to exist before then.
        mList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // This mode is replaced by BOTH below, so the list takes both pull-down and pull-up.
        rv_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new PushMessageAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    protected void initData() {
        getPushList();
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down starts again at page 1 and sends the reply through the refresh branch
                // of getPushList.
                isRefresh = true;
                PAGE_INDEX = 1;
                isHitLoad = false;
                getPushList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page index is advanced before the request and is rolled back if the request
                // fails, so the next pull-up asks for that page again.
                PAGE_INDEX ++;
                isHitLoad = false;
                getPushList();
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<PushMessageBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, PushMessageBean.DataBean item) {
                // Types 0 and 1 open the homework screen. An empty classId is sent as "0" so that
                // Integer.valueOf gets a number to parse: "" becomes 0 and "12" stays 12.
                if (item.getType()==0||item.getType()==1){
                    String classIds = item.getClassId();
                    classIds = TextUtils.isEmpty(item.getClassId())?"0":classIds;
                    ElectronicWorkActivity.startActivity(mContext, item.getHomeWorkId()+"",item.getTitle(),0, Integer.valueOf(classIds),item.getType(),item.getTeacherUserName());
                }else if (item.getType()==2){//支付成功后刷新
                    // Event type 9 is posted on the default EventBus before the order screen
                    // opens.
                    EventBus.getDefault().post(new MessageEvent(9,"在线测评订单支付成功后刷新"));
                    mIntent = new Intent(mContext, MyOrderActivity.class);
                    // MyOrderActivity is handed "examination" under the "target.orderType" extra.
                    mIntent.putExtra("target.orderType", "examination");
                    startActivity(mIntent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, PushMessageBean.DataBean item) {

            }
        });

        // Long presses are caught by this touch listener on the RecyclerView, because the
        // adapter's onItemLongClick above does nothing.
        rv_list.getRefreshableView().addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rv_list.getRefreshableView(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // The single entry in the others array is index 0, so the delete runs only when
                // that button is pressed.
                new AlertView("提示", "是否确定删除？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int which) {
                        if (which == 0) {
                            // The id is taken from the adapter's item at the pressed position, not
                            // from mList, which may hold only the last page loaded.
                            deleteMessage(adapter.getItem(position).getId(), position);
                        }
                    }
                }).show();
            }
        }));
    }

    /**
     * 删除消息
     * @param id
     * @param position
     */
    private void deleteMessage(int id, final int position) {
        // A new map is stored in the inherited requestParams field, which getPushList also
        // overwrites on each call.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("id", id);
        try {
            String params = RequestParams.parmsJson(mContext, "notification1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "notification1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String type, String method, String data) {
                    try {
                        BaseResultBean baseResultBean = JsonUtility.fromJson(data, new TypeToken<BaseResultBean<MessageBean>>() {
                        });

                        // A reply that can't be parsed shows the empty view and keeps the rows.
                        if (baseResultBean == null) {
                            view_empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        MessageBean messageBean = (MessageBean) baseResultBean.getBody();

                        // Status "1" means the server deleted it. The row at the long-pressed
                        // position is then removed, and the empty view appears once no rows
                        // remain.
                        if (messageBean.getStatus().equals("1")) {
                            ToastUtil.show(mContext, "删除成功！");
                            adapter.remove(position);
                            adapter.notifyItemRemoved(position);
                            // The second argument is a payload, here the current size of mList,
                            // passed on to the adapter's partial bind.
                            adapter.notifyItemChanged(position, mList.size());
                            if (adapter.getItemCount()==0){
                                view_empty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ToastUtil.show(mContext,"删除失败！");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String type, String method, String data) {

                }
            }, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getPushList() {
        requestParams = RequestParams.getRequestParamsMap();
        // The page number comes from PAGE_INDEX, which the pull handlers set just before this
        // call.
        requestParams.put("page", PAGE_INDEX);
        try {
            String params = RequestParams.parmsJson(mContext, "notification1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "notification1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String type, String method, String data) {
                    BaseResultBean baseListResultBean = JsonUtility.fromJson(data, new TypeToken<BaseResultBean<PushMessageBean>>() {
                    });
                    if (baseListResultBean != null) {
                        PushMessageBean pushMessageBean = (PushMessageBean) baseListResultBean.getBody();
                        // mList is reassigned to the page returned by the server. From here on it
                        // no longer refers to the list the adapter was built with.
                        mList = pushMessageBean.getData();
                        if (mList != null) {
                            total = pushMessageBean.getTotal();
                            view_empty.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                            // On a refresh, an empty page clears every row and shows the empty
                            // view, and a non-empty page goes to addItemTop. On a pull-up the page
                            // goes to addItemLast whatever its size.
                            if (isRefresh) {
                                if (mList.size() <= 0) {
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    rv_list.setVisibility(View.GONE);
                                } else {
                                    adapter.addItemTop(mList);
                                }
                            } else {
                                adapter.addItemLast(mList);
                            }
                        } else {
                            // A reply with no data list clears all rows, on a pull-up as well as
                            // on a refresh.
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } else {
                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    // The refresh spinner is stopped here and in onFailure. The catch block leaves it
                    // running.
                    adapter.notifyDataSetChanged();
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String type, String method, String data) {
                    if (!isRefresh) {
                        // For example, on page 3 a pull-up makes PAGE_INDEX 4, and a failed reply
                        // brings it back to 3.
                        PAGE_INDEX--;
                    }
                    // Rows already shown stay; the empty view is shown only when there are none.
                    if (adapter.getItemCount() == 0) {
                        view_empty.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    rv_list.onRefreshComplete();
                }
            },isHitLoad);
        }catch (Exception e){
            e.printStackTrace();
            // Building the request failed, and the list is hidden even if it already has rows.
            view_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void messageHandler(MessageEvent msg) {
    }

    @Override
    protected void onCreate() {

    }

    @Override
    public void refresh() {

    }

    @Override
    protected int createViewLayoutId() {
        // ActivityOrderFragment uses the same layout, so both find rv_list and view_empty by the
        // same ids.
        return R.layout.fragment_comment_list;
    }
}
