package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class SelfExamFragment$$ViewBinder<T extends SelfExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_count, "field 'tv_test_count'");
    target.tv_test_count = (TextView) finder.castView(view, R.id.tv_test_count, "field 'tv_test_count'");
    view = finder.findRequiredView(source, R.id.rl_go_exam, "field 'rl_go_exam'");
    target.rl_go_exam = (RelativeLayout) finder.castView(view, R.id.rl_go_exam, "field 'rl_go_exam'");
    view = finder.findRequiredView(source, R.id.tv_go_exam, "field 'tv_go_exam'");
    target.tv_go_exam = (TextView) finder.castView(view, R.id.tv_go_exam, "field 'tv_go_exam'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dialogView = (LinearLayout) finder.castView(view, R.id.dialog_view, "field 'dialogView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
    target.llNoNetwork = (LinearLayout) finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = (Button) finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
  }

  /**
   * Drops every bound view reference. Any of these fields used after unbind is null.
   */
  @Override public void unbind(T target) {
    target.tv_test_count = null;
    target.rl_go_exam = null;
    target.tv_go_exam = null;
    target.dialogView = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.llNoNetwork = null;
    target.btnLoadToo = null;
  }
}
