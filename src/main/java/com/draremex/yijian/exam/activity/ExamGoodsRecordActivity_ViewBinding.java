/*
 * Binds four fields of ExamGoodsRecordActivity to views found under a root view and holds the
 * activity until unbind. The root is either the activity's window decor view or a view the caller
 * passes in. Binding happens in the constructor. unbind nulls the fields and may run only once.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

/**
 * Binds the four view fields of ExamGoodsRecordActivity to its layout and clears them again in
 * unbind.
 */
public class ExamGoodsRecordActivity_ViewBinding implements Unbinder {
  private ExamGoodsRecordActivity target;

  @UiThread
  public ExamGoodsRecordActivity_ViewBinding(ExamGoodsRecordActivity target) {
    // The decor view holds the whole window, so setContentView must already have run, or the
    // required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGoodsRecordActivity_ViewBinding(ExamGoodsRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field, so the layout ids and these field types must stay in step.
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.llNoPracticeHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_practice_history, "field 'llNoPracticeHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGoodsRecordActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left_button = null;
    target.mRecyclerView = null;
    target.default_common_view = null;
    target.llNoPracticeHistory = null;
  }
}
