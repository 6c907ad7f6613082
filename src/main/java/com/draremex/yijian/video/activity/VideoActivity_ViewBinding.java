/*
 * Looks up the video screen's views by resource id and stores them in the VideoActivity's fields,
 * then clears those fields again on request. Either constructor runs every lookup against one root
 * view, and each lookup throws if its id is missing or the view has the wrong type. The object
 * keeps the activity in its target field between binding and unbind(). unbind() may be called only
 * once per binding; the second call finds target already null and throws.
 */
package com.draremex.yijian.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

/**
 * 视频
 */
public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind(), so a null value means the bindings were already
   * cleared; it is the only state the object keeps.
   */
  private VideoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise every id lookup fails and the constructor throws before returning.
   */
  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller pick any root view; only views inside that hierarchy can be found. This suits
   * layouts inflated elsewhere.
   */
  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    // The target is stored before the lookups, but if any lookup throws, the constructor never
    // completes and no binder is returned to call unbind() on.
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the given class; the
    // quoted text only names the field in the error message raised when the view is absent or of
    // another type.
    target.rl_video_box = Utils.findRequiredViewAsType(source, R.id.rl_video_box, "field 'rl_video_box'", RelativeLayout.class);
    target.rl_media_content = Utils.findRequiredViewAsType(source, R.id.rl_media_content, "field 'rl_media_content'", RelativeLayout.class);
    // The field name differs from the layout id here: surfaceView is bound from R.id.videoView, so
    // renaming that id in the layout must be matched on this line.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'surfaceView'", SurfaceView.class);
    target.ll_video_mask = Utils.findRequiredViewAsType(source, R.id.ll_video_mask, "field 'll_video_mask'", LinearLayout.class);
    target.ll_title_top = Utils.findRequiredViewAsType(source, R.id.ll_title_top, "field 'll_title_top'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    // Type mismatches surface at bind time, not later. For example, if iv_watch_on_pc were
    // declared as a TextView in the layout, this cast to ImageView would make the whole
    // constructor throw.
    target.iv_watch_on_pc = Utils.findRequiredViewAsType(source, R.id.iv_watch_on_pc, "field 'iv_watch_on_pc'", ImageView.class);
    target.iv_play_speed = Utils.findRequiredViewAsType(source, R.id.iv_play_speed, "field 'iv_play_speed'", ImageView.class);
    target.rl_watch_on_pc_prompt = Utils.findRequiredViewAsType(source, R.id.rl_watch_on_pc_prompt, "field 'rl_watch_on_pc_prompt'", RelativeLayout.class);
    target.fl_watch_on_pc_prompt_bg = Utils.findRequiredViewAsType(source, R.id.fl_watch_on_pc_prompt_bg, "field 'fl_watch_on_pc_prompt_bg'", FrameLayout.class);
    target.ll_controller_bottom = Utils.findRequiredViewAsType(source, R.id.ll_controller_bottom, "field 'll_controller_bottom'", LinearLayout.class);
    target.iv_play1 = Utils.findRequiredViewAsType(source, R.id.iv_play1, "field 'iv_play1'", ImageView.class);
    target.sk_bar = Utils.findRequiredViewAsType(source, R.id.sk_bar, "field 'sk_bar'", SeekBar.class);
    target.iv_full_screen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'iv_full_screen'", ImageView.class);
    target.tv_current_progress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tv_current_progress'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.rl_touch_box_center = Utils.findRequiredViewAsType(source, R.id.rl_touch_box_center, "field 'rl_touch_box_center'", RelativeLayout.class);
    // This is a second SeekBar, distinct from sk_bar above; each has its own id and field, so the
    // two are bound and cleared independently.
    target.sk_touch_progress = Utils.findRequiredViewAsType(source, R.id.sk_touch_progress, "field 'sk_touch_progress'", SeekBar.class);
    target.iv_touch_progress_icon = Utils.findRequiredViewAsType(source, R.id.iv_touch_progress_icon, "field 'iv_touch_progress_icon'", ImageView.class);
    target.tv_touch_current_progress_touch = Utils.findRequiredViewAsType(source, R.id.tv_touch_current_progress_touch, "field 'tv_touch_current_progress_touch'", TextView.class);
    target.tv_total_time_touch = Utils.findRequiredViewAsType(source, R.id.tv_total_time_touch, "field 'tv_total_time_touch'", TextView.class);
    target.rl_loading_progress_box = Utils.findRequiredViewAsType(source, R.id.rl_loading_progress_box, "field 'rl_loading_progress_box'", RelativeLayout.class);
    target.pb_loading_video = Utils.findRequiredViewAsType(source, R.id.pb_loading_video, "field 'pb_loading_video'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.rl_play_complete_box = Utils.findRequiredViewAsType(source, R.id.rl_play_complete_box, "field 'rl_play_complete_box'", RelativeLayout.class);
    target.ll_replay_video = Utils.findRequiredViewAsType(source, R.id.ll_replay_video, "field 'll_replay_video'", LinearLayout.class);
    target.ll_next_video = Utils.findRequiredViewAsType(source, R.id.ll_next_video, "field 'll_next_video'", LinearLayout.class);
    target.tv_next_video = Utils.findRequiredViewAsType(source, R.id.tv_next_video, "field 'tv_next_video'", TextView.class);
    target.rl_play_no_network_box = Utils.findRequiredViewAsType(source, R.id.rl_play_no_network_box, "field 'rl_play_no_network_box'", RelativeLayout.class);
    target.ll_reload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'll_reload'", LinearLayout.class);
    target.rl_using_mobile_network_box = Utils.findRequiredViewAsType(source, R.id.rl_using_mobile_network_box, "field 'rl_using_mobile_network_box'", RelativeLayout.class);
    target.ll_continue_playing = Utils.findRequiredViewAsType(source, R.id.ll_continue_playing, "field 'll_continue_playing'", LinearLayout.class);
    target.rl_watch_on_pc_box = Utils.findRequiredViewAsType(source, R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'", RelativeLayout.class);
    target.ll_watch_on_cellphone = Utils.findRequiredViewAsType(source, R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'", LinearLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.ll_download_btn = Utils.findRequiredViewAsType(source, R.id.ll_download_btn, "field 'll_download_btn'", LinearLayout.class);
    target.ll_video_audio_change_bar = Utils.findRequiredViewAsType(source, R.id.ll_video_audio_change_bar, "field 'll_video_audio_change_bar'", LinearLayout.class);
    target.ll_video_mode = Utils.findRequiredViewAsType(source, R.id.ll_video_mode, "field 'll_video_mode'", LinearLayout.class);
    target.tv_video_mode = Utils.findRequiredViewAsType(source, R.id.tv_video_mode, "field 'tv_video_mode'", TextView.class);
    target.ll_audio_mode = Utils.findRequiredViewAsType(source, R.id.ll_audio_mode, "field 'll_audio_mode'", LinearLayout.class);
    target.tv_audio_mode = Utils.findRequiredViewAsType(source, R.id.tv_audio_mode, "field 'tv_audio_mode'", TextView.class);
    // Although the field is prefixed rl, the requested class is LinearLayout, so the layout
    // element with this id must be a LinearLayout or a subclass of it.
    target.rl_list_content = Utils.findRequiredViewAsType(source, R.id.rl_list_content, "field 'rl_list_content'", LinearLayout.class);
    // The RecyclerView comes from the support library's v7 package, matching the import; a layout
    // using a RecyclerView class from another package would fail this cast.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.pb_bottom_loading = Utils.findRequiredViewAsType(source, R.id.pb_bottom_loading, "field 'pb_bottom_loading'", ProgressBar.class);
    target.rl_ad_bottom = Utils.findRequiredViewAsType(source, R.id.rl_ad_bottom, "field 'rl_ad_bottom'", RelativeLayout.class);
    target.iv_ad_bottom = Utils.findRequiredViewAsType(source, R.id.iv_ad_bottom, "field 'iv_ad_bottom'", ImageView.class);
    target.iv_ad_bottom_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_bottom_close, "field 'iv_ad_bottom_close'", ImageView.class);
    target.rl_ad_top = Utils.findRequiredViewAsType(source, R.id.rl_ad_top, "field 'rl_ad_top'", RelativeLayout.class);
    target.tv_ad_top = Utils.findRequiredViewAsType(source, R.id.tv_ad_top, "field 'tv_ad_top'", TextView.class);
    target.iv_ad_top_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_top_close, "field 'iv_ad_top_close'", ImageView.class);
    target.ll_audio_layout = Utils.findRequiredViewAsType(source, R.id.ll_audio_layout, "field 'll_audio_layout'", LinearLayout.class);
    target.iv_audio_back = Utils.findRequiredViewAsType(source, R.id.iv_audio_back, "field 'iv_audio_back'", ImageView.class);
    target.tv_audio_title = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tv_audio_title'", TextView.class);
    target.tv_audio_speed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tv_audio_speed'", TextView.class);
    // From here on, the audio-mode controls are looked up in the same source as the video
    // controls, so both sets of views must exist in the one inflated hierarchy at bind time.
    target.ll_play_controller_box = Utils.findRequiredViewAsType(source, R.id.ll_play_controller_box, "field 'll_play_controller_box'", LinearLayout.class);
    target.sk_bar_audio = Utils.findRequiredViewAsType(source, R.id.sk_bar_audio, "field 'sk_bar_audio'", SeekBar.class);
    target.tv_audio_current_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_current_time, "field 'tv_audio_current_time'", TextView.class);
    target.tv_audio_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    // The field iv_audio_backward is bound from the id iv_audio_preview, not from an id of the
    // same name.
    target.iv_audio_backward = Utils.findRequiredViewAsType(source, R.id.iv_audio_preview, "field 'iv_audio_backward'", ImageView.class);
    target.iv_audio_play = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'iv_audio_play'", ImageView.class);
    // Likewise, iv_audio_forward is bound from the id iv_audio_next.
    target.iv_audio_forward = Utils.findRequiredViewAsType(source, R.id.iv_audio_next, "field 'iv_audio_forward'", ImageView.class);
  }

  /**
   * Releases the activity's references to its views. It is annotated CallSuper, so an override
   * must call this method, or the fields stay set and the target is not marked cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the field can be nulled first while the local is still used
    // to clear the views below.
    VideoActivity target = this.target;
    // A second unbind(), or one after a failed bind that left no binder, finds null here and
    // throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views means that any later call to unbind() hits the
    // check above.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity stops
    // holding the view tree. A field added to the constructor but left out of this list would keep
    // its view referenced after unbind().
    target.rl_video_box = null;
    target.rl_media_content = null;
    target.surfaceView = null;
    target.ll_video_mask = null;
    target.ll_title_top = null;
    target.iv_back = null;
    target.tv_video_title = null;
    target.iv_watch_on_pc = null;
    target.iv_play_speed = null;
    target.rl_watch_on_pc_prompt = null;
    target.fl_watch_on_pc_prompt_bg = null;
    target.ll_controller_bottom = null;
    target.iv_play1 = null;
    target.sk_bar = null;
    target.iv_full_screen = null;
    target.tv_current_progress = null;
    target.tv_total_time = null;
    target.rl_touch_box_center = null;
    target.sk_touch_progress = null;
    target.iv_touch_progress_icon = null;
    target.tv_touch_current_progress_touch = null;
    target.tv_total_time_touch = null;
    target.rl_loading_progress_box = null;
    target.pb_loading_video = null;
    target.tv_progress = null;
    target.rl_play_complete_box = null;
    target.ll_replay_video = null;
    target.ll_next_video = null;
    target.tv_next_video = null;
    target.rl_play_no_network_box = null;
    target.ll_reload = null;
    target.rl_using_mobile_network_box = null;
    target.ll_continue_playing = null;
    target.rl_watch_on_pc_box = null;
    target.ll_watch_on_cellphone = null;
    target.ll_no_net = null;
    target.tv_video_name = null;
    target.ll_download_btn = null;
    target.ll_video_audio_change_bar = null;
    target.ll_video_mode = null;
    target.tv_video_mode = null;
    target.ll_audio_mode = null;
    target.tv_audio_mode = null;
    // rl_list_content and recycler_view are cleared like the others; nothing here detaches
    // adapters or listeners, only the field references are dropped.
    target.rl_list_content = null;
    target.recycler_view = null;
    target.rl_loading = null;
    target.pb_bottom_loading = null;
    target.rl_ad_bottom = null;
    target.iv_ad_bottom = null;
    target.iv_ad_bottom_close = null;
    target.rl_ad_top = null;
    target.tv_ad_top = null;
    target.iv_ad_top_close = null;
    // The audio-mode fields are cleared in the same order as they were bound, which makes it easy
    // to check that both lists match.
    target.ll_audio_layout = null;
    target.iv_audio_back = null;
    target.tv_audio_title = null;
    target.tv_audio_speed = null;
    target.ll_play_controller_box = null;
    target.sk_bar_audio = null;
    target.tv_audio_current_time = null;
    target.tv_audio_time = null;
    target.iv_audio_backward = null;
    target.iv_audio_play = null;
    // After this last assignment, every field bound by the constructor is null; code in
    // VideoActivity that runs after unbind() and reads these fields will see null.
    target.iv_audio_forward = null;
  }
}
