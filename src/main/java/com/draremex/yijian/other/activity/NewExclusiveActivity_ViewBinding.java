/*
 * Binds NewExclusiveActivity's fifteen @BindView fields to the views with matching ids, and unbind
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * lookup root, so the layout must already be in the window or the required lookups fail. A binding
 * may be unbound once; a second call throws.
 */
package com.draremex.yijian.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class NewExclusiveActivity_ViewBinding implements Unbinder {
  private NewExclusiveActivity target;

  @UiThread
  public NewExclusiveActivity_ViewBinding(NewExclusiveActivity target) {
    // Delegates to the two-argument constructor, with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExclusiveActivity_ViewBinding(NewExclusiveActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing or the view has
    // another type, so all fifteen ids must exist in the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.ivMasterTeacherReceive = Utils.findRequiredViewAsType(source, R.id.iv_master_teacher_receive, "field 'ivMasterTeacherReceive'", ImageView.class);
    target.tvMastTeacherReceivered = Utils.findRequiredViewAsType(source, R.id.tv_mast_teacher_receivered, "field 'tvMastTeacherReceivered'", TextView.class);
    target.ivMasterTeacherFastLook = Utils.findRequiredViewAsType(source, R.id.iv_master_teacher_fast_look, "field 'ivMasterTeacherFastLook'", ImageView.class);
    target.ivTrueExamReceive = Utils.findRequiredViewAsType(source, R.id.iv_true_exam_receive, "field 'ivTrueExamReceive'", ImageView.class);
    target.tvTrueExamReceivered = Utils.findRequiredViewAsType(source, R.id.tv_true_exam_receivered, "field 'tvTrueExamReceivered'", TextView.class);
    target.ivTrueExamFastLook = Utils.findRequiredViewAsType(source, R.id.iv_true_exam_fast_look, "field 'ivTrueExamFastLook'", ImageView.class);
    // Once unbind nulls this field, the guard in requestTop skips the focus change.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llYouHui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'llYouHui'", LinearLayout.class);
    target.llZhuanXiang = Utils.findRequiredViewAsType(source, R.id.ll_zhuanxiang, "field 'llZhuanXiang'", LinearLayout.class);
    target.tvAllSubjectTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_all_subject_title_one, "field 'tvAllSubjectTitleOne'", TextView.class);
    target.tvAllSubjectAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_subject_amount, "field 'tvAllSubjectAmount'", TextView.class);
    target.tvAllSubjectSaveAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_subject_save_amount, "field 'tvAllSubjectSaveAmount'", TextView.class);
    target.ivAllSubjectBuyFast = Utils.findRequiredViewAsType(source, R.id.iv_all_subject_buy_fast, "field 'ivAllSubjectBuyFast'", ImageView.class);
    target.tvYinYing = Utils.findRequiredViewAsType(source, R.id.tv_yinying, "field 'tvYinYing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExclusiveActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no view references, so later code in the
    // activity must check these fields for null before use.
    target.listView = null;
    target.ivMasterTeacherReceive = null;
    target.tvMastTeacherReceivered = null;
    target.ivMasterTeacherFastLook = null;
    target.ivTrueExamReceive = null;
    target.tvTrueExamReceivered = null;
    target.ivTrueExamFastLook = null;
    target.ivBack = null;
    target.llYouHui = null;
    target.llZhuanXiang = null;
    target.tvAllSubjectTitleOne = null;
    target.tvAllSubjectAmount = null;
    target.tvAllSubjectSaveAmount = null;
    target.ivAllSubjectBuyFast = null;
    target.tvYinYing = null;
  }
}
