/*
 * Fills three fields of a MyOrderActivity from the given root after the base binding: two radio
 * groups and a linear layout. With only the activity given, the window decor view serves as the
 * root. unbind nulls the stored activity so a second call throws, then clears the fields and calls
 * the base unbind.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the two tab groups and the tab underline row of MyOrderActivity onto its fields.
 */
public class MyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view is not of
    // the requested class.
    target.rgr_nav = Utils.findRequiredViewAsType(source, R.id.rgr_nav, "field 'rgr_nav'", RadioGroup.class);
    target.rgr_order_nav = Utils.findRequiredViewAsType(source, R.id.rgr_order_nav, "field 'rgr_order_nav'", RadioGroup.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgr_nav = null;
    target.rgr_order_nav = null;
    target.ll_layout = null;

    super.unbind();
  }
}
