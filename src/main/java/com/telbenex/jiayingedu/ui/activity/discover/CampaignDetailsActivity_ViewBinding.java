/*
 * Binds the campaign details screen's views into the activity's fields and clears them again on
 * unbind. The two-argument constructor runs the base binding first, then resolves each field from
 * the source view by its resource id; the one-argument form uses the window's decor view as that
 * source. unbind nulls every bound field and the stored target before running the base unbind.
 * Calls must go constructor, then unbind once, since a second unbind throws.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

/**
 * 活动详情
 */
public class CampaignDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity's fields; null after unbind, which is how a
     * repeated unbind is detected.
     */
    private CampaignDetailsActivity target;

    @UiThread
    public CampaignDetailsActivity_ViewBinding(CampaignDetailsActivity target) {
        // The decor view is the root of the whole window, so the layout must already be inflated
        // for the id lookups below to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CampaignDetailsActivity_ViewBinding(CampaignDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup is required: ButterKnife throws if the id is absent or the view is not of
        // the given class, and the quoted field name appears in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", CustomImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
        target.tv_brief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", CustomTextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CustomTextView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
        target.ll_user_lable = Utils.findRequiredViewAsType(source, R.id.ll_user_lable, "field 'll_user_lable'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWebView'", WebView.class);

    }

    @Override
    public void unbind() {
        CampaignDetailsActivity target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_status = null;
        target.tv_price = null;
        target.tv_time = null;
        target.tv_address = null;
        target.tv_brief = null;
        target.btn_submit = null;
        target.tv_content = null;
        target.iv_photo = null;
        target.ll_user = null;
        target.ll_user_lable = null;
        target.mWebView = null;
        // The base class clears its own bindings last, after this class's fields.
        super.unbind();
    }
}
