package com.telbenex.jiayingedu.ui.activity.order;

import android.graphics.Paint;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 入学订单详情
 */

public class AdmissionOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_hint)
    CustomTextView tv_hint;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_admission_order_details;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // setFlags replaces every paint flag, including anti-alias, rather than adding underline
        // to them.
        tv_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Same flag replacement as above, on the title.
        tv_title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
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
