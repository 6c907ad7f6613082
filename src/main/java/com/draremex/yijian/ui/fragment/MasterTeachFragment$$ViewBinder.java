package com.draremex.yijian.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.yalantis.phoenix.PullToRefreshView;

public class MasterTeachFragment$$ViewBinder<T extends MasterTeachFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.rl_null_fill, "field 'rl_null_fill'");
    target.rl_null_fill = finder.castView(view, R.id.rl_null_fill, "field 'rl_null_fill'");
    // The iv_mission view goes to the field iv_right_button, so the error text names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.iv_mission, "field 'iv_right_button'");
    target.iv_right_button = finder.castView(view, R.id.iv_mission, "field 'iv_right_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.myviewPager, "field 'myviewPager'");
    target.myviewPager = finder.castView(view, R.id.myviewPager, "field 'myviewPager'");
    view = finder.findRequiredView(source, R.id.dotLayout, "field 'dotLayout'");
    target.dotLayout = finder.castView(view, R.id.dotLayout, "field 'dotLayout'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.slideView, "field 'slideView'");
    target.slideView = finder.castView(view, R.id.slideView, "field 'slideView'");
  }

  /**
   * Nulls every bound view so the fragment stops referencing the old view tree. Fields are only
   * safe to use between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.recycler_view = null;
    target.rl_null_fill = null;
    target.iv_right_button = null;
    target.rl_top_right_click_area = null;
    target.myviewPager = null;
    target.dotLayout = null;
    target.ptr_frame = null;
    target.slideView = null;
  }
}
