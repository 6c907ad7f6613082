/*
 * Binds eight views into the activity and clears them on unbind: a grid, a back button, a dialog
 * container, and loading and no-network views. ExamTureActivity_ViewBinding binds the same ids
 * into the same field names, so each of those two layouts must carry the full set.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamSimulationActivity_ViewBinding implements Unbinder {
  private ExamSimulationActivity target;

  @UiThread
  public ExamSimulationActivity_ViewBinding(ExamSimulationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSimulationActivity_ViewBinding(ExamSimulationActivity target, View source) {
    this.target = target;

    target.gvExamTrue = Utils.findRequiredViewAsType(source, R.id.gv_exam_true, "field 'gvExamTrue'", GridView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    // dialog_view is cast to LinearLayout, so the container under that id must be a LinearLayout
    // or subclass.
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetWork'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    // btn_load_too must be a Button or subclass. A plain TextView under that id fails the type
    // check.
    target.btnLoadToo = Utils.findRequiredViewAsType(source, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
    target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing lines, while the null check
    // rejects a second unbind.
    ExamSimulationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvExamTrue = null;
    target.backIv = null;
    target.dialogView = null;
    target.llNoNetWork = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.btnLoadToo = null;
    target.tvNetworkError = null;
  }
}
