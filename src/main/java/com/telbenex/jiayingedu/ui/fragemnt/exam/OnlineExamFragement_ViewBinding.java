/*
 * Binds the fragment's view fields from the inflated root: the constructor looks up each required
 * id and casts it, and unbind nulls the same fields so the fragment no longer holds the views.
 */
package com.telbenex.jiayingedu.ui.fragemnt.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class OnlineExamFragement_ViewBinding implements Unbinder {
  private OnlineExamFragement target;

  @UiThread
  public OnlineExamFragement_ViewBinding(OnlineExamFragement target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with the field name in its
    // message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineExamFragement target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_input = null;
    target.btn_common_submit = null;
    target.view_bottom = null;
  }
}
