package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

// class name + '$$ViewBinder' so we can find it
public class NewVersionActivity$$ViewBinder<T extends NewVersionActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each of the six fields needs a view with the matching id and type in the bound source.
	 * Otherwise findRequiredView or castView fails at bind time.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		/** Generated Code Start **/
		target.backIv = (android.widget.ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.iv_left_button,
						"field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
		target.tvUpdate = (android.widget.TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_update,
						"field 'tvUpdate'"), R.id.tv_update, "field 'tvUpdate'");
		target.tvNewQuestion = (android.widget.TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_new_question,
						"field 'tvNewQuestion'"), R.id.tv_new_question,
				"field 'tvNewQuestion'");
		target.tvTeseFunction = (android.widget.TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_tese_function,
						"field 'tvTeseFunction'"), R.id.tv_tese_function,
				"field 'tvTeseFunction'");
		target.llVersionNew = (android.widget.LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_version_new,
						"field 'llVersionNew'"), R.id.ll_version_new,
				"field 'llVersionNew'");
		target.llVersionOld = (android.widget.LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_version_old,
						"field 'llVersionOld'"), R.id.ll_version_old,
				"field 'llVersionOld'");
		/** Generated Code End **/
	}

	/**
	 * Nulls every bound field so the activity drops its view references. Any use after this sees
	 * null.
	 */
	@Override
	public void unbind(T target) {
		/** Generated Code Start **/
		target.backIv = null;
		target.tvUpdate = null;
		target.tvNewQuestion = null;
		target.tvTeseFunction = null;
		target.llVersionNew = null;
		target.llVersionOld = null;
		/** Generated Code End **/
	}
}
