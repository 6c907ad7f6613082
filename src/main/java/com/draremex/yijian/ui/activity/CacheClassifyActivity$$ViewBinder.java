package com.draremex.yijian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheClassifyActivity$$ViewBinder<T extends CacheClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails when the id is absent from the layout,
    // and castView converts the view to the field's declared type. The quoted text names the field
    // in the failure message.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
    view = finder.findRequiredView(source, R.id.tv_storage_info, "field 'tv_storage_info'");
    target.tv_storage_info = finder.castView(view, R.id.tv_storage_info, "field 'tv_storage_info'");
    view = finder.findRequiredView(source, R.id.rl_downloading_info, "field 'rl_downloading_info'");
    target.rl_downloading_info = finder.castView(view, R.id.rl_downloading_info, "field 'rl_downloading_info'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.iv_divide, "field 'iv_divide'");
    target.iv_divide = finder.castView(view, R.id.iv_divide, "field 'iv_divide'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.rl_downloading_click_area, "field 'rl_downloading_click_area'");
    target.rl_downloading_click_area = finder.castView(view, R.id.rl_downloading_click_area, "field 'rl_downloading_click_area'");
    view = finder.findRequiredView(source, R.id.tv_downloading_title, "field 'tv_downloading_title'");
    target.tv_downloading_title = finder.castView(view, R.id.tv_downloading_title, "field 'tv_downloading_title'");
    view = finder.findRequiredView(source, R.id.tv_downloading_content, "field 'tv_downloading_content'");
    target.tv_downloading_content = finder.castView(view, R.id.tv_downloading_content, "field 'tv_downloading_content'");
    view = finder.findRequiredView(source, R.id.tv_downloading_speed, "field 'tv_downloading_speed'");
    target.tv_downloading_speed = finder.castView(view, R.id.tv_downloading_speed, "field 'tv_downloading_speed'");
  }

  @Override public void unbind(T target) {
    target.iv_left_button = null;
    target.rl_top_left_click_area = null;
    target.tv_right_button = null;
    target.rl_top_right_click_area = null;
    target.tv_title = null;
    target.rl_error = null;
    target.tv_storage_info = null;
    target.rl_downloading_info = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_divide = null;
    target.recycler_view = null;
    target.tv_delete = null;
    target.rl_downloading_click_area = null;
    target.tv_downloading_title = null;
    target.tv_downloading_content = null;
    target.tv_downloading_speed = null;
  }
}
