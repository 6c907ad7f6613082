/*
 * Binds the views of OutlineAnalysisActivity's layout to the activity's fields and connects ten
 * clickable views to its onViewClicked handlers, using Butter Knife's lookup and cast helpers. The
 * constructor finds every view under a source root and writes it into a field of target. For each
 * clickable view it also keeps the view in a private field so that its listener can be removed
 * later. unbind reverses all of this in one pass: it clears the target's view fields, detaches
 * each stored listener and drops the stored views. The constructor must run after the activity's
 * layout is in place, and unbind may run only once per binding.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class OutlineAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private OutlineAnalysisActivity target;

  /**
   * Keeps the close-icon view so that unbind can remove its click listener. The nine view fields
   * below do the same for the other clickable views, one field per listener.
   */
  private View view2131231142;

  private View view2131231147;

  private View view2131231453;

  private View view2131231451;

  private View view2131231311;

  private View view2131231312;

  private View view2131231160;

  private View view2131231328;

  private View view2131231241;

  private View view2131231143;

  /**
   * Binds against the activity window's decor view, so each id is searched for in the whole window
   * hierarchy. If this is called before the layout is inflated, the required lookups fail.
   */
  @UiThread
  public OutlineAnalysisActivity_ViewBinding(OutlineAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills target's fields from views found under source. Each findRequired lookup throws an
   * IllegalStateException naming the field when the id is absent, and the type-checking variants
   * throw when the view has a different class. So a layout change that removes or retypes one of
   * these views fails here at bind time rather than later.
   */
  @UiThread
  public OutlineAnalysisActivity_ViewBinding(final OutlineAnalysisActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    target.mVpOutlineAnalysisContent = Utils.findRequiredViewAsType(source, R.id.vp_outline_analysis_content, "field 'mVpOutlineAnalysisContent'", ViewPager.class);
    target.mTvOutlineAnalysisHint = Utils.findRequiredViewAsType(source, R.id.tv_outline_analysis_hint, "field 'mTvOutlineAnalysisHint'", TextView.class);
    target.mTvOutlineAnalysisContent = Utils.findRequiredViewAsType(source, R.id.tv_outline_analysis_content, "field 'mTvOutlineAnalysisContent'", TextView.class);
    target.mTvOutlineAnalysisVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_outline_analysis_video_title, "field 'mTvOutlineAnalysisVideoTitle'", TextView.class);
    target.mTvOutlineAnalysisVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_outline_analysis_video_total, "field 'mTvOutlineAnalysisVideoTotal'", TextView.class);
    target.mTvOutlineAnalysisVideoPosition = Utils.findRequiredViewAsType(source, R.id.tv_outline_analysis_video_position, "field 'mTvOutlineAnalysisVideoPosition'", TextView.class);
    target.mLlOutlineAnalysisRoot = Utils.findRequiredViewAsType(source, R.id.ll_outline_analysis_root, "field 'mLlOutlineAnalysisRoot'", LinearLayout.class);
    target.mDefaultCommonView = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'mDefaultCommonView'", DefaultCommonView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.iv_outline_analysis_close_icon, "field 'mIvOutlineAnalysisCloseIcon' and method 'onViewClicked'");
    target.mIvOutlineAnalysisCloseIcon = Utils.castView(view, R.id.iv_outline_analysis_close_icon, "field 'mIvOutlineAnalysisCloseIcon'", ImageView.class);
    view2131231142 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The close icon is the only view here that calls the no-argument onViewClicked overload,
        // so the handler that takes a View never sees close clicks.
        target.onViewClicked();
      }
    });
    target.mRlOutlineAnalysisTitle = Utils.findRequiredViewAsType(source, R.id.rl_outline_analysis_title, "field 'mRlOutlineAnalysisTitle'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'surfaceView'", SurfaceView.class);
    target.mLlVideoMask = Utils.findRequiredViewAsType(source, R.id.ll_video_mask, "field 'mLlVideoMask'", LinearLayout.class);
    // From here on, every clickable view calls onViewClicked(View) with the clicked view. The
    // activity must therefore tell the views apart by the view it receives, and any new clickable
    // view needs a matching case there.
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "field 'mIvPlayBtn' and method 'onViewClicked'");
    target.mIvPlayBtn = Utils.castView(view, R.id.iv_play_btn, "field 'mIvPlayBtn'", ImageView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener need no stored view field, because unbind only has to null
    // the target's field for them.
    target.mSkBar = Utils.findRequiredViewAsType(source, R.id.sk_bar, "field 'mSkBar'", SeekBar.class);
    target.mTvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'mTvCurrentProgress'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    // mLlBottomArea is cast to RelativeLayout, so its layout element must be a RelativeLayout or a
    // subclass; otherwise binding throws.
    target.mLlBottomArea = Utils.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'mLlBottomArea'", RelativeLayout.class);
    target.mLlControllerBottom = Utils.findRequiredViewAsType(source, R.id.ll_controller_bottom, "field 'mLlControllerBottom'", LinearLayout.class);
    target.mPbLoadingVideo = Utils.findRequiredViewAsType(source, R.id.pb_loading_video, "field 'mPbLoadingVideo'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mRlLoadingProgressBox = Utils.findRequiredViewAsType(source, R.id.rl_loading_progress_box, "field 'mRlLoadingProgressBox'", RelativeLayout.class);
    target.mTvVideoEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_end_title, "field 'mTvVideoEndTitle'", TextView.class);
    // The yes and no answer boxes feed the same handler with different views, so swapping their
    // ids in the layout swaps their meaning.
    view = Utils.findRequiredView(source, R.id.rl_answer_yes, "field 'mRlAnswerYes' and method 'onViewClicked'");
    target.mRlAnswerYes = Utils.castView(view, R.id.rl_answer_yes, "field 'mRlAnswerYes'", RelativeLayout.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer_no, "field 'mRlAnswerNo' and method 'onViewClicked'");
    target.mRlAnswerNo = Utils.castView(view, R.id.rl_answer_no, "field 'mRlAnswerNo'", RelativeLayout.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVideoEndQuestionLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_end_question_layout, "field 'mLlVideoEndQuestionLayout'", LinearLayout.class);
    target.mTvVideoEndTryTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_end_try_title, "field 'mTvVideoEndTryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_ask_question, "field 'mLlOptionAskQuestion' and method 'onViewClicked'");
    target.mLlOptionAskQuestion = Utils.castView(view, R.id.ll_option_ask_question, "field 'mLlOptionAskQuestion'", LinearLayout.class);
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_collect_icon, "field 'mIvCollectIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_collection, "field 'mLlOptionCollection' and method 'onViewClicked'");
    target.mLlOptionCollection = Utils.castView(view, R.id.ll_option_collection, "field 'mLlOptionCollection'", LinearLayout.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVideoEndTryLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_end_try_layout, "field 'mLlVideoEndTryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_replay_btn, "field 'mIvReplayBtn' and method 'onViewClicked'");
    target.mIvReplayBtn = Utils.castView(view, R.id.iv_replay_btn, "field 'mIvReplayBtn'", ImageView.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPlayCompleteBox = Utils.findRequiredViewAsType(source, R.id.rl_play_complete_box, "field 'mRlPlayCompleteBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reload, "field 'mLlReload' and method 'onViewClicked'");
    target.mLlReload = Utils.castView(view, R.id.ll_reload, "field 'mLlReload'", LinearLayout.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPlayNoNetworkBox = Utils.findRequiredViewAsType(source, R.id.rl_play_no_network_box, "field 'mRlPlayNoNetworkBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_continue_playing, "field 'mLlContinuePlaying' and method 'onViewClicked'");
    target.mLlContinuePlaying = Utils.castView(view, R.id.ll_continue_playing, "field 'mLlContinuePlaying'", LinearLayout.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three boxes are bound for show/hide use only; none of them gets a click listener here.
    target.mRlUsingMobileNetworkBox = Utils.findRequiredViewAsType(source, R.id.rl_using_mobile_network_box, "field 'mRlUsingMobileNetworkBox'", RelativeLayout.class);
    target.mLlWatchOnCellphone = Utils.findRequiredViewAsType(source, R.id.ll_watch_on_cellphone, "field 'mLlWatchOnCellphone'", LinearLayout.class);
    target.mRlWatchOnPcBox = Utils.findRequiredViewAsType(source, R.id.rl_watch_on_pc_box, "field 'mRlWatchOnPcBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_outline_analysis_video_play, "field 'mIvOutlineAnalysisVideoPlay' and method 'onViewClicked'");
    target.mIvOutlineAnalysisVideoPlay = Utils.castView(view, R.id.iv_outline_analysis_video_play, "field 'mIvOutlineAnalysisVideoPlay'", ImageView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlVideoStartLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_start_layout, "field 'mRlVideoStartLayout'", RelativeLayout.class);
    target.mRlVideoPlayRoot = Utils.findRequiredViewAsType(source, R.id.rl_video_play_root, "field 'mRlVideoPlayRoot'", RelativeLayout.class);
    target.mTvOutlineAnalysisCollectExam = Utils.findRequiredViewAsType(source, R.id.tv_outline_analysis_collect_exam, "field 'mTvOutlineAnalysisCollectExam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutlineAnalysisActivity target = this.target;
    // A second call fails fast here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call always hits the check above.
    this.target = null;

    // After these assignments, any code in the activity that touches these fields gets null
    // instead of a detached view.
    target.mVpOutlineAnalysisContent = null;
    target.mTvOutlineAnalysisHint = null;
    target.mTvOutlineAnalysisContent = null;
    target.mTvOutlineAnalysisVideoTitle = null;
    target.mTvOutlineAnalysisVideoTotal = null;
    target.mTvOutlineAnalysisVideoPosition = null;
    target.mLlOutlineAnalysisRoot = null;
    target.mDefaultCommonView = null;
    target.mIvOutlineAnalysisCloseIcon = null;
    target.mRlOutlineAnalysisTitle = null;
    target.surfaceView = null;
    target.mLlVideoMask = null;
    target.mIvPlayBtn = null;
    target.mSkBar = null;
    target.mTvCurrentProgress = null;
    target.mTvTotalTime = null;
    target.mIvFullScreen = null;
    target.mLlBottomArea = null;
    target.mLlControllerBottom = null;
    target.mPbLoadingVideo = null;
    target.mTvProgress = null;
    target.mRlLoadingProgressBox = null;
    target.mTvVideoEndTitle = null;
    target.mRlAnswerYes = null;
    target.mRlAnswerNo = null;
    target.mLlVideoEndQuestionLayout = null;
    target.mTvVideoEndTryTitle = null;
    target.mLlOptionAskQuestion = null;
    target.mIvCollectIcon = null;
    target.mLlOptionCollection = null;
    target.mLlVideoEndTryLayout = null;
    target.mIvReplayBtn = null;
    target.mRlPlayCompleteBox = null;
    target.mLlReload = null;
    target.mRlPlayNoNetworkBox = null;
    target.mLlContinuePlaying = null;
    target.mRlUsingMobileNetworkBox = null;
    target.mLlWatchOnCellphone = null;
    target.mRlWatchOnPcBox = null;
    target.mIvOutlineAnalysisVideoPlay = null;
    target.mRlVideoStartLayout = null;
    target.mRlVideoPlayRoot = null;
    target.mTvOutlineAnalysisCollectExam = null;

    // The anonymous listeners capture target, so a view that outlived the binding would otherwise
    // keep the activity reachable and keep routing clicks to it.
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
  }
}
