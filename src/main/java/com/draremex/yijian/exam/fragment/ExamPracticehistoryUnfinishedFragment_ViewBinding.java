/*
 * Fills four view fields of the fragment from the inflated layout in the constructor, and sets
 * them back to null in unbind so the fragment holds no views once its layout is gone. The
 * constructor runs on the UI thread after the layout exists. unbind may run only once: a second
 * call finds the target already cleared and throws.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

/**
 * Binds the four view fields of ExamPracticehistoryUnfinishedFragment to the inflated layout and clears them again in unbind.
 */
public class ExamPracticehistoryUnfinishedFragment_ViewBinding implements Unbinder {
  private ExamPracticehistoryUnfinishedFragment target;

  @UiThread
  public ExamPracticehistoryUnfinishedFragment_ViewBinding(ExamPracticehistoryUnfinishedFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing from the layout or the view
    // found there has another type.
    target.lvPracticeHistory = Utils.findRequiredViewAsType(source, R.id.lv_practice_history, "field 'lvPracticeHistory'", ListView.class);
    target.llNoPracticeHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'", LinearLayout.class);
    target.tvToDoExam = Utils.findRequiredViewAsType(source, R.id.tv_to_doexam, "field 'tvToDoExam'", TextView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPracticehistoryUnfinishedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind stops at the check above.
    this.target = null;

    target.lvPracticeHistory = null;
    target.llNoPracticeHistory = null;
    target.tvToDoExam = null;
    target.default_common_view = null;
  }
}
