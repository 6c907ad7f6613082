/*
 * Fills AnswerSheetForLibAdapter.ViewHolder's two view fields by id from a source view, and clears
 * them again on unbind.
 */
package com.draremex.yijian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class AnswerSheetForLibAdapter$ViewHolder$$ViewBinder<T extends com.draremex.yijian.adapter.AnswerSheetForLibAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if either id is absent from the source view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    target.ll_answer_root_box = finder.castView(view, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
  }

  /**
   * Nulls both fields so the holder drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
