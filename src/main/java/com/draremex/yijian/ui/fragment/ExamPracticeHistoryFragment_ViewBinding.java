/*
 * Binds three views of ExamPracticeHistoryFragment's layout to its fields and clears them again.
 * The constructor looks up each id in source, checks its class and stores the view on the target,
 * and unbind then nulls the same fields. The target reference doubles as the bound flag, so unbind
 * works once per binding.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamPracticeHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its null state is what a second unbind
   * detects.
   */
  private ExamPracticeHistoryFragment target;

  @UiThread
  public ExamPracticeHistoryFragment_ViewBinding(ExamPracticeHistoryFragment target, View source) {
    this.target = target;

    target.lvPracticeHistory = Utils.findRequiredViewAsType(source, R.id.lv_practice_history, "field 'lvPracticeHistory'", ListView.class);
    target.llNoPracticeHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'", LinearLayout.class);
    target.tvToDoExam = Utils.findRequiredViewAsType(source, R.id.tv_to_doexam, "field 'tvToDoExam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPracticeHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPracticeHistory = null;
    target.llNoPracticeHistory = null;
    target.tvToDoExam = null;
  }
}
