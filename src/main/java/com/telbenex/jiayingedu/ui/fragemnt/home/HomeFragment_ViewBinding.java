/*
 * Binds nine views of a HomeFragment's layout to its fields and later clears them. The constructor
 * looks up each id under the given root view and casts it to the field's type. unbind nulls the
 * same fields so the fragment no longer holds the views. Each binding object can be unbound once;
 * after that target is null and a second call throws.
 */
package com.telbenex.jiayingedu.ui.fragemnt.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set by the constructor and nulled by the first
   * unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread, with source being the inflated root that contains every id below.
   * If an id is missing or its view is of another class, the whole binding fails, so the layout
   * and these field types must stay in step.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerViewForScrollView.class);
    target.sv_refresh_sclv = Utils.findRequiredViewAsType(source, R.id.sv_refresh_sclv, "field 'sv_refresh_sclv'", PullToRefreshScrollView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.ll_home_layout = Utils.findRequiredViewAsType(source, R.id.ll_home_layout, "field 'll_home_layout'", LinearLayoutCompat.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second call finds null and throws rather than silently doing nothing.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here; adding a bound view means adding a
    // line in both places.
    target.banner_view = null;
    target.lv_list = null;
    target.sv_refresh_sclv = null;
    target.iv_photo = null;
    target.ll_home_layout = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.tv_phone = null;
  }
}
