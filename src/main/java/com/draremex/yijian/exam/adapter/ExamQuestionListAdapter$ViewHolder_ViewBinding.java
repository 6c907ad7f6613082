/*
 * Wires the views of one question-list row into the adapter's ViewHolder fields, and later
 * releases them. The constructor binds every field from the row's root view in one pass. unbind
 * reverses that and relies on the target the constructor stored, so it only works after
 * construction and only once. ExamQuestionListAdapter.ViewHolder reaches this class through
 * ButterKnife.bind, and only for normal question rows.
 */
package com.draremex.yijian.exam.adapter;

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
import com.draremex.yijian.widget.CircleImageView;

public class ExamQuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ExamQuestionListAdapter.ViewHolder target;

  @UiThread
  public ExamQuestionListAdapter$ViewHolder_ViewBinding(ExamQuestionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given widget type. ButterKnife
    // throws if the id is absent, and the quoted text names the field in that error.
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    target.mIvExamQuestionIcon = Utils.findRequiredViewAsType(source, R.id.iv_exam_question_icon, "field 'mIvExamQuestionIcon'", ImageView.class);
    target.mRlCourseName = Utils.findRequiredViewAsType(source, R.id.rl_course_name, "field 'mRlCourseName'", RelativeLayout.class);
    target.mCivTeacherHeaderIcon = Utils.findRequiredViewAsType(source, R.id.civ_teacher_header_icon, "field 'mCivTeacherHeaderIcon'", CircleImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mLlPriceRoot = Utils.findRequiredViewAsType(source, R.id.ll_price_root, "field 'mLlPriceRoot'", LinearLayout.class);
    target.mTvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'mTvAnswerContent'", TextView.class);
    target.mLLItemQuestionListRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_question_list_root, "field 'mLLItemQuestionListRoot'", LinearLayout.class);
    // These two divider views are kept as plain View, so no cast is applied.
    target.mItemViewLine = Utils.findRequiredView(source, R.id.item_question_list_line, "field 'mItemViewLine'");
    target.mItemViewTopLine = Utils.findRequiredView(source, R.id.item_question_top_line, "field 'mItemViewTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamQuestionListAdapter.ViewHolder target = this.target;
    // A repeated unbind ends here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the row's views be collected even while the holder object stays
    // alive.
    target.mTvQuestionContent = null;
    target.mIvExamQuestionIcon = null;
    target.mRlCourseName = null;
    target.mCivTeacherHeaderIcon = null;
    target.mTvTeacherName = null;
    target.mLlPriceRoot = null;
    target.mTvAnswerContent = null;
    target.mLLItemQuestionListRoot = null;
    target.mItemViewLine = null;
    target.mItemViewTopLine = null;
  }
}
