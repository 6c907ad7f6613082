/*
 * Connects every view field of CacheVideoDownloadingActivity to the view with the matching id
 * under a root view, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the root. Each lookup both finds and casts, and throws with the
 * quoted field description if the id is absent or the type differs. unbind works once; a second
 * call throws.
 */
package com.draremex.yijian.cache.activity;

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

public class CacheVideoDownloadingActivity_ViewBinding implements Unbinder {
  private CacheVideoDownloadingActivity target;

  @UiThread
  public CacheVideoDownloadingActivity_ViewBinding(CacheVideoDownloadingActivity target) {
    // The decor view is the top of the window hierarchy, so every id in the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheVideoDownloadingActivity_ViewBinding(CacheVideoDownloadingActivity target,
      View source) {
    // The target is kept so unbind can later null the same fields on the same activity.
    this.target = target;

    // A layout that drops or retypes one of these ids fails here, while the screen is being built,
    // instead of later at first use of the field.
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
    target.tv_button_bottom = Utils.findRequiredViewAsType(source, R.id.tv_button_bottom, "field 'tv_button_bottom'", TextView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled, so a repeat call sees null and throws
    // instead of clearing twice.
    CacheVideoDownloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are all null, and any code in the activity that reads
    // them after unbind sees null.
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
    target.tv_button_bottom = null;
    target.rl_error = null;
  }
}
