/*
 * Wires the eight view fields of OnlineTestFailActivity to views in the layout, looking each one
 * up by id and casting it to its declared type. The activity-only constructor uses the window's
 * decor view as the root to search. unbind empties every field and may be called only once.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class OnlineTestFailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnlineTestFailActivity target;

  @UiThread
  public OnlineTestFailActivity_ViewBinding(OnlineTestFailActivity target) {
    // The decor view is the window's top-level view, so all ids set by the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineTestFailActivity_ViewBinding(OnlineTestFailActivity target, View source) {
    // The base class binds its own fields first, before this class looks up its eight views.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here with a message that
    // names the field.
    target.tv_topic_number = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tv_topic_number'", CustomTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
    target.tv_level_desc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tv_level_desc'", CustomTextView.class);
    target.tv_learn_advice = Utils.findRequiredViewAsType(source, R.id.tv_learn_advice, "field 'tv_learn_advice'", CustomTextView.class);
    target.tv_test_content = Utils.findRequiredViewAsType(source, R.id.tv_test_content, "field 'tv_test_content'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
  }

  @Override
  public void unbind() {
    OnlineTestFailActivity target = this.target;
    // A second unbind is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topic_number = null;
    target.tv_number = null;
    target.tv_level_desc = null;
    target.tv_learn_advice = null;
    target.tv_test_content = null;
    target.tv_title = null;
    target.tv_time = null;
    target.btn_common_submit = null;

    // The base-class bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
