/*
 * Connects the @BindView fields of SettingsActivity to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one takes
 * any root view. That constructor lets BaseActivity_ViewBinding bind its own fields first, then
 * looks up each id and casts it to the declared field type. unbind releases the references once
 * and refuses a second call.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source view or has another type,
    // and the quoted field name only appears in that error.
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
    target.btn_feedback = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btn_feedback'", CustomButton.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", CustomButton.class);
    target.btn_about = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'btn_about'", CustomButton.class);
    target.rl_cache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rl_cache'", RelativeLayout.class);
    target.tv_cache_number = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tv_cache_number'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_common_submit = null;
    target.btn_feedback = null;
    target.btn_update = null;
    target.btn_about = null;
    target.rl_cache = null;
    target.tv_cache_number = null;

    // The superclass clears its own bindings after this class's fields.
    super.unbind();
  }
}
