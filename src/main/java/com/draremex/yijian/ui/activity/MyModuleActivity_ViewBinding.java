/*
 * Attaches three views of MyModuleActivity to its fields and detaches them on unbind. The stored
 * target permits a single unbind per binding.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

/**
 * Binds the back icon, the module list and the status view by id. findRequiredView fails on a
 * missing id, and castView casts to the field type.
 */
public class MyModuleActivity_ViewBinding implements Unbinder {
  private MyModuleActivity target;

  @UiThread
  public MyModuleActivity_ViewBinding(MyModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyModuleActivity_ViewBinding(MyModuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call, so each field is set in a
    // single statement without a temporary view variable.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.rvModuleList = Utils.findRequiredViewAsType(source, R.id.rv_module_list, "field 'rvModuleList'", RecyclerView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyModuleActivity target = this.target;
    // The first unbind sets the target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rvModuleList = null;
    target.default_common_view = null;
  }
}
