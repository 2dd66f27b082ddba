package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;

/**
 * Binds the five views of OnlineAssessmentTypeActivity to its fields, and clears them again in
 * unbind.
 */
public class OnlineAssessmentTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnlineAssessmentTypeActivity target;

  @UiThread
  public OnlineAssessmentTypeActivity_ViewBinding(OnlineAssessmentTypeActivity target) {
    // Views are looked up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineAssessmentTypeActivity_ViewBinding(OnlineAssessmentTypeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
    target.btn_class_grade = Utils.findRequiredViewAsType(source, R.id.btn_class_grade, "field 'btn_class_grade'", CustomButton.class);
    target.btn_class_subject = Utils.findRequiredViewAsType(source, R.id.btn_class_subject, "field 'btn_class_subject'", CustomButton.class);
    target.btn_class_type = Utils.findRequiredViewAsType(source, R.id.btn_class_type, "field 'btn_class_type'", CustomButton.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnlineAssessmentTypeActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_common_submit = null;
    target.btn_class_grade = null;
    target.btn_class_subject = null;
    target.btn_class_type = null;
    target.ll_layout = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
