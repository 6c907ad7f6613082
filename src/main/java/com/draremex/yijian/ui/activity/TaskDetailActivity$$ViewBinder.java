package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
    target.llNoNetWork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'shareIv'");
    target.shareIv = finder.castView(view, R.id.iv_right_button, "field 'shareIv'");
    view = finder.findRequiredView(source, R.id.ll_webview, "field 'llWebView'");
    target.llWebView = finder.castView(view, R.id.ll_webview, "field 'llWebView'");
  }

  /**
   * Nulls every bound field. Code that runs after unbind gets null for each of them.
   */
  @Override public void unbind(T target) {
    target.closeIv = null;
    target.llNoNetWork = null;
    target.btnLoadToo = null;
    target.shareIv = null;
    target.llWebView = null;
  }
}
