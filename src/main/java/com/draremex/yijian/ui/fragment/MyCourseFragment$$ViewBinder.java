package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

// Generated code from Butter Knife. Do not modify!
public class MyCourseFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.MyCourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so a layout missing any of these ids fails at bind time
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_course_list, "field 'rv_course_list'");
    target.rv_course_list = finder.castView(view, R.id.rv_course_list, "field 'rv_course_list'");
    view = finder.findRequiredView(source, R.id.ll_no_order, "field 'llNoOrder'");
    target.llNoOrder = finder.castView(view, R.id.ll_no_order, "field 'llNoOrder'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin'");
    target.llNoLogin = finder.castView(view, R.id.ll_no_login, "field 'llNoLogin'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
  }

  /**
   * Clears every bound view, so the fragment holds no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rv_course_list = null;
    target.llNoOrder = null;
    target.default_common_view = null;
    target.llNoLogin = null;
    target.tvToLogin = null;
    target.ptr_frame = null;
  }
}
