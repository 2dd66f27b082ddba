/*
 * Shows an HTML course description passed in through the intent inside a WebView, and its button
 * opens WebViewActivity on a course-selection page under AppConfig.BASE_URL. startActivity puts
 * the content in as an extra, init reads it back, and initView loads it into the WebView.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.HtmlUtils;
import com.telbenex.jiayingedu.widget.CustomButton;

/**
 * 课程介绍
 */
public class SyllabusActivity extends BaseActivity {

    /**
     * Intent extra key shared by startActivity and init.
     */
    private static final String PARAMS_CONTENT = "content";
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.wv_view)
    WebView mWebView;
    /**
     * Null if the activity was started without the content extra; initView relies on init having
     * set it first.
     */
    String content;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_syllbus;
    }

    @Override
    protected void init() {
        content = getIntent().getStringExtra(PARAMS_CONTENT);
    }

    @Override
    protected void initView() {
        toolBar(true, "课程介绍");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The wide viewport together with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient());
        // Text is drawn at 150 percent of its normal size.
        webSettings.setTextZoom(150);
        // The raw content goes through HtmlUtils.getNewContent before loading, so the WebView
        // shows that method's result and not the extra as passed in.
        String newContent = HtmlUtils.getNewContent(content);
        // The charset in both the MIME type and the encoding argument makes the WebView decode the
        // string as UTF-8.
        mWebView.loadData(newContent, "text/html; charset=UTF-8", "UTF-8");

    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is BASE_URL followed by a fixed path, so it changes with the
                // configured base.
                WebViewActivity.startActivity(mContext, "选课", AppConfig.BASE_URL + "app/toApplyTrain");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent message) {
    }

    /**
     * Puts the content under the same key that init reads back.
     */
    public static void startActivity(Context context, String content) {
        Intent intent = new Intent(context, SyllabusActivity.class);
        intent.putExtra(PARAMS_CONTENT, content);
        context.startActivity(intent);
    }
}
