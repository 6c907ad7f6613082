/*
 * Connects the views of a CacheLiveManageActivity to its @BindView fields and releases them, as a
 * Butter Knife Unbinder. The constructor resolves twenty-five views under a root view and writes
 * each one into the activity field of the same name. The activity's click listeners, adapter setup
 * and show and hide methods all rely on these fields being set first. unbind nulls every one of
 * those fields and may be called only once.
 */
package com.draremex.yijian.cache.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CacheLiveManageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null so that a repeated call can be detected.
   */
  private CacheLiveManageActivity target;

  /**
   * With no explicit root, views are searched in the window's decor view, so the activity's layout
   * must already be set.
   */
  @UiThread
  public CacheLiveManageActivity_ViewBinding(CacheLiveManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call finds the id under source and casts the view to the given class. A missing id or a
   * different view type throws an IllegalStateException that names the field, so the layout must
   * contain all twenty-five ids, including the nested parts of the downloading summary row.
   */
  @UiThread
  public CacheLiveManageActivity_ViewBinding(CacheLiveManageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // The summary row and its children. The activity's showDownloadingView and
    // hideDownloadingInfoArea toggle these views, so every one of them must be present.
    target.include_ll_downloading = Utils.findRequiredViewAsType(source, R.id.include_ll_downloading, "field 'include_ll_downloading'", LinearLayout.class);
    target.iv_download_icon = Utils.findRequiredViewAsType(source, R.id.iv_download_icon, "field 'iv_download_icon'", ImageView.class);
    target.ll_download_info_area = Utils.findRequiredViewAsType(source, R.id.ll_download_info_area, "field 'll_download_info_area'", LinearLayout.class);
    target.ll_download_info_bottom = Utils.findRequiredViewAsType(source, R.id.ll_download_info_bottom, "field 'll_download_info_bottom'", LinearLayout.class);
    target.tv_downloading_name = Utils.findRequiredViewAsType(source, R.id.tv_downloading_name, "field 'tv_downloading_name'", TextView.class);
    target.tv_downloading_current_size = Utils.findRequiredViewAsType(source, R.id.tv_downloading_current_size, "field 'tv_downloading_current_size'", TextView.class);
    target.tv_downloading_total_size = Utils.findRequiredViewAsType(source, R.id.tv_downloading_total_size, "field 'tv_downloading_total_size'", TextView.class);
    target.ll_progress_root = Utils.findRequiredViewAsType(source, R.id.ll_progress_root, "field 'll_progress_root'", LinearLayout.class);
    target.pb_downloading_progress = Utils.findRequiredViewAsType(source, R.id.pb_downloading_progress, "field 'pb_downloading_progress'", ProgressBar.class);
    target.tv_download_name = Utils.findRequiredViewAsType(source, R.id.tv_download_name, "field 'tv_download_name'", TextView.class);
    target.tv_downloading_speed = Utils.findRequiredViewAsType(source, R.id.tv_downloading_speed, "field 'tv_downloading_speed'", TextView.class);
    target.iv_icon_next = Utils.findRequiredViewAsType(source, R.id.iv_icon_next, "field 'iv_icon_next'", ImageView.class);
    target.rl_check_box = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rl_check_box'", RelativeLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
  }

  /**
   * Takes the target, rejects a second call with an IllegalStateException, then drops this
   * binding's reference before clearing the fields. Afterwards, all twenty-five view fields read
   * null. Any presenter callback that touches them, such as showDownloadingView, must not run
   * after this point or it will throw a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CacheLiveManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.include_ll_downloading = null;
    target.iv_download_icon = null;
    target.ll_download_info_area = null;
    target.ll_download_info_bottom = null;
    target.tv_downloading_name = null;
    target.tv_downloading_current_size = null;
    target.tv_downloading_total_size = null;
    target.ll_progress_root = null;
    target.pb_downloading_progress = null;
    target.tv_download_name = null;
    target.tv_downloading_speed = null;
    target.iv_icon_next = null;
    target.rl_check_box = null;
    target.iv_check = null;
    target.recycler_view = null;
    target.tv_delete = null;
    target.rl_error = null;
  }
}
