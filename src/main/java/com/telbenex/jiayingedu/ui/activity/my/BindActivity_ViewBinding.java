/*
 * Looks up the phone label, code input, code button and submit button of a BindActivity in its
 * view tree and assigns them to the activity's fields, after the base binding has done its own
 * lookups. unbind reverses this: it clears these four fields first and then lets the base class
 * clear its own. When only the activity is given, the window's decor view is used as the root.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindActivity target;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(BindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.etvt_code = Utils.findRequiredViewAsType(source, R.id.etvt_code, "field 'etvt_code'", CustomEditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", CustomButton.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.etvt_code = null;
    target.btn_code = null;
    target.btn_common_submit = null;

    super.unbind();
  }
}
