/*
 * Binds the activity's RecyclerView and title TextView by id and routes clicks on the back view to
 * onViewClicked; unbind clears those references and the listener.
 */
package com.draremex.yijian.select.selectcategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
  private SelectCategoryActivity target;

  private View backView;

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategoryActivity_ViewBinding(final SelectCategoryActivity target, View source) {
    this.target = target;

    // The required lookups throw an exception naming the field if the id is absent or the view has
    // another type.
    target.mRvSelectCategory = Utils.findRequiredViewAsType(source, R.id.rv_select_category, "field 'mRvSelectCategory'", RecyclerView.class);
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    backView= Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    // Debouncing drops a click that comes right after another, so one tap calls onViewClicked
    // once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectCategory = null;
    target.mTvTitlebarTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
