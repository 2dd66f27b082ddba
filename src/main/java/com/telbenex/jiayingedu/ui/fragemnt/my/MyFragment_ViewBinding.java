/*
 * Fills MyFragment's nine annotated view fields from its inflated layout and empties them on
 * unbind. The constructor looks up each id under source and casts it to the field's declared
 * class. A layout missing an id, or using another widget class, therefore fails at binding time
 * rather than on first use. unbind clears target first and then nulls the same nine fields, which
 * makes the object single-use: a second unbind throws IllegalStateException.
 */
package com.telbenex.jiayingedu.ui.fragemnt.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on this.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", CustomButton.class);
    target.btn_grade = Utils.findRequiredViewAsType(source, R.id.btn_grade, "field 'btn_grade'", CustomButton.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", CustomImageView.class);
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", CustomButton.class);
    target.btn_message_setting = Utils.findRequiredViewAsType(source, R.id.btn_message_setting, "field 'btn_message_setting'", CustomButton.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CustomImageView.class);
    target.btn_integral = Utils.findRequiredViewAsType(source, R.id.btn_integral, "field 'btn_integral'", CustomButton.class);
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once this runs, any access to these fields in MyFragment finds null, so it belongs after the
    // fragment stops using its views.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_order = null;
    target.btn_grade = null;
    target.iv_edit = null;
    target.btn_setting = null;
    target.btn_message_setting = null;
    target.tv_name = null;
    target.iv_avatar = null;
    target.btn_integral = null;
    target.tv_invitation_code = null;
  }
}
