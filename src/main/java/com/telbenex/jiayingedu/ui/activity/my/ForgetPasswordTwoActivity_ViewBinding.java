/*
 * Binds the second reset step's views into the activity's fields and clears them on unbind: the
 * submit button and the two password fields. The one-argument constructor looks views up under the
 * window's decor view. findRequiredViewAsType throws if an id is missing or has another type.
 * unbind nulls the target first, so a second call throws, and it clears the three fields before
 * super.unbind.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class ForgetPasswordTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPasswordTwoActivity target;

    @UiThread
    public ForgetPasswordTwoActivity_ViewBinding(ForgetPasswordTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordTwoActivity_ViewBinding(ForgetPasswordTwoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
        target.etvt_pwd2 = Utils.findRequiredViewAsType(source, R.id.etvt_pwd2, "field 'etvt_pwd2'", CustomEditText.class);
        target.etvt_pwd3 = Utils.findRequiredViewAsType(source, R.id.etvt_pwd3, "field 'etvt_pwd3'", CustomEditText.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_common_submit = null;
        target.etvt_pwd2 = null;
        target.etvt_pwd3 = null;

        super.unbind();
    }
}
