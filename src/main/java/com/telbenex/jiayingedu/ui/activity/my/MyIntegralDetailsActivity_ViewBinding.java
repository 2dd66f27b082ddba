/*
 * Looks up the activity's list, empty-state view, tab layout and divider line in the given view
 * tree and stores them on the activity's fields, then clears them again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * root it is given, after the base binding has run.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class MyIntegralDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIntegralDetailsActivity target;

  @UiThread
  public MyIntegralDetailsActivity_ViewBinding(MyIntegralDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralDetailsActivity_ViewBinding(MyIntegralDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    MyIntegralDetailsActivity target = this.target;
    // A second unbind throws, because target is nulled just below. The base class is unbound only
    // after the fields here are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
    target.ll_layout = null;
    target.v_line = null;

    super.unbind();
  }
}
