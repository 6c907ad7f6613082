/*
 * Connects the views of a CacheLiveDownloadingActivity to its fields and later releases them, as a
 * Butter Knife Unbinder. The constructor looks up nineteen views by resource id under a root view
 * and stores each one in the activity field of the same name. unbind clears every one of those
 * fields again. Every lookup is required, so binding must happen after the activity's layout is in
 * its window, and unbind may run only once for each instance.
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

public class CacheLiveDownloadingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private CacheLiveDownloadingActivity target;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's whole window
   * can be found. The window must already hold the inflated layout.
   */
  @UiThread
  public CacheLiveDownloadingActivity_ViewBinding(CacheLiveDownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source for the id and casts the view to the given class. In Butter
   * Knife, a missing view or a view of another type throws an IllegalStateException whose message
   * names the field, so one absent id in the layout fails the whole binding.
   */
  @UiThread
  public CacheLiveDownloadingActivity_ViewBinding(CacheLiveDownloadingActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.tv_left_button = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.ll_normal_menu = Utils.findRequiredViewAsType(source, R.id.ll_normal_menu, "field 'll_normal_menu'", LinearLayout.class);
    target.tv_all_start = Utils.findRequiredViewAsType(source, R.id.tv_all_start, "field 'tv_all_start'", TextView.class);
    target.tv_all_stop = Utils.findRequiredViewAsType(source, R.id.tv_all_stop, "field 'tv_all_stop'", TextView.class);
    target.ll_edit_menu = Utils.findRequiredViewAsType(source, R.id.ll_edit_menu, "field 'll_edit_menu'", LinearLayout.class);
    target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_button_bottom = Utils.findRequiredViewAsType(source, R.id.tv_button_bottom, "field 'tv_button_bottom'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  /**
   * Clearing this.target before the fields means a second call finds null and throws instead of
   * running again. After the first call, all nineteen view fields of the activity read null, so
   * any activity code that touches them afterwards gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CacheLiveDownloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.tv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.recycler_view = null;
    target.ll_choose = null;
    target.ll_normal_menu = null;
    target.tv_all_start = null;
    target.tv_all_stop = null;
    target.ll_edit_menu = null;
    target.tv_all_select = null;
    target.tv_delete = null;
    target.tv_button_bottom = null;
    target.ll_no_data = null;
  }
}
