/*
 * Binds this activity's view fields to their views by resource id and clears them again on unbind.
 * Each lookup uses Utils.findRequiredViewAsType, which fails with an IllegalStateException naming
 * the field if the id is missing or the view has another type. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind nulls every
 * field and the target reference; a second unbind throws.
 */
package com.draremex.yijian.cache.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CacheVideoDownloadedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; while non-null it shows the bindings are live.
   */
  private CacheVideoDownloadedActivity target;

  @UiThread
  public CacheVideoDownloadedActivity_ViewBinding(CacheVideoDownloadedActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheVideoDownloadedActivity_ViewBinding(CacheVideoDownloadedActivity target,
      View source) {
    this.target = target;

    // The description string is used only in the error message when the view is missing or has the
    // wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.tv_left_button = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ll_video_mode = Utils.findRequiredViewAsType(source, R.id.ll_video_mode, "field 'll_video_mode'", LinearLayout.class);
    target.tv_video_mode = Utils.findRequiredViewAsType(source, R.id.tv_video_mode, "field 'tv_video_mode'", TextView.class);
    target.ll_audio_mode = Utils.findRequiredViewAsType(source, R.id.ll_audio_mode, "field 'll_audio_mode'", LinearLayout.class);
    target.tv_audio_mode = Utils.findRequiredViewAsType(source, R.id.tv_audio_mode, "field 'tv_audio_mode'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.tv_button_bottom = Utils.findRequiredViewAsType(source, R.id.tv_button_bottom, "field 'tv_button_bottom'", TextView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.ll_audio_playing_area = Utils.findRequiredViewAsType(source, R.id.ll_audio_playing_area, "field 'll_audio_playing_area'", LinearLayout.class);
    target.sk_bar_audio = Utils.findRequiredViewAsType(source, R.id.sk_bar_audio, "field 'sk_bar_audio'", SeekBar.class);
    target.tv_audio_current_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_current_time, "field 'tv_audio_current_time'", TextView.class);
    target.tv_audio_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    target.iv_audio_preview = Utils.findRequiredViewAsType(source, R.id.iv_audio_preview, "field 'iv_audio_preview'", ImageView.class);
    target.iv_audio_play = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'iv_audio_play'", ImageView.class);
    target.iv_audio_next = Utils.findRequiredViewAsType(source, R.id.iv_audio_next, "field 'iv_audio_next'", ImageView.class);
    target.tv_audio_speed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tv_audio_speed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheVideoDownloadedActivity target = this.target;
    // A second unbind is refused instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance is marked unbound even though the views are
    // released afterwards.
    this.target = null;

    // Nulling each view field means the activity no longer holds the view hierarchy after unbind;
    // code that touches these fields afterwards will get a NullPointerException.
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.tv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.ll_video_mode = null;
    target.tv_video_mode = null;
    target.ll_audio_mode = null;
    target.tv_audio_mode = null;
    target.recycler_view = null;
    target.ll_choose = null;
    target.tv_button_bottom = null;
    target.rl_error = null;
    target.ll_audio_playing_area = null;
    target.sk_bar_audio = null;
    target.tv_audio_current_time = null;
    target.tv_audio_time = null;
    target.iv_audio_preview = null;
    target.iv_audio_play = null;
    target.iv_audio_next = null;
    target.tv_audio_speed = null;
  }
}
