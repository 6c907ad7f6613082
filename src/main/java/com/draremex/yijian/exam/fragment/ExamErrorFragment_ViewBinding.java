/*
 * Binds and clears the seven views that ExamErrorFragment declares with @BindView, including the
 * header, count text and arrow used for the count it receives in its arguments. The constructor
 * resolves each id under the given root view and stores it in the fragment's package-visible
 * field. unbind drops the fragment reference first and then sets the same seven fields back to
 * null, so the fragment no longer holds those views.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class ExamErrorFragment_ViewBinding implements Unbinder {
  private ExamErrorFragment target;

  @UiThread
  public ExamErrorFragment_ViewBinding(ExamErrorFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has another type,
    // naming the quoted field in the message; the first failure stops the remaining bindings.
    target.examExpandLv = Utils.findRequiredViewAsType(source, R.id.ev_exam, "field 'examExpandLv'", ExpandableListView.class);
    target.llNoError = Utils.findRequiredViewAsType(source, R.id.ll_no_error, "field 'llNoError'", LinearLayout.class);
    target.llNoCollection = Utils.findRequiredViewAsType(source, R.id.ll_no_collection, "field 'llNoCollection'", LinearLayout.class);
    target.rlYesterdayErrorHeader = Utils.findRequiredViewAsType(source, R.id.yesterday_error_header, "field 'rlYesterdayErrorHeader'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivExpandTest = Utils.findRequiredViewAsType(source, R.id.iv_expand_test, "field 'ivExpandTest'", ImageView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind fails on the check above, because the first call cleared target.
    this.target = null;

    target.examExpandLv = null;
    target.llNoError = null;
    target.llNoCollection = null;
    target.rlYesterdayErrorHeader = null;
    target.tvCount = null;
    target.ivExpandTest = null;
    target.default_common_view = null;
  }
}
