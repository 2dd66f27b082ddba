/*
 * Connects MyIntegralActivity's list and its three point-total text views to views found by id,
 * then clears them on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument form accepts any root view and passes it to the base binding first. Each lookup
 * fails with an exception that names the field if the view is missing or has another type.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class MyIntegralActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIntegralActivity target;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", CustomTextView.class);
    target.tv_usable_integral = Utils.findRequiredViewAsType(source, R.id.tv_usable_integral, "field 'tv_usable_integral'", CustomTextView.class);
    target.tv_other_integral = Utils.findRequiredViewAsType(source, R.id.tv_other_integral, "field 'tv_other_integral'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    // A null target marks a binding that was already unbound, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.rv_list = null;
    target.tv_integral = null;
    target.tv_usable_integral = null;
    target.tv_other_integral = null;

    super.unbind();
  }
}
