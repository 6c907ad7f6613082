/*
 * Looks up fifteen views of the cache-setting screen by id, stores each in a field of the
 * activity, and clears them again on unbind. The one-argument constructor hands the window's decor
 * view to the two-argument one as the search root. The target reference also serves as the "still
 * bound" flag, so unbind can run only once per binding.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CacheSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. It is null afterwards, which is how unbind
   * spots a repeated call.
   */
  private CacheSettingActivity target;

  @UiThread
  public CacheSettingActivity_ViewBinding(CacheSettingActivity target) {
    // The decor view is the window's root, so lookups reach every view set by setContentView.
    // Building this binding before the content view is set makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheSettingActivity_ViewBinding(CacheSettingActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is absent from the inflated layout, so every bound id must
    // exist in activity_cache_setting. The quoted field name appears in that failure message.
    // castView checks that the found view matches the field type, for example ImageView here.
    target.iv234Wifi = Utils.findRequiredViewAsType(source, R.id.iv_234_wifi, "field 'iv234Wifi'", ImageView.class);
    target.rl_234_wifi = Utils.findRequiredViewAsType(source, R.id.rl_234_wifi, "field 'rl_234_wifi'", RelativeLayout.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.rl_wifi = Utils.findRequiredViewAsType(source, R.id.rl_wifi, "field 'rl_wifi'", RelativeLayout.class);
    // The back button comes from iv_left_button, the id several screens here map to a field named
    // backIv, so this layout must carry it too.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.rl_clean_video = Utils.findRequiredViewAsType(source, R.id.rl_clean_video, "field 'rl_clean_video'", RelativeLayout.class);
    target.tv_clean_video = Utils.findRequiredViewAsType(source, R.id.tv_clean_video, "field 'tv_clean_video'", TextView.class);
    target.rl_set_download_path = Utils.findRequiredViewAsType(source, R.id.rl_set_download_path, "field 'rl_set_download_path'", RelativeLayout.class);
    target.tv_cache_patch = Utils.findRequiredViewAsType(source, R.id.tv_cache_patch, "field 'tv_cache_patch'", TextView.class);
    target.ll_cache_selected_path = Utils.findRequiredViewAsType(source, R.id.ll_cache_selected_path, "field 'll_cache_selected_path'", LinearLayout.class);
    target.rl_set_inner = Utils.findRequiredViewAsType(source, R.id.rl_set_inner, "field 'rl_set_inner'", RelativeLayout.class);
    target.iv_cache_inner = Utils.findRequiredViewAsType(source, R.id.iv_cache_inner, "field 'iv_cache_inner'", ImageView.class);
    target.rl_set_outer = Utils.findRequiredViewAsType(source, R.id.rl_set_outer, "field 'rl_set_outer'", RelativeLayout.class);
    target.ll_set_outer = Utils.findRequiredViewAsType(source, R.id.ll_set_outer, "field 'll_set_outer'", LinearLayout.class);
    target.iv_cache_outer = Utils.findRequiredViewAsType(source, R.id.iv_cache_outer, "field 'iv_cache_outer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field. The lines below can still reach the
    // activity, while a second call finds null and throws.
    CacheSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor goes back to null here, so the activity stops holding
    // views of a torn-down layout. A field bound above but left out here would keep its view
    // reachable.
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
