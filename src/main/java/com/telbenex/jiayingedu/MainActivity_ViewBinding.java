/*
 * ButterKnife binding for MainActivity. The constructor finds the bottom RadioGroup in a view tree
 * and assigns it to the activity, and unbind nulls it again. Both steps chain to
 * BaseActivity_ViewBinding.
 */
package com.telbenex.jiayingedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the bottom navigation group (field rgp_bottom_nav, id rgr_bottom_nav) of MainActivity onto its fields.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RadioGroup.
    target.rgp_bottom_nav = Utils.findRequiredViewAsType(source, R.id.rgr_bottom_nav, "field 'rgp_bottom_nav'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgp_bottom_nav = null;

    super.unbind();
  }
}
