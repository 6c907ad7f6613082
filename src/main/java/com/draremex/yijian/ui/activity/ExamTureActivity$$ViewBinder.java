package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamTureActivity$$ViewBinder<T extends ExamTureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_exam_true, "field 'gvExamTrue'");
    target.gvExamTrue = (GridView) finder.castView(view, R.id.gv_exam_true, "field 'gvExamTrue'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dialogView = (LinearLayout) finder.castView(view, R.id.dialog_view, "field 'dialogView'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
    target.llNoNetWork = (LinearLayout) finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = (Button) finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError'");
    target.tvNetworkError = (TextView) finder.castView(view, R.id.tv_network_error, "field 'tvNetworkError'");
  }

  /**
   * Clears every bound field so views are not held after unbinding. Any field added in bind must
   * also be nulled here.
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
