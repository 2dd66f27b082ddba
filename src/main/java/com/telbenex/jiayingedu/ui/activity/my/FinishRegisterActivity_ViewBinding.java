/*
 * Binds the register-finishing screen's views into the activity's fields and clears them again on
 * unbind: a submit button, two password fields, an agreement checkbox and a protocol text view.
 * The one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor runs the base binding first, then looks up each view by id through
 * findRequiredViewAsType, which throws if a view is missing or has another type. unbind nulls
 * these fields before the base class releases its own.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 完成注册
 */
public class FinishRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FinishRegisterActivity target;

    @UiThread
    public FinishRegisterActivity_ViewBinding(FinishRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishRegisterActivity_ViewBinding(FinishRegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
        target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
        target.etvt_pwd2 = Utils.findRequiredViewAsType(source, R.id.etvt_pwd2, "field 'etvt_pwd2'", CustomEditText.class);
        target.cbx_agreement= Utils.findRequiredViewAsType(source, R.id.cbx_agreement, "field 'cbx_agreement'", AppCompatCheckBox.class);
        target.tv_protocol= Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        FinishRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind call fails the null check above instead
        // of clearing the fields twice.
        this.target = null;

        target.btn_common_submit = null;
        target.etvt_pwd = null;
        target.etvt_pwd2 = null;
        target.cbx_agreement = null;
        target.tv_protocol=null;

        super.unbind();
    }
}
