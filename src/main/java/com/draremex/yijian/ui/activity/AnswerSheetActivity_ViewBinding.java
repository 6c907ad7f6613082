/*
 * Wires AnswerSheetActivity's view fields from a root view and later clears them. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one finds each id under
 * source, casts the view to its field's type, and throws naming the field if the view is missing.
 * unbind nulls the target and its fields, so it works once only.
 */
package com.draremex.yijian.ui.activity;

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

public class AnswerSheetActivity_ViewBinding implements Unbinder {
  private AnswerSheetActivity target;

  @UiThread
  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'closeIv'", ImageView.class);
    target.svBox = Utils.findRequiredViewAsType(source, R.id.sv_box, "field 'svBox'", LinearLayout.class);
    target.tvCommitAnswer = Utils.findRequiredViewAsType(source, R.id.tv_commit_answer, "field 'tvCommitAnswer'", TextView.class);
    target.rlAnswerSheet = Utils.findRequiredViewAsType(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'", RelativeLayout.class);
    // This field stays a plain View, so it is found without any cast.
    target.vHeadLin = Utils.findRequiredView(source, R.id.v_head_lin, "field 'vHeadLin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is nulled, so the fields below can still be cleared. A
    // second unbind finds null and throws.
    AnswerSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.rlAnswerSheet = null;
    target.vHeadLin = null;
  }
}
