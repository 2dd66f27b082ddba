/*
 * Attaches the video row holder's image, two text views and two buttons by id under the row root,
 * and detaches them on unbind.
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

public class IndexVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexVideoAdapter.ViewHolder target;

  @UiThread
  public IndexVideoAdapter$ViewHolder_ViewBinding(IndexVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong widget type makes the lookup throw, so the row layout must contain all
    // five views.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", CustomButton.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexVideoAdapter.ViewHolder target = this.target;
    // A null target marks an earlier unbind, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the holder's hold on the row views.
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_description = null;
    target.btn_more = null;
    target.btn_share = null;
  }
}
