/*
 * Assigns ExamSingleFragment's view fields from a layout root and releases them again. The
 * constructor resolves each of its twenty-one ids with a required lookup. That lookup throws if a
 * view is missing or its class does not fit the field, so every listed id must exist in the bound
 * layout. unbind can be called only once: it drops the target reference, nulls every field, and
 * throws IllegalStateException on a repeat call.
 */
package com.draremex.yijian.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.RaiseNumberAnimTextView;

public class ExamSingleFragment_ViewBinding implements Unbinder {
  private ExamSingleFragment target;

  @UiThread
  public ExamSingleFragment_ViewBinding(ExamSingleFragment target, View source) {
    // The target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // The quoted field description is used only in the exception message when this lookup fails.
    target.examExpandLv = Utils.findRequiredViewAsType(source, R.id.ev_exam, "field 'examExpandLv'", ExpandableListView.class);
    target.examZt = Utils.findRequiredViewAsType(source, R.id.exam_zt, "field 'examZt'", TextView.class);
    target.examYt = Utils.findRequiredViewAsType(source, R.id.exam_yt, "field 'examYt'", TextView.class);
    target.examZj = Utils.findRequiredViewAsType(source, R.id.exam_zj, "field 'examZj'", TextView.class);
    target.examCt = Utils.findRequiredViewAsType(source, R.id.exam_ct, "field 'examCt'", TextView.class);
    target.examLxls = Utils.findRequiredViewAsType(source, R.id.exam_lxls, "field 'examLxls'", TextView.class);
    target.btContinueLastPractice = Utils.findRequiredViewAsType(source, R.id.bt_continue_last_practice, "field 'btContinueLastPractice'", Button.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    // These four lookups require RaiseNumberAnimTextView, so a plain TextView under any of these
    // ids makes binding fail.
    target.tvHeaderRate = Utils.findRequiredViewAsType(source, R.id.tv_header_rate, "field 'tvHeaderRate'", RaiseNumberAnimTextView.class);
    target.tvCorrectNum = Utils.findRequiredViewAsType(source, R.id.tv_correct_num, "field 'tvCorrectNum'", RaiseNumberAnimTextView.class);
    target.tvFalseNum = Utils.findRequiredViewAsType(source, R.id.tv_false_num, "field 'tvFalseNum'", RaiseNumberAnimTextView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", RaiseNumberAnimTextView.class);
    target.llExamNumberCount = Utils.findRequiredViewAsType(source, R.id.ll_exam_number_count, "field 'llExamNumberCount'", LinearLayout.class);
    target.llBeaderRate = Utils.findRequiredViewAsType(source, R.id.ll_beader_rate, "field 'llBeaderRate'", RelativeLayout.class);
    // The class passed to each lookup, not the field's name prefix, decides which view type must
    // be present in the layout.
    target.rlStartDoExam = Utils.findRequiredViewAsType(source, R.id.rl_start_do_exam, "field 'rlStartDoExam'", RelativeLayout.class);
    target.btStartFirstChapter = Utils.findRequiredViewAsType(source, R.id.bt_start_first_chapter, "field 'btStartFirstChapter'", Button.class);
    target.llLastExamPracticeRoot = Utils.findRequiredViewAsType(source, R.id.ll_lastExamPractice_root, "field 'llLastExamPracticeRoot'", LinearLayout.class);
    target.btContinueNext = Utils.findRequiredViewAsType(source, R.id.bt_continue_next, "field 'btContinueNext'", Button.class);
    target.tvHintLastComplete = Utils.findRequiredViewAsType(source, R.id.tv_hint_last_complete, "field 'tvHintLastComplete'", TextView.class);
    target.tvHeaderChapterName = Utils.findRequiredViewAsType(source, R.id.tv_header_chapter_name, "field 'tvHeaderChapterName'", TextView.class);
    target.btContinueRedo = Utils.findRequiredViewAsType(source, R.id.bt_continue_redo, "field 'btContinueRedo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSingleFragment target = this.target;
    // Reading and checking this.target before nulling it is what makes the guard work: the first
    // call passes, and any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment must not touch any
    // of these views after unbind.
    target.examExpandLv = null;
    target.examZt = null;
    target.examYt = null;
    target.examZj = null;
    target.examCt = null;
    target.examLxls = null;
    target.btContinueLastPractice = null;
    target.tvSetting = null;
    target.tvHeaderRate = null;
    target.tvCorrectNum = null;
    target.tvFalseNum = null;
    target.allNum = null;
    target.llExamNumberCount = null;
    target.llBeaderRate = null;
    target.rlStartDoExam = null;
    target.btStartFirstChapter = null;
    target.llLastExamPracticeRoot = null;
    target.btContinueNext = null;
    target.tvHintLastComplete = null;
    target.tvHeaderChapterName = null;
    target.btContinueRedo = null;
  }
}
