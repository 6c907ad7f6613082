/*
 * Binds twenty-seven views of a report screen and nulls them on unbind. Many share ids and field
 * names with ExamReportActivity_ViewBinding, plus score, time and tab-pager views. Two fields use
 * custom widget classes, WrapContentViewPager and SmartTabLayout, so the layout must declare those
 * classes or subclasses. The only shared state is target, set in the constructor and cleared by
 * the first unbind.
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
import com.draremex.yijian.ui.view.WrapContentViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ExamTrueReportForLibActivity_ViewBinding implements Unbinder {
  private ExamTrueReportForLibActivity target;

  @UiThread
  public ExamTrueReportForLibActivity_ViewBinding(ExamTrueReportForLibActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamTrueReportForLibActivity_ViewBinding(ExamTrueReportForLibActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tvExamInfo = Utils.findRequiredViewAsType(source, R.id.tv_exam_info, "field 'tvExamInfo'", TextView.class);
    target.tvErrorExamAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'", TextView.class);
    target.tvAllAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_all_analyze, "field 'tvAllAnalyze'", TextView.class);
    target.tvReDo = Utils.findRequiredViewAsType(source, R.id.tv_re_do, "field 'tvReDo'", TextView.class);
    target.tvExamQingKuang = Utils.findRequiredViewAsType(source, R.id.tv_exam_qingkuang, "field 'tvExamQingKuang'", TextView.class);
    target.tvDatiQingKuang = Utils.findRequiredViewAsType(source, R.id.tv_dati_qingkuang, "field 'tvDatiQingKuang'", TextView.class);
    // The divider views are bound as plain View, and here only vLine1 and vLine2 are looked up, so
    // this layout needs just those two line ids besides v_exam_report_line.
    target.vExamReportLine = Utils.findRequiredView(source, R.id.v_exam_report_line, "field 'vExamReportLine'");
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.llExamAnswerBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer_box, "field 'llExamAnswerBox'", LinearLayout.class);
    target.llExamDatiQingk = Utils.findRequiredViewAsType(source, R.id.ll_exam_dati_qingk, "field 'llExamDatiQingk'", LinearLayout.class);
    target.llExamBottomBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'", LinearLayout.class);
    target.ivExamDati = Utils.findRequiredViewAsType(source, R.id.iv_exam_dati, "field 'ivExamDati'", ImageView.class);
    target.ivExamKaoshi = Utils.findRequiredViewAsType(source, R.id.iv_exam_kaoshi, "field 'ivExamKaoshi'", ImageView.class);
    target.tvMyRightLv = Utils.findRequiredViewAsType(source, R.id.tv_my_right_lv, "field 'tvMyRightLv'", TextView.class);
    // R.id names must match the layout ids exactly, including the mixed-case tv_adviseAnswerTime
    // and tv_reallyTime, or the constants here will not resolve.
    target.tvAdviseAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_adviseAnswerTime, "field 'tvAdviseAnswerTime'", TextView.class);
    target.tvReallyTime = Utils.findRequiredViewAsType(source, R.id.tv_reallyTime, "field 'tvReallyTime'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.llTongJi = Utils.findRequiredViewAsType(source, R.id.ll_tongji, "field 'llTongJi'", LinearLayout.class);
    target.tvTotalScoreDanwei = Utils.findRequiredViewAsType(source, R.id.tv_total_score_danwei, "field 'tvTotalScoreDanwei'", TextView.class);
    target.tvRightRateName = Utils.findRequiredViewAsType(source, R.id.tv_right_rate_name, "field 'tvRightRateName'", TextView.class);
    target.tvAdviseName = Utils.findRequiredViewAsType(source, R.id.tv_advise_name, "field 'tvAdviseName'", TextView.class);
    target.tvReallyTimeName = Utils.findRequiredViewAsType(source, R.id.tv_reallytime_name, "field 'tvReallyTimeName'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // pager_tab_indicator must be a SmartTabLayout. A different tab widget under that id fails the
    // type check at bind time.
    target.pagerTabIndicator = Utils.findRequiredViewAsType(source, R.id.pager_tab_indicator, "field 'pagerTabIndicator'", SmartTabLayout.class);
    // view_pager is cast to WrapContentViewPager, not the stock ViewPager, so the field exposes
    // the custom class. A plain ViewPager in the layout would throw here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind finds target null and throws before any field is touched.
    ExamTrueReportForLibActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the bind list one to one, 27 assignments each. A field added above must be
    // nulled here as well.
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
