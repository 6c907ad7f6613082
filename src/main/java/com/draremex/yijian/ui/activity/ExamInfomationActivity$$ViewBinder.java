/*
 * Connects the activity's view fields to its inflated layout. bind looks up each id through the
 * finder, casts the view to the field's type and stores it; unbind sets every one of those fields
 * back to null. Each findRequiredView call gets a description of its field, which ButterKnife puts
 * in the error it throws when the id is missing, so a layout without one of these ids fails while
 * binding rather than later in use. bind has to run after the content view is set and before any
 * code reads these fields, and the fields must not be used after unbind.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Generic over T, so any subclass of the activity can be bound with the same code.
 */
public class ExamInfomationActivity$$ViewBinder<T extends ExamInfomationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same two steps: a required lookup that fails if the id is absent,
    // then a cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.bt_share, "field 'bt_share'");
    target.bt_share = finder.castView(view, R.id.bt_share, "field 'bt_share'");
    view = finder.findRequiredView(source, R.id.lv_user_info, "field 'lvUserInfo'");
    target.lvUserInfo = finder.castView(view, R.id.lv_user_info, "field 'lvUserInfo'");
    view = finder.findRequiredView(source, R.id.ll_active_loading, "field 'llActiveLoading'");
    target.llActiveLoading = finder.castView(view, R.id.ll_active_loading, "field 'llActiveLoading'");
    view = finder.findRequiredView(source, R.id.ll_active_no_finished, "field 'llActiveNoFinished'");
    target.llActiveNoFinished = finder.castView(view, R.id.ll_active_no_finished, "field 'llActiveNoFinished'");
    view = finder.findRequiredView(source, R.id.ll_active_finished, "field 'llActiveFinished'");
    target.llActiveFinished = finder.castView(view, R.id.ll_active_finished, "field 'llActiveFinished'");
    view = finder.findRequiredView(source, R.id.tv_active_endtime, "field 'tvActiveEndtime'");
    target.tvActiveEndtime = finder.castView(view, R.id.tv_active_endtime, "field 'tvActiveEndtime'");
    view = finder.findRequiredView(source, R.id.tv_active_title, "field 'tvActiveTitle'");
    target.tvActiveTitle = finder.castView(view, R.id.tv_active_title, "field 'tvActiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_finished_per, "field 'tvFinishedPer'");
    target.tvFinishedPer = finder.castView(view, R.id.tv_finished_per, "field 'tvFinishedPer'");
    view = finder.findRequiredView(source, R.id.iv_look, "field 'ivLook'");
    target.ivLook = finder.castView(view, R.id.iv_look, "field 'ivLook'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'slView'");
    target.slView = finder.castView(view, R.id.sl_view, "field 'slView'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
    target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    // No cast is made, because v_top is declared as a plain View.
    view = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.v_top = view;
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError'");
    target.tvNetworkError = finder.castView(view, R.id.tv_network_error, "field 'tvNetworkError'");
    view = finder.findRequiredView(source, R.id.ll_all_view, "field 'llAllView'");
    target.llAllView = finder.castView(view, R.id.ll_all_view, "field 'llAllView'");
    view = finder.findRequiredView(source, R.id.ll_finished_qingk, "field 'llFinishedQingk'");
    target.llFinishedQingk = finder.castView(view, R.id.ll_finished_qingk, "field 'llFinishedQingk'");
    view = finder.findRequiredView(source, R.id.ll_finished_percent, "field 'llFinishedPercent'");
    target.llFinishedPercent = finder.castView(view, R.id.ll_finished_percent, "field 'llFinishedPercent'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'llDialogView'");
    target.llDialogView = finder.castView(view, R.id.dialog_view, "field 'llDialogView'");
    // ivLoading is bound here too, so it already holds a view by the time initView looks it up by
    // id again.
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind. Fields the activity fills itself, such as mTasksView,
    // are left untouched.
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
    target.ivLoading = null;
    target.tvLoading = null;
  }
}
