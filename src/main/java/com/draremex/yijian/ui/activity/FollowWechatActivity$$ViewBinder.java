package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds the three views by id. findRequiredView throws if an id is missing from the layout, so the
 * layout must contain all three.
 */
public class FollowWechatActivity$$ViewBinder<T extends FollowWechatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.ll_wechat_copy, "field 'llWeChatCopy'");
    target.llWeChatCopy = finder.castView(view, R.id.ll_wechat_copy, "field 'llWeChatCopy'");
    view = finder.findRequiredView(source, R.id.tv_follow_count, "field 'tvFollowCount'");
    target.tvFollowCount = finder.castView(view, R.id.tv_follow_count, "field 'tvFollowCount'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.llWeChatCopy = null;
    target.tvFollowCount = null;
  }
}
