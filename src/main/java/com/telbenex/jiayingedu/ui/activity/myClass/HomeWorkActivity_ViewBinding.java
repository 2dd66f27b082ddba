/*
 * Binds HomeWorkActivity's exam-search frame and homework container by id, searching the window's
 * decor view when no source view is given. A missing view or a wrong type fails with an error
 * naming the field. unbind clears both fields and the base bindings, and a second call throws
 * IllegalStateException.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class HomeWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeWorkActivity target;

    @UiThread
    public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fl_exam_search = Utils.findRequiredViewAsType(source, R.id.fl_exam_search, "field 'fl_exam_search'", FrameLayout.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields, which is what makes a repeated call fail.
        this.target = null;

        target.fl_exam_search = null;
        target.ll_layout = null;

        super.unbind();
    }
}
