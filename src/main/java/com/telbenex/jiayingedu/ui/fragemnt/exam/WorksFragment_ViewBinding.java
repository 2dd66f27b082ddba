/*
 * Wires the views of a WorksFragment layout into the fragment's fields and later releases them.
 * The constructor looks up each view by resource id under the given root view, then assigns it,
 * cast to its declared type, to the matching fragment field. unbind undoes this by nulling every
 * one of those fields. The object is used once, in that order: construct it after the layout
 * exists, then call unbind a single time.
 */
package com.telbenex.jiayingedu.ui.fragemnt.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class WorksFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null to mark the bindings as
   * cleared, which is how a second call is detected.
   */
  private WorksFragment target;

  @UiThread
  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error, so every lookup must succeed
    // for construction to complete.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.rgr_home_work = Utils.findRequiredViewAsType(source, R.id.rgr_home_work, "field 'rgr_home_work'", RadioGroup.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.tv_answer_item = Utils.findRequiredViewAsType(source, R.id.tv_answer_item, "field 'tv_answer_item'", CustomTextView.class);
    target.tv_answer_brief = Utils.findRequiredViewAsType(source, R.id.tv_answer_brief, "field 'tv_answer_brief'", CustomTextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", LinearLayout.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", LinearLayout.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", LinearLayout.class);
    target.type4 = Utils.findRequiredViewAsType(source, R.id.type4, "field 'type4'", LinearLayout.class);
    // Buttons are bound per suffix: type1 has track, teacher and submit, type2 has track and
    // teacher, type3 has only teacher, and type4 has teacher and submit.
    target.btn_track_type1 = Utils.findRequiredViewAsType(source, R.id.btn_track_type1, "field 'btn_track_type1'", CustomButton.class);
    target.btn_teacher_type1 = Utils.findRequiredViewAsType(source, R.id.btn_teacher_type1, "field 'btn_teacher_type1'", CustomButton.class);
    target.btn_common_submit_type1 = Utils.findRequiredViewAsType(source, R.id.btn_common_submit_type1, "field 'btn_common_submit_type1'", CustomButton.class);
    target.btn_track_type2 = Utils.findRequiredViewAsType(source, R.id.btn_track_type2, "field 'btn_track_type2'", CustomButton.class);
    target.btn_teacher_type2 = Utils.findRequiredViewAsType(source, R.id.btn_teacher_type2, "field 'btn_teacher_type2'", CustomButton.class);
    target.btn_teacher_type3 = Utils.findRequiredViewAsType(source, R.id.btn_teacher_type3, "field 'btn_teacher_type3'", CustomButton.class);
    target.btn_teacher_type4 = Utils.findRequiredViewAsType(source, R.id.btn_teacher_type4, "field 'btn_teacher_type4'", CustomButton.class);
    target.btn_common_submit_type4 = Utils.findRequiredViewAsType(source, R.id.btn_common_submit_type4, "field 'btn_common_submit_type4'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksFragment target = this.target;
    // A repeated unbind fails here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled below, so the fragment must not use these views
    // after unbind, and any view added to the constructor needs a matching line here.
    target.tv_title = null;
    target.rgr_home_work = null;
    target.ll_input = null;
    target.tv_answer_item = null;
    target.tv_answer_brief = null;
    target.ll_answer = null;
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.type4 = null;
    target.btn_track_type1 = null;
    target.btn_teacher_type1 = null;
    target.btn_common_submit_type1 = null;
    target.btn_track_type2 = null;
    target.btn_teacher_type2 = null;
    target.btn_teacher_type3 = null;
    target.btn_teacher_type4 = null;
    target.btn_common_submit_type4 = null;
  }
}
