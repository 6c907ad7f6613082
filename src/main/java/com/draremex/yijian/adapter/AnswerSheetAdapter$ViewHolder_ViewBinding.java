/*
 * Connects an AnswerSheetAdapter.ViewHolder to its item view. The constructor stores two views,
 * found by id, in the holder's fields, and unbind clears them again.
 */
package com.draremex.yijian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class AnswerSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerSheetAdapter.ViewHolder target;

  @UiThread
  public AnswerSheetAdapter$ViewHolder_ViewBinding(AnswerSheetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.ll_answer_root_box = Utils.findRequiredViewAsType(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetAdapter.ViewHolder target = this.target;
    // Once this.target is null, a second unbind throws here rather than clearing the fields again,
    // so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
