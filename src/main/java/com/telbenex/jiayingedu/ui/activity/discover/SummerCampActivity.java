/*
 * Shows a screen with the 夏令营 toolbar title over the activity_comment_list layout; it adds no
 * listeners, loads no data and does nothing with message events.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;

public class SummerCampActivity extends BaseActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true, "夏令营");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

}
