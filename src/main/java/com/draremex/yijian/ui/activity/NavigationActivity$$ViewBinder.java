/*
 * Connects three views from the inflated layout to NavigationActivity's fields: bind looks each
 * one up by id through the ButterKnife finder and casts it to the field's type, and unbind clears
 * the same three fields.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

// class name + '$$ViewBinder' so we can find it
public class NavigationActivity$$ViewBinder<T extends NavigationActivity> implements
		ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails instead of yielding null when the id is missing from the layout, and
	 * the "field '...'" string names the field in that error.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		/** Generated Code Start **/
		target.vpNavigation = (android.support.v4.view.ViewPager) finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.vp_navigation, "field 'vpNavigation'"),
						R.id.vp_navigation, "field 'vpNavigation'");
		target.llPointGroup = (android.widget.LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_point_group,
						"field 'llPointGroup'"), R.id.ll_point_group,
				"field 'llPointGroup'");
		target.rlNavigationBg = (android.widget.RelativeLayout) finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.rl_navigation_bg, "field 'rlNavigationBg'"),
						R.id.rl_navigation_bg, "field 'rlNavigationBg'");
		/** Generated Code End **/
	}

	/**
	 * Nulling the fields drops the activity's references to the views, so the fields must not be
	 * used after this call.
	 */
	@Override
	public void unbind(T target) {
		/** Generated Code Start **/
		target.vpNavigation = null;
		target.llPointGroup = null;
		target.rlNavigationBg = null;
		/** Generated Code End **/
	}
}
