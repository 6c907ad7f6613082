/*
 * Binds the eight view fields of a GoodsDetailCourseAdapter.ViewHolder to views inside an item
 * layout and clears them in unbind. The constructor requires every id to be present with the
 * expected type, so the item layout must contain all of them. unbind may run once; a second call
 * throws because target is set to null before the fields are cleared.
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

public class GoodsDetailCourseAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GoodsDetailCourseAdapter.ViewHolder target;
  
  @UiThread
  public GoodsDetailCourseAdapter$ViewHolder_ViewBinding(GoodsDetailCourseAdapter.ViewHolder target, View view)
  {
    // Lookups search beneath the view the ViewHolder constructor passes to ButterKnife.bind, which
    // is the item's root view.
    this.target = target;
    target.day_time = Utils.findRequiredViewAsType(view, R.id.id_course_time_day, "field 'day_time'", TextView.class);
    target.hour_time = Utils.findRequiredViewAsType(view, R.id.id_course_time_hour, "field 'hour_time'", TextView.class);
    target.course_name = Utils.findRequiredViewAsType(view, R.id.id_course_name, "field 'course_name'", TextView.class);
    target.course_teacher_name = Utils.findRequiredViewAsType(view, R.id.id_course_teacher_name, "field 'course_teacher_name'", TextView.class);
    target.tv_course_position = Utils.findRequiredViewAsType(view, R.id.tv_course_position, "field 'tv_course_position'", TextView.class);
    target.in_live_layout = Utils.findRequiredViewAsType(view, R.id.id_in_live, "field 'in_live_layout'", LinearLayout.class);
    target.look_sp_layout = Utils.findRequiredViewAsType(view, R.id.id_look_sp, "field 'look_sp_layout'", LinearLayout.class);
    target.live_status = Utils.findRequiredViewAsType(view, R.id.id_live_status, "field 'live_status'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    GoodsDetailCourseAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated call fail at the check above instead of clearing
    // fields twice.
    this.target = null;
    target.day_time = null;
    target.hour_time = null;
    target.course_name = null;
    target.course_teacher_name = null;
    target.tv_course_position = null;
    target.in_live_layout = null;
    target.look_sp_layout = null;
    target.live_status = null;
  }
}
