/*
 * Binds ExamLibFragment's tab strip, pager, title and not-logged-in panel from the root view
 * passed in, and nulls them on unbind. Each lookup throws if its id is absent.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ExamLibFragment_ViewBinding implements Unbinder {
  private ExamLibFragment target;

  @UiThread
  public ExamLibFragment_ViewBinding(ExamLibFragment target, View source) {
    this.target = target;

    // pager_tab_indicator must be a SmartTabLayout and view_pager a support-library ViewPager, or
    // the typed lookup throws.
    target.pagerTabIndicator = Utils.findRequiredViewAsType(source, R.id.pager_tab_indicator, "field 'pagerTabIndicator'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamLibFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerTabIndicator = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.llNoLogin = null;
    target.tvToLogin = null;
  }
}
