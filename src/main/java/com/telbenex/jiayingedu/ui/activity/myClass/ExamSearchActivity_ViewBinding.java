/*
 * Binds ExamSearchActivity's two views by id. The one-argument constructor searches the window's
 * decor view and the other constructor searches a given view; a missing view fails with an error
 * naming the field. unbind clears both fields and the base bindings, and throws
 * IllegalStateException when called a second time.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class ExamSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExamSearchActivity target;

    @UiThread
    public ExamSearchActivity_ViewBinding(ExamSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamSearchActivity_ViewBinding(ExamSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
        target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    }

    @Override
    public void unbind() {
        ExamSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call finds null and throws.
        this.target = null;

        target.rv_list = null;
        target.view_empty = null;

        super.unbind();
    }
}
