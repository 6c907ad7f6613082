/*
 * Butter Knife binder for ExamErrorAndCollectionActivity. It finds each bound view by id under a
 * root view, casts it, and stores it in the activity's field, and unbind sets those fields back to
 * null.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamErrorAndCollectionActivity_ViewBinding
  implements Unbinder
{
  private ExamErrorAndCollectionActivity target;
  
  @UiThread
  public ExamErrorAndCollectionActivity_ViewBinding(ExamErrorAndCollectionActivity activity)
  {
    // Searches under the window decor view, so the activity's content view must already be set
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public ExamErrorAndCollectionActivity_ViewBinding(ExamErrorAndCollectionActivity target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error message.
    target.backIv = Utils.findRequiredViewAsType(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tv_true_exam = Utils.findRequiredViewAsType(view, R.id.tv_true_exam, "field 'tv_true_exam'", TextView.class);
    target.tv_simulation_exam = Utils.findRequiredViewAsType(view, R.id.tv_simulation_exam, "field 'tv_simulation_exam'", TextView.class);
    target.vp_exam_root = Utils.findRequiredViewAsType(view, R.id.vp_exam_root, "field 'vp_exam_root'", ViewPager.class);
    target.mTvTruePracticeHistory = Utils.findRequiredViewAsType(view, R.id.tv_true_practice_history, "field 'mTvTruePracticeHistory'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ExamErrorAndCollectionActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.backIv = null;
    target.tv_true_exam = null;
    target.tv_simulation_exam = null;
    target.vp_exam_root = null;
    target.mTvTruePracticeHistory = null;
  }
}
