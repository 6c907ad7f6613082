/*
 * Binds eight views of SelfExamFragment's layout to its fields and clears them again. The
 * constructor looks up each view by layout ID in the source view and assigns it straight into the
 * fragment, so those fields must be at least package-visible. unbind must follow the constructor
 * and run only once; a second call finds target null and throws.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class SelfExamFragment_ViewBinding implements Unbinder {
  private SelfExamFragment target;

  @UiThread
  public SelfExamFragment_ViewBinding(SelfExamFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from source or the view has another
    // class. The quoted field name goes into that error message.
    target.tv_test_count = Utils.findRequiredViewAsType(source, R.id.tv_test_count, "field 'tv_test_count'", TextView.class);
    target.rl_go_exam = Utils.findRequiredViewAsType(source, R.id.rl_go_exam, "field 'rl_go_exam'", RelativeLayout.class);
    target.tv_go_exam = Utils.findRequiredViewAsType(source, R.id.tv_go_exam, "field 'tv_go_exam'", TextView.class);
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.btnLoadToo = Utils.findRequiredViewAsType(source, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfExamFragment target = this.target;
    // Reading target and nulling it first makes a repeated unbind fail at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the fragment outlive its view hierarchy without keeping it
    // alive.
    target.tv_test_count = null;
    target.rl_go_exam = null;
    target.tv_go_exam = null;
    target.dialogView = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.llNoNetwork = null;
    target.btnLoadToo = null;
  }
}
