/*
 * Assigns a CurriculaVariableFragmeng's list and empty views from its root view once, and releases
 * both references when unbind is called.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;

public class CurriculaVariableFragmeng_ViewBinding implements Unbinder {
  /**
   * Nulled on the first unbind so that a repeat can be detected.
   */
  private CurriculaVariableFragmeng target;

  @UiThread
  public CurriculaVariableFragmeng_ViewBinding(CurriculaVariableFragmeng target, View source) {
    this.target = target;

    // Required binding: a missing or wrongly typed view makes construction throw instead of
    // leaving the field null.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculaVariableFragmeng target = this.target;
    // Guards against unbinding more than once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
  }
}
