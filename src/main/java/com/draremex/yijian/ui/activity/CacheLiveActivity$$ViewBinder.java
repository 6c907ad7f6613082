package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheLiveActivity$$ViewBinder<T extends CacheLiveActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the layout lacks the id, and castView throws if the view is
		// not of the field's type. A layout change therefore fails at bind time rather than at
		// first use.
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
		target.rl_top_right_click_area = finder.castView(view, R.id.rl_top_right_click_area,
				"field 'rl_top_right_click_area'");
		view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button'");
		target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
		view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
		target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
		view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
		target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
		view = finder.findRequiredView(source, R.id.rl_download_info, "field 'rl_download_info'");
		target.rl_download_info = finder.castView(view, R.id.rl_download_info, "field 'rl_download_info'");
		view = finder.findRequiredView(source, R.id.iv_cache_left, "field 'iv_cache_left'");
		target.iv_cache_left = finder.castView(view, R.id.iv_cache_left, "field 'iv_cache_left'");
		view = finder.findRequiredView(source, R.id.iv_cache_right, "field 'iv_cache_right'");
		target.iv_cache_right = finder.castView(view, R.id.iv_cache_right, "field 'iv_cache_right'");
		view = finder.findRequiredView(source, R.id.tv_storage_info, "field 'tv_storage_info'");
		target.tv_storage_info = finder.castView(view, R.id.tv_storage_info, "field 'tv_storage_info'");
		view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
		target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
		view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
		target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every bound field drops the activity's references to its views. A field added
		// to bind must also be cleared here.
		target.tv_title = null;
		target.rl_top_right_click_area = null;
		target.tv_right_button = null;
		target.rl_top_left_click_area = null;
		target.iv_left_button = null;
		target.rl_download_info = null;
		target.iv_cache_left = null;
		target.iv_cache_right = null;
		target.tv_storage_info = null;
		target.list_view = null;
		target.rl_error = null;
	}
}
