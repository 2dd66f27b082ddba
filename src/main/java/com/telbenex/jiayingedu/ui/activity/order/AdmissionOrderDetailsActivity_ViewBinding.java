/*
 * Binds the activity's title and hint text views from its view tree when constructed and clears
 * them on unbind. It layers on the base activity binding, which it builds first and releases last.
 */
package com.telbenex.jiayingedu.ui.activity.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class AdmissionOrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdmissionOrderDetailsActivity target;

  @UiThread
  public AdmissionOrderDetailsActivity_ViewBinding(AdmissionOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdmissionOrderDetailsActivity_ViewBinding(AdmissionOrderDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AdmissionOrderDetailsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_hint = null;

    super.unbind();
  }
}
