/*
 * Fills the campaign row holder's seven view fields, including the avatar strip and its label
 * container, by id lookups under the row's root, and nulls them all again on unbind.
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

public class CampaignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampaignAdapter.ViewHolder target;

  @UiThread
  public CampaignAdapter$ViewHolder_ViewBinding(CampaignAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not the named
    // type, so binding fails at construction rather than on first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", CustomImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.ll_user_lable = Utils.findRequiredViewAsType(source, R.id.ll_user_lable, "field 'll_user_lable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tv_title = null;
    target.tv_description = null;
    target.iv_status = null;
    target.tv_price = null;
    target.iv_photo = null;
    target.ll_user = null;
    target.ll_user_lable = null;
  }
}
