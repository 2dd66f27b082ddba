/*
 * Connects the refund screen's three text views and its submit button to their views by id, and
 * clears all four on unbind.
 */
package com.telbenex.jiayingedu.ui.activity.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class OrderRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderRefundActivity target;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // With no root given, the views are looked up in the activity's decor view, which covers its
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: an id missing from the layout, or a view of another type, throws
    // an exception that names the field.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
    target.tv_lable_phone = Utils.findRequiredViewAsType(source, R.id.tv_lable_phone, "field 'tv_lable_phone'", CustomTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.tv_lable_phone = null;
    target.tv_price = null;
    target.btn_common_submit = null;

    super.unbind();
  }
}
