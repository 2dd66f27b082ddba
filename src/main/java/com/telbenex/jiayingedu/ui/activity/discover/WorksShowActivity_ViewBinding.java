/*
 * Looks up rv_list and view_empty in the given root view and assigns them to the activity's
 * fields, failing if either is missing. unbind clears them again before the base class unbinds.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class WorksShowActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorksShowActivity target;

    @UiThread
    public WorksShowActivity_ViewBinding(WorksShowActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorksShowActivity_ViewBinding(WorksShowActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
        target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    }

    @Override
    public void unbind() {
        WorksShowActivity target = this.target;
        // A second call throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.view_empty = null;

        super.unbind();
    }
}
