/*
 * Connects the views of the fragment's layout to the fields of a DoExamFragmentForLib, and later
 * lets go of them. bind goes through a fixed list of resource ids. For each id it looks the view
 * up in the given source through the Finder, casts it to the type the field declares and stores it
 * on the target. unbind sets the same 31 fields back to null, so the fragment's view code can only
 * work with real views between those two calls.
 */
package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The type parameter accepts DoExamFragmentForLib or any subclass. Each field written here must
 * stay non-private in the fragment, because the binder assigns it directly.
 */
public class DoExamFragmentForLib$$ViewBinder<T extends DoExamFragmentForLib> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. findRequiredView throws an exception that quotes
   * the field description when an id is missing. A layout that lacks any of these ids therefore
   * stops binding at that id, and every field after it stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks the view up once and then casts it to the field's declared type.
    // castView uses the same description text when the view has the wrong type, so an error names
    // the field that could not be bound.
    view = finder.findRequiredView(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    target.rl_title_header_bg = finder.castView(view, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    target.tv_chapter_name = finder.castView(view, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    view = finder.findRequiredView(source, R.id.tv_exam_tixing, "field 'tv_exam_tixing'");
    target.tv_exam_tixing = finder.castView(view, R.id.tv_exam_tixing, "field 'tv_exam_tixing'");
    view = finder.findRequiredView(source, R.id.ll_exam_title_bg, "field 'll_exam_title_bg'");
    target.ll_exam_title_bg = finder.castView(view, R.id.ll_exam_title_bg, "field 'll_exam_title_bg'");
    view = finder.findRequiredView(source, R.id.tv_exam_question_name, "field 'tv_exam_question_name'");
    target.tv_exam_question_name = finder.castView(view, R.id.tv_exam_question_name, "field 'tv_exam_question_name'");
    view = finder.findRequiredView(source, R.id.tv_exam_count, "field 'tv_exam_count'");
    target.tv_exam_count = finder.castView(view, R.id.tv_exam_count, "field 'tv_exam_count'");
    view = finder.findRequiredView(source, R.id.tv_exam_total, "field 'tv_exam_total'");
    target.tv_exam_total = finder.castView(view, R.id.tv_exam_total, "field 'tv_exam_total'");
    view = finder.findRequiredView(source, R.id.ov_option, "field 'ov_option'");
    target.ov_option = finder.castView(view, R.id.ov_option, "field 'ov_option'");
    view = finder.findRequiredView(source, R.id.ll_analyze_box, "field 'll_analyze_box'");
    target.ll_analyze_box = finder.castView(view, R.id.ll_analyze_box, "field 'll_analyze_box'");
    view = finder.findRequiredView(source, R.id.tv_right_result, "field 'tv_right_result'");
    target.tv_right_result = finder.castView(view, R.id.tv_right_result, "field 'tv_right_result'");
    view = finder.findRequiredView(source, R.id.tv_my_result, "field 'tv_my_result'");
    target.tv_my_result = finder.castView(view, R.id.tv_my_result, "field 'tv_my_result'");
    view = finder.findRequiredView(source, R.id.tv_analyze, "field 'tv_analyze'");
    target.tv_analyze = finder.castView(view, R.id.tv_analyze, "field 'tv_analyze'");
    view = finder.findRequiredView(source, R.id.tv_analyze_name, "field 'tv_analyze_name'");
    target.tv_analyze_name = finder.castView(view, R.id.tv_analyze_name, "field 'tv_analyze_name'");
    view = finder.findRequiredView(source, R.id.btn_analyze, "field 'btn_analyze'");
    target.btn_analyze = finder.castView(view, R.id.btn_analyze, "field 'btn_analyze'");
    view = finder.findRequiredView(source, R.id.tv_center_line, "field 'tv_center_line'");
    target.tv_center_line = finder.castView(view, R.id.tv_center_line, "field 'tv_center_line'");
    view = finder.findRequiredView(source, R.id.tv_center_line_two, "field 'tv_center_line_two'");
    target.tv_center_line_two = finder.castView(view, R.id.tv_center_line_two, "field 'tv_center_line_two'");
    view = finder.findRequiredView(source, R.id.tv_center_line_three, "field 'tv_center_line_three'");
    target.tv_center_line_three = finder.castView(view, R.id.tv_center_line_three, "field 'tv_center_line_three'");
    // The three view_xuxian fields are declared as plain View. The view that was found is stored
    // without a cast, so any view type in the layout is accepted for them.
    view = finder.findRequiredView(source, R.id.view_xuxian, "field 'view_xuxian'");
    target.view_xuxian = view;
    view = finder.findRequiredView(source, R.id.view_xuxian_two, "field 'view_xuxian_two'");
    target.view_xuxian_two = view;
    view = finder.findRequiredView(source, R.id.view_xuxian_three, "field 'view_xuxian_three'");
    target.view_xuxian_three = view;
    view = finder.findRequiredView(source, R.id.tv_analyze_tongji, "field 'tv_analyze_tongji'");
    target.tv_analyze_tongji = finder.castView(view, R.id.tv_analyze_tongji, "field 'tv_analyze_tongji'");
    view = finder.findRequiredView(source, R.id.tv_finish_minecount, "field 'tv_finish_minecount'");
    target.tv_finish_minecount = finder.castView(view, R.id.tv_finish_minecount, "field 'tv_finish_minecount'");
    view = finder.findRequiredView(source, R.id.tv_finish_error, "field 'tv_finish_error'");
    target.tv_finish_error = finder.castView(view, R.id.tv_finish_error, "field 'tv_finish_error'");
    view = finder.findRequiredView(source, R.id.tv_finish_count, "field 'tv_finish_count'");
    target.tv_finish_count = finder.castView(view, R.id.tv_finish_count, "field 'tv_finish_count'");
    view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'tv_right_rate'");
    target.tv_right_rate = finder.castView(view, R.id.tv_right_rate, "field 'tv_right_rate'");
    view = finder.findRequiredView(source, R.id.tv_yicuo, "field 'tv_yicuo'");
    target.tv_yicuo = finder.castView(view, R.id.tv_yicuo, "field 'tv_yicuo'");
    view = finder.findRequiredView(source, R.id.tv_kaodian, "field 'tv_kaodian'");
    target.tv_kaodian = finder.castView(view, R.id.tv_kaodian, "field 'tv_kaodian'");
    view = finder.findRequiredView(source, R.id.gv_kaodian, "field 'gv_kaodian'");
    target.gv_kaodian = finder.castView(view, R.id.gv_kaodian, "field 'gv_kaodian'");
    // From here on the description quotes the camel-case Java field name and not the snake-case
    // id. For these three fields the error text and the id differ.
    view = finder.findRequiredView(source, R.id.ll_jianda, "field 'llJianDa'");
    target.llJianDa = finder.castView(view, R.id.ll_jianda, "field 'llJianDa'");
    view = finder.findRequiredView(source, R.id.tv_analyze_jianda, "field 'tvAnalyzeJianDa'");
    target.tvAnalyzeJianDa = finder.castView(view, R.id.tv_analyze_jianda, "field 'tvAnalyzeJianDa'");
    view = finder.findRequiredView(source, R.id.tv_analyze_name_jianda, "field 'tvAnalyzeNameJianDa'");
    target.tvAnalyzeNameJianDa = finder.castView(view, R.id.tv_analyze_name_jianda, "field 'tvAnalyzeNameJianDa'");
  }

  /**
   * Clears every field that bind set, in the same order. Fragment code that reads one of these
   * fields after unbind gets null instead of a detached view.
   */
  @Override public void unbind(T target) {
    target.rl_title_header_bg = null;
    target.tv_chapter_name = null;
    target.tv_exam_tixing = null;
    target.ll_exam_title_bg = null;
    target.tv_exam_question_name = null;
    target.tv_exam_count = null;
    target.tv_exam_total = null;
    target.ov_option = null;
    target.ll_analyze_box = null;
    target.tv_right_result = null;
    target.tv_my_result = null;
    target.tv_analyze = null;
    target.tv_analyze_name = null;
    target.btn_analyze = null;
    target.tv_center_line = null;
    target.tv_center_line_two = null;
    target.tv_center_line_three = null;
    target.view_xuxian = null;
    target.view_xuxian_two = null;
    target.view_xuxian_three = null;
    target.tv_analyze_tongji = null;
    target.tv_finish_minecount = null;
    target.tv_finish_error = null;
    target.tv_finish_count = null;
    target.tv_right_rate = null;
    target.tv_yicuo = null;
    target.tv_kaodian = null;
    target.gv_kaodian = null;
    target.llJianDa = null;
    target.tvAnalyzeJianDa = null;
    target.tvAnalyzeNameJianDa = null;
  }
}
