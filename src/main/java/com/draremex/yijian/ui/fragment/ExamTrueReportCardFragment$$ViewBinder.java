package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.WrapContentGridView;

public class ExamTrueReportCardFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.ExamTrueReportCardFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The layout's gv_answer_sheet must be a WrapContentGridView or a subclass, or the cast fails
    // when binding.
    target.gridView = (WrapContentGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_answer_sheet, "field 'gridView'"), R.id.gv_answer_sheet, "field 'gridView'");
    target.llReportCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_report_card, "field 'llReportCard'"), R.id.ll_report_card, "field 'llReportCard'");
    target.tvReportCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_report_count, "field 'tvReportCount'"), R.id.tv_report_count, "field 'tvReportCount'");
    target.tvAnLi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_anli, "field 'tvAnLi'"), R.id.tv_anli, "field 'tvAnLi'");
  }

  /**
   * Nulling the fields releases the views once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.llReportCard = null;
    target.tvReportCount = null;
    target.tvAnLi = null;
  }
}
