package com.draremex.yijian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class AnswerSheetAdapter$ViewHolder$$ViewBinder<T extends com.draremex.yijian.adapter.AnswerSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout. castView converts each
   * view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    target.ll_answer_root_box = finder.castView(view, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
  }

  /**
   * Nulls the holder's view fields.
   */
  @Override public void unbind(T target) {
    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
