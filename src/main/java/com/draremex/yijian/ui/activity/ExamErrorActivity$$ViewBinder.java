package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds each field to its view by id. A required view missing from the layout makes bind fail at
 * once instead of leaving a null field.
 */
public class ExamErrorActivity$$ViewBinder<T extends ExamErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
    target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.ll_no_error, "field 'llNoError'");
    target.llNoError = finder.castView(view, R.id.ll_no_error, "field 'llNoError'");
    view = finder.findRequiredView(source, R.id.ll_no_collection, "field 'llNoCollection'");
    target.llNoCollection = finder.castView(view, R.id.ll_no_collection, "field 'llNoCollection'");
    view = finder.findRequiredView(source, R.id.tv_to_doexam, "field 'tvToDoExam'");
    target.tvToDoExam = finder.castView(view, R.id.tv_to_doexam, "field 'tvToDoExam'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
    target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  /**
   * Clears every bound field so this object no longer holds views after unbind.
   */
  @Override public void unbind(T target) {
    target.examExpandLv = null;
    target.backIv = null;
    target.llNoError = null;
    target.llNoCollection = null;
    target.tvToDoExam = null;
    target.rlLoading = null;
    target.llNoNetwork = null;
    target.btnLoadToo = null;
    target.ivLoading = null;
  }
}
