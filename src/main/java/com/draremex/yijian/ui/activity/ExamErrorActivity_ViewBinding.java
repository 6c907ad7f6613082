/*
 * Binds nine views of this screen and nulls the same nine fields on unbind: an expandable list,
 * empty-state boxes for no errors and no collection, a loading box, and a no-network box with a
 * reload button. All ids are required, so each must exist in the layout even while the matching
 * state is hidden.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamErrorActivity_ViewBinding implements Unbinder {
  private ExamErrorActivity target;

  @UiThread
  public ExamErrorActivity_ViewBinding(ExamErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamErrorActivity_ViewBinding(ExamErrorActivity target, View source) {
    this.target = target;

    // The id ev_exam maps to the field examExpandLv. The quoted field name is used only in the
    // failure message, so renaming the layout id means changing only the R.id constant here.
    target.examExpandLv = Utils.findRequiredViewAsType(source, R.id.ev_exam, "field 'examExpandLv'", ExpandableListView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.llNoError = Utils.findRequiredViewAsType(source, R.id.ll_no_error, "field 'llNoError'", LinearLayout.class);
    target.llNoCollection = Utils.findRequiredViewAsType(source, R.id.ll_no_collection, "field 'llNoCollection'", LinearLayout.class);
    target.tvToDoExam = Utils.findRequiredViewAsType(source, R.id.tv_to_doexam, "field 'tvToDoExam'", TextView.class);
    // The loading, empty and no-network views are all bound up front. This binding only finds them
    // and does not set their visibility.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.btnLoadToo = Utils.findRequiredViewAsType(source, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a repeated unbind throw rather than pass silently.
    ExamErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examExpandLv = null;
    target.backIv = null;
    target.llNoError = null;
    target.llNoCollection = null;
    target.tvToDoExam = null;
    target.rlLoading = null;
    target.llNoNetwork = null;
    target.btnLoadToo = null;
    target.ivLoading = null;
  }
}
