/*
 * Connects every @BindView field of CacheVideoManageActivity to its view by id and clears those
 * fields again on unbind. The constructor must run once the activity's layout is set, because each
 * lookup is required and a missing view or wrong type fails there. After that, unbind can be
 * called only once.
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

/**
 * Keeps the bound activity until unbind so it can clear exactly the fields it set.
 */
public class CacheVideoManageActivity_ViewBinding implements Unbinder {
  private CacheVideoManageActivity target;

  @UiThread
  public CacheVideoManageActivity_ViewBinding(CacheVideoManageActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, which
    // holds the layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheVideoManageActivity_ViewBinding(CacheVideoManageActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id of the stated class; the quoted field name is used in
    // the failure message if it is missing.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.include_ll_downloading = Utils.findRequiredViewAsType(source, R.id.include_ll_downloading, "field 'include_ll_downloading'", LinearLayout.class);
    target.iv_download_icon = Utils.findRequiredViewAsType(source, R.id.iv_download_icon, "field 'iv_download_icon'", ImageView.class);
    target.ll_download_info_area = Utils.findRequiredViewAsType(source, R.id.ll_download_info_area, "field 'll_download_info_area'", LinearLayout.class);
    target.ll_download_info_bottom = Utils.findRequiredViewAsType(source, R.id.ll_download_info_bottom, "field 'll_download_info_bottom'", LinearLayout.class);
    target.tv_downloading_name = Utils.findRequiredViewAsType(source, R.id.tv_downloading_name, "field 'tv_downloading_name'", TextView.class);
    target.tv_downloading_current_size = Utils.findRequiredViewAsType(source, R.id.tv_downloading_current_size, "field 'tv_downloading_current_size'", TextView.class);
    target.tv_downloading_total_size = Utils.findRequiredViewAsType(source, R.id.tv_downloading_total_size, "field 'tv_downloading_total_size'", TextView.class);
    target.pb_downloading_progress = Utils.findRequiredViewAsType(source, R.id.pb_downloading_progress, "field 'pb_downloading_progress'", ProgressBar.class);
    target.tv_download_name = Utils.findRequiredViewAsType(source, R.id.tv_download_name, "field 'tv_download_name'", TextView.class);
    target.tv_downloading_speed = Utils.findRequiredViewAsType(source, R.id.tv_downloading_speed, "field 'tv_downloading_speed'", TextView.class);
    target.iv_icon_next = Utils.findRequiredViewAsType(source, R.id.iv_icon_next, "field 'iv_icon_next'", ImageView.class);
    target.rl_check_box = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rl_check_box'", RelativeLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
  }

  /**
   * Subclasses that override this must call through, because this method clears the fields and the
   * stored target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CacheVideoManageActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; using any of them
    // afterwards would hit a null.
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_error = null;
    target.recycler_view = null;
    target.tv_delete = null;
    target.include_ll_downloading = null;
    target.iv_download_icon = null;
    target.ll_download_info_area = null;
    target.ll_download_info_bottom = null;
    target.tv_downloading_name = null;
    target.tv_downloading_current_size = null;
    target.tv_downloading_total_size = null;
    target.pb_downloading_progress = null;
    target.tv_download_name = null;
    target.tv_downloading_speed = null;
    target.iv_icon_next = null;
    target.rl_check_box = null;
    target.iv_check = null;
  }
}
