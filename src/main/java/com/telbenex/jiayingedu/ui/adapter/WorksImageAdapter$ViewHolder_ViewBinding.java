/*
 * Finds the photo view in a WorksImageAdapter item layout and stores it in the holder's iv_photo
 * field. unbind later clears that field, and it may run at most once for each binding.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomImageView;

public class WorksImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorksImageAdapter.ViewHolder target;

  @UiThread
  public WorksImageAdapter$ViewHolder_ViewBinding(WorksImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksImageAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
