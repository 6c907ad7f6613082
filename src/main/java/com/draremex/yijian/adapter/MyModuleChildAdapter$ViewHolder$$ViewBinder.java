package com.draremex.yijian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds the ViewHolder fields by id. findRequiredView fails when an id is absent from the inflated
 * layout, so every id here must exist in item_my_module_child.
 */
public class MyModuleChildAdapter$ViewHolder$$ViewBinder<T extends MyModuleChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.course_name = finder.castView((View) finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'"), R.id.id_course_name, "field 'course_name'");
    target.time_day = finder.castView((View) finder.findRequiredView(source, R.id.id_course_time_day, "field 'time_day'"), R.id.id_course_time_day, "field 'time_day'");
    target.time_hour = finder.castView((View) finder.findRequiredView(source, R.id.id_course_time_hour, "field 'time_hour'"), R.id.id_course_time_hour, "field 'time_hour'");
    target.course_status = finder.castView((View) finder.findRequiredView(source, R.id.id_course_status, "field 'course_status'"), R.id.id_course_status, "field 'course_status'");
    target.live_img = finder.castView((View) finder.findRequiredView(source, R.id.id_live_status, "field 'live_img'"), R.id.id_live_status, "field 'live_img'");
    target.llStatus = finder.castView((View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");
    // The line views are plain View fields, so they skip castView. Note that R.id.view_line feeds
    // vLineBottom.
    target.vLineTop = (View) finder.findRequiredView(source, R.id.v_line_top, "field 'vLineTop'");
    target.vLineBottom = (View) finder.findRequiredView(source, R.id.view_line, "field 'vLineBottom'");
  }

  @Override
  public void unbind(T target) {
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
