/*
 * Fills the four text fields of a MyGradesAdapter.ViewHolder from a row view, and clears them
 * again on unbind; the constructor does the lookups, and unbind may follow at most once.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class MyGradesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGradesAdapter.ViewHolder target;

  @UiThread
  public MyGradesAdapter$ViewHolder_ViewBinding(MyGradesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row or the view is not a CustomTextView,
    // naming the field in the message, so layout IDs and field types must stay in step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_topic_number = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tv_topic_number'", CustomTextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradesAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are nulled, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_topic_number = null;
    target.tv_score = null;
  }
}
