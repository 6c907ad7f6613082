package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class WelcomeForVideoActivity$$ViewBinder<T extends com.draremex.yijian.ui.activity.WelcomeForVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a layout without videoView or iv_skip fails at bind time rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.videoView, "field 'videoview'");
    view = finder.findRequiredView(source, R.id.iv_skip, "field 'ivSkip'");
    target.ivSkip = finder.castView(view, R.id.iv_skip, "field 'ivSkip'");
  }

  @Override public void unbind(T target) {
    // Clears the references so the target no longer holds the views.
    target.videoview = null;
    target.ivSkip = null;
  }
}
