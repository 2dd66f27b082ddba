/*
 * Binds seven views from a layout onto fields of a TrackPracticeFragment by resource id, and
 * clears those fields on unbind. The constructor must run first, with the root view of that
 * layout; unbind then nulls each field and the stored target, so it works once.
 */
package com.telbenex.jiayingedu.ui.fragemnt.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class TrackPracticeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings are already cleared.
     */
    private TrackPracticeFragment target;

    @UiThread
    public TrackPracticeFragment_ViewBinding(TrackPracticeFragment target, View source) {
        this.target = target;

        // Throws if the id is absent under source or the view has another type; the quoted text
        // names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.btn_teacher = Utils.findRequiredViewAsType(source, R.id.btn_teacher, "field 'btn_teacher'", CustomButton.class);
        target.tv_answer_item = Utils.findRequiredViewAsType(source, R.id.tv_answer_item, "field 'tv_answer_item'", CustomTextView.class);
        target.tv_answer_brief = Utils.findRequiredViewAsType(source, R.id.tv_answer_brief, "field 'tv_answer_brief'", CustomTextView.class);
        target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
        target.btn_affirm = Utils.findRequiredViewAsType(source, R.id.btn_affirm, "field 'btn_affirm'", CustomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackPracticeFragment target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views.
        target.tv_title = null;
        target.ll_input = null;
        target.btn_teacher = null;
        target.tv_answer_item = null;
        target.tv_answer_brief = null;
        target.ll_answer = null;
        target.btn_affirm = null;
    }
}
