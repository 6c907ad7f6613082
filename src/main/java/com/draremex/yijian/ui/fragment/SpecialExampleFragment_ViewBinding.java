/*
 * Puts nine views of SpecialExampleFragment's inflated layout into the fragment's fields and
 * clears them on unbind. The fields are those of SpecialExampleActivity's binding minus backIv.
 * Only the two-argument constructor exists, so the caller passes the fragment's root view as the
 * search root instead of a window.
 */
package com.draremex.yijian.ui.fragment;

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

public class SpecialExampleFragment_ViewBinding implements Unbinder {
  private SpecialExampleFragment target;

  @UiThread
  public SpecialExampleFragment_ViewBinding(SpecialExampleFragment target, View source) {
    // The fragment is kept only so that unbind can clear the same fields later; it is the single
    // piece of state held here.
    this.target = target;

    // findRequiredView fails the binding when the ID is absent from the inflated layout, so
    // every field is set before afterCreate runs.
    // Clears every bound view, so the fragment keeps no references to views after unbinding.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.rl_network_error = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rl_network_error'", RelativeLayout.class);
    // The view under ptr_frame must be a PullToRefreshView or a subclass of it, or the cast
    // throws.
    target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PullToRefreshView.class);
    target.btnLoadToo = Utils.findRequiredViewAsType(source, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialExampleFragment target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.gv = null;
    target.rl_loading = null;
    target.iv_loading = null;
    target.rl_error = null;
    target.tv_error = null;
    target.rl_network_error = null;
    target.ptr_frame = null;
    target.btnLoadToo = null;
  }
}
