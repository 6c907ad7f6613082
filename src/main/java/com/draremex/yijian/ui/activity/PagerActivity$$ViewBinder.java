package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class PagerActivity$$ViewBinder<T extends PagerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so activity_pager must keep both
    // buttons.
    view = finder.findRequiredView(source, R.id.btn_register_fast, "field 'btnRegisterFast'");
    target.btnRegisterFast = finder.castView(view, R.id.btn_register_fast, "field 'btnRegisterFast'");
    view = finder.findRequiredView(source, R.id.btn_youke, "field 'btnYouke'");
    target.btnYouke = finder.castView(view, R.id.btn_youke, "field 'btnYouke'");
  }

  @Override public void unbind(T target) {
    // Clears the references so the views are not held after unbinding.
    target.btnRegisterFast = null;
    target.btnYouke = null;
  }
}
