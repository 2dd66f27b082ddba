/*
 * Runs the base binding first, then fills the feedback activity's content input and submit button
 * from the given root, or from the window decor view when no root is passed. unbind refuses a
 * second call, drops the reference to the activity and clears the two fields before letting the
 * base class clear its own.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

/**
 * Binds the feedback text and its submit button of FeedbackActivity onto its fields.
 */
public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type.
    target.etvt_content = Utils.findRequiredViewAsType(source, R.id.etvt_content, "field 'etvt_content'", CustomEditText.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvt_content = null;
    target.btn_common_submit = null;

    super.unbind();
  }
}
