/*
 * Builds the discover tab from three parts: four fixed buttons that each open a screen, an
 * optional advert image whose picture and tap target come from PreferencesInit properties, and a
 * list of entries fetched with the "sys1004" request and drawn into ll_layout. initData starts the
 * request and then loads the advert image. The request's callback inflates one row per entry and
 * gives each row a click handler that picks a screen from the entry's action target. Tapping the
 * advert relies on advertIntentStarter, which init creates. Request failures show the response
 * text in a toast.
 */
package com.telbenex.jiayingedu.ui.fragemnt.discover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.AdvertIntentStarter;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.DiscoverTypeBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.discover.FamilyEducationActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SummerCampActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SyllabusTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.WorksShowActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;

import java.util.List;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.btn_online_assessment)
    CustomButton btn_online_assessment;
    @BindView(R.id.btn_course_description)
    CustomButton btn_course_description;
    @BindView(R.id.btn_activity)
    CustomButton btn_activity;
    @BindView(R.id.btn_works_show)
    CustomButton btn_works_show;
    @BindView(R.id.ll_layout)
    LinearLayoutCompat ll_layout;
    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;
    String json;

    @Override
    protected void init() {
        // The advert image's click handler calls this starter, so init must run before the image
        // can be tapped.
        advertIntentStarter = new AdvertIntentStarter(mContext);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void initData() {
        // The entry list is requested first and the advert image is loaded from stored properties
        // second; neither step reads anything the other writes.
        discoverType();
        refresh();
    }

    @Override
    protected void initListener() {
        // All four bound buttons share clickListener, which chooses the screen by view id.
        btn_online_assessment.setOnClickListener(clickListener);
        btn_course_description.setOnClickListener(clickListener);
        btn_activity.setOnClickListener(clickListener);
        btn_works_show.setOnClickListener(clickListener);
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target type and id are read at tap time, so changed properties take effect
                // without reloading; typeStartActivity takes the id first and the type second.
                PreferencesInit preferencesInit = PreferencesInit.getInstance(mContext);
                String type = preferencesInit.getProperty("advert.apply.target");
                String id = preferencesInit.getProperty("advert.apply.targetId");
                advertIntentStarter.typeStartActivity(id, type);


            }
        });
    }

    @Override
    public void refresh() {
        PreferencesInit preferencesInit = PreferencesInit.getInstance(mContext);
        String url = preferencesInit.getProperty("advert.apply.imageUrl");
        // The image is shown and loaded only when the stored URL is non-empty; with an empty or
        // missing URL the view's visibility is left as it is.
        if (!TextUtils.isEmpty(url)) {

            iv_photo.setVisibility(View.VISIBLE);
            FreeImageLoader.getInstance().display(mContext, iv_photo, url);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case starts an activity by class with no extras; an id without a case does
            // nothing.
            switch (view.getId()) {
                case R.id.btn_online_assessment://在线测评
                    mIntent = new Intent(mContext, OnlineAssessmentTypeActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.btn_course_description://课程介绍
                    mIntent = new Intent(mContext, SyllabusTypeActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.btn_family_education://家庭教育
                    mIntent = new Intent(mContext, FamilyEducationActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.btn_activity://活动
                    mIntent = new Intent(mContext, CampaignActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.btn_works_show://优秀作品展示
                    mIntent = new Intent(mContext, WorksShowActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.btn_summer_camp://暑期夏令营
                    mIntent = new Intent(mContext, SummerCampActivity.class);
                    startActivity(mIntent);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created in init and used only by the advert image's click handler.
     */
    AdvertIntentStarter advertIntentStarter;

    private void discoverType() {
        // Old rows are cleared before the request, so calling this again does not leave the
        // previous entries in place.
        ll_layout.removeAllViews();
        // Nothing is added to the map before it is encoded for sys1004.
        requestParams = RequestParams.getRequestParamsMap();
        try {
            String jsondiscoverType = RequestParams.parmsJson(mContext, "sys1004", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, jsondiscoverType, "sys1004", new ICallBack<String>() {
                @Override
                public void onSuccess(String api, String key, String json) {
                    DiscoverTypeBean discoverTypeBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<DiscoverTypeBean>>() {
                    }).getBody();
                    // A missing body or a missing data list leaves ll_layout empty.
                    if (discoverTypeBean == null) {
                        return;
                    }
                    final List<DiscoverTypeBean.DataBean> list = discoverTypeBean.getData();
                    if (list == null) {
                        return;
                    }
                    // row is used only to put the header line before the first entry; three
                    // entries give header, divider, entry, divider, entry, divider, entry, seven
                    // children in all.
                    int row = 0;
                    for (final DiscoverTypeBean.DataBean dataBean : list) {

                        if (row == 0) {
                            // Views are inflated with no parent, so the layouts' root layout_
                            // attributes are not applied and ll_layout gives them its default
                            // layout params.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.view_userinfo_line, null);
                            ll_layout.addView(view);
                        }
                        View v = LayoutInflater.from(mContext).inflate(R.layout.view_line_width_e, null);
                        ll_layout.addView(v);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.view_discover_type_layout, null);
                        CustomImageView iv_logo = (CustomImageView) view.findViewById(R.id.iv_logo);
                        CustomButton btn_button = (CustomButton) view.findViewById(R.id.btn_button);
                        // Each row shows the entry's image URL and its name.
                        FreeImageLoader.getInstance().display(mContext, iv_logo, dataBean.getUrl());
                        btn_button.setText(dataBean.getName());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String target = dataBean.getAction().getTarget();
                                String targetId = dataBean.getAction().getTargetId();
                                // Items with no targetId do nothing when their target needs the id
                                // (a campaign or a video).
                                if (TextUtils.isEmpty(targetId) && ("activityList".equals(target) || "video".equals(target))) {
                                    return;
                                }
                                // Targets are matched in order; any target other than these six
                                // makes the tap do nothing.
                                if (target.equals("activityList")) {
                                    // The id is parsed with Integer.valueOf, so for activityList
                                    // it must be a decimal integer or NumberFormatException is
                                    // thrown.
                                    CampaignDetailsActivity.startActivity(mContext, Integer.valueOf(dataBean.getAction().getTargetId()), "", "", 0);
                                } else if (target.equals("video")) {
                                    // Video ids are passed on as strings, with no parsing.
                                    VideoDetailsActivity.startActivity(mContext, targetId, "", "", "", 1);
                                } else if (target.equals("excellentWork")) {
                                    mIntent = new Intent(mContext, WorksShowActivity.class);
                                    startActivity(mIntent);
                                } else if (target.equals("course")) {
                                    mIntent = new Intent(mContext, SyllabusTypeActivity.class);
                                    startActivity(mIntent);
                                } else if (target.equals("testOnline")) {
                                    mIntent = new Intent(mContext, OnlineAssessmentTypeActivity.class);
                                    startActivity(mIntent);
                                } else if (target.equals("train")){
                                    // This is the same sign-up web page that ClassFragment's
                                    // submit button opens.
                                    String url = AppConfig.BASE_URL + "app/toApplyTrain";
                                    WebViewActivity.startActivity(mContext, "选课", url);
                                }
                            }
                        });
                        ll_layout.addView(view);
                        row++;
                    }

                }

                @Override
                public void onFailure(String api, String key, String json) {
                    // The failure text from the callback is shown as the toast message as it
                    // stands.
                    ToastUtil.show(mContext, json);
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
