/*
 * Receives WeChat pay results and sends the user on to the next screen. onCreate and onNewIntent
 * pass the incoming intent to the IWXAPI, which calls back onResp; only pay-command responses are
 * acted on. On success, the order kind kept in static AppConfig fields chooses which EventBus
 * message code is posted and which screen opens, then ORDER_TYPE is cleared. Failure or cancel
 * only shows a toast and closes the activity.
 */
package com.telbenex.jiayingedu.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private final static String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The api must be created here, before handleIntent, because onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this newest result, not the
        // one the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success, -1 is failure, and any other value, such as -2, falls to the
            // cancel branch.
            if (resp.errCode == 0) {
                ToastUtil.show(mContext, "支付成功");
                // Branches are tested in order, so ORDER_EXAMINATION_TYPE is only read when
                // ORDER_TYPE is none of "activity", "video" or "train".
                if(AppConfig.ORDER_TYPE.equals("activity")){//活动
                    EventBus.getDefault().post(new MessageEvent(7, "活动订单支付成功后刷新"));
                    startActivity(new Intent(this, CampaignActivity.class));
                }else if (AppConfig.ORDER_TYPE.equals("video")){//视频
                    // This branch posts no event; it reopens the video screen from the stored
                    // video fields with a trailing flag of 2.
                    VideoDetailsActivity.startActivity(mContext, AppConfig.PARAMS_VIDEO_ID, AppConfig.PARAMS_VIDEO_TABLE_ID, AppConfig.PARAMS_VIDEO_TITLE, AppConfig.PARAMS_VIDEO_DETAILS,2);
                }else if(AppConfig.ORDER_TYPE.equals("train")){//选课
                    EventBus.getDefault().post(new MessageEvent(8, "选课订单支付成功后刷新"));
                    Intent intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("target.orderType", AppConfig.ORDER_TYPE);
                    startActivity(intent);
                }else if(AppConfig.ORDER_EXAMINATION_TYPE == 1){
                    EventBus.getDefault().post(new MessageEvent(16, "在线测评订单支付成功后刷新"));
                }else{
                    EventBus.getDefault().post(new MessageEvent(9, "在线测评订单支付成功后刷新"));
                    Intent intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("target.orderType", AppConfig.ORDER_TYPE);
                    startActivity(intent);
                }
                // Clearing the type keeps a later payment result from being routed by this order's
                // type.
                AppConfig.ORDER_TYPE = "";
                this.finish();
            } else if (resp.errCode == -1) {
                ToastUtil.show(mContext, "支付失败");
                this.finish();
            } else {
                ToastUtil.show(mContext, "取消支付");
                this.finish();
            }
        }
    }
}
