/*
 * Connects the report screen's layout to the activity's view fields and releases them again. bind
 * looks up each required view in source by its resource id, casts it to the field's declared type
 * and stores it on the target, and unbind sets the same fields back to null. The two methods must
 * cover the same set of fields, so a field added to one also belongs in the other and needs its
 * binding annotation on the activity.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamReportForLibActivity$$ViewBinder<T extends ExamReportForLibActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup per field in a fixed order. If an id is absent from source, findRequiredView
   * throws and the fields after it stay unset. The quoted text names the field so the failure
   * message points to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    // castView converts the found View to the type of the field it is assigned to, here ImageView.
    // A layout view of another type fails at this step rather than at its later use.
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_exam_info, "field 'tvExamInfo'");
    target.tvExamInfo = finder.castView(view, R.id.tv_exam_info, "field 'tvExamInfo'");
    view = finder.findRequiredView(source, R.id.tv_my_right_lv, "field 'tvMyRightLv'");
    target.tvMyRightLv = finder.castView(view, R.id.tv_my_right_lv, "field 'tvMyRightLv'");
    // This container is the one the activity clears and refills with the answer-sheet sections,
    // one per run of question type.
    view = finder.findRequiredView(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
    target.llExamSheetTagBox = finder.castView(view, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
    view = finder.findRequiredView(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
    target.tvErrorExamAnalyze = finder.castView(view, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
    view = finder.findRequiredView(source, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
    target.tvAllAnalyze = finder.castView(view, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
    view = finder.findRequiredView(source, R.id.tv_re_do, "field 'tvReDo'");
    target.tvReDo = finder.castView(view, R.id.tv_re_do, "field 'tvReDo'");
    view = finder.findRequiredView(source, R.id.ll_report_bg, "field 'llReportBg'");
    target.llReportBg = finder.castView(view, R.id.ll_report_bg, "field 'llReportBg'");
    view = finder.findRequiredView(source, R.id.v_exam_report_bg, "field 'vExamReportBg'");
    // Fields declared as plain View need no cast, so the found view is stored directly. The three
    // divider lines further down are handled the same way.
    target.vExamReportBg = view;
    view = finder.findRequiredView(source, R.id.tv_right_rate_name, "field 'tvRightRateName'");
    target.tvRightRateName = finder.castView(view, R.id.tv_right_rate_name, "field 'tvRightRateName'");
    view = finder.findRequiredView(source, R.id.rl_exam_report_bg, "field 'rlExamReportBg'");
    target.rlExamReportBg = finder.castView(view, R.id.rl_exam_report_bg, "field 'rlExamReportBg'");
    view = finder.findRequiredView(source, R.id.tv_exam_qingkuang, "field 'tvExamQingKuang'");
    target.tvExamQingKuang = finder.castView(view, R.id.tv_exam_qingkuang, "field 'tvExamQingKuang'");
    view = finder.findRequiredView(source, R.id.tv_dati_qingkuang, "field 'tvDatiQingKuang'");
    target.tvDatiQingKuang = finder.castView(view, R.id.tv_dati_qingkuang, "field 'tvDatiQingKuang'");
    view = finder.findRequiredView(source, R.id.v_exam_report_line, "field 'vExamReportLine'");
    target.vExamReportLine = view;
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.vLine3 = view;
    view = finder.findRequiredView(source, R.id.ll_exam_answer_box, "field 'llExamAnswerBox'");
    target.llExamAnswerBox = finder.castView(view, R.id.ll_exam_answer_box, "field 'llExamAnswerBox'");
    view = finder.findRequiredView(source, R.id.ll_exam_dati_qingk, "field 'llExamDatiQingk'");
    target.llExamDatiQingk = finder.castView(view, R.id.ll_exam_dati_qingk, "field 'llExamDatiQingk'");
    view = finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    target.llExamBottomBox = finder.castView(view, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    view = finder.findRequiredView(source, R.id.ll_exam_report_line, "field 'llExamReportLine'");
    target.llExamReportLine = finder.castView(view, R.id.ll_exam_report_line, "field 'llExamReportLine'");
    view = finder.findRequiredView(source, R.id.iv_exam_dati, "field 'ivExamDati'");
    target.ivExamDati = finder.castView(view, R.id.iv_exam_dati, "field 'ivExamDati'");
    view = finder.findRequiredView(source, R.id.iv_exam_kaoshi, "field 'ivExamKaoshi'");
    target.ivExamKaoshi = finder.castView(view, R.id.iv_exam_kaoshi, "field 'ivExamKaoshi'");
  }

  /**
   * Drops every reference taken in bind, so the target no longer holds these views. Any code that
   * reads the fields after this call gets null.
   */
  @Override public void unbind(T target) {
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
