/*
 * Binds ExamTrueFragment's grid, status view and empty layout to views found under a layout root,
 * and releases them again. Each required lookup throws, naming the field, when the id is missing
 * or the view has another class. unbind clears the target and the three fields, and throws
 * IllegalStateException on a second call.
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

public class ExamTrueFragment_ViewBinding implements Unbinder {
  private ExamTrueFragment target;

  @UiThread
  public ExamTrueFragment_ViewBinding(ExamTrueFragment target, View source) {
    this.target = target;

    target.gvExamTrue = Utils.findRequiredViewAsType(source, R.id.gv_exam_true, "field 'gvExamTrue'", GridView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTrueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvExamTrue = null;
    target.default_common_view = null;
    target.rl_empty = null;
  }
}
