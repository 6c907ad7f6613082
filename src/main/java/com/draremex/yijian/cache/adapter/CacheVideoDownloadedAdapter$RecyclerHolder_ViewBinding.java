/*
 * Binds the six views of a CacheVideoDownloadedAdapter.RecyclerHolder by id through ButterKnife,
 * and clears them again on unbind. The constructor fills the holder fields from the source view,
 * and unbind sets them back to null.
 */
package com.draremex.yijian.cache.adapter;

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

public class CacheVideoDownloadedAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private CacheVideoDownloadedAdapter.RecyclerHolder target;

  @UiThread
  public CacheVideoDownloadedAdapter$RecyclerHolder_ViewBinding(
      CacheVideoDownloadedAdapter.RecyclerHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the layout lacks the id or the view has another
    // type.
    target.ll_click_area = Utils.findRequiredViewAsType(source, R.id.ll_click_area, "field 'll_click_area'", LinearLayout.class);
    target.rl_check_box = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rl_check_box'", RelativeLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_video_size = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tv_video_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheVideoDownloadedAdapter.RecyclerHolder target = this.target;
    // target is cleared before the fields, so a second unbind call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_click_area = null;
    target.rl_check_box = null;
    target.iv_check = null;
    target.iv_flag = null;
    target.tv_video_name = null;
    target.tv_video_size = null;
  }
}
