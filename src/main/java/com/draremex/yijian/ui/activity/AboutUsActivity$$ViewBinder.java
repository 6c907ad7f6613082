package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * findRequiredView throws when the id is absent, so every id here must exist in the layout this
 * activity inflates.
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to the field's declared type. A layout whose view has
    // a different type fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.rl_user_agreement, "field 'rluserAgreement'");
    target.rluserAgreement = finder.castView(view, R.id.rl_user_agreement, "field 'rluserAgreement'");
    view = finder.findRequiredView(source, R.id.rl_version_code, "field 'rlVersionCode'");
    target.rlVersionCode = finder.castView(view, R.id.rl_version_code, "field 'rlVersionCode'");
    view = finder.findRequiredView(source, R.id.iv_version_new, "field 'ivVersionNew'");
    target.ivVersionNew = finder.castView(view, R.id.iv_version_new, "field 'ivVersionNew'");
    view = finder.findRequiredView(source, R.id.rl_to_star, "field 'rlToStar'");
    target.rlToStar = finder.castView(view, R.id.rl_to_star, "field 'rlToStar'");
    view = finder.findRequiredView(source, R.id.rl_to_share, "field 'rlToShare'");
    target.rlToShare = finder.castView(view, R.id.rl_to_share, "field 'rlToShare'");
  }

  /**
   * After unbind every bound field is null, so no view may be touched through them afterwards.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.rl_top_left_click_area = null;
    target.tvVersionCode = null;
    target.rluserAgreement = null;
    target.rlVersionCode = null;
    target.ivVersionNew = null;
    target.rlToStar = null;
    target.rlToShare = null;
  }
}
