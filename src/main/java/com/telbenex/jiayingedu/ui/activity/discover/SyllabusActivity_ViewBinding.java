/*
 * Binds SyllabusActivity's submit CustomButton and its WebView, both from the same root, and
 * clears both on unbind.
 */
package com.telbenex.jiayingedu.ui.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;

/**
 * Binds the submit button and the web view of SyllabusActivity onto its fields.
 */
public class SyllabusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SyllabusActivity target;

  @UiThread
  public SyllabusActivity_ViewBinding(SyllabusActivity target) {
    // Uses the window's decor view as the search root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyllabusActivity_ViewBinding(SyllabusActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view's type does not match, so both views are
    // required.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SyllabusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.btn_submit = null;
    target.mWebView = null;

    super.unbind();
  }
}
