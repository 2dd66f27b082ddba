/*
 * Wires five views of a grades details screen into the activity's fields: a pull-to-refresh list
 * and four text views, looked up in the given root after the base binding. A missing id, or a view
 * of another class, makes the constructor throw naming the field. unbind can run only once; it
 * nulls the stored activity first, then the five fields, then the base bindings.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * Binds the topic list and the four score texts of MyGradesDetailsActivity onto its fields.
 */
public class MyGradesDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyGradesDetailsActivity target;

  @UiThread
  public MyGradesDetailsActivity_ViewBinding(MyGradesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradesDetailsActivity_ViewBinding(MyGradesDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup casts to the wrapper class PullToRefreshRecyclerView, so the layout must declare
    // that class at this id.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", CustomTextView.class);
    target.tv_topic_number = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tv_topic_number'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MyGradesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_score = null;
    target.tv_topic_number = null;
    target.tv_title = null;
    target.tv_description = null;

    super.unbind();
  }
}
