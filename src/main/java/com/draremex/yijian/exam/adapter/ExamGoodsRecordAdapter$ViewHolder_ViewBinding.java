/*
 * Binds the four TextView fields of ExamGoodsRecordAdapter.ViewHolder to views in a row and clears
 * them again on unbind. The constructor looks up each view by id. findRequiredViewAsType fails,
 * naming the field in its message, when an id is missing or has another type.
 */
package com.draremex.yijian.exam.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamGoodsRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamGoodsRecordAdapter.ViewHolder target;

  @UiThread
  public ExamGoodsRecordAdapter$ViewHolder_ViewBinding(ExamGoodsRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvDoExamTime = Utils.findRequiredViewAsType(source, R.id.tv_do_exam_time, "field 'mTvDoExamTime'", TextView.class);
    target.mTvToExamReport = Utils.findRequiredViewAsType(source, R.id.tv_to_exam_report, "field 'mTvToExamReport'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGoodsRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws IllegalStateException.
    this.target = null;

    target.mTvScore = null;
    target.mTvDoExamTime = null;
    target.mTvToExamReport = null;
    target.mTvTitle = null;
  }
}
