/*
 * ButterKnife binder: bind finds the required iv_left_button view in the source and casts it into
 * the target's backIv field, and unbind sets that field back to null.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamIntelligentActivity$$ViewBinder<T extends ExamIntelligentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
  }
}
