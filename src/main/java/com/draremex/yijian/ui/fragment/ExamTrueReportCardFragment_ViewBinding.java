/*
 * Binds four views of ExamTrueReportCardFragment's layout, including a WrapContentGridView answer
 * sheet, to its fields and clears them on unbind. Every lookup goes through
 * findRequiredViewAsType, so a missing id or a view of another class stops construction with an
 * exception.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.WrapContentGridView;

public class ExamTrueReportCardFragment_ViewBinding implements Unbinder {
  private ExamTrueReportCardFragment target;

  @UiThread
  public ExamTrueReportCardFragment_ViewBinding(ExamTrueReportCardFragment target, View source) {
    this.target = target;

    // The view at gv_answer_sheet must be a WrapContentGridView or a subclass of it, not just any
    // GridView, or the type check throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_answer_sheet, "field 'gridView'", WrapContentGridView.class);
    target.llReportCard = Utils.findRequiredViewAsType(source, R.id.ll_report_card, "field 'llReportCard'", LinearLayout.class);
    target.tvReportCount = Utils.findRequiredViewAsType(source, R.id.tv_report_count, "field 'tvReportCount'", TextView.class);
    target.tvAnLi = Utils.findRequiredViewAsType(source, R.id.tv_anli, "field 'tvAnLi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTrueReportCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a repeat call fail at the null check
    // above.
    this.target = null;

    target.gridView = null;
    target.llReportCard = null;
    target.tvReportCount = null;
    target.tvAnLi = null;
  }
}
