/*
 * Binds the four views of AnswerSheetForLibActivity by id into its fields and clears them again on
 * unbind.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class AnswerSheetForLibActivity_ViewBinding implements Unbinder {
  private AnswerSheetForLibActivity target;

  @UiThread
  public AnswerSheetForLibActivity_ViewBinding(AnswerSheetForLibActivity target) {
    // With no view given, the lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSheetForLibActivity_ViewBinding(AnswerSheetForLibActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'closeIv'", ImageView.class);
    target.svBox = Utils.findRequiredViewAsType(source, R.id.sv_box, "field 'svBox'", LinearLayout.class);
    target.tvCommitAnswer = Utils.findRequiredViewAsType(source, R.id.tv_commit_answer, "field 'tvCommitAnswer'", TextView.class);
    target.rlAnswerSheet = Utils.findRequiredViewAsType(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetForLibActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.rlAnswerSheet = null;
  }
}
