/*
 * Connects the ExamSingleFragment layout to its annotated fields. bind looks up seven views by
 * resource id in the given source and casts each into the matching target field, and unbind clears
 * the same seven fields. The ids, field names and description strings must stay in step with the
 * @Bind annotations in the fragment.
 */
package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.yalantis.phoenix.PullToRefreshView;

/**
 * Generic over any subclass of the fragment, so subclasses reuse the same field wiring.
 */
public class ExamSingleFragment$$ViewBinder<T extends ExamSingleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the
   * inflated layout, so a renamed id shows up at bind time rather than as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
    view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
    target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
    target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'");
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError'");
    target.tvNetworkError = finder.castView(view, R.id.tv_network_error, "field 'tvNetworkError'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
  }

  /**
   * Releases every field bound above; the fragment must not touch them again until bind runs.
   */
  @Override public void unbind(T target) {
    target.rl_loading = null;
    target.iv_loading = null;
    target.examExpandLv = null;
    target.llNoNetwork = null;
    target.tvNetworkError = null;
    target.btnLoadToo = null;
    target.ptr_frame = null;
  }
}
