/*
 * Looks up the list and empty views of an AdmissionFragment inside the given root view and stores
 * them on the fragment's fields, then clears them on unbind.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;

public class AdmissionFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  private AdmissionFragment target;

  @UiThread
  public AdmissionFragment_ViewBinding(AdmissionFragment target, View source) {
    this.target = target;

    // Throws if R.id.rv_list is missing or is not a PullToRefreshRecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmissionFragment target = this.target;
    // Unbinding twice throws, since the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
  }
}
