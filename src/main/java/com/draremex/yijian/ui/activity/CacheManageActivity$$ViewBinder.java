package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheManageActivity$$ViewBinder<T extends CacheManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: binding fails if the layout has no view with this id. Every field
    // below therefore needs a matching id in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button'");
    target.tv_left_button = finder.castView(view, R.id.tv_left_button, "field 'tv_left_button'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_storage_info, "field 'tv_storage_info'");
    target.tv_storage_info = finder.castView(view, R.id.tv_storage_info, "field 'tv_storage_info'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    target.tv_button_bottom = finder.castView(view, R.id.tv_button_bottom, "field 'tv_button_bottom'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.pager_tab_indicator, "field 'pager_tab_indicator'");
    target.pager_tab_indicator = finder.castView(view, R.id.pager_tab_indicator, "field 'pager_tab_indicator'");
  }

  /**
   * Clears every field bound above, so the activity holds no views after unbinding. Any field
   * added to bind should also be nulled here.
   */
  @Override public void unbind(T target) {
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
