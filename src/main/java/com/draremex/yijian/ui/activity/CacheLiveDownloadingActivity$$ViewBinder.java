/*
 * Binds thirteen views from the downloading-list layout into the matching fields of a
 * CacheLiveDownloadingActivity and later releases them. bind looks up each id in source through
 * the ButterKnife finder, casts the found view to the field's declared type and assigns it. unbind
 * nulls the same thirteen fields, so the activity must not use them after that call. The order of
 * assignments in bind does not matter because each lookup is independent of the others.
 */
package com.draremex.yijian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheLiveDownloadingActivity$$ViewBinder<T extends CacheLiveDownloadingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail at bind time instead of leaving a null field. The
   * quoted text such as "field 'tv_title'" only names the field in that error and in a failed
   * cast, so it must match the field it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup; each pair of lines finds one id and then casts it straight
    // into its field before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    view = finder.findRequiredView(source, R.id.ll_normal_menu, "field 'll_normal_menu'");
    target.ll_normal_menu = finder.castView(view, R.id.ll_normal_menu, "field 'll_normal_menu'");
    view = finder.findRequiredView(source, R.id.tv_all_start, "field 'tv_all_start'");
    target.tv_all_start = finder.castView(view, R.id.tv_all_start, "field 'tv_all_start'");
    view = finder.findRequiredView(source, R.id.tv_all_stop, "field 'tv_all_stop'");
    target.tv_all_stop = finder.castView(view, R.id.tv_all_stop, "field 'tv_all_stop'");
    view = finder.findRequiredView(source, R.id.ll_edit_menu, "field 'll_edit_menu'");
    target.ll_edit_menu = finder.castView(view, R.id.ll_edit_menu, "field 'll_edit_menu'");
    view = finder.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select'");
    target.tv_all_select = finder.castView(view, R.id.tv_all_select, "field 'tv_all_select'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
  }

  /**
   * Clears exactly the fields that bind set, so the views can be garbage-collected with their
   * layout. A field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.recycler_view = null;
    target.ll_choose = null;
    target.ll_normal_menu = null;
    target.tv_all_start = null;
    target.tv_all_stop = null;
    target.ll_edit_menu = null;
    target.tv_all_select = null;
    target.tv_delete = null;
  }
}
