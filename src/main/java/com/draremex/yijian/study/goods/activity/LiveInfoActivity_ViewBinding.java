/*
 * Connects a course or live detail activity's view fields to views in a layout and detaches them
 * again. The one-argument constructor searches the window's decor view through the two-argument
 * one. That constructor fetches each id, checks most views against the field's class and assigns
 * them; three divider views are taken as plain View without a type check. unbind clears every
 * field and the stored activity and may run only once.
 */
package com.draremex.yijian.study.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LiveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as released.
   */
  private LiveInfoActivity target;

  /**
   * Uses the decor view as the search root, so it must run after the content view is set, or the
   * first required lookup throws IllegalStateException.
   */
  @UiThread
  public LiveInfoActivity_ViewBinding(LiveInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. Every lookup below is required: an absent id, or a view whose
   * class does not fit the field, throws IllegalStateException naming the quoted field, and the
   * fields assigned before that point keep their views.
   */
  @UiThread
  public LiveInfoActivity_ViewBinding(LiveInfoActivity target, View source) {
    this.target = target;

    target.rl_whole = Utils.findRequiredViewAsType(source, R.id.rl_whole, "field 'rl_whole'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", StickyScrollView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    // Two separate ids with near-identical names: the course-info LinearLayout and RelativeLayout
    // are distinct views, and swapping the ids in the layout would make both casts fail.
    target.ll_course_info_root = Utils.findRequiredViewAsType(source, R.id.ll_course_info_root, "field 'll_course_info_root'", LinearLayout.class);
    target.rl_course_info_root = Utils.findRequiredViewAsType(source, R.id.rl_course_info_root, "field 'rl_course_info_root'", RelativeLayout.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_topic = Utils.findRequiredViewAsType(source, R.id.tv_course_topic, "field 'tv_course_topic'", TextView.class);
    target.ll_select_subject = Utils.findRequiredViewAsType(source, R.id.ll_select_subject, "field 'll_select_subject'", LinearLayout.class);
    target.fl_goods_tag = Utils.findRequiredViewAsType(source, R.id.fl_goods_tag, "field 'fl_goods_tag'", TagFlowLayout.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    // The six current- and total-price TextViews (integer, decimal, dot) are each required; losing
    // any one id from the layout breaks the whole binding.
    target.tv_current_price_integer = Utils.findRequiredViewAsType(source, R.id.tv_current_price_integer, "field 'tv_current_price_integer'", TextView.class);
    target.tv_current_price_decimal = Utils.findRequiredViewAsType(source, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'", TextView.class);
    target.tv_current_price_dot = Utils.findRequiredViewAsType(source, R.id.tv_current_price_dot, "field 'tv_current_price_dot'", TextView.class);
    target.rl_course_info_bottom = Utils.findRequiredViewAsType(source, R.id.rl_course_info_bottom, "field 'rl_course_info_bottom'", RelativeLayout.class);
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_count = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tv_course_count'", TextView.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_course_people_count = Utils.findRequiredViewAsType(source, R.id.tv_course_people_count, "field 'tv_course_people_count'", TextView.class);
    target.tv_delivery_price = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tv_delivery_price'", TextView.class);
    target.tv_sold_count = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tv_sold_count'", TextView.class);
    target.tv_total_price_integer = Utils.findRequiredViewAsType(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'", TextView.class);
    target.tv_total_price_decimal = Utils.findRequiredViewAsType(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'", TextView.class);
    target.tv_total_price_dot = Utils.findRequiredViewAsType(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'", TextView.class);
    target.tv_left_count = Utils.findRequiredViewAsType(source, R.id.tv_left_count, "field 'tv_left_count'", TextView.class);
    target.tv_stop_countdown = Utils.findRequiredViewAsType(source, R.id.tv_stop_countdown, "field 'tv_stop_countdown'", TextView.class);
    target.rl_course_introduce = Utils.findRequiredViewAsType(source, R.id.rl_course_introduce, "field 'rl_course_introduce'", RelativeLayout.class);
    target.tv_tab_course_name = Utils.findRequiredViewAsType(source, R.id.tv_tab_course_name, "field 'tv_tab_course_name'", TextView.class);
    // findRequiredView skips the class check, so any view class at this id is accepted and only
    // its absence throws; the same holds for v_line_sheet and v_line_teacher.
    target.v_line_introduce = Utils.findRequiredView(source, R.id.v_line_introduce, "field 'v_line_introduce'");
    target.rl_course_sheet = Utils.findRequiredViewAsType(source, R.id.rl_course_sheet, "field 'rl_course_sheet'", RelativeLayout.class);
    target.tv_tab_course_sheet = Utils.findRequiredViewAsType(source, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'", TextView.class);
    target.v_line_sheet = Utils.findRequiredView(source, R.id.v_line_sheet, "field 'v_line_sheet'");
    target.rl_teacher_introduce = Utils.findRequiredViewAsType(source, R.id.rl_teacher_introduce, "field 'rl_teacher_introduce'", RelativeLayout.class);
    target.tv_tab_teacher_introduce = Utils.findRequiredViewAsType(source, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'", TextView.class);
    target.v_line_teacher = Utils.findRequiredView(source, R.id.v_line_teacher, "field 'v_line_teacher'");
    // Only the reference is stored; nothing in this class loads, configures or destroys the
    // WebView.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    // The cast is to the support-library RecyclerView, so the layout must declare that class or a
    // subclass.
    target.teacher_introduce_recycler_view = Utils.findRequiredViewAsType(source, R.id.teacher_introduce_recycler_view, "field 'teacher_introduce_recycler_view'", RecyclerView.class);
    target.ll_course_recycler_view = Utils.findRequiredViewAsType(source, R.id.ll_course_recycler_view, "field 'll_course_recycler_view'", LinearLayout.class);
    target.ll_teacher_introduce_view = Utils.findRequiredViewAsType(source, R.id.ll_teacher_introduce_view, "field 'll_teacher_introduce_view'", LinearLayout.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.ll_new_customer_area = Utils.findRequiredViewAsType(source, R.id.ll_new_customer_area, "field 'll_new_customer_area'", LinearLayout.class);
    target.tv_new_customer_price = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_price, "field 'tv_new_customer_price'", TextView.class);
    target.ll_qa = Utils.findRequiredViewAsType(source, R.id.ll_qa, "field 'll_qa'", LinearLayout.class);
    target.rl_goods_top = Utils.findRequiredViewAsType(source, R.id.rl_goods_top, "field 'rl_goods_top'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.fl_main_container = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'fl_main_container'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.goods_info_image = Utils.findRequiredViewAsType(source, R.id.goods_info_image, "field 'goods_info_image'", RelativeLayout.class);
    // Field names and ids differ from here on (id_module_live_list into live_list_view,
    // lv_course_exam_list into exam_list_view), so the id, not the field name, decides which view
    // is stored.
    target.live_list_view = Utils.findRequiredViewAsType(source, R.id.id_module_live_list, "field 'live_list_view'", RecyclerView.class);
    target.video_list_view = Utils.findRequiredViewAsType(source, R.id.id_module_video_list, "field 'video_list_view'", RecyclerView.class);
    // A plain ListView at this id would fail the cast, since the field needs an
    // ExpandableListView.
    target.exam_list_view = Utils.findRequiredViewAsType(source, R.id.lv_course_exam_list, "field 'exam_list_view'", ExpandableListView.class);
    target.exam_layout = Utils.findRequiredViewAsType(source, R.id.id_exam_layout, "field 'exam_layout'", LinearLayout.class);
    target.live_layout = Utils.findRequiredViewAsType(source, R.id.id_live_layout, "field 'live_layout'", LinearLayout.class);
    // Last lookup; a failure on any line above means this assignment never runs.
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.id_video_layout, "field 'video_layout'", LinearLayout.class);
  }

  /**
   * A subclass overriding this must call it, or the activity keeps its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target first and still reach the activity's
    // fields.
    LiveInfoActivity target = this.target;
    // Throws on a second call before anything is changed, so a double unbind is reported, not
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in binding order; each field set in the constructor needs a line here, or
    // that view stays referenced after unbind.
    target.rl_whole = null;
    target.scrollview = null;
    target.default_common_view = null;
    target.iv_back = null;
    target.vp = null;
    target.ll_indicator = null;
    target.ll_course_info_root = null;
    target.rl_course_info_root = null;
    target.tv_course_name = null;
    target.tv_course_topic = null;
    target.ll_select_subject = null;
    target.fl_goods_tag = null;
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
    // The untyped divider views are cleared the same way as the typed ones.
    target.v_line_introduce = null;
    target.rl_course_sheet = null;
    target.tv_tab_course_sheet = null;
    target.v_line_sheet = null;
    target.rl_teacher_introduce = null;
    target.tv_tab_teacher_introduce = null;
    target.v_line_teacher = null;
    target.web_view = null;
    target.teacher_introduce_recycler_view = null;
    target.ll_course_recycler_view = null;
    target.ll_teacher_introduce_view = null;
    target.tv_purchase = null;
    target.ll_new_customer_area = null;
    target.tv_new_customer_price = null;
    target.ll_qa = null;
    target.rl_goods_top = null;
    target.ll_content = null;
    target.fl_main_container = null;
    target.tv_title = null;
    target.goods_info_image = null;
    // After this block the activity's list, RecyclerView and layout fields are null, so code using
    // them after unbind throws NullPointerException.
    target.live_list_view = null;
    target.video_list_view = null;
    target.exam_list_view = null;
    target.exam_layout = null;
    target.live_layout = null;
    target.video_layout = null;
  }
}
