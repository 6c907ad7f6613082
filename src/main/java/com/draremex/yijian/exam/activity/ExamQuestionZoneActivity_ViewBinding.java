/*
 * Binds the six view fields of the question-zone activity: its title-bar buttons, the
 * RecyclerView, the root layout, the SmartRefreshLayout and the DefaultCommonView. unbind sets
 * them all back to null. Lookups run from the window's decor view unless a root is passed in, and
 * the activity's listener, data and show methods dereference these fields. unbind may be called
 * only once.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamQuestionZoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  private ExamQuestionZoneActivity target;

  @UiThread
  public ExamQuestionZoneActivity_ViewBinding(ExamQuestionZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamQuestionZoneActivity_ViewBinding(ExamQuestionZoneActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type, so the activity cannot be bound to a layout that lacks any of these views.
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLQuestionZoneRootView = Utils.findRequiredViewAsType(source, R.id.ll_question_zone_root, "field 'mLLQuestionZoneRootView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamQuestionZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind fail at the check above.
    this.target = null;

    target.tv_right_button = null;
    target.backIv = null;
    target.mRecyclerView = null;
    target.mLLQuestionZoneRootView = null;
    target.mRefreshLayout = null;
    target.default_common_view = null;
  }
}
