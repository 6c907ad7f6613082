/*
 * Connects CacheLiveDownloadedActivity's view fields to its layout: bind looks up each view id in
 * the given source, casts it to the field's type and stores it on the target, and unbind clears
 * the same ten fields. The field names in the quoted strings are used only in the lookup errors.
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

public class CacheLiveDownloadedActivity$$ViewBinder<T extends CacheLiveDownloadedActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
		target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
		view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
		target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
		view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
		target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area,
				"field 'rl_top_right_click_area'");
		view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
		target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
		// recycler_view must be a RecyclerView in the layout, because the activity gives it a
		// layout manager and an adapter in initData.
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
		target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
		view = finder.findRequiredView(source, R.id.ll_edit_menu, "field 'll_edit_menu'");
		target.ll_edit_menu = finder.castView(view, R.id.ll_edit_menu, "field 'll_edit_menu'");
		view = finder.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select'");
		target.tv_all_select = finder.castView(view, R.id.tv_all_select, "field 'tv_all_select'");
		view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
		target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
		view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
		target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
	}

	@Override
	public void unbind(T target) {
		target.tv_title = null;
		target.rl_top_left_click_area = null;
		target.iv_left_button = null;
		target.rl_top_right_click_area = null;
		target.tv_right_button = null;
		target.recycler_view = null;
		target.ll_edit_menu = null;
		target.tv_all_select = null;
		target.tv_delete = null;
		target.ll_no_data = null;
	}
}
