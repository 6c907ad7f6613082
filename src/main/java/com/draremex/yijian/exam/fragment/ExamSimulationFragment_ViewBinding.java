/*
 * Connects ExamSimulationFragment's three view fields to views under an inflated root and later
 * releases them. The constructor looks up each id in source and throws an exception naming the
 * field if the view is absent or of another type. unbind nulls the stored target and the fields,
 * so a second call throws IllegalStateException.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class ExamSimulationFragment_ViewBinding implements Unbinder {
  private ExamSimulationFragment target;

  @UiThread
  public ExamSimulationFragment_ViewBinding(ExamSimulationFragment target, View source) {
    this.target = target;

    target.gvExamTrue = Utils.findRequiredViewAsType(source, R.id.gv_exam_true, "field 'gvExamTrue'", GridView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSimulationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvExamTrue = null;
    target.default_common_view = null;
    target.rl_empty = null;
  }
}
