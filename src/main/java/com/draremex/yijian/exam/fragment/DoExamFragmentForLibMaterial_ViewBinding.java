/*
 * Wires the views of the DoExamFragmentForLibMaterial layout into that fragment's fields and later
 * releases them, following the ButterKnife Unbinder contract. The constructor looks up each id
 * once in the given root view and stores the result directly in a field of the target. Those
 * fields are therefore usable from construction until unbind. unbind nulls the same fields in the
 * same order and drops its own reference, which makes it a one-shot call.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.widget.StaggeredTextGridView;

/**
 * One instance serves one target. It keeps the target in a field so that unbind can reach it
 * later.
 */
public class DoExamFragmentForLibMaterial_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards, which marks the bindings as cleared.
   */
  private DoExamFragmentForLibMaterial target;

  /**
   * Must run on the main thread, as the annotation states. Each lookup is required. ButterKnife's
   * Utils throws IllegalStateException if the id is absent from source, and the quoted field name
   * appears in the message. The AsType variant also throws if the view is not of the given class.
   * A layout change that drops or retypes any id therefore fails here rather than later at use.
   * Because the assignments run in sequence, a failure partway leaves the earlier fields already
   * set.
   */
  @UiThread
  public DoExamFragmentForLibMaterial_ViewBinding(DoExamFragmentForLibMaterial target, View source) {
    this.target = target;

    target.rl_title_header_bg = Utils.findRequiredViewAsType(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'", LinearLayout.class);
    target.tv_chapter_name = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tv_chapter_name'", TextView.class);
    target.tv_exam_tixing = Utils.findRequiredViewAsType(source, R.id.tv_exam_tixing, "field 'tv_exam_tixing'", TextView.class);
    target.ll_exam_title_bg = Utils.findRequiredViewAsType(source, R.id.ll_exam_title_bg, "field 'll_exam_title_bg'", LinearLayout.class);
    target.tv_exam_question_index = Utils.findRequiredViewAsType(source, R.id.tv_exam_question_index, "field 'tv_exam_question_index'", TextView.class);
    target.tv_exam_question_name = Utils.findRequiredViewAsType(source, R.id.tv_exam_question_name, "field 'tv_exam_question_name'", TiikuDataView.class);
    target.tv_exam_count = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'tv_exam_count'", TextView.class);
    target.tv_exam_total = Utils.findRequiredViewAsType(source, R.id.tv_exam_total, "field 'tv_exam_total'", TextView.class);
    target.ll_analyze_box = Utils.findRequiredViewAsType(source, R.id.ll_analyze_box, "field 'll_analyze_box'", LinearLayout.class);
    target.tv_analyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'tv_analyze'", TiikuDataView.class);
    target.tv_analyze_name = Utils.findRequiredViewAsType(source, R.id.tv_analyze_name, "field 'tv_analyze_name'", TextView.class);
    // btn_analyze is checked as a Button here, whereas DoExamFragmentForLib checks its btn_analyze
    // only as a TextView.
    target.btn_analyze = Utils.findRequiredViewAsType(source, R.id.btn_analyze, "field 'btn_analyze'", Button.class);
    target.tv_center_line = Utils.findRequiredViewAsType(source, R.id.tv_center_line, "field 'tv_center_line'", TextView.class);
    target.tv_center_line_two = Utils.findRequiredViewAsType(source, R.id.tv_center_line_two, "field 'tv_center_line_two'", TextView.class);
    target.tv_center_line_three = Utils.findRequiredViewAsType(source, R.id.tv_center_line_three, "field 'tv_center_line_three'", TextView.class);
    // These two use findRequiredView without a class argument, so no type check happens and any
    // View satisfies them.
    target.view_xuxian_two = Utils.findRequiredView(source, R.id.view_xuxian_two, "field 'view_xuxian_two'");
    target.view_xuxian_three = Utils.findRequiredView(source, R.id.view_xuxian_three, "field 'view_xuxian_three'");
    target.ll_bottom_analyze = Utils.findRequiredViewAsType(source, R.id.ll_bottom_analyze, "field 'll_bottom_analyze'", LinearLayout.class);
    target.rl_pull_bt_area = Utils.findRequiredViewAsType(source, R.id.rl_pull_bt_area, "field 'rl_pull_bt_area'", RelativeLayout.class);
    target.rl_pull_bt = Utils.findRequiredViewAsType(source, R.id.rl_pull_bt, "field 'rl_pull_bt'", RelativeLayout.class);
    target.iv_pull_bt = Utils.findRequiredViewAsType(source, R.id.iv_pull_bt, "field 'iv_pull_bt'", ImageView.class);
    target.sv_analyze_box = Utils.findRequiredViewAsType(source, R.id.sv_analyze_box, "field 'sv_analyze_box'", ScrollView.class);
    target.tv_analyze_question = Utils.findRequiredViewAsType(source, R.id.tv_analyze_question, "field 'tv_analyze_question'", TextView.class);
    // The field name differs from the id here (llJieXi for ll_jiexi). The quoted text uses the
    // field name, and that name is what an error message will show.
    target.llJieXi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'llJieXi'", LinearLayout.class);
    target.ivTouYing = Utils.findRequiredViewAsType(source, R.id.iv_touying, "field 'ivTouYing'", ImageView.class);
    // ovOption binds the same ov_option id that DoExamFragmentForLib binds to a field named
    // ov_option. Only the field name differs.
    target.ovOption = Utils.findRequiredViewAsType(source, R.id.ov_option, "field 'ovOption'", OptionViewForLib.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    target.tv_right_result = Utils.findRequiredViewAsType(source, R.id.tv_right_result, "field 'tv_right_result'", TextView.class);
    target.tv_my_result = Utils.findRequiredViewAsType(source, R.id.tv_my_result, "field 'tv_my_result'", TextView.class);
    target.tv_analyze_tongji = Utils.findRequiredViewAsType(source, R.id.tv_analyze_tongji, "field 'tv_analyze_tongji'", TextView.class);
    target.tv_finish_minecount = Utils.findRequiredViewAsType(source, R.id.tv_finish_minecount, "field 'tv_finish_minecount'", TextView.class);
    target.tv_finish_error = Utils.findRequiredViewAsType(source, R.id.tv_finish_error, "field 'tv_finish_error'", TextView.class);
    target.tv_finish_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'tv_finish_count'", TextView.class);
    target.tv_right_rate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tv_right_rate'", TextView.class);
    target.tv_yicuo = Utils.findRequiredViewAsType(source, R.id.tv_yicuo, "field 'tv_yicuo'", TextView.class);
    target.tv_kaodian = Utils.findRequiredViewAsType(source, R.id.tv_kaodian, "field 'tv_kaodian'", TextView.class);
    target.gv_kaodian = Utils.findRequiredViewAsType(source, R.id.gv_kaodian, "field 'gv_kaodian'", StaggeredTextGridView.class);
  }

  /**
   * The method is annotated CallSuper, so any subclass override has to call it. Otherwise the
   * fields set by the constructor stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so that this.target can be cleared before the views
    // are nulled. A second call then sees null and throws instead of silently doing nothing.
    DoExamFragmentForLibMaterial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, one for one. A binding added to the
    // constructor without a matching line here would keep its view reachable from the fragment
    // after unbind.
    target.rl_title_header_bg = null;
    target.tv_chapter_name = null;
    target.tv_exam_tixing = null;
    target.ll_exam_title_bg = null;
    target.tv_exam_question_index = null;
    target.tv_exam_question_name = null;
    target.tv_exam_count = null;
    target.tv_exam_total = null;
    target.ll_analyze_box = null;
    target.tv_analyze = null;
    target.tv_analyze_name = null;
    target.btn_analyze = null;
    target.tv_center_line = null;
    target.tv_center_line_two = null;
    target.tv_center_line_three = null;
    target.view_xuxian_two = null;
    target.view_xuxian_three = null;
    target.ll_bottom_analyze = null;
    target.rl_pull_bt_area = null;
    target.rl_pull_bt = null;
    target.iv_pull_bt = null;
    target.sv_analyze_box = null;
    target.tv_analyze_question = null;
    target.llJieXi = null;
    target.ivTouYing = null;
    target.ovOption = null;
    target.llOption = null;
    target.tv_right_result = null;
    target.tv_my_result = null;
    target.tv_analyze_tongji = null;
    target.tv_finish_minecount = null;
    target.tv_finish_error = null;
    target.tv_finish_count = null;
    target.tv_right_rate = null;
    target.tv_yicuo = null;
    target.tv_kaodian = null;
    target.gv_kaodian = null;
  }
}
