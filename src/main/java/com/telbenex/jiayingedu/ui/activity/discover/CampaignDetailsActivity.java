/*
 * Shows one campaign, identified by the id extra, and lets the user sign up for it. Each resume
 * calls getData, which posts activity1001 with the id and the stored user id. It fills the title,
 * price, time, address, remark and image, renders the HTML content in the WebView, and sets the
 * status badge and submit button from the status and apply fields. It then rebuilds the row of
 * applicant avatars. The submit button posts activityOrder1000 for the same id and, when the
 * result is 0, opens PaySelectTypeActivity with the created order.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.CampaignDetailsBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.TrainOrderBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.HtmlUtils;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class CampaignDetailsActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and init; a missing id or status reads back as 0.
     */
    private final static String PARAMS_ID = "id";
    private final static String PARAMS_TITLE = "title";
    private final static String PARAMS_PRICE = "price";
    private final static String PARAMS_STATUS = "status";

    /**
     * Sent as activityId by both the detail request and the sign-up request.
     */
    int id;
    String title;
    String price;
    int status;

    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;
    @BindView(R.id.iv_status)
    CustomImageView iv_status;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_price)
    CustomTextView tv_price;
    @BindView(R.id.wv_view)
    WebView mWebView;
    @BindView(R.id.tv_content)
    CustomTextView tv_content;
    @BindView(R.id.tv_brief)
    CustomTextView tv_brief;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_user_lable)
    LinearLayout ll_user_lable;

    public static void startActivity(Context context, int id, String title, String price, int status) {
        Intent starter = new Intent(context, CampaignDetailsActivity.class);
        starter.putExtra(PARAMS_ID, id);
        starter.putExtra(PARAMS_TITLE, title);
        starter.putExtra(PARAMS_PRICE, price);
        starter.putExtra(PARAMS_STATUS, status);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        id = getIntent().getIntExtra(PARAMS_ID, 0);
        title = getIntent().getStringExtra(PARAMS_TITLE);
        price = getIntent().getStringExtra(PARAMS_PRICE);
        status = getIntent().getIntExtra(PARAMS_STATUS, 0);
    }

    @Override
    protected void initView() {
        toolBar(true, "活动详情");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A plain WebViewClient keeps navigation inside mWebView; its content comes from loadData
        // in getData rather than from a URL.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the status and apply state each time the screen comes
        // back to the foreground.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up request carries only activityId, and its response body is read as a
                // TrainOrderBean.
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("activityId", id);
                try {
                    String params = RequestParams.parmsJson(mContext, "activityOrder1000", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, params, "activityOrder1000", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String response) {
                            BaseResultBean<TrainOrderBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<TrainOrderBean>>() {
                            });
                            // A response that does not map to a result bean gets a generic retry
                            // message.
                            if (resultBean == null) {
                                ToastUtil.show(mContext, "报名失败请重试！");
                                return;
                            }

                            // Only result 0 counts as success and opens the payment screen with
                            // the order's id, number, type and total. Any other result shows
                            // resultDesc, or a fallback text when that is empty.
                            if (resultBean.getResult().equals("0")) {
                                TrainOrderBean trainOrderBean = resultBean.getBody();
                                PaySelectTypeActivity.startActivity(mContext, trainOrderBean.getOrderId(), trainOrderBean.getOrderNo(), trainOrderBean.getOrderType(), trainOrderBean.getTotalMoney());
                            } else {
                                String msg = resultBean.getResultDesc();
                                if (TextUtils.isEmpty(msg))
                                    msg = "报名失败请重试";
                                ToastUtil.show(mContext, msg);
                            }
                        }

                        // Transport failures show nothing to the user.
                        @Override
                        public void onFailure(String code, String hint, String message) {

                        }
                    }, true);
                } catch (Exception e) {
                    // Exceptions from building the parameters are only logged, so the tap has no
                    // visible effect.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_campaign_details;
    }

    private void getData() {
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("activityId", id);
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        try {
            String params = RequestParams.parmsJson(mContext, "activity1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "activity1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String response) {
                    BaseResultBean<CampaignDetailsBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<CampaignDetailsBean>>() {
                    });
                    // An unmapped response leaves every field as it was.
                    if (resultBean == null)
                        return;

                    // Result -1 shows a server error toast, hides the submit button and skips
                    // filling any field.
                    if (resultBean.getResult().equals("-1")) {
                        ToastUtil.show(mContext, "服务器异常");
                        btn_submit.setVisibility(View.GONE);
                        return;
                    }
                    CampaignDetailsBean body = resultBean.getBody();
                    tv_title.setText(body.getActivityName());
                    // The price text is the goods_price_unit string followed by the raw price. The
                    // time text is the start, then a joining character, then the end.
                    tv_price.setText(getString(R.string.goods_price_unit) + body.getActivityPrice());
                    tv_time.setText(body.getStartTime() + "到" + body.getEndTime());
                    String data = HtmlUtils.getNewContent(body.getContent());
                    mWebView.loadData(data, "text/html; charset=UTF-8", "UTF-8");
                    tv_address.setText(body.getAddress());
                    tv_brief.setText(body.getRemark());
                    FreeImageLoader.getInstance().display(mContext, iv_photo, body.getActivityImageUrl());
                    // Status picks the badge and the button state. 0 shows the button. 1 hides and
                    // disables it, sets statusStr as its text and removes its click listener. Any
                    // other value shows the stopped badge and hides the button.
                    if (body.getStatus() == 0) {
                        iv_status.setImageResource(R.drawable.img_baoming_underway);
                        btn_submit.setVisibility(View.VISIBLE);
                    } else if (body.getStatus() == 1) {
                        iv_status.setImageResource(R.drawable.img_baoming_underway_ing);
                        btn_submit.setVisibility(View.INVISIBLE);
                        btn_submit.setText(body.getStatusStr());
                        btn_submit.setEnabled(false);
                        btn_submit.setOnClickListener(null);
                    } else {
                        iv_status.setImageResource(R.drawable.img_baoming_stop);
                        btn_submit.setVisibility(View.INVISIBLE);
                    }
                    // apply: 1:报名过了
                    if (body.getApply().equals("1")) {
                        // Runs after the status branch, so a user who has already applied gets the
                        // button hidden, greyed, disabled and labelled with applyStr, whatever the
                        // status was.
                        btn_submit.setVisibility(View.INVISIBLE);
                        btn_submit.setBackgroundColor(getResources().getColor(R.color.common_font_color_desc));
                        btn_submit.setText(body.getApplyStr());
                        btn_submit.setEnabled(false);
                        btn_submit.setOnClickListener(null);
                    }
                    // A non-null photo list shows the label, but the next check hides it again
                    // when the list is empty. The label therefore stays visible only when there is
                    // at least one photo.
                    if (body.getUserPhoto() != null) {
                        ll_user_lable.setVisibility(View.VISIBLE);
                    } else {
                        ll_user_lable.setVisibility(View.GONE);
                    }
                    if (body.getUserPhoto() != null && body.getUserPhoto().size() > 0) {
                        View view;
                        CustomImageView iv_avatar;
                        CustomTextView tv_topic_number;
                        // Clearing first stops avatars from piling up, since getData runs on every
                        // resume.
                        ll_user.removeAllViews();
                        ll_user_lable.setVisibility(View.VISIBLE);
                        int i = 0;
                        for (CampaignDetailsBean.UserPhotoBean userPhotoBean : body.getUserPhoto()) {
                            view = LinearLayout.inflate(mContext, R.layout.view_activity_user, null);
                            iv_avatar = (CustomImageView) view.findViewById(R.id.iv_avatar);
                            tv_topic_number = (CustomTextView) view.findViewById(R.id.tv_topic_number);
                            // Only the eleventh row, at index 10, shows a count, and it shows the
                            // full list size. For example, 15 users give rows 0 to 14 with 15
                            // shown on the eleventh, while 10 or fewer users show no count.
                            if (i == 10) {
                                tv_topic_number.setVisibility(View.VISIBLE);
                                tv_topic_number.setText("" + body.getUserPhoto().size());
                            }
                            // Every user gets an avatar row; the loop does not stop at ten.
                            FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar, userPhotoBean.getUserPhotoPath());
                            ll_user.addView(view);
                            i++;
                        }
                    } else {
                        ll_user_lable.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String code, String hint, String message) {

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
