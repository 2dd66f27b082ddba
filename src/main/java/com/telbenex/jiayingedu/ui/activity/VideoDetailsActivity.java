/*
 * Plays one on-demand video in the Aliyun player and lists related videos below it. Intent extras
 * give the player video id, the video table id, a toolbar title and a description that is shown
 * until the server's copy replaces it. On start, the player source is built from the video id,
 * then two requests go out: video1001 fills the related list and video1002 loads the details used
 * for the description and for sharing. Tapping a related item either opens another instance of
 * this screen or, for an unbought item of type 1, places an order and goes to payment. Lifecycle
 * and rotation callbacks are forwarded to the player.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.TrainOrderBean;
import com.telbenex.jiayingedu.bean.VideoDetailsBean;
import com.telbenex.jiayingedu.bean.VideoListBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.adapter.CorrelationVideoAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频点播详情界面
 */

public class VideoDetailsActivity extends BaseActivity {
    public static final String PARAMS_VIDEO_ID = "vid";          //视频ID
    public static final String PARAMS_VIDEO_TABLE_ID = "vtid";    //视屏单表ID
    public static final String PARAMS_VIDEO_TITLE = "title";  //标题
    public static final String PARAMS_VIDEO_DETAILS = "detail";  //详情
    public static final String PARAMS_VIDEO_INTENT_TYPE = "intentType";
    String vid;
    String vtid;
    String title;
    String details;
    /**
     * Starts at 1; any other value makes the toolbar back button also open the video order list
     * before closing.
     */
    int intentType = 1;

    @BindView(R.id.sv_refresh_sclv)
    PullToRefreshScrollView sv_refresh_sclv;

    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    @BindView(R.id.tv_description)
    CustomTextView tv_description;

    @BindView(R.id.lv_list)
    RecyclerViewForScrollView lv_list;
    /**
     * 课程点详情
     */
    VideoDetailsBean videoDetailsBean;
    /**
     * 相关课程列表
     */
    List<VideoListBean.DataBean> mList;
    CorrelationVideoAdapter adapter;
    String playUrl;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the menu item that is reused as the share button.
     */
    MenuItem itemShare;

    /**
     * Passes all five values as extras; init reads them back with the same keys.
     */
    public static void startActivity(Context context, String vid, String vtid, String title, String detail, int intentType) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra(PARAMS_VIDEO_ID, vid);
        intent.putExtra(PARAMS_VIDEO_TABLE_ID, vtid);
        intent.putExtra(PARAMS_VIDEO_TITLE, title);
        intent.putExtra(PARAMS_VIDEO_DETAILS, detail);
        intent.putExtra(PARAMS_VIDEO_INTENT_TYPE, intentType);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The message menu is reused here; its item gets the share icon, and onOptionsItemSelected
        // recognises it by the same id.
        getMenuInflater().inflate(R.menu.menu_home_nav_right_message, menu);
        itemShare = menu.findItem(R.id.item_message);
        itemShare.setIcon(R.drawable.ic_share_right);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sharing needs the details loaded by video1002; until that response has set
        // videoDetailsBean, a tap on the item does nothing here.
        if (item.getItemId() == R.id.item_message && videoDetailsBean != null) {
            String phone = PreferencesInit.getInstance(mContext).getPhone();
            String referralCode = PreferencesInit.getInstance(mContext).getReferralCode();
            // The shared link carries the user's stored phone and referral code as query
            // parameters, while the video's name, picture and detail form the card shown with it.
            UMWeb web = new UMWeb("http://training.example/app/twitter?phone=" + phone + "&refCode=" + referralCode);
            web.setTitle(videoDetailsBean.getName());//标题
            UMImage thumb = new UMImage(mContext, videoDetailsBean.getAppPictureUrl());
            web.setThumb(thumb);  //缩略图
            web.setDescription(videoDetailsBean.getDetail());//描述
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                    .setCallback(shareListener)
                    .open();

        }
        // The base-class handling still runs for every item, including after the share panel
        // opens.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each share outcome except the start shows a short toast; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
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

    @Override
    protected void init() {
        mList = new ArrayList<>();
        vid = getIntent().getStringExtra(PARAMS_VIDEO_ID);
        vtid = getIntent().getStringExtra(PARAMS_VIDEO_TABLE_ID);
        title = getIntent().getStringExtra(PARAMS_VIDEO_TITLE);
        details = getIntent().getStringExtra(PARAMS_VIDEO_DETAILS);
        // Callers that omit this extra, such as the related-item taps below, get the default 1.
        intentType = getIntent().getIntExtra(PARAMS_VIDEO_INTENT_TYPE, 1);
    }

