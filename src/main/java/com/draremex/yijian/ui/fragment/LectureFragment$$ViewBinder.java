package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.TextViewForImg.TiikuDataView;

public class LectureFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.LectureFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.progress_bar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'");
    target.web_view = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'web_view'"), R.id.web_view, "field 'web_view'");
    // The layout's tv_local_lecture must be a TiikuDataView, or the cast fails when binding.
    target.tv_local_lecture = (TiikuDataView) finder.castView((View) finder.findRequiredView(source, R.id.tv_local_lecture, "field 'tv_local_lecture'"), R.id.tv_local_lecture, "field 'tv_local_lecture'");
    target.sl = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sl, "field 'sl'"), R.id.sl, "field 'sl'");
    target.rl_no_lecture = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_lecture, "field 'rl_no_lecture'"), R.id.rl_no_lecture, "field 'rl_no_lecture'");
  }

  /**
   * Nulling the fields lets the WebView and the other views be released after the fragment's view
   * is destroyed. The fragment must not touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.progress_bar = null;
    target.web_view = null;
    target.tv_local_lecture = null;
    target.sl = null;
    target.rl_no_lecture = null;
  }
}
