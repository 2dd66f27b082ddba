/*
 * Wires the two views of an ActivityOrderFragment, the pull-to-refresh list and the empty
 * placeholder, from its inflated layout, and nulls them again on unbind.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;

public class ActivityOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityOrderFragment target;

  @UiThread
  public ActivityOrderFragment_ViewBinding(ActivityOrderFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is of another type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderFragment target = this.target;
    // A second unbind call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
  }
}
