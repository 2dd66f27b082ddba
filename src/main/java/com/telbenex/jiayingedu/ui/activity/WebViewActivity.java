/*
 * Shows the web page whose address comes in the url extra, under a toolbar titled from the title
 * extra, and lets that page call back into the app. Page scripts call Android.showToast with a
 * JSON string. A "course" type sends a trainOrder1000 request for the given trainItemIds and opens
 * PaySelectTypeActivity with the returned order. An "alert" type shows a dialog with the supplied
 * message. The progress bar is shown while the page loads and is hidden only when the chrome
 * client reports progress 100.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.TrainOrderBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity, which writes them, and init, which reads them back;
     * changing one side alone leaves title or httpUrl null.
     */
    private final static String PARAMS_TITLE = "title";
    private final static String PARAMS_URL = "url";

    String title;
    String httpUrl;
    /**
     * Kept as a field so the Runnable posted to the UI thread can still read the alert text after
     * showToast returns; each alert call overwrites it.
     */
    String message = null;

    @BindView(R.id.wv_view)
    WebView mWebView;
    @BindView(R.id.pb_load_progress)
    ProgressBar pb;

    public static void startActivity(Context context, String title, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(PARAMS_TITLE, title);
        starter.putExtra(PARAMS_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra(PARAMS_TITLE);
        httpUrl = getIntent().getStringExtra(PARAMS_URL);
    }

    @Override
    protected void initView() {
        // The bar shown here is hidden only by the chrome client's onProgressChanged set up in
        // initData.
        pb.setVisibility(View.VISIBLE);
        toolBar(true, title);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the exact value 100 hides the bar; any lower progress leaves it visible.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page is reloaded each time the activity returns to the
        // foreground, and the bridge is registered again under the script name Android.
        mWebView.loadUrl(httpUrl);
        mWebView.addJavascriptInterface(new BlackFinish(), "Android");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_webview;
    }

    /**
     * Exposed to page scripts as Android; only methods marked with JavascriptInterface, here
     * showToast, can be called from JavaScript.
     */
    private class BlackFinish {

        @JavascriptInterface
        public void showToast(String json) {
            // Null, empty, and the text undefined in any letter case are dropped before parsing.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            if (json.toLowerCase().equals("undefined")) {
                return;
            }

            JSONObject jsonObject = null;
            String type = "";
            String orderItemId = "";
            // A parse failure leaves type empty, so neither branch below runs. If type parses but
            // trainItemIds is absent, getString throws after type is set and orderItemId stays
            // empty.
            try {
                jsonObject = new JSONObject(json);
                type = jsonObject.getString("type");
                orderItemId = jsonObject.getString("trainItemIds");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Matching ignores case, so Course and COURSE both take this path. On success, the
            // returned order's id, number, type and total are passed to PaySelectTypeActivity.
            if (type.toLowerCase().equals("course")) {
                requestParams = RequestParams.getRequestParamsMap();
                requestParams.put("trainItemIds", orderItemId);
                try {
                    String params = RequestParams.parmsJson(mContext, "trainOrder1000", AppConfig.ENCRYPT_MODE_2, requestParams);
                    CommonApi.post(mContext, params, "trainOrder1000", new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String hint, String response) {
                            BaseResultBean<TrainOrderBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<TrainOrderBean>>() {
                            });
                            TrainOrderBean trainOrderBean = resultBean.getBody();
                            PaySelectTypeActivity.startActivity(mContext, trainOrderBean.getOrderId(), trainOrderBean.getOrderNo(), trainOrderBean.getOrderType(), trainOrderBean.getTotalMoney());
                        }

                        @Override
                        public void onFailure(String code, String hint, String errorMessage) {
                            ToastUtil.show(mContext, errorMessage);
                        }
                    }, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (type.toLowerCase().equals("alert")) {
                // jsonObject is non-null here, because type can only equal alert after a
                // successful parse.
                try {
                    message = jsonObject.getString("message");
                    // Bridge methods run on a WebView background thread rather than the main
                    // thread, so the dialog is built and shown through runOnUiThread.
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertView("提示", message, "确定", null, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {

                                }
                            }).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
