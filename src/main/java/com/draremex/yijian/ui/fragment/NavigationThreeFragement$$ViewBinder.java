package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class NavigationThreeFragement$$ViewBinder<T extends NavigationThreeFragement>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if fragment_navigation_three lacks any of the three ids, so the
    // layout must keep them all.
    view = finder.findRequiredView(source, R.id.btn_register_fast, "field 'btnRegisterFast'");
    target.btnRegisterFast = finder.castView(view, R.id.btn_register_fast, "field 'btnRegisterFast'");
    view = finder.findRequiredView(source, R.id.btn_youke, "field 'btnYouke'");
    target.btnYouke = finder.castView(view, R.id.btn_youke, "field 'btnYouke'");
    view = finder.findRequiredView(source, R.id.iv_house, "field 'ivHouse'");
    target.ivHouse = finder.castView(view, R.id.iv_house, "field 'ivHouse'");
  }

  @Override public void unbind(T target) {
    // Clears all three references once the fragment's views are unbound.
    target.btnRegisterFast = null;
    target.btnYouke = null;
    target.ivHouse = null;
  }
}
