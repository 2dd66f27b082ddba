/*
 * Shows a paged list of works fetched with the "work1000" request: pull-down reloads page 1 and
 * pull-up appends the next page. getData builds the request from the user id and PAGE_INDEX. Its
 * callback reads isRefresh and the returned page to decide whether to clear the list, show the
 * empty view, or pass the page to addItemTop or addItemLast. Row clicks can send a praise request
 * ("work1002") and then reload from page 1, open a share panel, or open the detail screen. A type
 * 5 MessageEvent later adjusts the praise count of the row last opened.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.WorksShowBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.WorksShowAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class WorksShowActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    @BindView(R.id.view_empty)
    View view_empty;

    LinearLayoutManager mLinearLayoutManager;
    WorksShowAdapter adapter;
    List<WorksShowBean.DataBean> mList;

    /**
     * Passed as the last argument of every list request. It is true only for the initial load,
     * because pulls and praise clicks set it false and nothing here sets it back.
     */
    Boolean isRefreshShow = true;
    /**
     * Layout position of the row last opened in the detail screen; messageHandler uses it to pick
     * the row to update. It starts at 0, so an event before any row is opened lands on the first
     * row.
     */
    int mPosition = 0;

    @Override
    protected int provideContentViewId() {
        // The layout must contain rv_list and view_empty, since the binding looks both up as
        // required views.
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {
        // The adapter built in initView receives this list instance, which messageHandler later
        // indexes directly.
        mList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolBar(true, "优秀作品展");

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // The layout manager, animator and adapter go on the inner RecyclerView, not on the
        // pull-to-refresh wrapper.
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        adapter = new WorksShowAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Reload from the first page; isRefresh makes getData's callback treat the result
                // as a replacement instead of an extra page.
                PAGE_INDEX = 1;
                isRefresh = true;
                isRefreshShow = false;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Advances before the request; a failed load rolls PAGE_INDEX back, so the next
                // pull-up asks for the same page again.
                PAGE_INDEX++;
                isRefresh = false;
                isRefreshShow = false;
                getData();
            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<WorksShowBean.DataBean>() {
            @Override
            public void OnClickListener(View v, int position, WorksShowBean.DataBean data) {
                if (v.getId() == R.id.ll_praise) {
                    isRefreshShow = false;
                    // After the request returns, the whole list is reloaded from page 1, not just
                    // this row.
                    praise(data.getWorkId());
                } else if (v.getId() == R.id.tv_comment_count) {

                } else if (v.getId() == R.id.tv_share) {
                    // %S upper-cases its argument, which leaves the digits of the numeric work id
                    // unchanged. The panel offers QZONE, QQ and three WEIXIN targets, and
                    // shareListener reports the outcome.
                    UMWeb web = new UMWeb(String.format("http://app.example/app/share/goodWorks?goodWorksId=%S", data.getWorkId()));
                    web.setTitle(data.getWorkerName());//标题
                    web.setDescription(data.getContent());//描述
                    web.setThumb(new UMImage(mContext, data.getIconImageUrl()));  //缩略图
                    new ShareAction(WorksShowActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(shareListener)
                            .open();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<WorksShowBean.DataBean>() {
            @Override
            public void onItemClick(View view, int itemPosi, WorksShowBean.DataBean data) {
                // The view's layout position is stored rather than itemPosi, so messageHandler can
                // index mList when the detail screen reports back.
                mPosition = getPosition(view);
                WorksShowDetailsActivity.startActivity(mContext, data);
            }

            @Override
            public void onItemLongClick(View view, int itemPosi, WorksShowBean.DataBean data) {

            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {
        // Only type 5 is handled; every other event type is ignored.
        switch (event.getType()) {
            case 5:
                String thumbUp = "" + event.getMessage();
                // mList is the adapter's list and holds every loaded page, so the layout
                // position indexes it.
                WorksShowBean.DataBean dataBean = mList.get(mPosition);
                int praiseCount = dataBean.getPraiseCount();
                // The message carries the praise state before the toggle. For example, a count of
                // 7 with "1" becomes 6 and the flag becomes "0"; any other value adds one and sets
                // the flag to "1".
                if (thumbUp.equals("1")) {
                    praiseCount -= 1;
                    dataBean.setIsThumbUp("0");
                } else {
                    praiseCount += 1;
                    dataBean.setIsThumbUp("1");
                }
                dataBean.setPraiseCount(praiseCount);
                // Passing dataBean as a payload asks the adapter to rebind only this row.
                adapter.notifyItemChanged(mPosition, dataBean);

                break;
        }
    }

    private void praise(int workId) {
        // A fresh parameter map with the user id and work id is serialized with ENCRYPT_MODE_2
        // under the request code "work1002".
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("workId", workId);

        try {
            String parms = RequestParams.parmsJson(mContext, "work1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "work1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    BaseResultBean<MessageBean> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    // A result of "0" counts as answered. Status "1" picks the success default
                    // text when the server sends no message, and anything else picks the failure
                    // text. In both cases the list is reloaded from page 1 so the counts come from
                    // the server; other results only show a toast.
                    if (bean.getResult().equals("0")) {
                        MessageBean messageBean = bean.getBody();
                        String message = messageBean.getMessage();
                        String status = messageBean.getStatus();
                        if (status.equals("1")) {
                            if (TextUtils.isEmpty(message))
                                message = "点赞成功";
                        } else {
                            if (TextUtils.isEmpty(message))
                                message = "点赞失败";
                        }
                        ToastUtil.show(mContext, message);
                        PAGE_INDEX = 1;
                        isRefresh = true;
                        getData();
                    } else {
                        ToastUtil.show(mContext, "点赞失败");
                    }
                }

                @Override
                public void onFailure(String code, String hint, String msg) {
                    ToastUtil.show(mContext, "失败");
                }
            }, false);
        } catch (Exception e) {
            // Errors while building or sending the request are only logged, and no toast is shown.
            e.printStackTrace();
        }
    }

    private void getData() {
        // The callback reads isRefresh when the reply arrives, not when the request is sent, so a
        // pull made in between changes how this reply is applied.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("page", PAGE_INDEX);

        try {
            String parms = RequestParams.parmsJson(mContext, "work1000", AppConfig.ENCRYPT_MODE_2, requestParams);

            CommonApi.post(mContext, parms, "work1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String json) {
                    BaseResultBean<WorksShowBean> bean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<WorksShowBean>>() {
                    });

                    try {
                        WorksShowBean beanData = bean.getBody();
                        // page holds only the page just loaded; the adapter keeps the accumulated
                        // rows in mList.
                        List<WorksShowBean.DataBean> page = beanData.getData();
                        // A null data list means no rows at all: the adapter is cleared and the
                        // empty view is shown, whichever page was asked for.
                        if (page != null) {
                            view_empty.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                            // On a refresh, an empty page clears the list and shows the empty
                            // view, and a non-empty page goes to addItemTop. A load-more page goes
                            // to addItemLast even when it is empty, so the list stays visible.
                            if (isRefresh) {
                                if (page.size() <= 0) {
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    rv_list.setVisibility(View.GONE);
                                } else {
                                    adapter.addItemTop(page);
                                }
                            } else {
                                adapter.addItemLast(page);
                            }
                        } else {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Errors while reading the reply, such as a null body, are only logged, so
                        // onRefreshComplete below is still reached.
                        e.printStackTrace();
                    }

                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String hint, String msg) {
                    // A failed refresh keeps PAGE_INDEX at 1 and leaves the current rows as they
                    // were. For example, a pull-up that moved the index to 3 goes back to 2.
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    // Ends the pull animation on failure just as on success.
                    rv_list.onRefreshComplete();
                }
            }, isRefreshShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPosition(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // Gives the position from the latest layout pass. The cast requires that the view was laid
        // out by a RecyclerView.
        return layoutParams.getViewLayoutPosition();
    }

    /**
     * Given to the share action in the row click handler; each outcome except start shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(mContext, "分享取消");
        }
    };
}
