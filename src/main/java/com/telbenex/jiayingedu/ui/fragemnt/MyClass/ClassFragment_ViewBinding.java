/*
 * Wires ClassFragment's three annotated view fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.telbenex.jiayingedu.ui.fragemnt.MyClass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing, and the typed lookups
   * also check the view's class.
   */
  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  /**
   * This may run only once per binding: a second call throws because target has already been set
   * to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
    target.btn_common_submit = null;
  }
}
