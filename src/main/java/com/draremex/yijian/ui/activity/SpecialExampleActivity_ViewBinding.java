/*
 * Puts ten views of SpecialExampleActivity's layout into the activity's fields, among them three
 * RelativeLayout panels for the loading, error and network-error states and a PullToRefreshView.
 * Unbind clears them again. BaseCommonActivity binds after setContentView and unbinds in
 * onDestroy, so the fields hold views only between the two.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.yalantis.phoenix.PullToRefreshView;

public class SpecialExampleActivity_ViewBinding implements Unbinder {
  private SpecialExampleActivity target;

  @UiThread
  public SpecialExampleActivity_ViewBinding(SpecialExampleActivity target) {
    // The window's decor view is the search root, which holds the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialExampleActivity_ViewBinding(SpecialExampleActivity target, View source) {
    this.target = target;

    // Every view is looked up as required, so the layout must contain all ten IDs. A missing ID
    // fails when binding rather than leaving a null field.
    // The views are released here. The fields are null after unbind, so they must not be used
    // afterwards.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.rl_network_error = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rl_network_error'", RelativeLayout.class);
    // backIv is read from iv_left_button, not from an id matching its field name.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    // ptr_frame is cast to the library's PullToRefreshView, so the element under that id must be
    // that class or a subclass, or the cast throws.
    target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PullToRefreshView.class);
    target.btnLoadToo = Utils.findRequiredViewAsType(source, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialExampleActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.gv = null;
    target.rl_loading = null;
    target.iv_loading = null;
    target.rl_error = null;
    target.tv_error = null;
    target.rl_network_error = null;
    target.backIv = null;
    target.ptr_frame = null;
    target.btnLoadToo = null;
  }
}
