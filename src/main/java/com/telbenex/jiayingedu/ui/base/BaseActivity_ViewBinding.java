/*
 * Binds BaseActivity's views. The constructor looks up three required views inside the source view
 * and stores them in the activity's fields, and unbind sets those fields and the target to null.
 * unbind works only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.telbenex.jiayingedu.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;

/**
 * Binds BaseActivity's toolbar, app bar and title views; every activity binding extends it and
 * calls super first.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The window's decor view holds the whole activity layout, so the lookup finds the toolbar
    // wherever it sits.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call hit the check above.
    this.target = null;

    target.toolbar = null;
    target.app_bar = null;
    target.toolbarTitle = null;
  }
}
