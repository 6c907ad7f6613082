/*
 * Fills CacheManageActivity's twelve view fields from a root view and clears them in unbind. The
 * one-argument constructor looks up ids under the activity window's decor view, and the other
 * under any view passed in. Each field's view is cast to its declared type, and a wrong type or
 * missing id stops binding with the field named in the error. unbind works once: it drops the
 * target, nulls every field, and throws IllegalStateException on a second call.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CacheManageActivity_ViewBinding implements Unbinder {
  private CacheManageActivity target;

  @UiThread
  public CacheManageActivity_ViewBinding(CacheManageActivity target) {
    // The decor view spans the whole window, so all ids of the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheManageActivity_ViewBinding(CacheManageActivity target, View source) {
    // Kept for unbind, where a null value shows that unbind already ran.
    this.target = target;

    // Each view is required: binding fails if the layout has no view with this id. Every field
    // below therefore needs a matching id in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.tv_left_button = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_storage_info = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tv_storage_info'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_button_bottom = Utils.findRequiredViewAsType(source, R.id.tv_button_bottom, "field 'tv_button_bottom'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // SmartTabLayout comes from a library. The cast needs the layout to declare this exact type
    // under the id.
    target.pager_tab_indicator = Utils.findRequiredViewAsType(source, R.id.pager_tab_indicator, "field 'pager_tab_indicator'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared before the views.
    CacheManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twelve fields the constructor set, leaving the activity with no view
    // references.
    target.tv_title = null;
    target.iv_left_button = null;
    target.tv_left_button = null;
    target.rl_top_left_click_area = null;
    target.tv_right_button = null;
    target.rl_top_right_click_area = null;
    target.tv_storage_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_button_bottom = null;
    target.view_pager = null;
    target.pager_tab_indicator = null;
  }
}
