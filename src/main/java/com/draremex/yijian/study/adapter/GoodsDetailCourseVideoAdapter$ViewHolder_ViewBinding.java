/*
 * Binds the nine views of a video course-module row to the fields of
 * GoodsDetailCourseVideoAdapter.ViewHolder and later releases them. It matches the module-row
 * binding except for the extra line_iv view, found by id_line_vid. The layout inflated for this
 * holder must therefore also contain that id.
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

public class GoodsDetailCourseVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailCourseVideoAdapter.ViewHolder target;

  /**
   * Every lookup throws if its id is missing from source or if a typed view has another class.
   * live_seleted and line_iv are taken as plain View.
   */
  @UiThread
  public GoodsDetailCourseVideoAdapter$ViewHolder_ViewBinding(
      GoodsDetailCourseVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.teacher_img = Utils.findRequiredViewAsType(source, R.id.id_teacher_img, "field 'teacher_img'", ImageView.class);
    target.module_name = Utils.findRequiredViewAsType(source, R.id.id_module_name, "field 'module_name'", TextView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.id_teacher_name, "field 'teacher_name'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.id_course_time, "field 'course_time'", TextView.class);
    target.course_hours = Utils.findRequiredViewAsType(source, R.id.id_course_houres, "field 'course_hours'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_course_live_list, "field 'listView'", RecyclerView.class);
    target.iv_to = Utils.findRequiredViewAsType(source, R.id.id_child, "field 'iv_to'", ImageView.class);
    target.live_seleted = Utils.findRequiredView(source, R.id.id_selected, "field 'live_seleted'");
    // line_iv uses the same id lookup, and the video adapter hides it on every bind.
    target.line_iv = Utils.findRequiredView(source, R.id.id_line_vid, "field 'line_iv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailCourseVideoAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than running the
    // nulling again.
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
    target.line_iv = null;
  }
}
