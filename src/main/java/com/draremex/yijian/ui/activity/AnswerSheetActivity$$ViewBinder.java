package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Every id must exist in activity_answer_sheet, because findRequiredView throws for a missing one.
 */
public class AnswerSheetActivity$$ViewBinder<T extends AnswerSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.sv_box, "field 'svBox'");
    target.svBox = finder.castView(view, R.id.sv_box, "field 'svBox'");
    view = finder.findRequiredView(source, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    target.tvCommitAnswer = finder.castView(view, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    view = finder.findRequiredView(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
    target.rlAnswerSheet = finder.castView(view, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
    view = finder.findRequiredView(source, R.id.v_head_lin, "field 'vHeadLin'");
    // vHeadLin is declared as a plain View, so no cast is needed.
    target.vHeadLin = view;
  }

  /**
   * After unbind these views are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.closeIv = null;
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.rlAnswerSheet = null;
    target.vHeadLin = null;
  }
}
