/*
 * Looks up each of the activity's eleven bound views by id and casts it to its field type, then
 * clears the same fields again on unbind. A binding may be cleared only once.
 */
package com.draremex.yijian.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class VideoSelectDownloadActivity_ViewBinding implements Unbinder {
  private VideoSelectDownloadActivity target;

  @UiThread
  public VideoSelectDownloadActivity_ViewBinding(VideoSelectDownloadActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectDownloadActivity_ViewBinding(VideoSelectDownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not in the layout or the view has another type;
    // the quoted field name goes into that error message.
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_video_mode = Utils.findRequiredViewAsType(source, R.id.ll_video_mode, "field 'll_video_mode'", LinearLayout.class);
    target.tv_video_mode = Utils.findRequiredViewAsType(source, R.id.tv_video_mode, "field 'tv_video_mode'", TextView.class);
    target.ll_audio_mode = Utils.findRequiredViewAsType(source, R.id.ll_audio_mode, "field 'll_audio_mode'", LinearLayout.class);
    target.tv_audio_mode = Utils.findRequiredViewAsType(source, R.id.tv_audio_mode, "field 'tv_audio_mode'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_to_cache_manage = Utils.findRequiredViewAsType(source, R.id.ll_to_cache_manage, "field 'll_to_cache_manage'", LinearLayout.class);
    target.tv_cached_file_sum = Utils.findRequiredViewAsType(source, R.id.tv_cached_file_sum, "field 'tv_cached_file_sum'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectDownloadActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, then the activity's view fields are nulled so they
    // no longer hold the views.
    this.target = null;

    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.tv_title = null;
    target.ll_video_mode = null;
    target.tv_video_mode = null;
    target.ll_audio_mode = null;
    target.tv_audio_mode = null;
    target.recycler_view = null;
    target.ll_to_cache_manage = null;
    target.tv_cached_file_sum = null;
    target.tv_surplus = null;
  }
}
