package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.WrapContentViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ExamTrueReportForLibActivity$$ViewBinder<T extends ExamTrueReportForLibActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing from the inflated layout. Every bound id must
   * therefore exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type. A different widget type in
    // the layout fails at this point.
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_exam_info, "field 'tvExamInfo'");
    target.tvExamInfo = finder.castView(view, R.id.tv_exam_info, "field 'tvExamInfo'");
    view = finder.findRequiredView(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
    target.tvErrorExamAnalyze = finder.castView(view, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
    view = finder.findRequiredView(source, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
    target.tvAllAnalyze = finder.castView(view, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
    view = finder.findRequiredView(source, R.id.tv_re_do, "field 'tvReDo'");
    target.tvReDo = finder.castView(view, R.id.tv_re_do, "field 'tvReDo'");
    view = finder.findRequiredView(source, R.id.tv_exam_qingkuang, "field 'tvExamQingKuang'");
    target.tvExamQingKuang = finder.castView(view, R.id.tv_exam_qingkuang, "field 'tvExamQingKuang'");
    view = finder.findRequiredView(source, R.id.tv_dati_qingkuang, "field 'tvDatiQingKuang'");
    target.tvDatiQingKuang = finder.castView(view, R.id.tv_dati_qingkuang, "field 'tvDatiQingKuang'");
    view = finder.findRequiredView(source, R.id.v_exam_report_line, "field 'vExamReportLine'");
    // Plain View fields need no cast, so the found view is assigned directly.
    target.vExamReportLine = view;
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_exam_answer_box, "field 'llExamAnswerBox'");
    target.llExamAnswerBox = finder.castView(view, R.id.ll_exam_answer_box, "field 'llExamAnswerBox'");
    view = finder.findRequiredView(source, R.id.ll_exam_dati_qingk, "field 'llExamDatiQingk'");
    target.llExamDatiQingk = finder.castView(view, R.id.ll_exam_dati_qingk, "field 'llExamDatiQingk'");
    view = finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    target.llExamBottomBox = finder.castView(view, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    view = finder.findRequiredView(source, R.id.iv_exam_dati, "field 'ivExamDati'");
    target.ivExamDati = finder.castView(view, R.id.iv_exam_dati, "field 'ivExamDati'");
    view = finder.findRequiredView(source, R.id.iv_exam_kaoshi, "field 'ivExamKaoshi'");
    target.ivExamKaoshi = finder.castView(view, R.id.iv_exam_kaoshi, "field 'ivExamKaoshi'");
    view = finder.findRequiredView(source, R.id.tv_my_right_lv, "field 'tvMyRightLv'");
    target.tvMyRightLv = finder.castView(view, R.id.tv_my_right_lv, "field 'tvMyRightLv'");
    view = finder.findRequiredView(source, R.id.tv_adviseAnswerTime, "field 'tvAdviseAnswerTime'");
    target.tvAdviseAnswerTime = finder.castView(view, R.id.tv_adviseAnswerTime, "field 'tvAdviseAnswerTime'");
    view = finder.findRequiredView(source, R.id.tv_reallyTime, "field 'tvReallyTime'");
    target.tvReallyTime = finder.castView(view, R.id.tv_reallyTime, "field 'tvReallyTime'");
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.tv_total_score, "field 'tvTotalScore'");
    view = finder.findRequiredView(source, R.id.ll_tongji, "field 'llTongJi'");
    target.llTongJi = finder.castView(view, R.id.ll_tongji, "field 'llTongJi'");
    view = finder.findRequiredView(source, R.id.tv_total_score_danwei, "field 'tvTotalScoreDanwei'");
    target.tvTotalScoreDanwei = finder.castView(view, R.id.tv_total_score_danwei, "field 'tvTotalScoreDanwei'");
    view = finder.findRequiredView(source, R.id.tv_right_rate_name, "field 'tvRightRateName'");
    target.tvRightRateName = finder.castView(view, R.id.tv_right_rate_name, "field 'tvRightRateName'");
    view = finder.findRequiredView(source, R.id.tv_advise_name, "field 'tvAdviseName'");
    target.tvAdviseName = finder.castView(view, R.id.tv_advise_name, "field 'tvAdviseName'");
    view = finder.findRequiredView(source, R.id.tv_reallytime_name, "field 'tvReallyTimeName'");
    target.tvReallyTimeName = finder.castView(view, R.id.tv_reallytime_name, "field 'tvReallyTimeName'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.pager_tab_indicator, "field 'pagerTabIndicator'");
    target.pagerTabIndicator = finder.castView(view, R.id.pager_tab_indicator, "field 'pagerTabIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.tvExamInfo = null;
    target.tvErrorExamAnalyze = null;
    target.tvAllAnalyze = null;
    target.tvReDo = null;
    target.tvExamQingKuang = null;
    target.tvDatiQingKuang = null;
    target.vExamReportLine = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.llExamAnswerBox = null;
    target.llExamDatiQingk = null;
    target.llExamBottomBox = null;
    target.ivExamDati = null;
    target.ivExamKaoshi = null;
    target.tvMyRightLv = null;
    target.tvAdviseAnswerTime = null;
    target.tvReallyTime = null;
    target.tvTotalScore = null;
    target.llTongJi = null;
    target.tvTotalScoreDanwei = null;
    target.tvRightRateName = null;
    target.tvAdviseName = null;
    target.tvReallyTimeName = null;
    target.rlLayout = null;
    target.pagerTabIndicator = null;
    target.viewPager = null;
  }
}
