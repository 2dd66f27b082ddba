/*
 * Shows the app name from string resources and the version name from CommonUtil; only initView and
 * initData do work, and the other lifecycle hooks are left empty.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.CommonUtil;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    CustomTextView tv_app_name;
    @BindView(R.id.tv_version)
    CustomTextView tv_version;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true, "关于我们");
    }

    @Override
    protected void initData() {
        tv_app_name.setText(getString(R.string.app_name));
        // If the version lookup throws, the stack trace is printed and tv_version keeps whatever
        // text the layout gave it.
        try {
            tv_version.setText("版本 " + CommonUtil.getAppVersionName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
