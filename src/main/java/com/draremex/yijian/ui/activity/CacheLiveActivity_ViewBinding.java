/*
 * Fills CacheLiveActivity's eleven view fields from a root view and clears them in unbind. The
 * one-argument constructor roots the lookup at the activity window's decor view. The two-argument
 * constructor binds from whatever view is passed. Each lookup requires its id and type, and
 * binding stops at the first field that fails. unbind nulls the target, then every field, and any
 * later call throws IllegalStateException.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CacheLiveActivity_ViewBinding implements Unbinder {
  private CacheLiveActivity target;

  @UiThread
  public CacheLiveActivity_ViewBinding(CacheLiveActivity target) {
    // The decor view covers the whole window, so every id in the content layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheLiveActivity_ViewBinding(CacheLiveActivity target, View source) {
    // Stored for unbind, which also uses it to tell a first call from a repeat.
    this.target = target;

    // findRequiredView throws if the layout lacks the id, and castView throws if the view is
    // not of the field's type. A layout change therefore fails at bind time rather than at
    // first use.
    // Clearing every bound field drops the activity's references to its views. A field added
    // to bind must also be cleared here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.rl_download_info = Utils.findRequiredViewAsType(source, R.id.rl_download_info, "field 'rl_download_info'", RelativeLayout.class);
    target.iv_cache_left = Utils.findRequiredViewAsType(source, R.id.iv_cache_left, "field 'iv_cache_left'", ImageView.class);
    target.iv_cache_right = Utils.findRequiredViewAsType(source, R.id.iv_cache_right, "field 'iv_cache_right'", ImageView.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    // Cast to ListView. An id placed on another view type stops binding here.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled before the views are cleared.
    CacheLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same eleven fields as in the constructor are cleared, so the activity keeps no views
    // after unbind.
    target.tv_title = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.rl_download_info = null;
    target.iv_cache_left = null;
    target.iv_cache_right = null;
    target.tv_storage_info = null;
    target.list_view = null;
    target.rl_error = null;
  }
}
