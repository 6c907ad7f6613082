/*
 * Connects the activity's @BindView fields to the views in its layout and disconnects them again.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * stores it on the activity. unbind nulls every one of those fields and the stored target, so it
 * may run once per binding object.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.WrapContentGridView;

public class ExamReportForLibActivity_ViewBinding implements Unbinder {
  private ExamReportForLibActivity target;

  @UiThread
  public ExamReportForLibActivity_ViewBinding(ExamReportForLibActivity target) {
    // Without an explicit root, lookups run under the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReportForLibActivity_ViewBinding(ExamReportForLibActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name appears in that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.llExamSheetTagBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'", LinearLayout.class);
    target.tvErrorExamAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'", TextView.class);
    target.tvAllAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_all_analyze, "field 'tvAllAnalyze'", TextView.class);
    target.tvReDo = Utils.findRequiredViewAsType(source, R.id.tv_re_do, "field 'tvReDo'", TextView.class);
    target.llExamBottomBox = Utils.findRequiredViewAsType(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'", LinearLayout.class);
    target.rl_exam_report_bg = Utils.findRequiredViewAsType(source, R.id.rl_exam_report_bg, "field 'rl_exam_report_bg'", RelativeLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tv_header_calculate_score = Utils.findRequiredViewAsType(source, R.id.tv_header_calculate_score, "field 'tv_header_calculate_score'", TextView.class);
    target.tv_header_right_num = Utils.findRequiredViewAsType(source, R.id.tv_header_right_num, "field 'tv_header_right_num'", TextView.class);
    target.tv_dao_or_fen = Utils.findRequiredViewAsType(source, R.id.tv_dao_or_fen, "field 'tv_dao_or_fen'", TextView.class);
    target.tv_header_right_rate = Utils.findRequiredViewAsType(source, R.id.tv_header_right_rate, "field 'tv_header_right_rate'", TextView.class);
    target.tv_header_time = Utils.findRequiredViewAsType(source, R.id.tv_header_time, "field 'tv_header_time'", TextView.class);
    target.ll_konw = Utils.findRequiredViewAsType(source, R.id.ll_konw, "field 'll_konw'", LinearLayout.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", WrapContentGridView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReportForLibActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes any later unbind on this object fail.
    this.target = null;

    target.backIv = null;
    target.llExamSheetTagBox = null;
    target.tvErrorExamAnalyze = null;
    target.tvAllAnalyze = null;
    target.tvReDo = null;
    target.llExamBottomBox = null;
    target.rl_exam_report_bg = null;
    target.svContent = null;
    target.tv_header_calculate_score = null;
    target.tv_header_right_num = null;
    target.tv_dao_or_fen = null;
    target.tv_header_right_rate = null;
    target.tv_header_time = null;
    target.ll_konw = null;
    target.grid_view = null;
    target.default_common_view = null;
  }
}
