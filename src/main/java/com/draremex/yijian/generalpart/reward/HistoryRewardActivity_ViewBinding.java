/*
 * Connects HistoryRewardActivity's bound fields and its back-button handler to views in a layout,
 * and undoes that on unbind. Each lookup fails with an error naming the field or method if the id
 * is missing or has the wrong type.
 */
package com.draremex.yijian.generalpart.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class HistoryRewardActivity_ViewBinding implements Unbinder {
  private HistoryRewardActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131231179;

  @UiThread
  public HistoryRewardActivity_ViewBinding(HistoryRewardActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRewardActivity_ViewBinding(final HistoryRewardActivity target, View source) {
    this.target = target;

    View view;
    target.mRvHistoryReward = Utils.findRequiredViewAsType(source, R.id.rv_history_reward, "field 'mRvHistoryReward'", RecyclerView.class);
    target.mLlHistoryRewardEmpty = Utils.findRequiredViewAsType(source, R.id.ll_history_reward_empty, "field 'mLlHistoryRewardEmpty'", LinearLayout.class);
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view2131231179 = view;
    // The debouncing listener drops clicks that come too close together before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRewardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHistoryReward = null;
    target.mLlHistoryRewardEmpty = null;
    target.mTvTitlebarTitle = null;

    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
