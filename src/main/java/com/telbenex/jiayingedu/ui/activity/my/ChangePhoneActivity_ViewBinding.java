/*
 * Connects the five view fields of ChangePhoneActivity, three entry fields and two buttons, to
 * views in its layout, and later sets them back to null. Base bindings are created first in the
 * constructor and released last in unbind. A second unbind throws.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can reach the same activity; it is set to null on the first unbind so that
   * repeated calls can be detected.
   */
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so every id in the activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view with this id is missing or has a different type; the quoted text names the
    // field in the error.
    target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
    target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
    target.etvt_code = Utils.findRequiredViewAsType(source, R.id.etvt_code, "field 'etvt_code'", CustomEditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", CustomButton.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Fails on a second call instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvt_pwd = null;
    target.etvt_phone = null;
    target.etvt_code = null;
    target.btn_code = null;
    target.btn_common_submit = null;

    // Runs after this class's fields are cleared, so the base class releases its bindings last.
    super.unbind();
  }
}
