/*
 * Binds the five annotated view fields of ExamTrueAndSimulationActivity by id from a root view,
 * and unbind sets them to null again.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamTrueAndSimulationActivity_ViewBinding implements Unbinder {
  private ExamTrueAndSimulationActivity target;

  @UiThread
  public ExamTrueAndSimulationActivity_ViewBinding(ExamTrueAndSimulationActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamTrueAndSimulationActivity_ViewBinding(ExamTrueAndSimulationActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws here, and the
    // message names the field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tv_true_exam = Utils.findRequiredViewAsType(source, R.id.tv_true_exam, "field 'tv_true_exam'", TextView.class);
    target.tv_simulation_exam = Utils.findRequiredViewAsType(source, R.id.tv_simulation_exam, "field 'tv_simulation_exam'", TextView.class);
    target.vp_exam_root = Utils.findRequiredViewAsType(source, R.id.vp_exam_root, "field 'vp_exam_root'", ViewPager.class);
    target.mTvTruePracticeHistory = Utils.findRequiredViewAsType(source, R.id.tv_true_practice_history, "field 'mTvTruePracticeHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTrueAndSimulationActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tv_true_exam = null;
    target.tv_simulation_exam = null;
    target.vp_exam_root = null;
    target.mTvTruePracticeHistory = null;
  }
}
