/*
 * Connects DiscoverFragment's six annotated view fields to views looked up by id in a source view.
 * It sets them back to null on unbind, so the fragment keeps no references to those views.
 */
package com.telbenex.jiayingedu.ui.fragemnt.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Every field is required: a missing id throws with the field's name in the message, and
   * findRequiredViewAsType also checks that the view is the expected class, such as
   * LinearLayoutCompat for ll_layout.
   */
  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.btn_online_assessment = Utils.findRequiredViewAsType(source, R.id.btn_online_assessment, "field 'btn_online_assessment'", CustomButton.class);
    target.btn_course_description = Utils.findRequiredViewAsType(source, R.id.btn_course_description, "field 'btn_course_description'", CustomButton.class);
    target.btn_activity = Utils.findRequiredViewAsType(source, R.id.btn_activity, "field 'btn_activity'", CustomButton.class);
    target.btn_works_show = Utils.findRequiredViewAsType(source, R.id.btn_works_show, "field 'btn_works_show'", CustomButton.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayoutCompat.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_online_assessment = null;
    target.btn_course_description = null;
    target.btn_activity = null;
    target.btn_works_show = null;
    target.ll_layout = null;
    target.iv_photo = null;
  }
}
