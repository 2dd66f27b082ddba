/*
 * Finds the grade input and submit button of a ChangeGradeActivity by id and assigns them to its
 * fields after the base binding runs. A missing id, or a view of another type, makes the lookup
 * throw with the field name in the message. unbind clears these two fields and then the base
 * bindings.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

public class ChangeGradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeGradeActivity target;

  @UiThread
  public ChangeGradeActivity_ViewBinding(ChangeGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGradeActivity_ViewBinding(ChangeGradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etvt_grade = Utils.findRequiredViewAsType(source, R.id.etvt_grade, "field 'etvt_grade'", CustomEditText.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    ChangeGradeActivity target = this.target;
    // Because target is cleared before the fields, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvt_grade = null;
    target.btn_common_submit = null;

    super.unbind();
  }
}
