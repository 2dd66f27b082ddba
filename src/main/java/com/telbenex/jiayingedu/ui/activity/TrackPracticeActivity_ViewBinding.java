/*
 * Connects TrackPracticeActivity's pager and empty-view fields to views in its inflated layout,
 * and clears those fields again on unbind.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class TrackPracticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrackPracticeActivity target;

  @UiThread
  public TrackPracticeActivity_ViewBinding(TrackPracticeActivity target) {
    // The window's decor view is the search root, so both ids must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackPracticeActivity_ViewBinding(TrackPracticeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, naming the field, when a view with that id is absent.
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  public void unbind() {
    TrackPracticeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_page = null;
    target.view_empty = null;

    // The parent binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
