/*
 * Wires views into a LiveInfoActivity of this package. bind looks up each id in the source with
 * findRequiredView, casts it to the field's type with castView and stores it in the target. unbind
 * sets the same fields back to null. Both methods list the same fields in the same order, so a
 * field added to one must be added to the other. Each lookup names its field in a description
 * string, which goes into the error a missing or wrongly typed view produces.
 */
package com.draremex.yijian.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.DefaultCommonView;
import com.draremex.yijian.ui.view.PullToZoomScrollView;

/**
 * ButterKnife finds this class by the target class name plus $$ViewBinder; the type bound lets it
 * bind subclasses of the activity as well.
 */
public class LiveInfoActivity$$ViewBinder<T extends LiveInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are looked up in source, which may be the activity itself or a view
   * holding the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup in turn.
    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_whole, "field 'rl_whole'");
    // castView casts to the field's declared type and throws IllegalStateException, again naming
    // the field, when the view has another type.
    target.rl_whole = finder.castView(view, R.id.rl_whole, "field 'rl_whole'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    // Only fields are assigned; bind sets no click listeners, so the activity attaches its own
    // after binding.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    view = finder.findRequiredView(source, R.id.ll_course_info_root, "field 'll_course_info_root'");
    target.ll_course_info_root = finder.castView(view, R.id.ll_course_info_root, "field 'll_course_info_root'");
    view = finder.findRequiredView(source, R.id.rl_course_info_root, "field 'rl_course_info_root'");
    target.rl_course_info_root = finder.castView(view, R.id.rl_course_info_root, "field 'rl_course_info_root'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_topic, "field 'tv_course_topic'");
    target.tv_course_topic = finder.castView(view, R.id.tv_course_topic, "field 'tv_course_topic'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tv_origin_price'");
    target.tv_origin_price = finder.castView(view, R.id.tv_origin_price, "field 'tv_origin_price'");
    view = finder.findRequiredView(source, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
    target.tv_current_price_integer = finder.castView(view, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
    target.tv_current_price_decimal = finder.castView(view, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
    target.tv_current_price_dot = finder.castView(view, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
    view = finder.findRequiredView(source, R.id.rl_course_info_bottom, "field 'rl_course_info_bottom'");
    target.rl_course_info_bottom = finder.castView(view, R.id.rl_course_info_bottom, "field 'rl_course_info_bottom'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'tv_course_count'");
    target.tv_course_count = finder.castView(view, R.id.tv_course_count, "field 'tv_course_count'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'tv_subject_name'");
    target.tv_subject_name = finder.castView(view, R.id.tv_subject_name, "field 'tv_subject_name'");
    view = finder.findRequiredView(source, R.id.tv_course_people_count, "field 'tv_course_people_count'");
    target.tv_course_people_count = finder.castView(view, R.id.tv_course_people_count, "field 'tv_course_people_count'");
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    target.tv_delivery_price = finder.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'tv_sold_count'");
    target.tv_sold_count = finder.castView(view, R.id.tv_sold_count, "field 'tv_sold_count'");
    view = finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    target.tv_total_price_integer = finder.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    target.tv_total_price_decimal = finder.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    target.tv_total_price_dot = finder.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    view = finder.findRequiredView(source, R.id.tv_left_count, "field 'tv_left_count'");
    target.tv_left_count = finder.castView(view, R.id.tv_left_count, "field 'tv_left_count'");
    view = finder.findRequiredView(source, R.id.tv_stop_countdown, "field 'tv_stop_countdown'");
    target.tv_stop_countdown = finder.castView(view, R.id.tv_stop_countdown, "field 'tv_stop_countdown'");
    view = finder.findRequiredView(source, R.id.rl_course_introduce, "field 'rl_course_introduce'");
    target.rl_course_introduce = finder.castView(view, R.id.rl_course_introduce, "field 'rl_course_introduce'");
    view = finder.findRequiredView(source, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    target.tv_tab_course_name = finder.castView(view, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    // v_line_introduce is a plain View, so it is stored without castView; the same holds for
    // v_line_sheet and v_line_teacher.
    view = finder.findRequiredView(source, R.id.v_line_introduce, "field 'v_line_introduce'");
    target.v_line_introduce = view;
    view = finder.findRequiredView(source, R.id.rl_course_sheet, "field 'rl_course_sheet'");
    target.rl_course_sheet = finder.castView(view, R.id.rl_course_sheet, "field 'rl_course_sheet'");
    view = finder.findRequiredView(source, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    target.tv_tab_course_sheet = finder.castView(view, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    view = finder.findRequiredView(source, R.id.v_line_sheet, "field 'v_line_sheet'");
    target.v_line_sheet = view;
    view = finder.findRequiredView(source, R.id.rl_teacher_introduce, "field 'rl_teacher_introduce'");
    target.rl_teacher_introduce = finder.castView(view, R.id.rl_teacher_introduce, "field 'rl_teacher_introduce'");
    view = finder.findRequiredView(source, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    target.tv_tab_teacher_introduce = finder.castView(view, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    view = finder.findRequiredView(source, R.id.v_line_teacher, "field 'v_line_teacher'");
    target.v_line_teacher = view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    // A lookup that fails stops bind at that point: fields before it stay set, and fields after it
    // stay unset.
    view = finder.findRequiredView(source, R.id.course_sheet_recycler_view, "field 'course_sheet_recycler_view'");
    target.course_sheet_recycler_view = finder.castView(view, R.id.course_sheet_recycler_view, "field 'course_sheet_recycler_view'");
    view = finder.findRequiredView(source, R.id.teacher_introduce_recycler_view, "field 'teacher_introduce_recycler_view'");
    target.teacher_introduce_recycler_view = finder.castView(view, R.id.teacher_introduce_recycler_view, "field 'teacher_introduce_recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_course_recycler_view, "field 'll_course_recycler_view'");
    target.ll_course_recycler_view = finder.castView(view, R.id.ll_course_recycler_view, "field 'll_course_recycler_view'");
    // tv_course_total is bound after ll_course_recycler_view. The order does not change the result
    // of a full bind, only which fields are already set when a lookup fails.
    view = finder.findRequiredView(source, R.id.tv_course_total, "field 'tv_course_total'");
    target.tv_course_total = finder.castView(view, R.id.tv_course_total, "field 'tv_course_total'");
    view = finder.findRequiredView(source, R.id.ll_teacher_introduce_view, "field 'll_teacher_introduce_view'");
    target.ll_teacher_introduce_view = finder.castView(view, R.id.ll_teacher_introduce_view, "field 'll_teacher_introduce_view'");
    // tv_purchase is bound last, so it is still unset if any earlier lookup throws.
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
    target.tv_purchase = finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");
  }

  /**
   * unbind only clears fields; it removes no listeners and detaches no views. Afterwards every
   * field listed here is null, so code that runs later must not use them.
   */
  @Override public void unbind(T target) {
    // Setting the field to null means the target no longer holds a reference to the view.
    target.rl_whole = null;
    target.scrollview = null;
    target.default_common_view = null;
    target.rl_back = null;
    target.vp = null;
    target.ll_indicator = null;
    target.ll_course_info_root = null;
    target.rl_course_info_root = null;
    target.tv_course_name = null;
    target.tv_course_topic = null;
    target.tv_origin_price = null;
    target.tv_current_price_integer = null;
    target.tv_current_price_decimal = null;
    target.tv_current_price_dot = null;
    target.rl_course_info_bottom = null;
    target.tv_course_time = null;
    target.tv_course_count = null;
    target.tv_subject_name = null;
    target.tv_course_people_count = null;
    target.tv_delivery_price = null;
    target.tv_sold_count = null;
    target.tv_total_price_integer = null;
    target.tv_total_price_decimal = null;
    target.tv_total_price_dot = null;
    target.tv_left_count = null;
    target.tv_stop_countdown = null;
    target.rl_course_introduce = null;
    target.tv_tab_course_name = null;
    // Plain View fields are cleared the same way as the cast ones.
    target.v_line_introduce = null;
    target.rl_course_sheet = null;
    target.tv_tab_course_sheet = null;
    target.v_line_sheet = null;
    target.rl_teacher_introduce = null;
    target.tv_tab_teacher_introduce = null;
    target.v_line_teacher = null;
    target.web_view = null;
    target.course_sheet_recycler_view = null;
    target.teacher_introduce_recycler_view = null;
    target.ll_course_recycler_view = null;
    target.tv_course_total = null;
    target.ll_teacher_introduce_view = null;
    // Last field, matching the end of bind.
    target.tv_purchase = null;
  }
}
