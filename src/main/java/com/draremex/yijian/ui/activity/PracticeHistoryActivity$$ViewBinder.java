/*
 * Binds PracticeHistoryActivity's tab indicator, pager and back button fields from their layout
 * ids, and clears them again on unbind.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class PracticeHistoryActivity$$ViewBinder<T extends PracticeHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: it is looked up by id and then cast to the field's type, and the field
   * name is passed along for error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tab_indicator, "field 'pagerTabIndicator'");
    target.pagerTabIndicator = finder.castView(view, R.id.pager_tab_indicator, "field 'pagerTabIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
  }

  /**
   * Nulls all three fields so the target holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.pagerTabIndicator = null;
    target.viewPager = null;
    target.backIv = null;
  }
}
