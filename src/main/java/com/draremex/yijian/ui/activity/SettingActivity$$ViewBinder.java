/*
 * Fills SettingActivity's eight bound view fields from its layout, and clears them again. bind
 * looks up each view by id in source through the finder, casts it to the field's type and assigns
 * it. The quoted field name goes to the finder for its error text. unbind sets the same eight
 * fields to null, so the activity stops holding the views.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.ll_change_subject, "field 'llChangeSubject'");
    target.llChangeSubject = finder.castView(view, R.id.ll_change_subject, "field 'llChangeSubject'");
    view = finder.findRequiredView(source, R.id.ll_message_hint, "field 'llMessageHint'");
    target.llMessageHint = finder.castView(view, R.id.ll_message_hint, "field 'llMessageHint'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view = finder.findRequiredView(source, R.id.ll_user_feedback, "field 'llUserFeedback'");
    target.llUserFeedback = finder.castView(view, R.id.ll_user_feedback, "field 'llUserFeedback'");
    view = finder.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword'");
    target.llChangePassword = finder.castView(view, R.id.ll_change_password, "field 'llChangePassword'");
    // The logout button id fills the field named btLogin. The names differ, but SettingActivity
    // relies on this pairing for its logout click and visibility.
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_logout, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.ll_cache_setting, "field 'llCacheSetting'");
    target.llCacheSetting = finder.castView(view, R.id.ll_cache_setting, "field 'llCacheSetting'");
  }

  /**
   * This must list exactly the fields that bind sets. A field set in bind but missing here would
   * keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.llChangeSubject = null;
    target.llMessageHint = null;
    target.llAboutUs = null;
    target.llUserFeedback = null;
    target.llChangePassword = null;
    target.btLogin = null;
    target.llCacheSetting = null;
  }
}
