/*
 * Binds the views of one admission-order row to the fields of AdmissionOrderAdaoter.ViewHolder and
 * clears them again later. The constructor looks up each of the nine views in the row by id and
 * casts it to its field's type. unbind releases all nine references and may run only once per
 * binding.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class AdmissionOrderAdaoter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null so that a second unbind can be detected.
     */
    private AdmissionOrderAdaoter.ViewHolder target;

    @UiThread
    public AdmissionOrderAdaoter$ViewHolder_ViewBinding(AdmissionOrderAdaoter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the layout lacks the id or
        // the view has another type, so a renamed id shows up at binding time rather than as a
        // later null.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
        target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", CustomTextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", CustomTextView.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", CustomButton.class);
        target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", CustomButton.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_offline_refund = Utils.findRequiredViewAsType(source, R.id.tv_offline_refund, "field 'tv_offline_refund'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdmissionOrderAdaoter.ViewHolder target = this.target;
        // A second call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.tv_time = null;
        target.tv_number = null;
        target.tv_site = null;
        target.tv_total_money = null;
        target.btn_cancel = null;
        target.btn_pay = null;
        target.rl_bottom = null;
        target.tv_offline_refund = null;
    }
}
