/*
 * Binds the first reset step's views into the activity's fields and clears them on unbind: the
 * code button, phone field, submit button and code field. The one-argument constructor looks views
 * up under the window's decor view. findRequiredViewAsType throws if an id is missing or has
 * another type. unbind nulls the target first, so a second call throws, and it releases the
 * subclass fields before calling super.unbind.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class ForgetPasswordOneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPasswordOneActivity target;

    @UiThread
    public ForgetPasswordOneActivity_ViewBinding(ForgetPasswordOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordOneActivity_ViewBinding(ForgetPasswordOneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", CustomButton.class);
        target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
        target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
        target.etvt_code = Utils.findRequiredViewAsType(source, R.id.etvt_code, "field 'etvt_code'", CustomEditText.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_code = null;
        target.etvt_phone = null;
        target.btn_common_submit = null;
        target.etvt_code =null;
        super.unbind();
    }
}
