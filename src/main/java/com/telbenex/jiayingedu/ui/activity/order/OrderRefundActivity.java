/*
 * Confirms and submits an online refund for one order. The caller passes the order's id, number,
 * phone and price as intent extras. init reads them, initData shows the number, phone and price,
 * and the submit button opens a confirmation dialog. Only the dialog's positive button calls
 * refund, which posts the order id (service refund1000). After a successful refund the screen
 * opens the order list and closes itself.
 */
package com.telbenex.jiayingedu.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 在线退款
 */

public class OrderRefundActivity extends BaseActivity {


    @BindView(R.id.tv_number)
    CustomTextView tv_number;
    @BindView(R.id.tv_lable_phone)
    CustomTextView tv_lable_phone;
    @BindView(R.id.tv_price)
    CustomTextView tv_price;
    @BindView(R.id.btn_common_submit)
    CustomButton btn_common_submit;

    /**
     * RequestParams Key
     */
    private static final String PARAMS_ORDER_ID = "orderId";
    /**
     * Extra keys: startActivity writes them and init reads them back, so the two must match.
     */
    private static final String PARAMS_ORDER_NUMBER = "orderNumber";
    private static final String PARAMS_PHONE = "phone";
    private static final String PARAMS_PRICE = "price";

    String orderNumber;
    String phone;
    String price;

    /**
     * Only orderId goes to the server; the number, phone and price are used only for display.
     */
    int orderId;
    /**
     * 应启动此Activity的启动器
     * @param context 上下文
     */
    public static void startActivity(Context context, int orderId, String orderNumber, String phone, String price) {
        // Price travels as a String and is shown exactly as given, with no number formatting.
        Intent intent = new Intent(context, OrderRefundActivity.class);
        intent.putExtra(PARAMS_ORDER_ID,orderId);
        intent.putExtra(PARAMS_ORDER_NUMBER,orderNumber);
        intent.putExtra(PARAMS_PHONE,phone);
        intent.putExtra(PARAMS_PRICE,price);
        context.startActivity(intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void init() {
        // A missing orderId becomes 0. A missing string extra is null, and it shows as the text
        // "null" when joined into the labels.
        orderId = getIntent().getIntExtra(PARAMS_ORDER_ID,0);
        orderNumber = getIntent().getStringExtra(PARAMS_ORDER_NUMBER);
        phone = getIntent().getStringExtra(PARAMS_PHONE);
        price = getIntent().getStringExtra(PARAMS_PRICE);
    }

    @Override
    protected void initView() {

       toolBar(true,"线上退款");

    }

    @Override
    protected void initData() {

        tv_number.setText("退款订单:"+orderNumber);
        tv_lable_phone.setText("电　　话 :"+phone);
        tv_price.setText("退款金额:￥" + price);
        btn_common_submit.setText("确定退款");

    }

    @Override
    protected void initListener() {

        btn_common_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund request is sent only from the positive button, after the dialog is
                // dismissed; the negative button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否确定退款？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        refund();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();


            }
        });

    }



// 退款
    private void refund(){
        // Reassigns the inherited requestParams and sends only the order id.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("orderId",orderId);
        try {
            // An exception while building or posting the request is only printed, and the user
            // sees no toast.
            String params = RequestParams.parmsJson(mContext,"refund1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext,params,"refund1000",new ICallBack<String>(){
                @Override
                public void onSuccess(String code, String hint, String response){
                    BaseResultBean<MessageBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<MessageBean>>() {
                    });
                    // An unparseable reply returns with no message to the user.
                    if(resultBean==null){
                        return;
                    }
                    if(resultBean.getResult().equals("0")){
                        // With result "0", the body's status decides: "0" means the refund failed,
                        // and any other value means it went through.
                        if((resultBean.getBody().getStatus()).equals("0")){
                            ToastUtil.show(mContext,"退款失败!");
                        }else {
                            ToastUtil.show(mContext,"退款成功!");
                            // After a success the order list opens and finish closes this screen,
                            // so going back does not return to the refund form.
                            Intent intent = new Intent(mContext,MyOrderActivity.class); //跳转至订单界面
                            startActivity(intent);
                            finish();
                        }
                    }else {
                        // Any other result means the server refused or failed the refund.
                        ToastUtil.show(mContext,"退款失败!");
                    }
                }
                @Override
                public void onFailure(String code, String hint, String error) {
                    // A network or server failure shows the same failure text.
                    ToastUtil.show(mContext,"退款失败!");
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
