/*
 * Binds the row views of a GoodsDetailCourseVideoChildAdapter.ViewHolder by looking each one up by
 * id in the inflated row, and clears them again in unbind. The constructor fills every view field
 * of the holder. unbind nulls those same fields once, and a second unbind call throws.
 */
package com.draremex.yijian.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class GoodsDetailCourseVideoChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailCourseVideoChildAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view is
   * not of the requested class, and the quoted field name goes into that error message.
   */
  @UiThread
  public GoodsDetailCourseVideoChildAdapter$ViewHolder_ViewBinding(GoodsDetailCourseVideoChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.day_time = Utils.findRequiredViewAsType(source, R.id.id_course_time_day, "field 'day_time'", TextView.class);
    target.hour_time = Utils.findRequiredViewAsType(source, R.id.id_course_time_hour, "field 'hour_time'", TextView.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.id_course_name, "field 'course_name'", TextView.class);
    target.course_teacher_name = Utils.findRequiredViewAsType(source, R.id.id_course_teacher_name, "field 'course_teacher_name'", TextView.class);
    target.tv_course_position = Utils.findRequiredViewAsType(source, R.id.tv_course_position, "field 'tv_course_position'", TextView.class);
    target.in_live_layout = Utils.findRequiredViewAsType(source, R.id.id_in_live, "field 'in_live_layout'", LinearLayout.class);
    target.look_sp_layout = Utils.findRequiredViewAsType(source, R.id.id_look_sp, "field 'look_sp_layout'", LinearLayout.class);
    target.live_status = Utils.findRequiredViewAsType(source, R.id.id_live_status, "field 'live_status'", TextView.class);
    target.name_lv = Utils.findRequiredViewAsType(source, R.id.id_name_ll, "field 'name_lv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailCourseVideoChildAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound flag: after the first unbind it is null, so a
    // repeated call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_time = null;
    target.hour_time = null;
    target.course_name = null;
    target.course_teacher_name = null;
    target.tv_course_position = null;
    target.in_live_layout = null;
    target.look_sp_layout = null;
    target.live_status = null;
    target.name_lv = null;
  }
}
