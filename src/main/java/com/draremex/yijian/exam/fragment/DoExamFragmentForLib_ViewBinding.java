/*
 * Binds the DoExamFragmentForLib layout to that fragment's fields and clears them again through
 * the ButterKnife Unbinder contract. The constructor resolves thirty-four ids against one root
 * view, each as a required lookup, and assigns the results straight into the target. unbind
 * reverses this by nulling the same thirty-four fields after dropping its own target reference.
 * The fields are usable between the constructor and unbind, and unbind succeeds only once per
 * instance.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.widget.StaggeredTextGridView;

public class DoExamFragmentForLib_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor. unbind replaces it with null and uses that null to detect a
   * repeated call.
   */
  private DoExamFragmentForLib target;

  /**
   * Expected to run on the main thread. findRequiredViewAsType fails with IllegalStateException
   * when an id is not under source or its view is not the stated class, and the quoted string
   * names the field in that message. Because the assignments run in sequence, a failure partway
   * leaves the earlier fields of the target already set.
   */
  @UiThread
  public DoExamFragmentForLib_ViewBinding(DoExamFragmentForLib target, View source) {
    this.target = target;

    target.rl_title_header_bg = Utils.findRequiredViewAsType(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'", LinearLayout.class);
    target.tv_chapter_name = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tv_chapter_name'", TextView.class);
    target.tv_exam_tixing = Utils.findRequiredViewAsType(source, R.id.tv_exam_tixing, "field 'tv_exam_tixing'", TextView.class);
    target.tv_exam_question_index = Utils.findRequiredViewAsType(source, R.id.tv_exam_question_index, "field 'tv_exam_question_index'", TextView.class);
    target.tv_exam_answer_content = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'", TiikuDataView.class);
    target.rl_question_material = Utils.findRequiredViewAsType(source, R.id.rl_question_material, "field 'rl_question_material'", RelativeLayout.class);
    target.tv_exam_question_name = Utils.findRequiredViewAsType(source, R.id.tv_exam_question_name, "field 'tv_exam_question_name'", TiikuDataView.class);
    target.tv_exam_count = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'tv_exam_count'", TextView.class);
    target.tv_exam_total = Utils.findRequiredViewAsType(source, R.id.tv_exam_total, "field 'tv_exam_total'", TextView.class);
    // ov_option is resolved as OptionViewForLib. The material fragment binds the same id into a
    // field named ovOption.
    target.ov_option = Utils.findRequiredViewAsType(source, R.id.ov_option, "field 'ov_option'", OptionViewForLib.class);
    target.ll_analyze_box = Utils.findRequiredViewAsType(source, R.id.ll_analyze_box, "field 'll_analyze_box'", LinearLayout.class);
    target.ll_me_answer_box = Utils.findRequiredViewAsType(source, R.id.ll_me_answer_box, "field 'll_me_answer_box'", RelativeLayout.class);
    // view_line3 is looked up without a type, so any View satisfies it.
    target.view_line3 = Utils.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
    target.ll_analyze_statistics = Utils.findRequiredViewAsType(source, R.id.ll_analyze_statistics, "field 'll_analyze_statistics'", LinearLayout.class);
    target.tv_right_result = Utils.findRequiredViewAsType(source, R.id.tv_right_result, "field 'tv_right_result'", TextView.class);
    target.tv_my_result = Utils.findRequiredViewAsType(source, R.id.tv_my_result, "field 'tv_my_result'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_analyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'tv_analyze'", TiikuDataView.class);
    target.tv_analyze_name = Utils.findRequiredViewAsType(source, R.id.tv_analyze_name, "field 'tv_analyze_name'", TextView.class);
    target.ll_answer_exam_hint = Utils.findRequiredViewAsType(source, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'", LinearLayout.class);
    // This is the only EditText bound here. The lookup fails if that id holds a different widget
    // class.
    target.et_material_answer_content = Utils.findRequiredViewAsType(source, R.id.et_material_answer_content, "field 'et_material_answer_content'", EditText.class);
    // btn_analyze and btn_answer_question are checked only as TextView. A Button in the layout
    // also passes, since Button extends TextView.
    target.btn_analyze = Utils.findRequiredViewAsType(source, R.id.btn_analyze, "field 'btn_analyze'", TextView.class);
    target.tv_exam_do_info = Utils.findRequiredViewAsType(source, R.id.tv_exam_do_info, "field 'tv_exam_do_info'", TextView.class);
    target.tv_kaodian = Utils.findRequiredViewAsType(source, R.id.tv_kaodian, "field 'tv_kaodian'", TextView.class);
    target.gv_kaodian = Utils.findRequiredViewAsType(source, R.id.gv_kaodian, "field 'gv_kaodian'", StaggeredTextGridView.class);
    target.tv_more_question = Utils.findRequiredViewAsType(source, R.id.tv_more_question, "field 'tv_more_question'", TextView.class);
    target.ll_question_zone_root = Utils.findRequiredViewAsType(source, R.id.ll_question_zone_root, "field 'll_question_zone_root'", LinearLayout.class);
    // The field name and the id differ (mRecyclerViewQuestionList for
    // recycler_view_question_list). The quoted text uses the field name.
    target.mRecyclerViewQuestionList = Utils.findRequiredViewAsType(source, R.id.recycler_view_question_list, "field 'mRecyclerViewQuestionList'", RecyclerView.class);
    target.tv_report_exam_error = Utils.findRequiredViewAsType(source, R.id.tv_report_exam_error, "field 'tv_report_exam_error'", TextView.class);
    target.ll_exam_question_empty = Utils.findRequiredViewAsType(source, R.id.ll_exam_question_empty, "field 'll_exam_question_empty'", LinearLayout.class);
    target.btn_answer_question = Utils.findRequiredViewAsType(source, R.id.btn_answer_question, "field 'btn_answer_question'", TextView.class);
    target.tv_analyze_video = Utils.findRequiredViewAsType(source, R.id.tv_analyze_video, "field 'tv_analyze_video'", TextView.class);
    target.ll_video_analyze = Utils.findRequiredViewAsType(source, R.id.ll_video_analyze, "field 'll_video_analyze'", LinearLayout.class);
    target.iv_analyze_video_close = Utils.findRequiredViewAsType(source, R.id.iv_analyze_video_close, "field 'iv_analyze_video_close'", ImageView.class);
  }

  /**
   * CallSuper requires overriding subclasses to call this method, so that the fields below get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below even though this.target is
    // cleared first. The check makes a second unbind throw IllegalStateException with the message
    // shown.
    DoExamFragmentForLib target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, in the same order, so the fragment stops referencing
    // these views. Keep this list in step with the constructor whenever a binding is added or
    // removed.
    target.rl_title_header_bg = null;
    target.tv_chapter_name = null;
    target.tv_exam_tixing = null;
    target.tv_exam_question_index = null;
    target.tv_exam_answer_content = null;
    target.rl_question_material = null;
    target.tv_exam_question_name = null;
    target.tv_exam_count = null;
    target.tv_exam_total = null;
    target.ov_option = null;
    target.ll_analyze_box = null;
    target.ll_me_answer_box = null;
    target.view_line3 = null;
    target.ll_analyze_statistics = null;
    target.tv_right_result = null;
    target.tv_my_result = null;
    target.tv_record = null;
    target.tv_analyze = null;
    target.tv_analyze_name = null;
    target.ll_answer_exam_hint = null;
    target.et_material_answer_content = null;
    target.btn_analyze = null;
    target.tv_exam_do_info = null;
    target.tv_kaodian = null;
    target.gv_kaodian = null;
    target.tv_more_question = null;
    target.ll_question_zone_root = null;
    target.mRecyclerViewQuestionList = null;
    target.tv_report_exam_error = null;
    target.ll_exam_question_empty = null;
    target.btn_answer_question = null;
    target.tv_analyze_video = null;
    target.ll_video_analyze = null;
    target.iv_analyze_video_close = null;
  }
}
