/*
 * Shows one showcased work passed in through the launching intent: it fills the header, a
 * three-column image grid and a paged comment list, and lets the user praise, comment, reply and
 * share. The work bean read in init feeds every request; initData draws it and fetches the first
 * comment page, and the pull-to-refresh handlers fetch later pages. commentId holds the reply
 * target and is shared between the comment list's item clicks and submitComment. Praise and
 * comment requests go through the same parameter builder and CommonApi.post, and their callbacks
 * update the views directly from the parsed result.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.WordsCommentBean;
import com.telbenex.jiayingedu.bean.WorksShowBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.WorksCommentAdapter;
import com.telbenex.jiayingedu.ui.adapter.WorksImageAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 优秀作品展示详情
 */

public class WorksShowDetailsActivity extends BaseActivity {
    /**
     * Extra key under which startActivity stores the serializable work and init reads it back;
     * both sides must use this same key.
     */
    private final static String PARAMS_BEAN = "databean";
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.tv_description)
    CustomTextView tv_description;
    @BindView(R.id.tv_share)
    CustomTextView tv_share;
    @BindView(R.id.iv_avatar)
    CustomImageView iv_avatar;
    @BindView(R.id.tv_praise_count)
    CustomTextView tv_praise_count;
    @BindView(R.id.tv_comment_count)
    CustomTextView tv_comment_count;
    @BindView(R.id.lv_list)
    RecyclerViewForScrollView lv_list;
    @BindView(R.id.iv_praise)
    CustomImageView iv_praise;
    @BindView(R.id.lv_comment_list)
    RecyclerViewForScrollView lv_comment_list;
    @BindView(R.id.sv_refresh)
    PullToRefreshScrollView sv_refresh;
    @BindView(R.id.tv_comment_list_count)
    CustomTextView tv_comment_list_count;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;
    @BindView(R.id.ll_praise)
    LinearLayout ll_praise;
    /**
     * The work being shown; it is set once in init and then read by initData, the listeners and
     * every request, so it must be non-null before initData runs.
     */
    WorksShowBean.DataBean dataBean;
    WorksImageAdapter imageAdapter;
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;
    WorksCommentAdapter commentAdapter;
    /**
     * Starts as an empty list handed to commentAdapter; getCommentData later reassigns it to each
     * fetched page, so after the first load it holds only the latest page rather than the
     * adapter's contents.
     */
    List<WordsCommentBean.DataBean> commentList;
    /**
     * Empty means the next submit is a top-level comment; a comment item click sets it to that
     * comment's id so the submit is sent as a reply, and a successful submit or any pull resets it
     * to empty.
     */
    String commentId = "";//回复评论id

    /**
     * Launch helper; the bean is stored as a Serializable extra under PARAMS_BEAN and read back in
     * init.
     */
    public static void startActivity(Context context, WorksShowBean.DataBean dataBean) {
        Intent intent = new Intent(context, WorksShowDetailsActivity.class);
        intent.putExtra(PARAMS_BEAN, dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Casts the serializable extra; if the activity is started without it, dataBean stays null
        // and initData fails on its first getter call.
        dataBean = (WorksShowBean.DataBean) getIntent().getSerializableExtra(PARAMS_BEAN);
        commentList = new ArrayList<>();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_works_show_details;
    }

    @Override
    protected void initView() {
        toolBar(true, "优秀作品展详情");
        // The adapter is built here, and initListener later attaches its item click listener, so
        // this must run first.
        commentAdapter = new WorksCommentAdapter(mContext, commentList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        lv_comment_list.setLayoutManager(mLinearLayoutManager);
        lv_comment_list.setItemAnimator(new DefaultItemAnimator());
        lv_comment_list.setAdapter(commentAdapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the next
        // page; both are handled in initListener.
        sv_refresh.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        tv_name.setText(dataBean.getWorkerName());
        tv_time.setText(dataBean.getTime());
        FreeImageLoader.getInstance().display(mContext, iv_avatar, dataBean.getIconImageUrl());
        tv_description.setText(dataBean.getContent());
        tv_praise_count.setText("点赞(" + dataBean.getPraiseCount() + ")");
        // Both comment counters start from the bean's count and are overwritten with the server
        // total once getCommentData succeeds.
        tv_comment_count.setText("(" + String.valueOf(dataBean.getCommentCount()) + ")");
        tv_comment_list_count.setText("评论(" + dataBean.getCommentCount() + ")");
        // Three images per row in the picture grid.
        mGridLayoutManager = new GridLayoutManager(mContext, 3);
        imageAdapter = new WorksImageAdapter(mContext, dataBean.getImagePathsArray());
        lv_list.setLayoutManager(mGridLayoutManager);
        lv_list.setItemAnimator(new DefaultItemAnimator());
        lv_list.setAdapter(imageAdapter);
        // Loads the first page using the current PAGE_INDEX and isRefresh values held by the base
        // class.
        getCommentData();
        // "0" means not yet praised, matching the status values praise() handles; any other value
        // shows the highlighted icon and colour.
        if (dataBean.getIsThumbUp().equals("0")) {
            iv_praise.setBackgroundResource(R.drawable.ic_works_praise);
            tv_praise_count.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_color_desc));
        } else {
            iv_praise.setBackgroundResource(R.drawable.ic_works_praise_focus);
            tv_praise_count.setTextColor(ContextCompat.getColor(mContext, R.color.top_bg));
        }
    }

    @Override
    protected void initListener() {
        //刷新、加载更多
        sv_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resets to the first page and marks a refresh so getCommentData adds the result
                // with addItemTop; for example, after paging up to 3, a pull-down asks for page 1
                // again.
                PAGE_INDEX = 1;
                isRefresh = true;
                getCommentData();
                // Pulling also drops any pending reply target and restores the plain hint, so the
                // next submit is a top-level comment.
                commentId = "";
                etvt_content.setHint("请输入评论");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page number is advanced before the request, and isRefresh false makes the
                // result go through addItemLast.
                PAGE_INDEX++;
                isRefresh = false;
                getCommentData();
                commentId = "";
                etvt_content.setHint("请输入评论");
            }
        });
        //提交评论
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        commentAdapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<WordsCommentBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, WordsCommentBean.DataBean commentBean) {
                // Tapping a comment turns the next submit into a reply: the hint shows the
                // commenter's name and commentId records which comment is being answered.
                etvt_content.setHint("[回复]" + commentBean.getCommenterName());
                commentId = String.valueOf(commentBean.getCommentId());
            }

            @Override
            public void onItemLongClick(View view, int position, WordsCommentBean.DataBean commentBean) {

            }
        });
        // The icon and its surrounding layout both send the same toggle request; the server's
        // returned status decides whether the work ends up praised or unpraised.
        iv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                praise(dataBean.getWorkId());
            }
        });
        ll_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(dataBean.getWorkId());
            }
        });
        //分享
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a web link carrying the work id, titled with the worker name, described
                // by the work text and with the avatar URL as thumbnail; the outcome is reported
                // to shareListener.
                String shareUrl = String.format("http://share.example/app/share/goodWorks?goodWorksId=%S", dataBean.getWorkId());
                UMWeb web = new UMWeb(shareUrl);//链接
                web.setTitle(dataBean.getWorkerName());//标题
                web.setDescription(dataBean.getContent());//描述
                UMImage thumb = new UMImage(mContext, dataBean.getIconImageUrl());
                web.setThumb(thumb);
                new ShareAction(WorksShowDetailsActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(shareListener)
                        .open();
            }
        });
    }

    //分享监听器
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The share callbacks only show a toast; the outcome changes no state on this screen.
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

    /**
     * Event bus messages sent to this activity are ignored; the events posted from praise() are
     * meant for other subscribers.
     */
    @Override
    protected void messageHandler(MessageEvent message) {

    }

    private void praise(int workId) {

        // Takes a parameter map from RequestParams and stores it in the inherited requestParams
        // field, which the comment calls also reuse.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("workId", workId);
        try {
            // "work1002" names the toggle-praise call; parmsJson builds the request body in
            // encryption mode 2, and an exception thrown while building or posting is only
            // printed, so the user then sees no toast.
            String parms = RequestParams.parmsJson(mContext, "work1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "work1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String response) {
                    BaseResultBean<MessageBean> baseResultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    // An error result, or a response without a body, fails like a failed request
                    // and leaves the praise as it was.
                    if (baseResultBean == null || !"0".equals(baseResultBean.getResult()) || baseResultBean.getBody() == null) {
                        ToastUtil.show(mContext, "失败");
                        return;
                    }
                    MessageBean body = baseResultBean.getBody();
                    String toastText = body.getMessage();
                    // The new count comes from the label on screen, not from the bean: the
                    // lookaround regex takes the text between the parentheses, so "点赞(12)" yields
                    // 12.
                    String praiseLabel = tv_praise_count.getText().toString();
                    Pattern pattern = Pattern.compile("(?<=\\()(.+?)(?=\\))");
                    Matcher matcher = pattern.matcher(praiseLabel);
                    int praise_count = -1;
                    if (matcher.find()) {
                        praise_count = Integer.parseInt(matcher.group());
                    }
                    //1、已点赞 0、未点赞
                    if (body.getStatus().equals("0")) {
                        // Status "0" means the praise was removed: grey icon, count minus one (12
                        // becomes 11), and an event with code 5 and "1" is posted.
                        iv_praise.setBackgroundResource(R.drawable.ic_works_praise);
                        tv_praise_count.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_color_desc));
                        if (praise_count != -1) {
                            praise_count = praise_count - 1;
                        }

                        if (TextUtils.isEmpty(toastText)) {
                            toastText = "取消点赞";
                        }
                        EventBus.getDefault().post(new MessageEvent(5, "1"));
                    } else {
                        // Any other status means the work is now praised: highlighted icon, count
                        // plus one (12 becomes 13), and an event with code 5 and "2".
                        iv_praise.setBackgroundResource(R.drawable.ic_works_praise_focus);
                        tv_praise_count.setTextColor(ContextCompat.getColor(mContext, R.color.top_bg));
                        if (praise_count != -1) {
                            praise_count = praise_count + 1;
                        }
                        if (TextUtils.isEmpty(toastText)) {
                            toastText = "点赞成功";
                        }
                        EventBus.getDefault().post(new MessageEvent(5, "2"));
                    }
                    // dataBean is not updated, so this label is the only record of the new count,
                    // and the next toggle reads it back from here.
                    tv_praise_count.setText("点赞(" + praise_count + ")");
                    ToastUtil.show(mContext, toastText);


                }

                @Override
                public void onFailure(String code, String message, String response) {
                    ToastUtil.show(mContext, "失败");
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The comment text and reply target are read at click time; a commentId of "" sends a
        // top-level comment.
        String comment = etvt_content.getText().toString().trim();
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("workId", dataBean.getWorkId());
        requestParams.put("uid", PreferencesInit.getInstance(mContext).getUid());
        //回复评论id
        requestParams.put("commentId", commentId);
        requestParams.put("content", comment);
        try {
            String parms = RequestParams.parmsJson(mContext, "comment1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "comment1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String response) {
                    // Three outcomes are handled: an unparseable response, result "-1" showing the
                    // server's resultDesc when present, and any other result reading the body
                    // message.
                    BaseResultBean<MessageBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    if (resultBean == null) {
                        ToastUtil.show(mContext, "评论失败，请重试");
                    } else {
                        if (resultBean.getResult().equals("-1")) {
                            if (TextUtils.isEmpty(resultBean.getResultDesc())) {
                                ToastUtil.show(mContext, "评论失败，请重试");
                            } else {
                                ToastUtil.show(mContext, resultBean.getResultDesc());
                            }
                        } else {
                            // The body message is preferred; each branch below supplies a default
                            // text only when that message is empty.
                            MessageBean body = resultBean.getBody();
                            String toastText = body.getMessage();
                            // Only result "0" counts as accepted: the input and reply target are
                            // cleared and the default text says the comment awaits review; the
                            // list is not reloaded here.
                            if (resultBean.getResult().equals("0")) {
                                etvt_content.setText("");
                                commentId = "";
                                if (TextUtils.isEmpty(toastText)) {
                                    toastText = "评论成功，待审核";
                                }
                            } else {
                                if (TextUtils.isEmpty(toastText)) {
                                    toastText = "评论失败，请重试";
                                }
                            }
                            ToastUtil.show(mContext, toastText);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String message, String response) {
                    // The raw response is logged before the generic failure toast.
                    LogUtil.e("json", response);
                    ToastUtil.show(mContext, "评论失败");

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论列表
     */
    private void getCommentData() {
        // Page requests use the inherited PAGE_INDEX set by the pull handlers, starting from
        // whatever value it holds when initData first runs.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("workId", dataBean.getWorkId());
        requestParams.put("page", PAGE_INDEX);
        try {
            String parms = RequestParams.parmsJson(mContext, "comment1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "comment1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String response) {

                    BaseResultBean<WordsCommentBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<WordsCommentBean>>() {
                    });
                    // Parsing and list updates sit inside a try, so a null result bean or an
                    // unexpected field only prints a stack trace and the refresh indicator is
                    // still stopped below.
                    try {
                        WordsCommentBean body = resultBean.getBody();
                        // A missing body ends the pull without changing the counters or the list.
                        if (body == null) {
                            sv_refresh.onRefreshComplete();
                            return;
                        }
                        // The server total replaces the counts that initData took from the bean.
                        tv_comment_count.setText("(" + String.valueOf(body.getTotal()) + ")");
                        tv_comment_list_count.setText("评论(" + body.getTotal() + ")");
                        commentList = body.getData();
                        // isRefresh, set by the pull handlers, decides where the page goes:
                        // addItemTop for a pull-down reload, addItemLast for a pull-up page.
                        if (isRefresh) {
                            commentAdapter.addItemTop(commentList);
                        } else {
                            commentAdapter.addItemLast(commentList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Every callback path ends by completing the pull so the refresh indicator
                    // does not keep spinning.
                    sv_refresh.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String message, String response) {
                    sv_refresh.onRefreshComplete();
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
