/*
 * Binds the nine view fields of SelectCategoryActivity to their layout ids and releases them
 * again. bind looks up each id in source with findRequiredView, then castView converts the result
 * to the field's declared type, with the quoted field text passed along as the description for
 * failures. unbind nulls the same nine fields so the activity stops holding its views. bind has to
 * run before any of these fields is read.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class SelectCategoryActivity$$ViewBinder<T extends SelectCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single view local; findRequiredView fails for a missing id instead of
    // returning null, so a layout without any one of these ids breaks the whole binding.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lvCategory'");
    target.lvCategory = finder.castView(view, R.id.lv_category, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.bt_start_study, "field 'btStartStudy'");
    target.btStartStudy = finder.castView(view, R.id.bt_start_study, "field 'btStartStudy'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
    target.llNoNetWork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'llDialogView'");
    target.llDialogView = finder.castView(view, R.id.dialog_view, "field 'llDialogView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.tv_select_cateogory, "field 'tvSelectCategory'");
    target.tvSelectCategory = finder.castView(view, R.id.tv_select_cateogory, "field 'tvSelectCategory'");
  }

  /**
   * Clears every field that bind set, in the same order; listeners attached to those views
   * elsewhere are not touched here.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.lvCategory = null;
    target.btStartStudy = null;
    target.llNoNetWork = null;
    target.btnLoadToo = null;
    target.llDialogView = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.tvSelectCategory = null;
  }
}
