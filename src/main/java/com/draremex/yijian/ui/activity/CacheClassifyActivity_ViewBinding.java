/*
 * Fills CacheClassifyActivity's seventeen view fields from a root view and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor can take any view that holds these ids. Binding needs each id to be
 * present and of the stated type, and stops at the first one that is not. unbind works once: it
 * drops its target first, then nulls every field it set, and any later call throws
 * IllegalStateException.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CacheClassifyActivity_ViewBinding implements Unbinder {
  private CacheClassifyActivity target;

  @UiThread
  public CacheClassifyActivity_ViewBinding(CacheClassifyActivity target) {
    // The decor view holds the whole window, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheClassifyActivity_ViewBinding(CacheClassifyActivity target, View source) {
    // Kept so unbind can reach the same activity. It is also how unbind knows it has already run.
    this.target = target;

    // Each field takes two steps: findRequiredView fails when the id is absent from the layout,
    // and castView converts the view to the field's declared type. The quoted text names the field
    // in the failure message.
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    target.rl_downloading_info = Utils.findRequiredViewAsType(source, R.id.rl_downloading_info, "field 'rl_downloading_info'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_divide = Utils.findRequiredViewAsType(source, R.id.iv_divide, "field 'iv_divide'", ImageView.class);
    // The field becomes a RecyclerView only through the cast. An id placed on another view type
    // makes binding throw here rather than later.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.rl_downloading_click_area = Utils.findRequiredViewAsType(source, R.id.rl_downloading_click_area, "field 'rl_downloading_click_area'", RelativeLayout.class);
    target.tv_downloading_title = Utils.findRequiredViewAsType(source, R.id.tv_downloading_title, "field 'tv_downloading_title'", TextView.class);
    target.tv_downloading_content = Utils.findRequiredViewAsType(source, R.id.tv_downloading_content, "field 'tv_downloading_content'", TextView.class);
    target.tv_downloading_speed = Utils.findRequiredViewAsType(source, R.id.tv_downloading_speed, "field 'tv_downloading_speed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is set to null before the views are cleared.
    CacheClassifyActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same seventeen fields, in the same order, as in the constructor. A field bound
    // above but left out here would keep its view after unbind.
    target.iv_left_button = null;
    target.rl_top_left_click_area = null;
    target.tv_right_button = null;
    target.rl_top_right_click_area = null;
    target.tv_title = null;
    target.rl_error = null;
    target.tv_storage_info = null;
    target.rl_downloading_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_divide = null;
    target.recycler_view = null;
    target.tv_delete = null;
    target.rl_downloading_click_area = null;
    target.tv_downloading_title = null;
    target.tv_downloading_content = null;
    target.tv_downloading_speed = null;
  }
}
