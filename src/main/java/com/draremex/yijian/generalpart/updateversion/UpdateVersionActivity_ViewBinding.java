/*
 * Binds the activity's four TextView fields from its layout. It routes clicks on the update button
 * and the title-bar back button into onViewClicked. Both clickable views are kept in fields so
 * that unbind can detach their listeners and clear every reference.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class UpdateVersionActivity_ViewBinding implements Unbinder {
  private UpdateVersionActivity target;

  private View view2131231928;

  private View view2131231179;

  @UiThread
  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVersionActivity_ViewBinding(final UpdateVersionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNewVersionHint = Utils.findRequiredViewAsType(source, R.id.tv_new_version_hint, "field 'mTvNewVersionHint'", TextView.class);
    target.mTvNewVersionDescription = Utils.findRequiredViewAsType(source, R.id.tv_new_version_description, "field 'mTvNewVersionDescription'", TextView.class);
    // A single lookup serves both the field and the click handler, so one id covers both bindings.
    view = Utils.findRequiredView(source, R.id.tv_new_version_update, "field 'mTvNewVersionUpdate' and method 'onViewClicked'");
    target.mTvNewVersionUpdate = Utils.castView(view, R.id.tv_new_version_update, "field 'mTvNewVersionUpdate'", TextView.class);
    // Kept only so that unbind can remove the listener later.
    view2131231928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    // The back button gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewVersionHint = null;
    target.mTvNewVersionDescription = null;
    target.mTvNewVersionUpdate = null;
    target.mTvTitlebarTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231928.setOnClickListener(null);
    view2131231928 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
