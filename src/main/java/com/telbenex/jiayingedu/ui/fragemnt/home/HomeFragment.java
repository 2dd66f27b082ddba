/*
 * Builds the home screen. It shows adverts, recommendation tiles and a single "apply" image from
 * the sys1003 request, and a paged video list from index1001. It also shows the nearest campus,
 * found from continuous AMap location fixes. The campus list is embedded JSON, parsed in onCreate;
 * each location fix picks the closest entry by great-circle distance and posts its index to
 * mHandler, which fills the campus text views. Resume, pull-down and pull-up all drive the two
 * requests through the shared PAGE_INDEX, isRefresh and requestParams fields. Tapping a video
 * either places an order (videoOrder1000) and opens payment, or opens its detail screen.
 */
package com.telbenex.jiayingedu.ui.fragemnt.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.AdvertIntentStarter;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.AdvertAndRecommendBean;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.SchoolDistanceBean;
import com.telbenex.jiayingedu.bean.TrainOrderBean;
import com.telbenex.jiayingedu.bean.VideoListBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.VideoListActivity;
import com.telbenex.jiayingedu.ui.adapter.IndexVideoAdapter;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.CommonUtil;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.GlideImageLoader;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;
import com.synnapps.carouselview.ImageListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose views are bound by ButterKnife from fragment_home. The adapter is built in
 * initData, and initListener registers callbacks on it, so initData must run before initListener.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.sv_refresh_sclv)
    PullToRefreshScrollView sv_refresh_sclv;
    @BindView(R.id.lv_list)
    RecyclerViewForScrollView lv_list;
    @BindView(R.id.ll_home_layout)
    LinearLayoutCompat ll_home_layout;

    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;

    @BindView(R.id.banner_view)
    Banner banner_view;

    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_distance)
    CustomTextView tv_distance;

    /**
     * Banner adverts from the last successful sys1003 reply. The banner click handler and
     * imageListener index into this list by position, so it must match what the banner is showing.
     */
    List<AdvertAndRecommendBean.AdvertBean> advertList;
    List<AdvertAndRecommendBean.RecommendBean> recommendList;
    /**
     * The "apply" adverts from sys1003. Only the first entry is used; an empty or absent list
     * hides iv_photo.
     */
    List<AdvertAndRecommendBean.AdvertBean> apply;
    /**
     * Passed to CommonApi.post as its last argument by both home requests. Both pull handlers set
     * it to false again before requesting.
     */
    Boolean showProgress = false;

    /**
     * Starts empty and is handed to the adapter in initData. Each index1001 reply then replaces
     * this reference with the page it received.
     */
    List<VideoListBean.DataBean> mList;

    LinearLayoutManager mLinearLayoutManager;
    IndexVideoAdapter adapter;
    AdvertIntentStarter advertIntentStarter;
    /**
     * Campus table parsed from schoolList in onCreate. The location listener returns early while
     * this is null or empty.
     */
    private SchoolDistanceBean schoolDistanceBean = null;

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onCreate() {
        // Gson reads the single-quoted schoolList text because its fromJson(String) parses
        // leniently.
        schoolDistanceBean = new Gson().fromJson(schoolList, SchoolDistanceBean.class);
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        advertIntentStarter = new AdvertIntentStarter(mContext);
    }

    @Override
    protected void initView(View rootView) {
        sv_refresh_sclv.setMode(PullToRefreshBase.Mode.BOTH);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        lv_list.setLayoutManager(mLinearLayoutManager);
        lv_list.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        // The list adapter must exist before initListener attaches its click listeners.
        adapter = new IndexVideoAdapter(mContext, mList);
        lv_list.setAdapter(adapter);

        // The client is created and configured first, then started. startLocation assumes
        // locationClient is non-null.
        initLocation();
        startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both home requests are reissued from page 1 every time the fragment resumes, not only on
        // pull.
        refresh();
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public void onDestroyView() {
        // Continuous location, started with the views in initData, ends with them.
        locationClient.stopLocation();
        locationClient.onDestroy();
        super.onDestroyView();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(6000);//定位间隔6秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is a static call, so it affects every AMap location client in the
        // process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        return mOption;
    }

    @Override
    public void refresh() {
        isRefresh = true;
        PAGE_INDEX = 1;
        advertAndRecommend();
        freeVideo();
    }

    @Override
    protected void initListener() {
        sv_refresh_sclv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down reloads both adverts and page 1 of the videos.
                showProgress = false;
                isRefresh = true;
                PAGE_INDEX = 1;
                advertAndRecommend();
                freeVideo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up loads only the next video page, and its reply is appended with
                // addItemLast. Adverts are left as they are.
                showProgress = false;
                isRefresh = false;
                PAGE_INDEX++;
                freeVideo();
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<VideoListBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, VideoListBean.DataBean itemData) {
                // Type 1 items are ordered through submitOrder. Every other type opens
                // VideoDetailsActivity with the play id, table id, name and detail text as extras.
                if (itemData.getType() == 1) {
                    submitOrder(itemData.getVideoPlayId());
                } else {
                    mIntent = new Intent(mContext, VideoDetailsActivity.class);
                    mIntent.putExtra("vid", itemData.getVideoPlayId());
                    mIntent.putExtra("vtid", itemData.getVideoTableId());
                    mIntent.putExtra("title", itemData.getName());
                    mIntent.putExtra("detail", itemData.getDetail());
                    startActivity(mIntent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, VideoListBean.DataBean itemData) {

            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<VideoListBean.DataBean>() {
            @Override
            public void OnClickListener(View view, int postion, VideoListBean.DataBean itemData) {
                // The two buttons are told apart by view id. Clicks on any other view inside the
                // item do nothing.
                if (view.getId() == R.id.btn_more) {
                    mIntent = new Intent(mContext, VideoListActivity.class);
                    mIntent.putExtra("gradeId", itemData.getGradeId());
                    mIntent.putExtra("subjectId", itemData.getSubjectId());
                    mIntent.putExtra("vid", itemData.getVideoPlayId());
                    mIntent.putExtra("tid", itemData.getVideoTableId());
                    mIntent.putExtra("gradeName", itemData.getGradeName());
                    mIntent.putExtra("subjectName", itemData.getSubjectName());
                    startActivity(mIntent);
                } else if (view.getId() == R.id.btn_share) {
                    String phone = PreferencesInit.getInstance(mContext).getPhone();
                    String referralCode = PreferencesInit.getInstance(mContext).getReferralCode();
                    //ReferralCode
                    UMWeb web = new UMWeb("http://share.example/app/twitter?phone=" + phone + "&refCode=" + referralCode);
                    web.setTitle("示例学堂-您身边的智能教育专家");//标题
                    web.setDescription("  ");//描述
                    new ShareAction(getActivity()).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(shareListener).open();
                }
            }
        });

        banner_view.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Takes the advert at the clicked position from advertList. An advert with no
                // action is ignored.
                AdvertAndRecommendBean.AdvertBean advertBean = advertList.get(position);
                if (advertBean == null || advertBean.getAction() == null) return;

                String target = advertBean.getAction().getTarget();
                String targetId = advertBean.getAction().getTargetId();
                advertIntentStarter.typeStartActivity(targetId, target);
            }
        });
    }

    /**
     * Shows a toast for success, failure or cancel of a share. onStart does nothing.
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

    /**
     * Carousel image callback that loads the advert image URL at the given position from
     * advertList.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            FreeImageLoader.getInstance().display(mContext, imageView, advertList.get(position).getUrl());
        }
    };

    private void advertAndRecommend() {
        // Returns when the views are not bound, since every step below writes into them.
        if (ll_home_layout == null) return;
        // Old recommendation tiles are removed before the request, so each call rebuilds the list
        // rather than adding to it.
        ll_home_layout.removeAllViews();
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("productId", "jyjy_android");
        try {
            // If the version code can't be read, the request is still sent without productVersion.
            requestParams.put("productVersion", CommonUtil.getAppVersionCode(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        requestParams.put("channelId", "default");
        try {
            String parms = RequestParams.parmsJson(mContext, "sys1003", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "sys1003", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String result) {
                    System.out.println("首页的返回：" + result);
                    BaseResultBean<AdvertAndRecommendBean> data = JsonUtility.fromJson(result, new TypeToken<BaseResultBean<AdvertAndRecommendBean>>() {
                    });
                    // A reply that can't be parsed, or that has no body, leaves the banner, tiles
                    // and apply image as they were. The recommendation area stays empty because it
                    // was cleared above.
                    if (data == null) return;

                    AdvertAndRecommendBean ad = data.getBody();
                    if (ad == null) return;
                    advertList = ad.getAdvert();
                    recommendList = ad.getRecommend();
                    apply = ad.getApply();

                    if (advertList != null) {
                        // The banner takes the advert beans themselves as its images, and
                        // GlideImageLoader loads each one.
                        banner_view.setImageLoader(new GlideImageLoader());
                        banner_view.setImages(advertList);
                        banner_view.setIndicatorGravity(7);
                        banner_view.start();
                    }
                    if (recommendList != null) {
                        for (int i = 0; i < recommendList.size(); i++) {
                            final AdvertAndRecommendBean.RecommendBean recommendBean = recommendList.get(i);
                            // Each tile is inflated against ll_home_layout for its layout params
                            // but not attached (false), and is added explicitly once its click
                            // listener is set.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.view_recommend_layout, ll_home_layout, false);
                            CustomImageView photo = (CustomImageView) view.findViewById(R.id.iv_photo);
                            FreeImageLoader.getInstance().display(mContext, photo, recommendBean.getUrl());

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tile with no action does nothing when tapped.
                                    if (recommendBean.getAction() != null) {
                                        advertIntentStarter.typeStartActivity(recommendBean.getAction().getTargetId(),
                                                recommendBean.getAction().getTarget());
                                    }
                                }
                            });

                            ll_home_layout.addView(view);
                        }
                    }

                    if (apply == null || apply.size() == 0) {
                        iv_photo.setVisibility(View.GONE);
                    } else {
                        // The first apply advert's image URL, target and target id are saved to
                        // preferences. A missing action stores null for both target values.
                        AdvertAndRecommendBean.AdvertBean advertBean = apply.get(0);
                        final PreferencesInit preferencesInit = PreferencesInit.getInstance(mContext);

                        final String target = advertBean.getAction() == null ? null : advertBean.getAction().getTarget();
                        final String targetId = advertBean.getAction() == null ? null : advertBean.getAction().getTargetId();

                        preferencesInit.setProperty("advert.apply.imageUrl", advertBean.getUrl());
                        preferencesInit.setProperty("advert.apply.target", target);
                        preferencesInit.setProperty("advert.apply.targetId", targetId);

                        iv_photo.setVisibility(View.VISIBLE);
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (advertBean.getAction() != null) {
                                    advertIntentStarter.typeStartActivity(targetId, target);
                                }
                            }
                        });
                        FreeImageLoader.getInstance().display(mContext, iv_photo, advertBean.getUrl());
                    }
                }

                @Override
                public void onFailure(String code, String message, String result) {
                    // Ends the pull indicator on failure. A successful sys1003 response leaves
                    // that to freeVideo's callback.
                    sv_refresh_sclv.onRefreshComplete();
                }
            }, showProgress);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Earth's mean radius in metres. getDistance divides by 1000 to return kilometres.
     */
    private static double EARTH_RADIUS = 6.371393E06;

    /*计算地球上任意两点(经纬度)距离*/
    public static double getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Spherical law of cosines: the central angle is acos(cos φ1·cos φ2·cos Δλ + sin φ1·sin
        // φ2), and multiplying by the radius gives the arc length. For example, two points on the
        // equator one degree apart give acos(cos 1°) ≈ 0.017453 rad; times 6,371,393 m that is ≈
        // 111,202 m, which is returned as ≈ 111.2.
        double radLng1 = Math.toRadians(lng1);
        double radLat1 = Math.toRadians(lat1);

        double radLng2 = Math.toRadians(lng2);
        double radLat2 = Math.toRadians(lat2);

        double a = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng1 - radLng2) + Math.sin(radLat1) * Math.sin(radLat2);
        // For identical points a is cos²φ + sin²φ = 1, so d is 0 and the distance is 0.
        double d = Math.acos(a);

        double distance = EARTH_RADIUS * d;
        return distance / 1000;
    }


    /**
     * Distance in km to the nearest campus, written by the location listener before it posts to
     * mHandler. mHandler reads it to show the distance.
     */
    private Double distance = 0.00;

    /**
     * 定位监听：找出离当前位置最近的校区
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix and an empty campus table are both ignored, so the panel keeps its last
            // values.
            if (null != location) {
                if (schoolDistanceBean == null || schoolDistanceBean.getList().size() <= 0)
                    return;

                //计算地球上任意两点(经纬度)距离
                Double minDistance = getDistance(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(schoolDistanceBean.getList().get(0).getLatitude()),
                        Double.parseDouble(schoolDistanceBean.getList().get(0).getLongitude()));
                int index = 0;
                for (int i = 0; i < schoolDistanceBean.getList().size(); i++) {
                    //计算地球上任意两点(经纬度)距离
                    double distance = getDistance(location.getLatitude(), location.getLongitude(),
                            Double.parseDouble(schoolDistanceBean.getList().get(i).getLatitude()),
                            Double.parseDouble(schoolDistanceBean.getList().get(i).getLongitude()));
                    // The strict less-than keeps the earliest campus when two are equally close.
                    // The loop starts at 0, so the first campus is compared with itself, which
                    // never changes the result.
                    if (distance < minDistance) {
                        minDistance = distance;
                        index = i;
                    }
                }

                distance = minDistance;
                // The campus index travels as Message.what, and the distance travels through the
                // distance field.
                mHandler.sendEmptyMessage(index);
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. The
     * text views are therefore updated on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the index chosen by the location listener into the same campus list.
            tv_name.setText(schoolDistanceBean.getList().get(msg.what).getName());
            tv_address.setText(schoolDistanceBean.getList().get(msg.what).getAddress());
            tv_phone.setText(schoolDistanceBean.getList().get(msg.what).getPhone());


            //格式化小数，不足的补0
            DecimalFormat df = new DecimalFormat(".00");
            // The ".00" pattern always prints two decimals but has no integer digit minimum. So
            // 12.3 becomes "12.30" and 0.5 becomes ".50", shown as "12.30km" and ".50km".
            String distanceText = df.format(distance);//返回的是String类型的
            tv_distance.setText(distanceText + "km");

        }
    };

    private void freeVideo() {
        // Each call takes a new map from getRequestParamsMap, and only the page number is added.
        requestParams = RequestParams.getRequestParamsMap();
        // PAGE_INDEX starts again at 1 on pull-down and on resume.
        requestParams.put("page", PAGE_INDEX);
        try {
            String parms = RequestParams.parmsJson(mContext, "index1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "index1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String result) {
                    BaseResultBean<VideoListBean> data = JsonUtility.fromJson(result, new TypeToken<BaseResultBean<VideoListBean>>() {
                    });
                    // A reply that can't be read, or has no videos, ends the pull as a failure does.
                    if (data == null || data.getBody() == null || data.getBody().getData() == null) {
                        sv_refresh_sclv.onRefreshComplete();
                        return;
                    }
                    VideoListBean ad = data.getBody();
                    // Every successful page overwrites the stored access key id and secret with
                    // those in the reply.
                    PreferencesInit.getInstance(mContext).setAccessKeyId(ad.getAccessKeyId());
                    PreferencesInit.getInstance(mContext).setAccessKeySecret(ad.getAccessKeySecret());
                    // isRefresh decides where the page goes. It is true after resume or pull-down,
                    // putting the page at the top; after pull-up it is false, putting the page at
                    // the end.
                    mList = ad.getData();
                    if (isRefresh)
                        adapter.addItemTop(mList);
                    else {
                        adapter.addItemLast(mList);
                    }
                    // The pull indicator is ended here on success. Together with the failure
                    // paths, this means the video request always ends a pull.
                    sv_refresh_sclv.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String message, String result) {
                    sv_refresh_sclv.onRefreshComplete();
                }
            }, showProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders a paid video by id. It posts without the progress flag, and on a result code of "0"
     * it opens the payment selector with the order id, number, type and total from the reply.
     */
    private void submitOrder(String vid) {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("videoId", vid);
        try {
            String parms = RequestParams.parmsJson(mContext, "videoOrder1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, parms, "videoOrder1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String result) {
                    BaseResultBean<TrainOrderBean> data = JsonUtility.fromJson(result, new TypeToken<BaseResultBean<TrainOrderBean>>() {
                    });
                    // Any result other than "0" shows the server's result description as a toast.
                    if (data.getResult().equals("0")) {
                        TrainOrderBean ad = data.getBody();
                        //支付界面
                        PaySelectTypeActivity.startActivity(mContext, ad.getOrderId(), ad.getOrderNo(), ad.getOrderType(), ad.getTotalMoney());
                    } else {
                        ToastUtil.show(mContext, data.getResultDesc());
                    }
                }

                @Override
                public void onFailure(String code, String message, String result) {
                    // A failed request logs the raw response and also shows it to the user.
                    LogUtil.e("json", result);
                    ToastUtil.show(mContext, result);
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Embedded campus table: a JSON object whose "list" holds six campuses. Each has name,
     * address, phone, longitude and latitude, all as strings. Coordinates are decimal degrees and
     * are parsed by the location listener. Single quotes are used instead of double quotes, which
     * Gson's lenient parsing accepts.
     */
    String schoolList = "{'list':[{" +
            "'name':'洪楼校区'," +
            "'address':'示例路1号二楼'," +
            "'phone':'55500001  55500002  13800000001'," +
            "'longitude':'117.073872'," +
            "'latitude':'36.677969'" +
            "},{" +
            "'name':'甸柳校区'," +
            "'address':'示例路2号三楼'," +
            "'phone':'55500003   55500004     13800000001'," +
            "'longitude':'117.067909'," +
            "'latitude':'36.66604'" +
            "},{" +
            "'name':'恒大校区'," +
            "'address':'示例路3号三楼'," +
            "'phone':'55500005   55500006   13800000002'," +
            "'longitude':'117.140791'," +
            "'latitude':'36.719504'" +
            "},{" +
            "'name':'万象校区'," +
            "'address':'示例路4号'," +
            "'phone':'55500007  13800000002'," +
            "'longitude':'117.13883'," +
            "'latitude':'36.730624'" +
            "},{" +
            "'name':'郭店校区'," +
            "'address':'示例路5号'," +
            "'phone':'55500008   55500009     13800000003'," +
            "'longitude':'117.229205'," +
            "'latitude':'36.72335'" +
            "},{" +
            "'name':'唐冶校区'," +
            "'address':'示例路6号'," +
            "'phone':'55500010   55500011     13800000003'," +
            "'longitude':'117.221464'," +
            "'latitude':'36.6859'" +
            "}]}";
}
