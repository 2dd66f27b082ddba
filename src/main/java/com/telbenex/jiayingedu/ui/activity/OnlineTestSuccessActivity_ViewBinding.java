/*
 * Connects OnlineTestSuccessActivity's six view fields to the views with matching ids, and
 * releases them on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup must find a view of the declared type, or binding fails.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomSpinner;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class OnlineTestSuccessActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private OnlineTestSuccessActivity target;

    @UiThread
    public OnlineTestSuccessActivity_ViewBinding(OnlineTestSuccessActivity target)
    {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineTestSuccessActivity_ViewBinding(OnlineTestSuccessActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view to the field's type. The
        // string names the field in the error message when the view is missing.
        target.tv_topic_number = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tv_topic_number'", CustomTextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", CustomTextView.class);
        target.sp_school = Utils.findRequiredViewAsType(source, R.id.sp_school, "field 'sp_school'", CustomSpinner.class);
        target.sp_time = Utils.findRequiredViewAsType(source, R.id.sp_time, "field 'sp_time'", CustomSpinner.class);
        target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
    }

    @Override
    public void unbind()
    {
        OnlineTestSuccessActivity target = this.target;
        // A second unbind fails loudly instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_topic_number = null;
        target.tv_number = null;
        target.tv_hint = null;
        target.sp_school = null;
        target.sp_time = null;
        // The subclass fields are cleared before the base class releases its own bindings.
        target.btn_common_submit = null;

        super.unbind();
    }
}
