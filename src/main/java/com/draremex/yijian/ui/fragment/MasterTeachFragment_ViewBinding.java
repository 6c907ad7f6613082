/*
 * Binds nine views of MasterTeachFragment's layout to its fields and clears them on unbind. The
 * constructor uses findRequiredViewAsType, which combines lookup and type check, for a title, a
 * RecyclerView, a placeholder layout, a top-right image and click area, a ViewPager with its dot
 * row, a PullToRefreshView and a slide container. unbind sets the stored target to null before
 * clearing the fields, which is how a repeat call is detected.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.yalantis.phoenix.PullToRefreshView;

public class MasterTeachFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live.
   */
  private MasterTeachFragment target;

  @UiThread
  public MasterTeachFragment_ViewBinding(MasterTeachFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout. The string names the field
    // in that error.
    // The iv_mission view goes to the field iv_right_button, so the error text names the field,
    // not the id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_null_fill = Utils.findRequiredViewAsType(source, R.id.rl_null_fill, "field 'rl_null_fill'", RelativeLayout.class);
    target.iv_right_button = Utils.findRequiredViewAsType(source, R.id.iv_mission, "field 'iv_right_button'", ImageView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.myviewPager = Utils.findRequiredViewAsType(source, R.id.myviewPager, "field 'myviewPager'", ViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
    // PullToRefreshView comes from the imported pull-to-refresh library. The view at ptr_frame
    // must be that class or a subclass of it.
    target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PullToRefreshView.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterTeachFragment target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A new field needs a matching line in both
    // places.
    target.tv_title = null;
    target.recycler_view = null;
    target.rl_null_fill = null;
    target.iv_right_button = null;
    target.rl_top_right_click_area = null;
    target.myviewPager = null;
    target.dotLayout = null;
    target.ptr_frame = null;
    target.slideView = null;
  }
}
