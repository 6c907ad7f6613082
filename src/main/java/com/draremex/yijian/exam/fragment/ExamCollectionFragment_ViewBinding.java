/*
 * Binds and clears the four views that ExamCollectionFragment declares with @BindView. The
 * constructor looks each id up under the given root view and stores it in the fragment's field,
 * and unbind sets those fields back to null.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class ExamCollectionFragment_ViewBinding implements Unbinder {
  private ExamCollectionFragment target;

  @UiThread
  public ExamCollectionFragment_ViewBinding(ExamCollectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or of another
    // type; the quoted field name goes into that message.
    target.examExpandLv = Utils.findRequiredViewAsType(source, R.id.ev_exam, "field 'examExpandLv'", ExpandableListView.class);
    target.llNoError = Utils.findRequiredViewAsType(source, R.id.ll_no_error, "field 'llNoError'", LinearLayout.class);
    target.llNoCollection = Utils.findRequiredViewAsType(source, R.id.ll_no_collection, "field 'llNoCollection'", LinearLayout.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail on the null check above.
    this.target = null;

    target.examExpandLv = null;
    target.llNoError = null;
    target.llNoCollection = null;
    target.default_common_view = null;
  }
}
