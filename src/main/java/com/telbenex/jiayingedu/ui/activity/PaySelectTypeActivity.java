/*
 * Lets the user pay for an existing order with WeChat or Alipay, then moves on to a follow-up
 * screen. startActivity packs the order id, number, type and amount into the intent; init reads
 * them back and copies the type into the static AppConfig.ORDER_TYPE, which the pay-result handler
 * reads later. The submit button chooses Alipay when its box is checked, otherwise WeChat after an
 * install check. Each path first posts the orderId to the server for payment parameters and then
 * hands them to the matching SDK. Alipay results come back from a worker thread through mHandler,
 * which shows a toast, posts EventBus refresh events and opens the next screen.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.WeiXinPayBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.AuthResult;
import com.telbenex.jiayingedu.utils.CommonUtil;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PayResult;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式
 */

public class PaySelectTypeActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startActivity and init; both sides must use the same key or init
     * reads null, or 0 for the amount.
     */
    private static final String PARAMS_ORDER_ID = "orderId";
    private static final String PARAMS_ORDER_NO = "orderNo";
    private static final String PARAMS_ORDER_TYPE = "orderType";
    private static final String PARAMS_TOTAL_MONEY = "totalMoney";


    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;
    @BindView(R.id.cbx_weixin)
    CheckBox cbx_weixin;
    @BindView(R.id.cbx_zhifubao)
    CheckBox cbx_zhifubao;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout rl_weixin_pay;
    @BindView(R.id.rl_zhifubao_pay)
    RelativeLayout rl_zhifubao_pay;
    @BindView(R.id.tv_price)
    CustomTextView tv_price;



    /**
     * Order fields are filled once in init; orderId is the only one sent to the server by the
     * requests below.
     */
    private String orderId;
    private String orderNo;
    float totalMoney;
    private String orderType;

    //调用微信支付使用的api对象
    //微信
    private IWXAPI api;

    /**
     * Entry point for other screens; the float amount is only displayed here, and every payment
     * request sends just the orderId.
     */
    public static void startActivity(Context context, String orderId, String orderNo, String orderType, float totalMoney) {
        Intent intent = new Intent(context, PaySelectTypeActivity.class);
        intent.putExtra(PARAMS_ORDER_ID, orderId);
        intent.putExtra(PARAMS_ORDER_NO, orderNo);
        intent.putExtra(PARAMS_ORDER_TYPE, orderType);
        intent.putExtra(PARAMS_TOTAL_MONEY, totalMoney);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderNo = getIntent().getStringExtra(PARAMS_ORDER_NO);
        orderType = getIntent().getStringExtra(PARAMS_ORDER_TYPE);
        // A missing amount extra reads as 0, so the price text then shows "0.0".
        totalMoney = getIntent().getFloatExtra(PARAMS_TOTAL_MONEY, 0);
        // Kept in a static so the pay-result handler's video and train checks see the same value;
        // a later instance of this screen overwrites it.
        AppConfig.ORDER_TYPE = orderType;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_select;
    }

    @Override
    protected void initView() {
        toolBar(true, "支付");
        btn_common_submit.setText("支付");
    }

    @Override
    protected void initData() {
        // String.valueOf on a float gives plain digits with no currency formatting, e.g. 12.5f
        // becomes "12.5" and 30f becomes "30.0".
        tv_price.setText(String.valueOf(totalMoney));
    }

    @Override
    protected void initListener() {

        // A CheckBox toggles itself before this listener runs, so clearing the other box here
        // keeps at most one payment method selected.
        cbx_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbx_zhifubao.setChecked(false);
            }
        });

        cbx_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbx_weixin.setChecked(false);
            }
        });
        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay wins when its box is checked; WeChat is reached only otherwise, and only
                // if the WeChat app package is installed, since its SDK request goes through that
                // app.
                if (cbx_weixin.isChecked() || cbx_zhifubao.isChecked()) {
                    if (cbx_zhifubao.isChecked()) {
                        getAliPayParams();
                    } else {
                        if (CommonUtil.checkInstall(mContext, "com.tencent.mm")) {
                            weixinPay();
                        } else {
                            ToastUtil.show(mContext, "手机未安装微信！");
                        }
                    }
                } else {
                    ToastUtil.show(mContext, "请选择一种支付方式！");
                }
            }
        });

        // Tapping the whole row acts like tapping its box: flip this box and clear the other one.
        rl_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbx_zhifubao.setChecked(false);
                cbx_weixin.setChecked(!cbx_weixin.isChecked());
            }
        });

        rl_zhifubao_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbx_weixin.setChecked(false);
                cbx_zhifubao.setChecked(!cbx_zhifubao.isChecked());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    /**
     * 支付后  请求接口做状态改变
     **/
    private void payStatus() {
        // Sends only orderId under the action name order2000 and shows the server's message
        // whether the status is "1" or not; exceptions only print a stack trace.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId", orderId);
        try {
            String pamars = RequestParams.parmsJson(mContext, "order2000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, pamars, "order2000", new ICallBack<String>() {
                @Override
                public void onSuccess(String requestNumber, String desc, String json) {
                    BaseResultBean<MessageBean> baseBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    // A toast appears only for result "0" with a non-null body; any other result
                    // is ignored.
                    if (baseBean.getResult().equals("0")) {
                        MessageBean orderMoney = baseBean.getBody();
                        if (orderMoney != null) {
                            if (orderMoney.getStatus().equals("1")) {
                                ToastUtil.show(mContext, orderMoney.getMessage());
                                System.out.println("====come1=====");
                            } else {
                                ToastUtil.show(mContext, orderMoney.getMessage());
                                System.out.println("====come2=====");
                            }

                        }
                    }

                }

                @Override
                public void onFailure(String requestNumber, String desc, String message) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msg.what values that tell mHandler which kind of SDK result map msg.obj carries.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs there
     * even though payV2 sends from a worker thread; that is what lets it show toasts and start
     * activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 inside payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success routing is checked in this order: activity, video, train, the
                        // examination flag, and finally the default event plus the order list.
                        // orderType and AppConfig.ORDER_TYPE hold the same value unless another
                        // instance of this screen has changed the static since.
                        if (orderType.equals("activity")) {
                            EventBus.getDefault().post(new MessageEvent(7, "活动订单支付成功后刷新"));
                            Intent orderIntent = new Intent(PaySelectTypeActivity.this, CampaignActivity.class);
                            startActivity(orderIntent);
                        } else if (AppConfig.ORDER_TYPE.equals("video")) {
                            // Builds the video details screen entirely from static AppConfig
                            // fields rather than from this order's extras.
                            VideoDetailsActivity.startActivity(mContext, AppConfig.PARAMS_VIDEO_ID, AppConfig.PARAMS_VIDEO_TABLE_ID, AppConfig.PARAMS_VIDEO_TITLE, AppConfig.PARAMS_VIDEO_DETAILS, 2);
                        } else if (AppConfig.ORDER_TYPE.equals("train")) {
                            EventBus.getDefault().post(new MessageEvent(8, "选课订单支付成功后刷新"));
                            Intent orderIntent = new Intent(PaySelectTypeActivity.this, MyOrderActivity.class);
                            orderIntent.putExtra("target.orderType", orderType);
                            startActivity(orderIntent);
                        } else if (AppConfig.ORDER_EXAMINATION_TYPE == 1) {
                            EventBus.getDefault().post(new MessageEvent(16, "在线测评订单支付成功后刷新"));
                        } else {
                            //用来测评
                            EventBus.getDefault().post(new MessageEvent(9, "在线测评订单支付成功后刷新"));
                            Intent orderIntent = new Intent(PaySelectTypeActivity.this, MyOrderActivity.class);
                            orderIntent.putExtra("target.orderType", orderType);
                            startActivity(orderIntent);
                        }
                        // Every success branch closes this screen; on failure it stays open so the
                        // user can pay again.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Authorization results need both the status and the result code to match for the
                // success toast; both branches show the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PaySelectTypeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaySelectTypeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 商户PID
    public static final String PID = "";
    // 支付宝账号
    public static final String TARGET_ID = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";

    public static final String APPID = "";

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    @SuppressWarnings("static-access")
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
        // result map is handed back through mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectTypeActivity.this);
                // The true argument tells the SDK to show its loading indicator while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** 支付宝支付 参数获取接口 **/
    private void getAliPayParams() {
        // Asks the server, under action payment2000, for the Alipay order string for orderId.
        // Status "1" means the body message is that string and it goes to payV2; any other status
        // shows the message as an error.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId", orderId);
        try {
            String pamars = RequestParams.parmsJson(mContext, "payment2000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, pamars, "payment2000", new ICallBack<String>() {
                @Override
                public void onSuccess(String requestNumber, String desc, String json) {
                    BaseResultBean<MessageBean> baseBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    // Both a null parse result and a null body show the retry toast and stop
                    // before payment starts.
                    if (baseBean == null) {
                        ToastUtil.show(mContext, "订单提交失败请重试!");
                        return;
                    }

                    MessageBean orderMoney = baseBean.getBody();
                    if (orderMoney == null) {
                        ToastUtil.show(mContext, "订单提交失败请重试!");
                        return;
                    }
                    if (orderMoney.getStatus().equals("1")) {

                        payV2(orderMoney.getMessage());
                    } else {
                        ToastUtil.show(mContext, orderMoney.getMessage());
                    }
                }

                @Override
                public void onFailure(String requestNumber, String desc, String message) {
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    private void weixinPay() {
        // Asks the server, under action wechat2000, for WeChat prepay fields; with status 1 they
        // are copied into a PayReq and sent to the WeChat app.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId", orderId);
        try {
            String params = RequestParams.parmsJson(mContext, "wechat2000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "wechat2000", new ICallBack<String>() {
                @Override
                public void onSuccess(String requestNumber, String desc, String json) {
                    try {
                        BaseResultBean<WeiXinPayBean> baseBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<WeiXinPayBean>>() {
                        });
                        if (baseBean == null) {
                            ToastUtil.show(mContext, "订单提交失败请重试!");
                            return;
                        }

                        WeiXinPayBean weiXinPayBean = baseBean.getBody();
                        if (weiXinPayBean == null) {
                            ToastUtil.show(mContext, "订单提交失败请重试!");
                            return;
                        }
                        // Any status other than 1 falls through without a message.
                        if (weiXinPayBean.getStatus() == 1) {
                            /**
                             * 服务器端请求支付接口
                             **/
                            //微信
                            api = WXAPIFactory.createWXAPI(mContext,
                                    weiXinPayBean.getAppid(), true);
                            // 将应用的appid注册到微信
                            api.registerApp(weiXinPayBean.getAppid());
                            // A new IWXAPI is created and registered with the server-supplied
                            // appid on every tap; the request fields must be passed exactly as the
                            // server returned them, since the sign value covers them.
                            try {
                                PayReq request = new PayReq();
                                //appid
                                request.appId = weiXinPayBean.getAppid();
                                //商户号
                                request.partnerId = weiXinPayBean.getPartnerid();
                                //预支付的订单号
                                request.prepayId = weiXinPayBean.getPrepayid();
                                //随机字符串
                                request.nonceStr = weiXinPayBean.getNoncestr();
                                //时间戳
                                request.timeStamp = weiXinPayBean.getTimestamp();
                                //扩展字段
                                request.packageValue = weiXinPayBean.getPackageX();
                                //数字签名
                                request.sign = weiXinPayBean.getSign();
                                // sendReq returns true once the request is handed to WeChat, not
                                // when payment succeeds; this screen closes at that point.
                                if (api.sendReq(request)) {
                                    finish();
                                }
                            } catch (Exception e) {
                                ToastUtil.show(mContext, "异常：" + e.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or field error from the response lands here and is shown with
                        // the exception text.
                        ToastUtil.show(mContext, "支付失败" + e);
                    }
                }

                @Override
                public void onFailure(String requestNumber, String desc, String msg) {
                    ToastUtil.show(mContext, "支付失败" + msg);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 (RESULT_PAY_CODE) trigger the order2000 status query in
        // payStatus.
        if (requestCode == RESULT_PAY_CODE) {
            payStatus();
        }
    }

    /**
     * 返回后查询支付状态的请求码
     **/
    private static final int RESULT_PAY_CODE = 1;
}
