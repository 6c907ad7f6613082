package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class NavigationOneFragement$$ViewBinder<T extends NavigationOneFragement>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if fragment_navigation_one has no iv_bottom view.
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
  }

  @Override public void unbind(T target) {
    // Releases the view reference after unbinding.
    target.ivBottom = null;
  }
}
