/*
 * Connects SelectDirectionActivity to its layout. The constructor looks up the list, title text
 * and overlay views by id and assigns them to the activity's fields. It also wires the back arrow
 * to onViewClicked through a debouncing listener. unbind reverses all of it and can succeed only
 * once per binding.
 */
package com.draremex.yijian.select.selectdirection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class SelectDirectionActivity_ViewBinding implements Unbinder {
  private SelectDirectionActivity target;

  private View view2131231179;

  @UiThread
  public SelectDirectionActivity_ViewBinding(SelectDirectionActivity target) {
    // With no source view given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDirectionActivity_ViewBinding(final SelectDirectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has the wrong type, and names the field
    // in its message.
    target.mRvSelectDirection = Utils.findRequiredViewAsType(source, R.id.rv_select_direction, "field 'mRvSelectDirection'", RecyclerView.class);
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    target.mDefaultCommonView = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'mDefaultCommonView'", DefaultCommonView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    // The arrow view is kept so that unbind can remove its listener.
    view2131231179 = view;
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
    SelectDirectionActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectDirection = null;
    target.mTvTitlebarTitle = null;
    target.mDefaultCommonView = null;

    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
