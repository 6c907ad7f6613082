/*
 * Binds WelcomeForVideoActivity's video view and skip icon, and nulls them on unbind. A second
 * unbind throws because target is already null.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.CustomerVideoView;

public class WelcomeForVideoActivity_ViewBinding implements Unbinder {
  private WelcomeForVideoActivity target;

  @UiThread
  public WelcomeForVideoActivity_ViewBinding(WelcomeForVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeForVideoActivity_ViewBinding(WelcomeForVideoActivity target, View source) {
    this.target = target;

    // Clears the references so the target no longer holds the views.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoview'", CustomerVideoView.class);
    // iv_skip is required like videoView, and videoView must be a CustomerVideoView or the typed
    // lookup fails.
    target.ivSkip = Utils.findRequiredViewAsType(source, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeForVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview = null;
    target.ivSkip = null;
  }
}
