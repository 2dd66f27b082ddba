/*
 * Displays a local PDF file, or an empty-state view when no file path was given. startActivity
 * puts the title and path extras, init reads them, and initView shows exactly one of the two
 * views. initData then loads the file into the PDF view, starting on the first page with swiping
 * enabled.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;

import java.io.File;

public class PDFShowActivity extends BaseActivity {

    /**
     * Extra key for the file path, despite its name. The same key is used both when writing and
     * when reading the path.
     */
    private static final String PARAMS_URL = "url";
    private static final String PARAMS_TITLE = "title";
    String title;
    String filePath;

    /**
     * filePath is a local file path; initData opens it as a File.
     */
    public static void startActivity(Context mContext, String title, String filePath) {
        Intent mIntent = new Intent(mContext, PDFShowActivity.class);
        mIntent.putExtra(PARAMS_TITLE, title);
        mIntent.putExtra(PARAMS_URL, filePath);
        mContext.startActivity(mIntent);
    }

    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.view_empty)
    View  view_empty;

    @Override
    protected void init() {
        title = getIntent().getStringExtra(PARAMS_TITLE);
        filePath = getIntent().getStringExtra(PARAMS_URL);
    }

    @Override
    protected void initView() {
        toolBar(true, title);
        // A null or empty path shows the empty view and hides the PDF viewer.
        if (TextUtils.isEmpty(filePath)) {
            view_empty.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The same emptiness check as in initView keeps the hidden viewer from loading anything.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The path is opened as a local File, so it must name a file on the device, not a web
        // address.
        pdfView.fromFile(new File(filePath))
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                })
                .enableSwipe(true)
                .load();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pdf_show;
    }
}
