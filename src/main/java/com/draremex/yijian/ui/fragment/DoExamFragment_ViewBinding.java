/*
 * Binds seventeen views of DoExamFragment's layout: the question, option and analysis views, the
 * result texts, the counters and the header backgrounds. The caller passes the inflated root view.
 * Each id is looked up under that root and cast to its field's type, and any missing or mistyped
 * view makes binding throw. unbind nulls the same seventeen fields and then refuses a second call.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.ui.view.OptionView;

public class DoExamFragment_ViewBinding implements Unbinder {
  private DoExamFragment target;

  @UiThread
  public DoExamFragment_ViewBinding(DoExamFragment target, View source) {
    this.target = target;

    target.tvExamTixing = Utils.findRequiredViewAsType(source, R.id.tv_exam_tixing, "field 'tvExamTixing'", TextView.class);
    // tv_exam_question_name and tv_analyze are cast to TiikuDataView, so a plain TextView under
    // either id makes binding throw.
    target.tvExamQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_exam_question_name, "field 'tvExamQuestionName'", TiikuDataView.class);
    // ov_option must be an OptionView in the layout.
    target.ovOption = Utils.findRequiredViewAsType(source, R.id.ov_option, "field 'ovOption'", OptionView.class);
    target.ll_analyze_box = Utils.findRequiredViewAsType(source, R.id.ll_analyze_box, "field 'll_analyze_box'", LinearLayout.class);
    target.tvRightResult = Utils.findRequiredViewAsType(source, R.id.tv_right_result, "field 'tvRightResult'", TextView.class);
    target.tvMyResult = Utils.findRequiredViewAsType(source, R.id.tv_my_result, "field 'tvMyResult'", TextView.class);
    target.tvAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'tvAnalyze'", TiikuDataView.class);
    target.tvExamCount = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'tvExamCount'", TextView.class);
    target.tvExamTotal = Utils.findRequiredViewAsType(source, R.id.tv_exam_total, "field 'tvExamTotal'", TextView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    // Despite its rl prefix, rl_title_header_bg is cast to LinearLayout, so the layout element
    // must be a LinearLayout or a subclass of it.
    target.rlTitleHeaderBg = Utils.findRequiredViewAsType(source, R.id.rl_title_header_bg, "field 'rlTitleHeaderBg'", LinearLayout.class);
    target.llExamTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_exam_title_bg, "field 'llExamTitleBg'", LinearLayout.class);
    target.tvAnalyzeName = Utils.findRequiredViewAsType(source, R.id.tv_analyze_name, "field 'tvAnalyzeName'", TextView.class);
    target.btnAnalyze = Utils.findRequiredViewAsType(source, R.id.btn_analyze, "field 'btnAnalyze'", Button.class);
    // The three center-line views are separate required ids, so all three must exist in the
    // layout.
    target.tvCenterLine = Utils.findRequiredViewAsType(source, R.id.tv_center_line, "field 'tvCenterLine'", TextView.class);
    target.tvCenterLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_center_line_two, "field 'tvCenterLineTwo'", TextView.class);
    target.tvCenterLineThree = Utils.findRequiredViewAsType(source, R.id.tv_center_line_three, "field 'tvCenterLineThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExamFragment target = this.target;
    // A null target means unbind already ran; the fields are not cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
