/*
 * Binds HomeActivity's content frame and common view from a view tree, and later releases them.
 * The constructor looks up both views immediately. unbind may then run once, clearing the
 * activity's fields.
 */
package com.draremex.yijian.generalpart.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no source given, lookup starts at the window's decor view, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the tree or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and fails here with a clear message instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_content = null;
    target.default_common_view = null;
  }
}
