/*
 * Connects OverlayActivity's title and confirm views from a view tree and sends confirm clicks to
 * onViewClicked. The confirm view is also kept here, so unbind can detach its listener after
 * clearing the activity's references.
 */
package com.draremex.yijian.generalpart.overlay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class OverlayActivity_ViewBinding implements Unbinder {
  private OverlayActivity target;

  /**
   * Holds the confirm view for unbind; the activity's own field is nulled first, which leaves this
   * as the reference used to detach the listener.
   */
  private View view2131231951;

  @UiThread
  public OverlayActivity_ViewBinding(OverlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverlayActivity_ViewBinding(final OverlayActivity target, View source) {
    this.target = target;

    View view;
    target.mtvOverlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_overlay_title, "field 'mtvOverlayTitle'", TextView.class);
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.tv_overlay_confirm, "field 'mtvOverlayConfirm' and method 'onViewClicked'");
    target.mtvOverlayConfirm = Utils.castView(view, R.id.tv_overlay_confirm, "field 'mtvOverlayConfirm'", TextView.class);
    view2131231951 = view;
    // The debouncing listener drops taps that come in quick succession, so a burst of taps
    // triggers the logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvOverlayTitle = null;
    target.mtvOverlayConfirm = null;

    // Detaching the listener stops later taps from calling into an activity that has already been
    // released.
    view2131231951.setOnClickListener(null);
    view2131231951 = null;
  }
}
