/*
 * Binds the exam-information activity's view fields to views in a layout and clears them again.
 * The first constructor uses the activity window's decor view as the lookup root and passes it to
 * the second. The second finds each view by resource id and assigns it straight to the activity's
 * package-visible fields. unbind reverses every assignment and drops the activity reference, so it
 * may be called only once per binding.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.ListViewForScrollView;

public class ExamInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ExamInfomationActivity target;

  @UiThread
  public ExamInfomationActivity_ViewBinding(ExamInfomationActivity target) {
    // Looking up from the decor view lets any view in the whole window be found, not only views in
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfomationActivity_ViewBinding(ExamInfomationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the requested class, so a layout missing any of these ids cannot be bound at all.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'closeIv'", ImageView.class);
    target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
    target.lvUserInfo = Utils.findRequiredViewAsType(source, R.id.lv_user_info, "field 'lvUserInfo'", ListViewForScrollView.class);
    target.llActiveLoading = Utils.findRequiredViewAsType(source, R.id.ll_active_loading, "field 'llActiveLoading'", LinearLayout.class);
    target.llActiveNoFinished = Utils.findRequiredViewAsType(source, R.id.ll_active_no_finished, "field 'llActiveNoFinished'", LinearLayout.class);
    target.llActiveFinished = Utils.findRequiredViewAsType(source, R.id.ll_active_finished, "field 'llActiveFinished'", LinearLayout.class);
    target.tvActiveEndtime = Utils.findRequiredViewAsType(source, R.id.tv_active_endtime, "field 'tvActiveEndtime'", TextView.class);
    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", TextView.class);
    target.tvFinishedPer = Utils.findRequiredViewAsType(source, R.id.tv_finished_per, "field 'tvFinishedPer'", TextView.class);
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'ivLook'", ImageView.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", ScrollView.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.btnLoadToo = Utils.findRequiredViewAsType(source, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
    // This field is looked up as a plain View, so no type check is applied to it.
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    target.llFinishedQingk = Utils.findRequiredViewAsType(source, R.id.ll_finished_qingk, "field 'llFinishedQingk'", LinearLayout.class);
    target.llFinishedPercent = Utils.findRequiredViewAsType(source, R.id.ll_finished_percent, "field 'llFinishedPercent'", LinearLayout.class);
    target.llDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'llDialogView'", LinearLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfomationActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Every field assigned in the constructor is nulled here, and any later use of these fields by
    // the activity throws NullPointerException.
    target.closeIv = null;
    target.bt_share = null;
    target.lvUserInfo = null;
    target.llActiveLoading = null;
    target.llActiveNoFinished = null;
    target.llActiveFinished = null;
    target.tvActiveEndtime = null;
    target.tvActiveTitle = null;
    target.tvFinishedPer = null;
    target.ivLook = null;
    target.slView = null;
    target.llNoNetwork = null;
    target.btnLoadToo = null;
    target.v_top = null;
    target.tvNetworkError = null;
    target.llAllView = null;
    target.llFinishedQingk = null;
    target.llFinishedPercent = null;
    target.llDialogView = null;
    target.tvLoading = null;
  }
}
