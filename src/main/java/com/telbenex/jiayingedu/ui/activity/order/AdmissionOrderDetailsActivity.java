/*
 * Shows the admission order details layout and draws its title and hint text underlined; the data,
 * listener and event hooks do nothing.
 */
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


    /**
     * Both text views are bound from the layout by id and must exist there; initView only restyles
     * them and sets no text.
     */
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_hint)
    CustomTextView tv_hint;

    /**
     * The layout supplies every other element of this screen.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_admission_order_details;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Underline is added to the paint's existing flags, keeping anti-alias.
        tv_hint.getPaint().setFlags(tv_hint.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Same as above, on the title.
        tv_title.getPaint().setFlags(tv_title.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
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
