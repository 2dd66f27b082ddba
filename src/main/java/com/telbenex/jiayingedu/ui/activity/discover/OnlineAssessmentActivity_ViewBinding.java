/*
 * Binds the views of OnlineAssessmentActivity's layout into the activity's fields: thirteen views
 * are looked up in the given root, each cast to its declared type, and unbind sets all thirteen
 * back to null before letting the base binding clear its own fields.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.FreeCountDownTextureView;

public class OnlineAssessmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null here marks the bindings as cleared.
   */
  private OnlineAssessmentActivity target;

  @UiThread
  public OnlineAssessmentActivity_ViewBinding(OnlineAssessmentActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineAssessmentActivity_ViewBinding(OnlineAssessmentActivity target, View source) {
    // The base binding handles the fields declared in BaseActivity before this class fills in its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class; the quoted field name only appears in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", FreeCountDownTextureView.class);
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    // view_empty is bound as a plain View, so no cast is applied to it.
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.ll_exam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'll_exam'", LinearLayout.class);
    target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", CustomTextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", CustomTextView.class);
    target.tv_hour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'tv_hour2'", CustomTextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", CustomTextView.class);
    target.tv_minute2 = Utils.findRequiredViewAsType(source, R.id.tv_minute2, "field 'tv_minute2'", CustomTextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", CustomTextView.class);
    target.tv_second2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'tv_second2'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    OnlineAssessmentActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.vp_page = null;
    target.btn_submit = null;
    target.view_empty = null;
    target.ll_exam = null;
    target.tv_empty_content = null;
    target.tv_hour = null;
    target.tv_hour2 = null;
    target.tv_minute = null;
    target.tv_minute2 = null;
    target.tv_second = null;
    target.tv_second2 = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
