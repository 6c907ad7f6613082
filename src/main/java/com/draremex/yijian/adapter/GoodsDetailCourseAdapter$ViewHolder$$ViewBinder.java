/*
 * Connects the six views of one course-lesson row to the fields of
 * GoodsDetailCourseAdapter.ViewHolder, which the ButterKnife.bind call in that holder's
 * constructor relies on. bind looks up each id in the row through the finder and casts the view to
 * the field's type, and unbind sets the same six fields back to null.
 */
package com.draremex.yijian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class GoodsDetailCourseAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout missing any of these ids makes binding fail instead
   * of leaving a field null; the quoted field name labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_time_day, "field 'tv_course_time_day'");
    target.tv_course_time_day = finder.castView(view, R.id.tv_course_time_day, "field 'tv_course_time_day'");
    view = finder.findRequiredView(source, R.id.tv_course_time_hour, "field 'tv_course_time_hour'");
    target.tv_course_time_hour = finder.castView(view, R.id.tv_course_time_hour, "field 'tv_course_time_hour'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_teacher_name, "field 'tv_course_teacher_name'");
    target.tv_course_teacher_name = finder.castView(view, R.id.tv_course_teacher_name, "field 'tv_course_teacher_name'");
    view = finder.findRequiredView(source, R.id.iv_dash_line_bottom, "field 'iv_dash_line_bottom'");
    target.iv_dash_line_bottom = finder.castView(view, R.id.iv_dash_line_bottom, "field 'iv_dash_line_bottom'");
    view = finder.findRequiredView(source, R.id.iv_dash_line_top, "field 'iv_dash_line_top'");
    target.iv_dash_line_top = finder.castView(view, R.id.iv_dash_line_top, "field 'iv_dash_line_top'");
  }

  @Override public void unbind(T target) {
    target.tv_course_time_day = null;
    target.tv_course_time_hour = null;
    target.tv_course_name = null;
    target.tv_course_teacher_name = null;
    target.iv_dash_line_bottom = null;
    target.iv_dash_line_top = null;
  }
}
