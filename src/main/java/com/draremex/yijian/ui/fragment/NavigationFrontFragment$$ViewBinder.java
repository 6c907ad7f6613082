package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationFrontFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.NavigationFrontFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so bind fails if the layout lacks iv_one_bottom or rl_bg.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_one_bottom, "field 'iv_one_bottom'");
    target.iv_one_bottom = finder.castView(view, R.id.iv_one_bottom, "field 'iv_one_bottom'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
  }

  @Override public void unbind(T target) {
    target.iv_one_bottom = null;
    target.rl_bg = null;
  }
}
