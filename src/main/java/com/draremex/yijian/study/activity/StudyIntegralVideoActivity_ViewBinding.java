/*
 * Binds the @BindView fields of StudyIntegralVideoActivity with Butter Knife and clears them on
 * unbind. The views come from the window's decor view unless a root view is passed to the
 * two-argument constructor. Every lookup is required, so a missing id or a view of the wrong type
 * makes binding fail at once. The list here is looked up by id_video_list, while the free-video
 * screen uses recycler_view.
 */
package com.draremex.yijian.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyIntegralVideoActivity_ViewBinding implements Unbinder {
  private StudyIntegralVideoActivity target;

  @UiThread
  public StudyIntegralVideoActivity_ViewBinding(StudyIntegralVideoActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyIntegralVideoActivity_ViewBinding(StudyIntegralVideoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.video_list = Utils.findRequiredViewAsType(source, R.id.id_video_list, "field 'video_list'", RecyclerView.class);
    target.every_status_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'every_status_view'", DefaultCommonView.class);
    target.no_net_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'no_net_error_layout'", RelativeLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.rl_null_fill, "field 'no_data_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyIntegralVideoActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.tv_title = null;
    target.backIv = null;
    target.video_list = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
    target.no_data_layout = null;
  }
}
