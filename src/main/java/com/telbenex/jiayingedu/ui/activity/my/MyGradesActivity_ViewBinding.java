/*
 * Connects MyGradesActivity's annotated view fields to views found by id, then clears them again
 * on unbind. The one-argument constructor uses the activity's decor view as the root for the
 * lookups. Each binding can be unbound once; a second call throws IllegalStateException.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class MyGradesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyGradesActivity target;

  @UiThread
  public MyGradesActivity_ViewBinding(MyGradesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradesActivity_ViewBinding(MyGradesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception that names the field if rv_list is absent or is not a
    // PullToRefreshRecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  public void unbind() {
    MyGradesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;

    super.unbind();
  }
}
