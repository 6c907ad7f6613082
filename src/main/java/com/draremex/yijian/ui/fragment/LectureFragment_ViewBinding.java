/*
 * Binds five views of LectureFragment's layout to its fields and nulls them on unbind: a progress
 * bar, a WebView, a TiikuDataView, a ScrollView and a RelativeLayout. Each lookup checks that the
 * id exists under source and that the view has the field's class.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;

public class LectureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second call then finds it null and throws.
   */
  private LectureFragment target;

  @UiThread
  public LectureFragment_ViewBinding(LectureFragment target, View source) {
    this.target = target;

    // The layout's tv_local_lecture must be a TiikuDataView, or the cast fails when binding.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The WebView is only referenced here. Nothing in this class loads, pauses or destroys it.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.tv_local_lecture = Utils.findRequiredViewAsType(source, R.id.tv_local_lecture, "field 'tv_local_lecture'", TiikuDataView.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ScrollView.class);
    target.rl_no_lecture = Utils.findRequiredViewAsType(source, R.id.rl_no_lecture, "field 'rl_no_lecture'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.web_view = null;
    target.tv_local_lecture = null;
    target.sl = null;
    target.rl_no_lecture = null;
  }
}
