/*
 * Looks up each of the order row's six views by id under the row's root and stores them in the
 * holder. On unbind it nulls them all, so the holder no longer references the row's views.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class ActivityOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityOrderAdapter.ViewHolder target;

  @UiThread
  public ActivityOrderAdapter$ViewHolder_ViewBinding(ActivityOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view has
    // another type, so the layout must keep all six ids with these widget types.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", CustomButton.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_title = null;
    target.tv_description = null;
    target.tv_price = null;
    target.btn_status = null;
    target.btn_cancel = null;
  }
}
