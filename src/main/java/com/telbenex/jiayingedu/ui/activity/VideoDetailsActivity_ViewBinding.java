/*
 * Binds the video details screen's views. The constructor runs the base binding, then looks up
 * four required views by id under the given root and stores them in the activity's fields. unbind
 * clears those same fields and then calls the base unbind.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;

public class VideoDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // With no root given, lookups search the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is a required view of a fixed type, so a layout lacking the id or holding
    // another view type fails here instead of leaving a null field.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerViewForScrollView.class);
    target.sv_refresh_sclv = Utils.findRequiredViewAsType(source, R.id.sv_refresh_sclv, "field 'sv_refresh_sclv'", PullToRefreshScrollView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind fails here, because the first call clears the target reference before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.lv_list = null;
    target.sv_refresh_sclv = null;
    target.tv_description = null;

    super.unbind();
  }
}
