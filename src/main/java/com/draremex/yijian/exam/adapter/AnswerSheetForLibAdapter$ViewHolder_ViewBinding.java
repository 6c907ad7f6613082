/*
 * Binds AnswerSheetForLibAdapter.ViewHolder's number text and root layout from a cell view, and
 * clears both on unbind; a second unbind throws IllegalStateException.
 */
package com.draremex.yijian.exam.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class AnswerSheetForLibAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerSheetForLibAdapter.ViewHolder target;

  @UiThread
  public AnswerSheetForLibAdapter$ViewHolder_ViewBinding(AnswerSheetForLibAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source is the inflated cell, so a missing id or a wrong view type fails here rather than
    // later in getView.
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.ll_answer_root_box = Utils.findRequiredViewAsType(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetForLibAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
