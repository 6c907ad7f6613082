package com.draremex.yijian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class SpecialExampleGridAdapter$GridHolder$$ViewBinder<T extends com.draremex.yijian.adapter.SpecialExampleGridAdapter.GridHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an ID is absent from the view, so every ID below must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_top_white, "field 'iv_top_white'");
    target.iv_top_white = finder.castView(view, R.id.iv_top_white, "field 'iv_top_white'");
    view = finder.findRequiredView(source, R.id.iv_bottom_white, "field 'iv_bottom_white'");
    target.iv_bottom_white = finder.castView(view, R.id.iv_bottom_white, "field 'iv_bottom_white'");
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
    target.rb_score = finder.castView(view, R.id.rb_score, "field 'rb_score'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.iv_bg_mask, "field 'iv_bg_mask'");
    target.iv_bg_mask = finder.castView(view, R.id.iv_bg_mask, "field 'iv_bg_mask'");
    view = finder.findRequiredView(source, R.id.iv_center_icon, "field 'iv_center_icon'");
    target.iv_center_icon = finder.castView(view, R.id.iv_center_icon, "field 'iv_center_icon'");
    view = finder.findRequiredView(source, R.id.tv_center_text, "field 'tv_center_text'");
    target.tv_center_text = finder.castView(view, R.id.tv_center_text, "field 'tv_center_text'");
    view = finder.findRequiredView(source, R.id.tv_lesson_name, "field 'tv_lesson_name'");
    target.tv_lesson_name = finder.castView(view, R.id.tv_lesson_name, "field 'tv_lesson_name'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_top_white = null;
    target.iv_bottom_white = null;
    target.rb_score = null;
    target.iv_bg = null;
    target.iv_bg_mask = null;
    target.iv_center_icon = null;
    target.tv_center_text = null;
    target.tv_lesson_name = null;
    target.tv_teacher_name = null;
  }
}
