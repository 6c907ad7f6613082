/*
 * Binds the loading overlay, the loading image and the fragment container of HomeActivity by
 * resource id through the ButterKnife finder, and clears those same fields again on unbind.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw, naming the quoted field, when the id is missing, so every one of
    // these ids must exist in the activity layout.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.frame_content, "field 'frame_content'");
    target.frame_content = (FrameLayout) finder.castView(view, R.id.frame_content, "field 'frame_content'");
  }

  /**
   * Clearing the fields drops the activity's references to views of a torn-down hierarchy.
   */
  @Override public void unbind(T target) {
    target.rl_loading = null;
    target.iv_loading = null;
    target.frame_content = null;
  }
}
