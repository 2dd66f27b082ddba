/*
 * Binds the name, time, content and avatar views of a WorksCommentAdapter.ViewHolder from a row
 * view and releases them on unbind; the constructor runs once per holder and unbind may follow at
 * most once.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class WorksCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorksCommentAdapter.ViewHolder target;

  @UiThread
  public WorksCommentAdapter$ViewHolder_ViewBinding(WorksCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or belongs to another view class, so layout changes
    // must keep these four IDs and their types.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CustomTextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksCommentAdapter.ViewHolder target = this.target;
    // Once cleared, the binding throws on any further unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.iv_avatar = null;
  }
}
