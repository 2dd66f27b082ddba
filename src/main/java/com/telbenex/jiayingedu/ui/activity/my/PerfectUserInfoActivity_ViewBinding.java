/*
 * Finds the four text fields and the submit button of PerfectUserInfoActivity in the given root
 * view, casts each to its widget type and stores it on the activity. unbind nulls these fields and
 * then releases the base bindings. A missing id or wrong view type fails at bind time with a
 * message naming the field.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class PerfectUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerfectUserInfoActivity target;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(PerfectUserInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(PerfectUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etvt_true_name = Utils.findRequiredViewAsType(source, R.id.etvt_true_name, "field 'etvt_true_name'", CustomEditText.class);
    target.etvt_school = Utils.findRequiredViewAsType(source, R.id.etvt_school, "field 'etvt_school'", CustomEditText.class);
    target.etvt_grade = Utils.findRequiredViewAsType(source, R.id.etvt_grade, "field 'etvt_grade'", CustomEditText.class);
    target.etvt_class = Utils.findRequiredViewAsType(source, R.id.etvt_class, "field 'etvt_class'", CustomEditText.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    PerfectUserInfoActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvt_true_name = null;
    target.etvt_school = null;
    target.etvt_grade = null;
    target.etvt_class = null;
    target.btn_common_submit = null;

    super.unbind();
  }
}
