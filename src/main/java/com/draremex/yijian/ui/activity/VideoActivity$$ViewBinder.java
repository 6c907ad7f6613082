/*
 * Connects each view field of VideoActivity to its view in the inflated layout, and later releases
 * those fields. bind repeats the same two steps for every field: finder.findRequiredView finds the
 * view with the resource id inside source, then finder.castView converts it to the field's
 * declared type, which Java infers from the assignment target. Both calls receive a description
 * naming the field, so a missing id or a wrong view type fails with an exception that names it.
 * unbind sets the same fields back to null, so the activity may use them only between a bind call
 * and an unbind call.
 */
package com.draremex.yijian.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.vov.vitamio.widget.VideoView;

/**
 * T is bounded by VideoActivity, so target can also be a subclass; the direct field writes below
 * compile only because every bound field is visible from this package, so none of them can be made
 * private.
 */
public class VideoActivity$$ViewBinder<T extends com.draremex.yijian.ui.activity.VideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that is searched; it is handed to finder unchanged, and the finder decides
   * how to search it. Every lookup is required and there is no null check, so the first absent id
   * ends binding with an exception and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the raw View only between the find and the
    // cast of a single field.
    View view;
    // Binding walks the layout's groups from top to bottom, starting with the player container,
    // the video surface and its mask. Every id here must be present in whatever source is
    // searched.
    view = finder.findRequiredView(source, R.id.rl_video_box, "field 'rl_video_box'");
    target.rl_video_box = finder.castView(view, R.id.rl_video_box, "field 'rl_video_box'");
    // videoView is declared as the Vitamio VideoView imported above, not the platform VideoView,
    // so the layout element with this id must be that class, or the cast fails.
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask'");
    target.ll_video_mask = finder.castView(view, R.id.ll_video_mask, "field 'll_video_mask'");
    view = finder.findRequiredView(source, R.id.ll_menu_controller_center, "field 'll_menu_controller_center'");
    target.ll_menu_controller_center = finder.castView(view, R.id.ll_menu_controller_center, "field 'll_menu_controller_center'");
    // The code rate box is bound first and then its entries; each entry is its own TextView field,
    // so changing the highlighted option means updating the fields one by one.
    view = finder.findRequiredView(source, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    target.ll_code_rate_box = finder.castView(view, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_normal, "field 'tv_video_code_rate_normal'");
    target.tv_video_code_rate_normal = finder.castView(view, R.id.tv_video_code_rate_normal, "field 'tv_video_code_rate_normal'");
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_high, "field 'tv_video_code_rate_high'");
    target.tv_video_code_rate_high = finder.castView(view, R.id.tv_video_code_rate_high, "field 'tv_video_code_rate_high'");
    view = finder.findRequiredView(source, R.id.tv_video_header_high, "field 'tv_video_header_high'");
    target.tv_video_header_high = finder.castView(view, R.id.tv_video_header_high, "field 'tv_video_header_high'");
    // iv_play here and iv_play1 in the bottom controller come from different ids and are bound
    // independently; neither field refers to the other's view.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    // The speed box holds three option labels plus tv_video_speed, and each is looked up by its
    // own id in the same way as the code rate entries.
    view = finder.findRequiredView(source, R.id.ll_speed_box, "field 'll_speed_box'");
    target.ll_speed_box = finder.castView(view, R.id.ll_speed_box, "field 'll_speed_box'");
    view = finder.findRequiredView(source, R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'");
    target.tv_video_speed_normal = finder.castView(view, R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'");
    view = finder.findRequiredView(source, R.id.tv_video_speed_1, "field 'tv_video_speed_1'");
    target.tv_video_speed_1 = finder.castView(view, R.id.tv_video_speed_1, "field 'tv_video_speed_1'");
    view = finder.findRequiredView(source, R.id.tv_video_speed_2, "field 'tv_video_speed_2'");
    target.tv_video_speed_2 = finder.castView(view, R.id.tv_video_speed_2, "field 'tv_video_speed_2'");
    view = finder.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed'");
    target.tv_video_speed = finder.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'");
    view = finder.findRequiredView(source, R.id.ll_title_top, "field 'll_title_top'");
    target.ll_title_top = finder.castView(view, R.id.ll_title_top, "field 'll_title_top'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
    target.tv_video_title = finder.castView(view, R.id.tv_video_title, "field 'tv_video_title'");
    // The watch-on-PC views are bound in two places: the title icon with its prompt and
    // FrameLayout background here, and the full rl_watch_on_pc_box overlay further down.
    view = finder.findRequiredView(source, R.id.iv_watch_on_pc, "field 'iv_watch_on_pc'");
    target.iv_watch_on_pc = finder.castView(view, R.id.iv_watch_on_pc, "field 'iv_watch_on_pc'");
    view = finder.findRequiredView(source, R.id.rl_watch_on_pc_prompt, "field 'rl_watch_on_pc_prompt'");
    target.rl_watch_on_pc_prompt = finder.castView(view, R.id.rl_watch_on_pc_prompt, "field 'rl_watch_on_pc_prompt'");
    view = finder.findRequiredView(source, R.id.fl_watch_on_pc_prompt_bg, "field 'fl_watch_on_pc_prompt_bg'");
    target.fl_watch_on_pc_prompt_bg = finder.castView(view, R.id.fl_watch_on_pc_prompt_bg, "field 'fl_watch_on_pc_prompt_bg'");
    view = finder.findRequiredView(source, R.id.ll_controller_bottom, "field 'll_controller_bottom'");
    target.ll_controller_bottom = finder.castView(view, R.id.ll_controller_bottom, "field 'll_controller_bottom'");
    view = finder.findRequiredView(source, R.id.iv_play1, "field 'iv_play1'");
    target.iv_play1 = finder.castView(view, R.id.iv_play1, "field 'iv_play1'");
    // sk_bar, with tv_current_progress and tv_total_time, belongs to the bottom controller.
    // sk_progress, with the _touch labels, belongs to rl_touch_box_center. The two sets are
    // separate fields, and binding does not link one set's progress to the other.
    view = finder.findRequiredView(source, R.id.sk_bar, "field 'sk_bar'");
    target.sk_bar = finder.castView(view, R.id.sk_bar, "field 'sk_bar'");
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
    target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
    view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'");
    target.tv_current_progress = finder.castView(view, R.id.tv_current_progress, "field 'tv_current_progress'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tv_total_time'");
    target.tv_total_time = finder.castView(view, R.id.tv_total_time, "field 'tv_total_time'");
    view = finder.findRequiredView(source, R.id.rl_touch_box_center, "field 'rl_touch_box_center'");
    target.rl_touch_box_center = finder.castView(view, R.id.rl_touch_box_center, "field 'rl_touch_box_center'");
    view = finder.findRequiredView(source, R.id.sk_progress, "field 'sk_progress'");
    target.sk_progress = finder.castView(view, R.id.sk_progress, "field 'sk_progress'");
    view = finder.findRequiredView(source, R.id.iv_progress_icon, "field 'iv_progress_icon'");
    target.iv_progress_icon = finder.castView(view, R.id.iv_progress_icon, "field 'iv_progress_icon'");
    view = finder.findRequiredView(source, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
    target.tv_current_progress_touch = finder.castView(view, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
    view = finder.findRequiredView(source, R.id.tv_total_time_touch, "field 'tv_total_time_touch'");
    target.tv_total_time_touch = finder.castView(view, R.id.tv_total_time_touch, "field 'tv_total_time_touch'");
    // Each state overlay from here on (loading progress, play complete, no network, mobile
    // network, watch on PC, change endpoint) is bound as its container id, followed by the action
    // views inside it.
    view = finder.findRequiredView(source, R.id.rl_loading_progress_box, "field 'rl_loading_progress_box'");
    target.rl_loading_progress_box = finder.castView(view, R.id.rl_loading_progress_box, "field 'rl_loading_progress_box'");
    view = finder.findRequiredView(source, R.id.pb_loading_video, "field 'pb_loading_video'");
    target.pb_loading_video = finder.castView(view, R.id.pb_loading_video, "field 'pb_loading_video'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.rl_play_complete_box, "field 'rl_play_complete_box'");
    target.rl_play_complete_box = finder.castView(view, R.id.rl_play_complete_box, "field 'rl_play_complete_box'");
    view = finder.findRequiredView(source, R.id.ll_replay_video, "field 'll_replay_video'");
    target.ll_replay_video = finder.castView(view, R.id.ll_replay_video, "field 'll_replay_video'");
    view = finder.findRequiredView(source, R.id.ll_next_video, "field 'll_next_video'");
    target.ll_next_video = finder.castView(view, R.id.ll_next_video, "field 'll_next_video'");
    view = finder.findRequiredView(source, R.id.tv_next_video, "field 'tv_next_video'");
    target.tv_next_video = finder.castView(view, R.id.tv_next_video, "field 'tv_next_video'");
    view = finder.findRequiredView(source, R.id.rl_play_no_network_box, "field 'rl_play_no_network_box'");
    target.rl_play_no_network_box = finder.castView(view, R.id.rl_play_no_network_box, "field 'rl_play_no_network_box'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'll_reload'");
    target.ll_reload = finder.castView(view, R.id.ll_reload, "field 'll_reload'");
    view = finder.findRequiredView(source, R.id.rl_using_mobile_network_box, "field 'rl_using_mobile_network_box'");
    target.rl_using_mobile_network_box = finder.castView(view, R.id.rl_using_mobile_network_box, "field 'rl_using_mobile_network_box'");
    view = finder.findRequiredView(source, R.id.ll_continue_playing, "field 'll_continue_playing'");
    target.ll_continue_playing = finder.castView(view, R.id.ll_continue_playing, "field 'll_continue_playing'");
    view = finder.findRequiredView(source, R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'");
    target.rl_watch_on_pc_box = finder.castView(view, R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'");
    view = finder.findRequiredView(source, R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'");
    target.ll_watch_on_cellphone = finder.castView(view, R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'");
    view = finder.findRequiredView(source, R.id.rl_change_endpoint_box, "field 'rl_change_endpoint_box'");
    target.rl_change_endpoint_box = finder.castView(view, R.id.rl_change_endpoint_box, "field 'rl_change_endpoint_box'");
    view = finder.findRequiredView(source, R.id.ll_change_endpoint, "field 'll_change_endpoint'");
    target.ll_change_endpoint = finder.castView(view, R.id.ll_change_endpoint, "field 'll_change_endpoint'");
    // pager_tab_indicator is cast to the SmartTabLayout imported above, and view_pager to the
    // support-library ViewPager, so the layout must use exactly these library classes.
    view = finder.findRequiredView(source, R.id.pager_tab_indicator, "field 'pager_tab_indicator'");
    target.pager_tab_indicator = finder.castView(view, R.id.pager_tab_indicator, "field 'pager_tab_indicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    // rl_loading and iv_loading are separate from rl_loading_progress_box and pb_loading_video
    // bound earlier; both loading groups exist side by side as independent fields.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.iv_loading = finder.castView(view, R.id.iv_loading, "field 'iv_loading'");
  }

  /**
   * Clears, in the same order, every field that bind sets, which drops the activity's references
   * to the view tree. Any use of these fields after this call meets null. A field added to bind
   * but not cleared here stays referenced.
   */
  @Override public void unbind(T target) {
    target.rl_video_box = null;
    target.videoView = null;
    target.ll_video_mask = null;
    target.ll_menu_controller_center = null;
    target.ll_code_rate_box = null;
    target.tv_video_code_rate_normal = null;
    target.tv_video_code_rate_high = null;
    target.tv_video_header_high = null;
    target.iv_play = null;
    target.ll_speed_box = null;
    target.tv_video_speed_normal = null;
    target.tv_video_speed_1 = null;
    target.tv_video_speed_2 = null;
    target.tv_video_speed = null;
    target.ll_title_top = null;
    target.iv_back = null;
    target.tv_video_title = null;
    target.iv_watch_on_pc = null;
    target.rl_watch_on_pc_prompt = null;
    target.fl_watch_on_pc_prompt_bg = null;
    target.ll_controller_bottom = null;
    target.iv_play1 = null;
    target.sk_bar = null;
    target.iv_full_screen = null;
    target.tv_current_progress = null;
    target.tv_total_time = null;
    target.rl_touch_box_center = null;
    target.sk_progress = null;
    target.iv_progress_icon = null;
    target.tv_current_progress_touch = null;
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
    target.rl_change_endpoint_box = null;
    target.ll_change_endpoint = null;
    target.pager_tab_indicator = null;
    target.view_pager = null;
    target.rl_loading = null;
    target.iv_loading = null;
  }
}
