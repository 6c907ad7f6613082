/*
 * Binds four views from the fragment's inflated layout to the fragment's fields, and clears them
 * again. The constructor looks each view up by id with Butter Knife's findRequiredViewAsType,
 * which throws if a view is absent or has the wrong type. unbind then nulls the fields so the
 * fragment holds no views after its view is destroyed.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QaResponseFragment_ViewBinding implements Unbinder {
  private QaResponseFragment target;

  @UiThread
  public QaResponseFragment_ViewBinding(QaResponseFragment target, View source) {
    this.target = target;

    // The quoted names only label the error message thrown when a lookup fails; changing a field
    // name means updating both.
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_question = Utils.findRequiredViewAsType(source, R.id.ll_no_question, "field 'll_no_question'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaResponseFragment target = this.target;
    // A null target marks the binding as already released, so a second unbind call fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.default_common_view = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.ll_no_question = null;
  }
}
