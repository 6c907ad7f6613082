package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.OptionView;
import com.draremex.yijian.ui.view.TextViewForImg.TiikuDataView;

/**
 * Binds each annotated field of DoExamFragment by id from the given source view. It assigns the
 * fields directly, so they must stay non-private, and every id must exist in the bound view.
 */
public class DoExamFragment$$ViewBinder<T extends DoExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name appears in that
    // error. castView then casts to the field's declared type, so a view of another class fails at
    // binding rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_exam_tixing, "field 'tvExamTixing'");
    target.tvExamTixing = finder.castView(view, R.id.tv_exam_tixing, "field 'tvExamTixing'");
    view = finder.findRequiredView(source, R.id.tv_exam_question_name, "field 'tvExamQuestionName'");
    target.tvExamQuestionName = finder.castView(view, R.id.tv_exam_question_name, "field 'tvExamQuestionName'");
    view = finder.findRequiredView(source, R.id.ov_option, "field 'ovOption'");
    target.ovOption = finder.castView(view, R.id.ov_option, "field 'ovOption'");
    view = finder.findRequiredView(source, R.id.ll_analyze_box, "field 'll_analyze_box'");
    target.ll_analyze_box = finder.castView(view, R.id.ll_analyze_box, "field 'll_analyze_box'");
    view = finder.findRequiredView(source, R.id.tv_right_result, "field 'tvRightResult'");
    target.tvRightResult = finder.castView(view, R.id.tv_right_result, "field 'tvRightResult'");
    view = finder.findRequiredView(source, R.id.tv_my_result, "field 'tvMyResult'");
    target.tvMyResult = finder.castView(view, R.id.tv_my_result, "field 'tvMyResult'");
    view = finder.findRequiredView(source, R.id.tv_analyze, "field 'tvAnalyze'");
    target.tvAnalyze = finder.castView(view, R.id.tv_analyze, "field 'tvAnalyze'");
    view = finder.findRequiredView(source, R.id.tv_exam_count, "field 'tvExamCount'");
    target.tvExamCount = finder.castView(view, R.id.tv_exam_count, "field 'tvExamCount'");
    view = finder.findRequiredView(source, R.id.tv_exam_total, "field 'tvExamTotal'");
    target.tvExamTotal = finder.castView(view, R.id.tv_exam_total, "field 'tvExamTotal'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tvChapterName'");
    target.tvChapterName = finder.castView(view, R.id.tv_chapter_name, "field 'tvChapterName'");
    view = finder.findRequiredView(source, R.id.rl_title_header_bg, "field 'rlTitleHeaderBg'");
    target.rlTitleHeaderBg = finder.castView(view, R.id.rl_title_header_bg, "field 'rlTitleHeaderBg'");
    view = finder.findRequiredView(source, R.id.ll_exam_title_bg, "field 'llExamTitleBg'");
    target.llExamTitleBg = finder.castView(view, R.id.ll_exam_title_bg, "field 'llExamTitleBg'");
    view = finder.findRequiredView(source, R.id.tv_analyze_name, "field 'tvAnalyzeName'");
    target.tvAnalyzeName = finder.castView(view, R.id.tv_analyze_name, "field 'tvAnalyzeName'");
    view = finder.findRequiredView(source, R.id.btn_analyze, "field 'btnAnalyze'");
    target.btnAnalyze = finder.castView(view, R.id.btn_analyze, "field 'btnAnalyze'");
    view = finder.findRequiredView(source, R.id.tv_center_line, "field 'tvCenterLine'");
    target.tvCenterLine = finder.castView(view, R.id.tv_center_line, "field 'tvCenterLine'");
    view = finder.findRequiredView(source, R.id.tv_center_line_two, "field 'tvCenterLineTwo'");
    target.tvCenterLineTwo = finder.castView(view, R.id.tv_center_line_two, "field 'tvCenterLineTwo'");
    view = finder.findRequiredView(source, R.id.tv_center_line_three, "field 'tvCenterLineThree'");
    target.tvCenterLineThree = finder.castView(view, R.id.tv_center_line_three, "field 'tvCenterLineThree'");
  }

  /**
   * Clears every field set in bind so the fragment holds no views after unbinding. Any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvExamTixing = null;
    target.tvExamQuestionName = null;
    target.ovOption = null;
    target.ll_analyze_box = null;
    target.tvRightResult = null;
    target.tvMyResult = null;
    target.tvAnalyze = null;
    target.tvExamCount = null;
    target.tvExamTotal = null;
    target.tvChapterName = null;
    target.rlTitleHeaderBg = null;
    target.llExamTitleBg = null;
    target.tvAnalyzeName = null;
    target.btnAnalyze = null;
    target.tvCenterLine = null;
    target.tvCenterLineTwo = null;
    target.tvCenterLineThree = null;
  }
}
