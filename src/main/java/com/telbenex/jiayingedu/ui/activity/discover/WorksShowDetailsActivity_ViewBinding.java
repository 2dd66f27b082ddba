/*
 * Binds the activity's view fields to views found by id under a root view, and clears them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which fails with the given field
 * description when the id is absent or the view has another type. The base binding is set up
 * before these fields and torn down after them, and the stored target both marks a live binding
 * and lets unbind reach the fields.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;

public class WorksShowDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorksShowDetailsActivity target;

    /**
     * Uses the window's decor view as the root so every id in the activity's layout can be found;
     * the content view must already be set.
     */
    @UiThread
    public WorksShowDetailsActivity_ViewBinding(WorksShowDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorksShowDetailsActivity_ViewBinding(WorksShowDetailsActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        // Each call looks up one id and casts it; the string names the field in the error thrown
        // when the view is missing or has the wrong type.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", CustomTextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CustomImageView.class);
        target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", CustomTextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", CustomTextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerViewForScrollView.class);
        target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", CustomImageView.class);
        target.lv_comment_list = Utils.findRequiredViewAsType(source, R.id.lv_comment_list, "field 'lv_comment_list'", RecyclerViewForScrollView.class);
        target.sv_refresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'sv_refresh'", PullToRefreshScrollView.class);
        target.tv_comment_list_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_list_count, "field 'tv_comment_list_count'", CustomTextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
        target.etvt_content = Utils.findRequiredViewAsType(source, R.id.etvt_content, "field 'etvt_content'", CustomEditText.class);
        target.ll_praise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'll_praise'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field nulled first, so a second unbind finds null
        // and throws instead of clearing twice.
        WorksShowDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views once the binding ends.
        target.tv_name = null;
        target.tv_time = null;
        target.tv_description = null;
        target.tv_share = null;
        target.iv_avatar = null;
        target.tv_praise_count = null;
        target.tv_comment_count = null;
        target.lv_list = null;
        target.iv_praise = null;
        target.lv_comment_list = null;
        target.sv_refresh = null;
        target.tv_comment_list_count = null;
        target.btn_submit = null;
        target.etvt_content = null;
        target.ll_praise = null;

        // The base class is unbound last, the reverse of the constructor's order.
        super.unbind();
    }
}
