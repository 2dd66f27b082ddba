/*
 * Binds ShowImageActivity's CarouselView from its view tree, then releases it in unbind; the base
 * binding is set up first and torn down last.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.synnapps.carouselview.CarouselView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the image carousel of ShowImageActivity onto its fields.
 */
public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowImageActivity target;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // The layout must contain R.id.carouselView as a CarouselView or construction throws.
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // target becomes null after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselView = null;

    super.unbind();
  }
}
