/*
 * Binds twenty-three views of the exam report screen into the activity and nulls them again on
 * unbind. Most lookups also check the view's class. Five of them, vExamReportBg, vExamReportLine
 * and vLine1 to vLine3, are fetched as plain View, so only their presence is checked. The target
 * field is set once in the constructor and cleared by the first unbind.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamReportActivity_ViewBinding implements Unbinder {
  private ExamReportActivity target;

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tvExamInfo = Utils.findRequiredViewAsType(source, R.id.tv_exam_info, "field 'tvExamInfo'", TextView.class);
    target.tvMyRightLv = Utils.findRequiredViewAsType(source, R.id.tv_my_right_lv, "field 'tvMyRightLv'", TextView.class);
    target.llExamSheetTagBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'", LinearLayout.class);
    target.tvErrorExamAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'", TextView.class);
    target.tvAllAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_all_analyze, "field 'tvAllAnalyze'", TextView.class);
    target.tvReDo = Utils.findRequiredViewAsType(source, R.id.tv_re_do, "field 'tvReDo'", TextView.class);
    // ll_report_bg is cast to RelativeLayout, so the view with that id must be a RelativeLayout or
    // a subclass. Any other layout class under that id makes the type check throw during binding.
    target.llReportBg = Utils.findRequiredViewAsType(source, R.id.ll_report_bg, "field 'llReportBg'", RelativeLayout.class);
    // findRequiredView without a type returns a plain View, so any widget class under
    // v_exam_report_bg is accepted as long as the id is present.
    target.vExamReportBg = Utils.findRequiredView(source, R.id.v_exam_report_bg, "field 'vExamReportBg'");
    target.tvRightRateName = Utils.findRequiredViewAsType(source, R.id.tv_right_rate_name, "field 'tvRightRateName'", TextView.class);
    target.rlExamReportBg = Utils.findRequiredViewAsType(source, R.id.rl_exam_report_bg, "field 'rlExamReportBg'", RelativeLayout.class);
    target.tvExamQingKuang = Utils.findRequiredViewAsType(source, R.id.tv_exam_qingkuang, "field 'tvExamQingKuang'", TextView.class);
    target.tvDatiQingKuang = Utils.findRequiredViewAsType(source, R.id.tv_dati_qingkuang, "field 'tvDatiQingKuang'", TextView.class);
    target.vExamReportLine = Utils.findRequiredView(source, R.id.v_exam_report_line, "field 'vExamReportLine'");
    // vLine1 to vLine3 are bound the same untyped way. The layout must hold all three ids, but
    // their widget class is free.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    // The three LinearLayout boxes below are type-checked, so swapping any of them to another
    // container class in the layout breaks binding.
    target.llExamAnswerBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer_box, "field 'llExamAnswerBox'", LinearLayout.class);
    target.llExamDatiQingk = Utils.findRequiredViewAsType(source, R.id.ll_exam_dati_qingk, "field 'llExamDatiQingk'", LinearLayout.class);
    target.llExamBottomBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'", LinearLayout.class);
    target.llExamReportLine = Utils.findRequiredViewAsType(source, R.id.ll_exam_report_line, "field 'llExamReportLine'", LinearLayout.class);
    target.ivExamDati = Utils.findRequiredViewAsType(source, R.id.iv_exam_dati, "field 'ivExamDati'", ImageView.class);
    target.ivExamKaoshi = Utils.findRequiredViewAsType(source, R.id.iv_exam_kaoshi, "field 'ivExamKaoshi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing follows the bind order, though only completeness matters: every field assigned in
    // the constructor must appear in this list.
    target.backIv = null;
    target.tvExamInfo = null;
    target.tvMyRightLv = null;
    target.llExamSheetTagBox = null;
    target.tvErrorExamAnalyze = null;
    target.tvAllAnalyze = null;
    target.tvReDo = null;
    target.llReportBg = null;
    target.vExamReportBg = null;
    target.tvRightRateName = null;
    target.rlExamReportBg = null;
    target.tvExamQingKuang = null;
    target.tvDatiQingKuang = null;
    target.vExamReportLine = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.vLine3 = null;
    target.llExamAnswerBox = null;
    target.llExamDatiQingk = null;
    target.llExamBottomBox = null;
    target.llExamReportLine = null;
    target.ivExamDati = null;
    target.ivExamKaoshi = null;
  }
}
