/*
 * Connects QaCenterActivity's annotated fields to views under a root view, and unbind sets every
 * field back to null. The constructor looks up each id and casts the view to its field's type. The
 * one-argument constructor uses the activity window's decor view as that root. unbind may run only
 * once: the first call clears the target reference, so a second call throws IllegalStateException.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class QaCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private QaCenterActivity target;

  @UiThread
  public QaCenterActivity_ViewBinding(QaCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaCenterActivity_ViewBinding(QaCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // message names the field, so a layout mismatch shows up here rather than as a later null.
    target.mIvLeftButton = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'mIvLeftButton'", ImageView.class);
    target.mVpQaCenter = Utils.findRequiredViewAsType(source, R.id.vp_qa_center, "field 'mVpQaCenter'", ViewPager.class);
    target.mTvQaCenterActivityTabHasResponse = Utils.findRequiredViewAsType(source, R.id.tv_qa_center_activity_tab_has_response, "field 'mTvQaCenterActivityTabHasResponse'", TextView.class);
    // The underline views are plain View fields, so they need no cast.
    target.mLineQaCenterActivityTabHasResponse = Utils.findRequiredView(source, R.id.line_qa_center_activity_tab_has_response, "field 'mLineQaCenterActivityTabHasResponse'");
    target.mTvQaCenterActivityTabNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_qa_center_activity_tab_no_response, "field 'mTvQaCenterActivityTabNoResponse'", TextView.class);
    target.mLineQaCenterActivityTabNoResponse = Utils.findRequiredView(source, R.id.line_qa_center_activity_tab_no_response, "field 'mLineQaCenterActivityTabNoResponse'");
    target.mTvNoResponseCount = Utils.findRequiredViewAsType(source, R.id.tv_no_response_count, "field 'mTvNoResponseCount'", TextView.class);
    target.mRlNoResponseCount = Utils.findRequiredViewAsType(source, R.id.rl_no_response_count, "field 'mRlNoResponseCount'", RelativeLayout.class);
    target.mRlQaCenterTabHasResponse = Utils.findRequiredViewAsType(source, R.id.rl_qa_center_tab_has_response, "field 'mRlQaCenterTabHasResponse'", RelativeLayout.class);
    target.mRlQaCenterTabNoResponse = Utils.findRequiredViewAsType(source, R.id.rl_qa_center_tab_no_response, "field 'mRlQaCenterTabNoResponse'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks in receiverEvent and onClick skip their work
    // instead of touching released views.
    target.mIvLeftButton = null;
    target.mVpQaCenter = null;
    target.mTvQaCenterActivityTabHasResponse = null;
    target.mLineQaCenterActivityTabHasResponse = null;
    target.mTvQaCenterActivityTabNoResponse = null;
    target.mLineQaCenterActivityTabNoResponse = null;
    target.mTvNoResponseCount = null;
    target.mRlNoResponseCount = null;
    target.mRlQaCenterTabHasResponse = null;
    target.mRlQaCenterTabNoResponse = null;
  }
}
