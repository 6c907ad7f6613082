/*
 * Binds the eight views of a course-module row to the fields of
 * GoodsDetailCourseModuleAdapter.ViewHolder and clears them again. The constructor looks up each
 * view by id inside the row and assigns it. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.draremex.yijian.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class GoodsDetailCourseModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailCourseModuleAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is absent from the row, or if a typed lookup finds a view of
   * another class. The row layout must therefore contain all eight ids.
   */
  @UiThread
  public GoodsDetailCourseModuleAdapter$ViewHolder_ViewBinding(
      GoodsDetailCourseModuleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.teacher_img = Utils.findRequiredViewAsType(source, R.id.id_teacher_img, "field 'teacher_img'", ImageView.class);
    target.module_name = Utils.findRequiredViewAsType(source, R.id.id_module_name, "field 'module_name'", TextView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.id_teacher_name, "field 'teacher_name'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.id_course_time, "field 'course_time'", TextView.class);
    target.course_hours = Utils.findRequiredViewAsType(source, R.id.id_course_houres, "field 'course_hours'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_course_live_list, "field 'listView'", RecyclerView.class);
    target.iv_to = Utils.findRequiredViewAsType(source, R.id.id_child, "field 'iv_to'", ImageView.class);
    target.live_seleted = Utils.findRequiredView(source, R.id.id_selected, "field 'live_seleted'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailCourseModuleAdapter.ViewHolder target = this.target;
    // The first call sets target to null, so any later call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacher_img = null;
    target.module_name = null;
    target.teacher_name = null;
    target.course_time = null;
    target.course_hours = null;
    target.listView = null;
    target.iv_to = null;
    target.live_seleted = null;
  }
}
