/*
 * Binds the views of StudyFreeVideoActivity to its @BindView fields with Butter Knife and clears
 * them again on unbind. The one-argument constructor looks the views up in the activity window's
 * decor view, while the two-argument one searches any root view passed in. Every lookup is
 * required, so a missing id or a view of another type makes binding fail at once. The popup's
 * tv_old and tv_new are not handled here; createPopWindow assigns them.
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

public class StudyFreeVideoActivity_ViewBinding implements Unbinder {
  private StudyFreeVideoActivity target;

  @UiThread
  public StudyFreeVideoActivity_ViewBinding(StudyFreeVideoActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyFreeVideoActivity_ViewBinding(StudyFreeVideoActivity target, View source) {
    this.target = target;

    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_null_fill = Utils.findRequiredViewAsType(source, R.id.rl_null_fill, "field 'rl_null_fill'", RelativeLayout.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.every_status_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'every_status_view'", DefaultCommonView.class);
    target.no_net_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'no_net_error_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFreeVideoActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.iv_left_button = null;
    target.recycler_view = null;
    target.rl_null_fill = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
  }
}
