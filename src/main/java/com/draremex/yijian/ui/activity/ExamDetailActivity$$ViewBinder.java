package com.draremex.yijian.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_exam, "field 'vpExam'");
    target.vpExam = finder.castView(view, R.id.vp_exam, "field 'vpExam'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'moreIv'");
    target.moreIv = finder.castView(view, R.id.iv_right_button, "field 'moreIv'");
    view = finder.findRequiredView(source, R.id.iv_center_button, "field 'ivCenterButton'");
    target.ivCenterButton = finder.castView(view, R.id.iv_center_button, "field 'ivCenterButton'");
    view = finder.findRequiredView(source, R.id.rl_content_root_box, "field 'rlContentRootBox'");
    target.rlContentRootBox = finder.castView(view, R.id.rl_content_root_box, "field 'rlContentRootBox'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
  }

  /**
   * Clears every bound field so the activity keeps no view references. Any use after unbinding
   * sees null.
   */
  @Override public void unbind(T target) {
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
