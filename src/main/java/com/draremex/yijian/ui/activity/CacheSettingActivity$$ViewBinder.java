package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheSettingActivity$$ViewBinder<T extends CacheSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout, so every bound id must
    // exist in activity_cache_setting. The quoted field name appears in that failure message.
    view = finder.findRequiredView(source, R.id.iv_234_wifi, "field 'iv234Wifi'");
    // castView checks that the found view matches the field type, for example ImageView here.
    target.iv234Wifi = (ImageView) finder.castView(view, R.id.iv_234_wifi, "field 'iv234Wifi'");
    view = finder.findRequiredView(source, R.id.rl_234_wifi, "field 'rl_234_wifi'");
    target.rl_234_wifi = (RelativeLayout) finder.castView(view, R.id.rl_234_wifi, "field 'rl_234_wifi'");
    view = finder.findRequiredView(source, R.id.iv_wifi, "field 'ivWifi'");
    target.ivWifi = (ImageView) finder.castView(view, R.id.iv_wifi, "field 'ivWifi'");
    view = finder.findRequiredView(source, R.id.rl_wifi, "field 'rl_wifi'");
    target.rl_wifi = (RelativeLayout) finder.castView(view, R.id.rl_wifi, "field 'rl_wifi'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.rl_clean_video, "field 'rl_clean_video'");
    target.rl_clean_video = (RelativeLayout) finder.castView(view, R.id.rl_clean_video, "field 'rl_clean_video'");
    view = finder.findRequiredView(source, R.id.tv_clean_video, "field 'tv_clean_video'");
    target.tv_clean_video = (TextView) finder.castView(view, R.id.tv_clean_video, "field 'tv_clean_video'");
    view = finder.findRequiredView(source, R.id.rl_set_download_path, "field 'rl_set_download_path'");
    target.rl_set_download_path = (RelativeLayout) finder.castView(view, R.id.rl_set_download_path, "field 'rl_set_download_path'");
    view = finder.findRequiredView(source, R.id.tv_cache_patch, "field 'tv_cache_patch'");
    target.tv_cache_patch = (TextView) finder.castView(view, R.id.tv_cache_patch, "field 'tv_cache_patch'");
    view = finder.findRequiredView(source, R.id.ll_cache_selected_path, "field 'll_cache_selected_path'");
    target.ll_cache_selected_path = (LinearLayout) finder.castView(view, R.id.ll_cache_selected_path, "field 'll_cache_selected_path'");
    view = finder.findRequiredView(source, R.id.rl_set_inner, "field 'rl_set_inner'");
    target.rl_set_inner = (RelativeLayout) finder.castView(view, R.id.rl_set_inner, "field 'rl_set_inner'");
    view = finder.findRequiredView(source, R.id.iv_cache_inner, "field 'iv_cache_inner'");
    target.iv_cache_inner = (ImageView) finder.castView(view, R.id.iv_cache_inner, "field 'iv_cache_inner'");
    view = finder.findRequiredView(source, R.id.rl_set_outer, "field 'rl_set_outer'");
    target.rl_set_outer = (RelativeLayout) finder.castView(view, R.id.rl_set_outer, "field 'rl_set_outer'");
    view = finder.findRequiredView(source, R.id.ll_set_outer, "field 'll_set_outer'");
    target.ll_set_outer = (LinearLayout) finder.castView(view, R.id.ll_set_outer, "field 'll_set_outer'");
    view = finder.findRequiredView(source, R.id.iv_cache_outer, "field 'iv_cache_outer'");
    target.iv_cache_outer = (ImageView) finder.castView(view, R.id.iv_cache_outer, "field 'iv_cache_outer'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding. Touching
   * them afterwards gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.iv234Wifi = null;
    target.rl_234_wifi = null;
    target.ivWifi = null;
    target.rl_wifi = null;
    target.backIv = null;
    target.rl_clean_video = null;
    target.tv_clean_video = null;
    target.rl_set_download_path = null;
    target.tv_cache_patch = null;
    target.ll_cache_selected_path = null;
    target.rl_set_inner = null;
    target.iv_cache_inner = null;
    target.rl_set_outer = null;
    target.ll_set_outer = null;
    target.iv_cache_outer = null;
  }
}
