/*
 * Binds the views of one course-order row, including the nested RecyclerView rv_list, to the
 * fields of CurriculaVariableAdapter.ViewHolder. unbind clears them again and may run only once
 * per binding.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class CurriculaVariableAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is null once unbind has run.
     */
    private CurriculaVariableAdapter.ViewHolder target;

    @UiThread
    public CurriculaVariableAdapter$ViewHolder_ViewBinding(CurriculaVariableAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the field's type. A
        // missing id or mismatched type throws with the quoted field name in the message, so the
        // layout and the holder must stay in step.
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", CustomTextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", CustomTextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", CustomButton.class);
        target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", CustomButton.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_offline_refund = Utils.findRequiredViewAsType(source, R.id.tv_offline_refund, "field 'tv_offline_refund'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurriculaVariableAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.tv_school = null;
        target.tv_total_money = null;
        target.rv_list = null;
        target.btn_cancel = null;
        target.btn_pay = null;
        target.rl_bottom = null;
        target.tv_offline_refund = null;
    }
}
