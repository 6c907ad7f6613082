package com.draremex.yijian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds the nine views of the order screen: back icon, list, empty panel, network panel and its
 * text, loading dialog with its text and image, and retry button. findRequiredView fails when a
 * layout lacks one of these ids. castView casts to the field's declared type. The quoted name says
 * which field failed.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_no_order, "field 'llNoOrder'");
    target.llNoOrder = finder.castView(view, R.id.ll_no_order, "field 'llNoOrder'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
    target.llNoNetWork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tv_network_error, "field 'tvNetWorkError'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dialogView = finder.castView(view, R.id.dialog_view, "field 'dialogView'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
  }

  /**
   * Nulls all nine fields so the activity no longer holds its views. Any access after this, such
   * as a late request callback toggling panels, sees null.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.listView = null;
    target.llNoOrder = null;
    target.llNoNetWork = null;
    target.tvNetWorkError = null;
    target.dialogView = null;
    target.tvLoading = null;
    target.ivLoading = null;
    target.btnLoadToo = null;
  }
}
