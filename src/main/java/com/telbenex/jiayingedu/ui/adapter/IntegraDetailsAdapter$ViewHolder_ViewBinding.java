/*
 * Looks up the points row's name and number views by id under the row root for
 * IntegraDetailsAdapter.ViewHolder and clears them on unbind.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class IntegraDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegraDetailsAdapter.ViewHolder target;

  @UiThread
  public IntegraDetailsAdapter$ViewHolder_ViewBinding(IntegraDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws if the id is missing or the view is not a CustomTextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegraDetailsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_number = null;
  }
}
