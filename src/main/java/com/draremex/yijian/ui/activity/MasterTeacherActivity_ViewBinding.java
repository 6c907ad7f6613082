/*
 * Binds four views of the master-teacher screen and nulls them on unbind: a RecyclerView, an
 * empty-state box, a top-right click area and the back button. No listeners are wired here.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class MasterTeacherActivity_ViewBinding implements Unbinder {
  private MasterTeacherActivity target;

  @UiThread
  public MasterTeacherActivity_ViewBinding(MasterTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterTeacherActivity_ViewBinding(MasterTeacherActivity target, View source) {
    this.target = target;

    // recycler_view is cast to the android.support.v7 RecyclerView, so the layout must use that
    // class and not a RecyclerView from another package.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_null_fill = Utils.findRequiredViewAsType(source, R.id.rl_null_fill, "field 'rl_null_fill'", RelativeLayout.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind sees target null and throws IllegalStateException.
    MasterTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.rl_null_fill = null;
    target.rl_top_right_click_area = null;
    target.backIv = null;
  }
}
