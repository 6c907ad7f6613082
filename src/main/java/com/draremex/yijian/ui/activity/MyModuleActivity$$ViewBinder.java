package com.draremex.yijian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.DefaultCommonView;

/**
 * Binds the back icon, the module list and the status view by id. findRequiredView fails on a
 * missing id, and castView casts to the field type.
 */
public class MyModuleActivity$$ViewBinder<T extends MyModuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.rv_module_list, "field 'rvModuleList'");
    target.rvModuleList = finder.castView(view, R.id.rv_module_list, "field 'rvModuleList'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
  }

  /**
   * Nulls the bound views; they are unusable after this.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.rvModuleList = null;
    target.default_common_view = null;
  }
}
