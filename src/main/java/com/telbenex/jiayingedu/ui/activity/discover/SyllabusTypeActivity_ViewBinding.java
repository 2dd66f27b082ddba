/*
 * Connects SyllabusTypeActivity's six button fields to views in its layout. The constructor looks
 * each one up by id and casts it to CustomButton, and unbind clears them again.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;

public class SyllabusTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SyllabusTypeActivity target;

  @UiThread
  public SyllabusTypeActivity_ViewBinding(SyllabusTypeActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyllabusTypeActivity_ViewBinding(SyllabusTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a CustomButton. The
    // quoted text names the field in that error.
    target.btn_school = Utils.findRequiredViewAsType(source, R.id.btn_school, "field 'btn_school'", CustomButton.class);
    target.btn_phase = Utils.findRequiredViewAsType(source, R.id.btn_phase, "field 'btn_phase'", CustomButton.class);
    target.btn_grade = Utils.findRequiredViewAsType(source, R.id.btn_grade, "field 'btn_grade'", CustomButton.class);
    target.btn_subject = Utils.findRequiredViewAsType(source, R.id.btn_subject, "field 'btn_subject'", CustomButton.class);
    target.btn_class = Utils.findRequiredViewAsType(source, R.id.btn_class, "field 'btn_class'", CustomButton.class);
    target.btnCommonSubmit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btnCommonSubmit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    SyllabusTypeActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_school = null;
    target.btn_phase = null;
    target.btn_grade = null;
    target.btn_subject = null;
    target.btn_class = null;
    target.btnCommonSubmit = null;

    super.unbind();
  }
}
