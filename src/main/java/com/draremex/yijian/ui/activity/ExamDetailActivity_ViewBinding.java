/*
 * Binds eight views of the exam-detail screen into the activity's fields, including a ViewPager
 * and the title-bar buttons, and clears them on unbind. The constructor must run on the UI thread
 * after the content view is set. unbind may run at most once per binding.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
    this.target = target;

    // vp_exam is cast to the support-library ViewPager, so the layout must use that class or a
    // subclass. Any other pager type fails the type check at bind time.
    target.vpExam = Utils.findRequiredViewAsType(source, R.id.vp_exam, "field 'vpExam'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The title-bar images come from iv_left_button, iv_right_button and iv_center_button. A
    // layout missing any one of them fails during construction.
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'moreIv'", ImageView.class);
    target.ivCenterButton = Utils.findRequiredViewAsType(source, R.id.iv_center_button, "field 'ivCenterButton'", ImageView.class);
    target.rlContentRootBox = Utils.findRequiredViewAsType(source, R.id.rl_content_root_box, "field 'rlContentRootBox'", RelativeLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException instead of clearing the
    // fields twice.
    ExamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpExam = null;
    target.backIv = null;
    target.tvTitle = null;
    target.moreIv = null;
    target.ivCenterButton = null;
    target.rlContentRootBox = null;
    target.navigationBar = null;
    target.ivCollection = null;
  }
}
