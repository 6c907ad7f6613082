package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationLastFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.NavigationLastFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required. ivHouse gets no listener, but playAnimation needs it bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register_fast, "field 'btnRegisterFast'");
    target.btnRegisterFast = finder.castView(view, R.id.btn_register_fast, "field 'btnRegisterFast'");
    view = finder.findRequiredView(source, R.id.btn_youke, "field 'btnYouke'");
    target.btnYouke = finder.castView(view, R.id.btn_youke, "field 'btnYouke'");
    view = finder.findRequiredView(source, R.id.iv_house, "field 'ivHouse'");
    target.ivHouse = finder.castView(view, R.id.iv_house, "field 'ivHouse'");
  }

  @Override public void unbind(T target) {
    target.btnRegisterFast = null;
    target.btnYouke = null;
    target.ivHouse = null;
  }
}
