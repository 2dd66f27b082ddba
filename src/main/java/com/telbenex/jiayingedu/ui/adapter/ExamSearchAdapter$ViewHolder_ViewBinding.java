/*
 * Binds the four text views of one exam-result row to ExamSearchAdapter.ViewHolder and clears them
 * in unbind.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class ExamSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExamSearchAdapter.ViewHolder target;

    @UiThread
    public ExamSearchAdapter$ViewHolder_ViewBinding(ExamSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each view is looked up by id and cast to CustomTextView, and a missing or mistyped view
        // throws with the quoted field name. So tv_topic_number must exist in the layout even
        // though the adapter hides it.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
        target.tv_topic_number = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tv_topic_number'", CustomTextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamSearchAdapter.ViewHolder target = this.target;
        // Rejects a second unbind, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_time = null;
        target.tv_topic_number = null;
        target.tv_score = null;
    }
}
