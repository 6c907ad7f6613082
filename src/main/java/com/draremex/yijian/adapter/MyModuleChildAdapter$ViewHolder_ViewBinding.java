/*
 * Fills the eight view fields of a MyModuleChildAdapter.ViewHolder from one item view and releases
 * them in unbind. The binding keeps the holder only between those two calls, and unbind can
 * succeed once.
 */
package com.draremex.yijian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

/**
 * Binds the ViewHolder fields by id. findRequiredView fails when an id is absent from the inflated
 * layout, so every id here must exist in item_my_module_child.
 */
public class MyModuleChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. A second unbind finds it null and
   * throws.
   */
  private MyModuleChildAdapter.ViewHolder target;

  @UiThread
  public MyModuleChildAdapter$ViewHolder_ViewBinding(MyModuleChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // The line views are plain View fields, so they skip castView. Note that R.id.view_line feeds
    // vLineBottom.
    target.course_name = Utils.findRequiredViewAsType(source, R.id.id_course_name, "field 'course_name'", TextView.class);
    target.time_day = Utils.findRequiredViewAsType(source, R.id.id_course_time_day, "field 'time_day'", TextView.class);
    target.time_hour = Utils.findRequiredViewAsType(source, R.id.id_course_time_hour, "field 'time_hour'", TextView.class);
    target.course_status = Utils.findRequiredViewAsType(source, R.id.id_course_status, "field 'course_status'", TextView.class);
    // live_img is looked up under id_live_status, so the holder name and the id disagree. Search
    // the layout by the id, not by the field name, when changing this view.
    target.live_img = Utils.findRequiredViewAsType(source, R.id.id_live_status, "field 'live_img'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.vLineTop = Utils.findRequiredViewAsType(source, R.id.v_line_top, "field 'vLineTop'", View.class);
    target.vLineBottom = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'vLineBottom'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyModuleChildAdapter.ViewHolder target = this.target;
    // Reading the target into a local and clearing this.target before nulling the fields makes
    // unbind fail loudly on a repeat call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_name = null;
    target.time_day = null;
    target.time_hour = null;
    target.course_status = null;
    target.live_img = null;
    target.llStatus = null;
    target.vLineTop = null;
    target.vLineBottom = null;
  }
}
