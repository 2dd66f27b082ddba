/*
 * Assigns the fragment's list and empty-view fields from views found by id in the inflated layout,
 * and unbind sets them back to null.
 */
package com.telbenex.jiayingedu.ui.fragemnt.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;

public class VideoOrderFragment_ViewBinding implements Unbinder {
  private VideoOrderFragment target;

  @UiThread
  public VideoOrderFragment_ViewBinding(VideoOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to PullToRefreshRecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOrderFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
  }
}
