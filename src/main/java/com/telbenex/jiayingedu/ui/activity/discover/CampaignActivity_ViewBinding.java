/*
 * Finds rv_list and view_empty in the given view tree and assigns them to the CampaignActivity
 * fields, failing with the field name if either id is missing. unbind nulls both fields and then
 * hands off to the superclass binding.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class CampaignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CampaignActivity target;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    // Uses the window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  public void unbind() {
    CampaignActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;

    super.unbind();
  }
}
