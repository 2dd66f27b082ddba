/*
 * Shows the family education screen by reusing the comment list layout and only setting a toolbar
 * with the family education title; the data, listener and message hooks do nothing.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;

/**
 * 家庭教育
 */
public class FamilyEducationActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        // Layout shared with the comment list screen.
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true, getString(R.string.family_education));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
