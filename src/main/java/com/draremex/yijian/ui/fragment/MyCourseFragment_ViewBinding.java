/*
 * Binds seven views of MyCourseFragment's layout to its fields and releases them on unbind.
 * Besides the course RecyclerView and a pull-to-refresh frame, it binds separate containers for
 * the no-order and not-logged-in states and a DefaultCommonView. findRequiredViewAsType looks up
 * and type-checks each one.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.yalantis.phoenix.PullToRefreshView;

public class MyCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    // Generated code from Butter Knife. Do not modify!
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    // The view at default_common_view must be the app's DefaultCommonView, or the type check
    // throws.
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared here, in the same order.
    target.tv_title = null;
    target.rv_course_list = null;
    target.llNoOrder = null;
    target.default_common_view = null;
    target.llNoLogin = null;
    target.tvToLogin = null;
    target.ptr_frame = null;
  }
}
