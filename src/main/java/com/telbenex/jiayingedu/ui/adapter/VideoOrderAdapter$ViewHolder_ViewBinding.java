/*
 * Wires the thirteen views of a VideoOrderAdapter.ViewHolder. The constructor looks each ID up in
 * the row view and assigns it, typed, to the matching holder field. unbind nulls every field so
 * the holder no longer keeps the row's views. The constructor runs first, then unbind at most
 * once.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class VideoOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeat unbind is detected.
   */
  private VideoOrderAdapter.ViewHolder target;

  @UiThread
  public VideoOrderAdapter$ViewHolder_ViewBinding(VideoOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in this order and throw on a missing ID or wrong view class with the field name
    // in the message, so the first bad view stops the rest.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.fl_image = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'fl_image'", FrameLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", CustomTextView.class);
    // Both buttons are CustomButton views; the adapter attaches its click handlers to these
    // fields.
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", CustomButton.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", CustomButton.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.tv_offline_refund = Utils.findRequiredViewAsType(source, R.id.tv_offline_refund, "field 'tv_offline_refund'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOrderAdapter.ViewHolder target = this.target;
    // target is checked and cleared before any field reset, so a second call throws
    // IllegalStateException without touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.fl_image = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_description = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_total_money = null;
    target.btn_cancel = null;
    target.btn_pay = null;
    target.rl_bottom = null;
    target.ll_video = null;
    target.tv_offline_refund = null;
  }
}
