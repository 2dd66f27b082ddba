/*
 * Connects the four view fields of ChangePasswordActivity to views in its layout, and later sets
 * them back to null. Each lookup requires a view with the given id and type. unbind may be called
 * only once.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the same activity's fields; it is set to null on the first
   * unbind.
   */
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view has this id or if it is not a CustomEditText; the quoted text names the
    // field in that error.
    target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
    target.etvt_pwd2 = Utils.findRequiredViewAsType(source, R.id.etvt_pwd2, "field 'etvt_pwd2'", CustomEditText.class);
    target.etvt_pwd3 = Utils.findRequiredViewAsType(source, R.id.etvt_pwd3, "field 'etvt_pwd3'", CustomEditText.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call finds target already null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvt_pwd = null;
    target.etvt_pwd2 = null;
    target.etvt_pwd3 = null;
    target.btn_common_submit = null;

    // The base bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
