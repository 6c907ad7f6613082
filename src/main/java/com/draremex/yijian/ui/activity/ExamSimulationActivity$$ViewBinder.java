package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamSimulationActivity$$ViewBinder<T extends ExamSimulationActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so every bound view must
    // exist in activity_ture_exam.
    view = finder.findRequiredView(source, R.id.gv_exam_true, "field 'gvExamTrue'");
    target.gvExamTrue = finder.castView(view, R.id.gv_exam_true, "field 'gvExamTrue'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dialogView = finder.castView(view, R.id.dialog_view, "field 'dialogView'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
    target.llNoNetWork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError'");
    target.tvNetworkError = finder.castView(view, R.id.tv_network_error, "field 'tvNetworkError'");
  }

  /**
   * Clears every bound field after unbinding, so any later use of these views in the activity
   * fails with a null reference.
   */
  @Override public void unbind(T target) {
    target.gvExamTrue = null;
    target.backIv = null;
    target.dialogView = null;
    target.llNoNetWork = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.btnLoadToo = null;
    target.tvNetworkError = null;
  }
}
