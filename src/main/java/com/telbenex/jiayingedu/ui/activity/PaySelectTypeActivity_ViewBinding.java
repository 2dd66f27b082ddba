/*
 * Connects PaySelectTypeActivity's six view fields to views in its layout by id, and clears them
 * again. The constructors look up each id under a root view and cast it to the field's type;
 * unbind nulls the same fields, then lets the base binding release its own views.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class PaySelectTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySelectTypeActivity target;

  @UiThread
  public PaySelectTypeActivity_ViewBinding(PaySelectTypeActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectTypeActivity_ViewBinding(PaySelectTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing or is of another type.
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
    target.cbx_weixin = Utils.findRequiredViewAsType(source, R.id.cbx_weixin, "field 'cbx_weixin'", CheckBox.class);
    target.cbx_zhifubao = Utils.findRequiredViewAsType(source, R.id.cbx_zhifubao, "field 'cbx_zhifubao'", CheckBox.class);
    target.rl_weixin_pay = Utils.findRequiredViewAsType(source, R.id.rl_weixin_pay, "field 'rl_weixin_pay'", RelativeLayout.class);
    target.rl_zhifubao_pay = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao_pay, "field 'rl_zhifubao_pay'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PaySelectTypeActivity target = this.target;
    // target doubles as a bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_common_submit = null;
    target.cbx_weixin = null;
    target.cbx_zhifubao = null;
    target.rl_weixin_pay = null;
    target.rl_zhifubao_pay = null;
    target.tv_price = null;

    super.unbind();
  }
}
