/*
 * Binds thirteen view fields of the exam-library detail activity, among them a TouchViewpager, the
 * title-bar views and a DefaultCommonView, and nulls them all in unbind. The one-argument
 * constructor roots the lookup at the activity window's decor view. The two-argument constructor
 * accepts any root that contains these ids. A binding holds the activity until unbind, which may
 * be called only once.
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
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.TouchViewpager;

public class ExamLibDetailActivity_ViewBinding implements Unbinder {
  private ExamLibDetailActivity target;

  @UiThread
  public ExamLibDetailActivity_ViewBinding(ExamLibDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamLibDetailActivity_ViewBinding(ExamLibDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view is an instance of the requested class and throws otherwise,
    // naming the quoted field.
    target.vpExam = Utils.findRequiredViewAsType(source, R.id.vp_exam, "field 'vpExam'", TouchViewpager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The left and right title-bar buttons use the shared iv_left_button and iv_right_button ids,
    // so the layout must contain both.
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'moreIv'", ImageView.class);
    target.ivCenterButton = Utils.findRequiredViewAsType(source, R.id.iv_center_button, "field 'ivCenterButton'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlContentRootBox = Utils.findRequiredViewAsType(source, R.id.rl_content_root_box, "field 'rlContentRootBox'", RelativeLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.ivErrorDelete = Utils.findRequiredViewAsType(source, R.id.iv_error_delete, "field 'ivErrorDelete'", ImageView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.ll_no_exam = Utils.findRequiredViewAsType(source, R.id.ll_no_exam, "field 'll_no_exam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamLibDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.vpExam = null;
    target.backIv = null;
    target.tvTitle = null;
    target.moreIv = null;
    target.ivCenterButton = null;
    target.llContent = null;
    target.rlContentRootBox = null;
    target.navigationBar = null;
    target.tvTime = null;
    target.ivCollection = null;
    target.ivErrorDelete = null;
    target.default_common_view = null;
    target.ll_no_exam = null;
  }
}