    @Override
    protected void initView() {
        // An empty or missing title falls back to a generic video title.
        if (TextUtils.isEmpty(title)) {
            toolBar(false, "视频");
        } else {
            toolBar(false, title);
        }
        toolbar.setNavigationIcon(R.drawable.title_bar_back_btn_white);
        // The navigation click is set here so that going back can branch on intentType.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For any intentType other than 1, for example 2, event 6 is posted so listeners
                // can refresh, and the order list opens with order type video; finish runs in both
                // branches.
                if (intentType != 1) {
                    EventBus.getDefault().post(new MessageEvent(6, "订单支付成功后刷新"));
                    mIntent = new Intent(mContext, MyOrderActivity.class);
                    mIntent.putExtra("target.orderType", "video");
                    startActivity(mIntent);
                }
                finish();
            }
        });
        mAliyunVodPlayerView.enableNativeLog();
        // Pull gestures are disabled; the scroll view only hosts the player, description and
        // related list together.
        sv_refresh_sclv.setMode(PullToRefreshBase.Mode.DISABLED);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        lv_list.setLayoutManager(mLinearLayoutManager);
        lv_list.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    protected void initData() {
        // The source needs only vid, so playback can begin before either request has returned.
        setPlaySource();
        // The adapter starts with the empty mList; correlationVideo later hands the fetched rows
        // to it through addItemTop or addItemLast.
        adapter = new CorrelationVideoAdapter(mContext, mList);
        lv_list.setAdapter(adapter);
        // The description from the intent is shown at once and is overwritten by the detail text
        // when video1002 succeeds.
        tv_description.setText(details);

        // Both requests go out back to back; each resets the shared requestParams and converts it
        // to JSON before the next one does.
        correlationVideo();
        getVideoDetails();
    }

    @Override
    protected void initListener() {
        // Playback starts on its own as soon as the player reports that it is prepared.
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //启动播放器
                mAliyunVodPlayerView.start();

            }
        });

        // A replay rebuilds the source from the same vid.
        mAliyunVodPlayerView.setReplaySourceCallback(new AliyunVodPlayerView.ReplaySourceCallback() {
            @Override
            public void setReplaySource() {
                setPlaySource();
            }
        });

        // adapter is created in initData, so this listener setup relies on initData having run
        // first.
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<VideoListBean.DataBean>() {
            @Override
            public void onItemClick(View v, int position, VideoListBean.DataBean item) {
                // Only type 1 items are checked for purchase; items of any other type open
                // directly.
                if (item.getType() == 1) {
                    if (item.getIsBuy().equals("0")) {          //未购买的
                        // The order call is asynchronous, so the AppConfig static fields below are
                        // filled before its result arrives, and they are set even if the order
                        // later fails.
                        submitOrder(item.getVideoTableId());
                        AppConfig.PARAMS_VIDEO_ID = item.getVideoPlayId();
                        AppConfig.PARAMS_VIDEO_TABLE_ID = item.getVideoTableId();
                        AppConfig.PARAMS_VIDEO_TITLE = item.getName();
                        AppConfig.PARAMS_VIDEO_DETAILS = item.getDetail();
                    } else {                                    //购买过的
                        // No intentType extra is added, so the new screen gets the default 1 and
                        // its back button just closes it.
                        mIntent = new Intent(mContext, VideoDetailsActivity.class);
                        mIntent.putExtra(PARAMS_VIDEO_ID, item.getVideoPlayId());
                        mIntent.putExtra(PARAMS_VIDEO_TABLE_ID, item.getVideoTableId());
                        mIntent.putExtra(PARAMS_VIDEO_TITLE, item.getName());
                        mIntent.putExtra(PARAMS_VIDEO_DETAILS, item.getDetail());
                        startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(mContext, VideoDetailsActivity.class);
                    mIntent.putExtra(PARAMS_VIDEO_ID, item.getVideoPlayId());
                    mIntent.putExtra(PARAMS_VIDEO_TABLE_ID, item.getVideoTableId());
                    mIntent.putExtra(PARAMS_VIDEO_TITLE, item.getName());
                    mIntent.putExtra(PARAMS_VIDEO_DETAILS, item.getDetail());
                    startActivity(mIntent);
                }

            }

            @Override
            public void onItemLongClick(View v, int position, VideoListBean.DataBean item) {

            }
        });
    }

    /**
     * 获取视频点的详情
     */
    private void getVideoDetails() {
        // Details are looked up by the table id vtid, not by the player id vid.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("videoId", vtid);
        try {
            String json = RequestParams.parmsJson(mContext, "video1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "video1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String responsebody) {

                    BaseResultBean<VideoDetailsBean> baseResultBean = JsonUtility.fromJson(responsebody, new TypeToken<BaseResultBean<VideoDetailsBean>>() {
                    });
                    // Result "0" means success: the details are kept, which also enables sharing,
                    // and the description is replaced. Any other result shows the server's
                    // description as a toast.
                    if (baseResultBean.getResult().equals("0")) {
                        videoDetailsBean = baseResultBean.getBody();
                        playUrl = videoDetailsBean.getPlayUrl();
                        tv_description.setText(videoDetailsBean.getDetail());
                    } else {
                        ToastUtil.show(mContext, baseResultBean.getResultDesc());
                    }
                }

                @Override
                public void onFailure(String code, String message, String responsebody) {

                    // On failure the raw response body is shown as the toast text.
                    ToastUtil.show(mContext, responsebody);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder(String videoId) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("videoId", videoId);
        try {
            // The order is for the video table id passed in from the tapped item, not for this
            // screen's own vtid.
            String json = RequestParams.parmsJson(mContext, "videoOrder1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "videoOrder1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String responsebody) {

                    BaseResultBean<TrainOrderBean> baseResultBean = JsonUtility.fromJson(responsebody, new TypeToken<BaseResultBean<TrainOrderBean>>() {
                    });
                    if (baseResultBean.getResult().equals("0")) {
                        TrainOrderBean trainOrderBean = baseResultBean.getBody();
                        // A successful order opens the payment screen with the returned order id,
                        // number, type and total, and this screen stays on the back stack.
                        PaySelectTypeActivity.startActivity(mContext, trainOrderBean.getOrderId(), trainOrderBean.getOrderNo(), trainOrderBean.getOrderType(), trainOrderBean.getTotalMoney());
                    } else {
                        ToastUtil.show(mContext, baseResultBean.getResultDesc());
                    }
                }

                @Override
                public void onFailure(String code, String message, String responsebody) {
                    ToastUtil.show(mContext, responsebody);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取相关视频列表
     */
    private void correlationVideo() {
        requestParams = RequestParams.getRequestParamsMap();
        // The related list is keyed by the current video table id.
        requestParams.put("videoTableId", vtid);
        try {
            String json = RequestParams.parmsJson(mContext, "video1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "video1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String responsebody) {

                    BaseResultBean<VideoListBean> baseResultBean = JsonUtility.fromJson(responsebody, new TypeToken<BaseResultBean<VideoListBean>>() {
                    });
                    // A missing body or data list throws inside this try and is only printed,
                    // leaving the list unchanged; the refresh below still completes.
                    try {
                        VideoListBean videoListBean = baseResultBean.getBody();
                        // mList is rebound to the fetched list, and the adapter receives these
                        // rows directly rather than through the reference it was built with.
                        mList = videoListBean.getData();
                        // isRefresh comes from the base class; when it is set, rows go to the top
                        // of the list, otherwise they are appended.
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both success and parse failure, and the failure callback does the
                    // same, so the scroll view is never left refreshing.
                    sv_refresh_sclv.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String message, String responsebody) {
                    LogUtil.e("json", responsebody);
                    sv_refresh_sclv.onRefreshComplete();
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setPlaySource() {
        //设置播放源
        AliyunDataSource.AliyunDataSourceBuilder dataSourceBuilder = new AliyunDataSource.AliyunDataSourceBuilder(this);
        // The player is given vid, unlike the server requests, which use vtid.
        dataSourceBuilder.setVideoId(vid);
        // The access credentials come from values stored in PreferencesInit.
        dataSourceBuilder.setAccessKeyId(PreferencesInit.getAccessKeyId());
        dataSourceBuilder.setAccessKeySecret(PreferencesInit.getAccessKeySecret());
        dataSourceBuilder.setPlayKey("YOUR_PLAY_KEY");
        dataSourceBuilder.setQuality("OD");      //OD原画  SD 标清  HD  高清  FD 极速
        //最后通过build方法创建一个AliyunDataSource对象
        AliyunDataSource dataSource = dataSourceBuilder.build();
        // Playback then starts from the OnPreparedListener set in initListener.
        mAliyunVodPlayerView.setDataSource(dataSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback checks for null so the player is only forwarded calls once
        // binding has set the field.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAliyunVodPlayerView != null) {
            // Only portrait and landscape are handled; any other orientation value leaves the
            // layout unchanged.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                getSupportActionBar().show();
                app_bar.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE is 0, so this clears any system UI flags on the player view that
                // were set while in full screen.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
                // The portrait height is 9/16 of the screen width; for example a width of 1080
                // gives 607.5, which the int cast cuts to 607.
                layoutParams.height = (int) (ScreenUtils.getWight(this) * 9.0f / 16.0f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                getSupportActionBar().hide();
                // Landscape hides the action bar, app bar and status bar and lets the player fill
                // the window in both dimensions.
                app_bar.setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);

            }
        }
    }

    @Override
    protected void messageHandler(MessageEvent eventData) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_details;
    }
}
