/*
 * Resolves the ten views of a works-feed item layout by id and writes each one into the matching
 * field of a WorksShowAdapter holder, checking each view's class. unbind clears the same ten
 * fields and drops the holder reference. The constructor runs once per holder, and unbind may
 * follow at most once.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;

public class WorksShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorksShowAdapter.ViewHolder target;

  @UiThread
  public WorksShowAdapter$ViewHolder_ViewBinding(WorksShowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from source or the view has a
    // different class. The layout must therefore contain all ten ids with the types listed here.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", CustomTextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CustomImageView.class);
    target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", CustomTextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", CustomTextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerViewForScrollView.class);
    target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", CustomImageView.class);
    target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksShowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat unbind hits the check above and throws
    // instead of clearing the fields again.
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.tv_description = null;
    target.tv_share = null;
    target.iv_avatar = null;
    target.tv_praise_count = null;
    target.tv_comment_count = null;
    target.lv_list = null;
    target.iv_praise = null;
    target.ll_praise = null;
  }
}
