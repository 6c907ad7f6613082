/*
 * Butter Knife binder for ExamErrorCorrectionActivity. The two-argument constructor looks up ten
 * views by id under a root view and writes them into the activity's package-private fields, and
 * unbind sets the same ten fields back to null.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamErrorCorrectionActivity_ViewBinding
  implements Unbinder
{
  private ExamErrorCorrectionActivity target;
  
  @UiThread
  public ExamErrorCorrectionActivity_ViewBinding(ExamErrorCorrectionActivity activity)
  {
    // Uses the window decor view as the search root, so the layout must already be inflated into
    // the window.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public ExamErrorCorrectionActivity_ViewBinding(ExamErrorCorrectionActivity target, View view)
  {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;
    // Each lookup throws if the id is absent or the view is of another type. The quoted text names
    // the field in that error.
    target.backIv = Utils.findRequiredViewAsType(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.et_desc = Utils.findRequiredViewAsType(view, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.mIvTextErrorType = Utils.findRequiredViewAsType(view, R.id.iv_text_error_type, "field 'mIvTextErrorType'", ImageView.class);
    target.mLlTextErrorType = Utils.findRequiredViewAsType(view, R.id.ll_text_error_type, "field 'mLlTextErrorType'", RelativeLayout.class);
    target.mIvAnswerErrorType = Utils.findRequiredViewAsType(view, R.id.iv_answer_error_type, "field 'mIvAnswerErrorType'", ImageView.class);
    target.mLlAnswerErrorType = Utils.findRequiredViewAsType(view, R.id.ll_answer_error_type, "field 'mLlAnswerErrorType'", RelativeLayout.class);
    target.mIvAnalyzeErrorType = Utils.findRequiredViewAsType(view, R.id.iv_analyze_error_type, "field 'mIvAnalyzeErrorType'", ImageView.class);
    target.mLlAnalyzeErrorType = Utils.findRequiredViewAsType(view, R.id.ll_analyze_error_type, "field 'mLlAnalyzeErrorType'", RelativeLayout.class);
    target.mTvCharacterCount = Utils.findRequiredViewAsType(view, R.id.tv_character_count, "field 'mTvCharacterCount'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(view, R.id.bt_commit, "field 'bt_commit'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ExamErrorCorrectionActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so that any repeat call hits the guard above.
    this.target = null;
    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.backIv = null;
    target.et_desc = null;
    target.mIvTextErrorType = null;
    target.mLlTextErrorType = null;
    target.mIvAnswerErrorType = null;
    target.mLlAnswerErrorType = null;
    target.mIvAnalyzeErrorType = null;
    target.mLlAnalyzeErrorType = null;
    target.mTvCharacterCount = null;
    target.bt_commit = null;
  }
}
