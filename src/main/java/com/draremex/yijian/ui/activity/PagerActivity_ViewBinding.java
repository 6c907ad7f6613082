package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class PagerActivity_ViewBinding implements Unbinder {
  private PagerActivity target;

  @UiThread
  public PagerActivity_ViewBinding(PagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerActivity_ViewBinding(PagerActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, so activity_pager must keep both
    // buttons.
    // Clears the references so the views are not held after unbinding.
    target.btnRegisterFast = Utils.findRequiredViewAsType(source, R.id.btn_register_fast, "field 'btnRegisterFast'", Button.class);
    target.btnYouke = Utils.findRequiredViewAsType(source, R.id.btn_youke, "field 'btnYouke'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRegisterFast = null;
    target.btnYouke = null;
  }
}
