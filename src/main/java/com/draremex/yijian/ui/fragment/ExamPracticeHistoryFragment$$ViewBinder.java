package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamPracticeHistoryFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.ExamPracticeHistoryFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if the layout lacks the id.
    target.lvPracticeHistory = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_practice_history, "field 'lvPracticeHistory'"), R.id.lv_practice_history, "field 'lvPracticeHistory'");
    target.llNoPracticeHistory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'"), R.id.ll_no_practice_history, "field 'llNoPracticeHistory'");
    target.tvToDoExam = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_doexam, "field 'tvToDoExam'"), R.id.tv_to_doexam, "field 'tvToDoExam'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after they are destroyed.
    target.lvPracticeHistory = null;
    target.llNoPracticeHistory = null;
    target.tvToDoExam = null;
  }
}
