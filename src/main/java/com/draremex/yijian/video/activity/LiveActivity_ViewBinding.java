/*
 * Binds LiveActivity's view fields to the views in its layout and releases them again. The
 * two-argument constructor looks up each field's view by resource id under a root view, casts it
 * to the field's type and writes it straight into the activity's field. The one-argument form uses
 * the activity window's decor view as that root. unbind sets the same fields back to null and
 * drops the binder's reference to the activity, so it can succeed only once. Construct the binder
 * after the activity's layout is in place, and call unbind only once the views are no longer
 * needed.
 */
package com.draremex.yijian.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.draremex.yijian.R;

/**
 * Implementing butterknife's Unbinder lets the activity keep this object as a plain Unbinder and
 * later release the bindings with unbind(), without knowing this concrete class.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; that null is the
   * only marker that the bindings were already cleared.
   */
  private LiveActivity target;

  /**
   * Must be called on the main thread, and only after the activity has set its content view,
   * because the lookups below search the window's existing view tree.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Delegates with the decor view, the root of the whole window, so ids anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Use this form when the views live under some other root. Each lookup searches only beneath
   * source, so an id outside that subtree fails even if it exists elsewhere on screen.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    // Stored before any lookup so unbind can reach the activity later. If a lookup throws, the
    // binder is never returned, so nothing can unbind the fields assigned so far.
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. If the id is absent or the view has another type, it throws IllegalStateException,
    // and its message uses the quoted field description. Lookups run top to bottom, so a failure
    // partway through leaves only the earlier fields assigned.
    target.rl_live_root_box = Utils.findRequiredViewAsType(source, R.id.rl_live_root_box, "field 'rl_live_root_box'", RelativeLayout.class);
    target.rl_video_box = Utils.findRequiredViewAsType(source, R.id.rl_video_box, "field 'rl_video_box'", RelativeLayout.class);
    // The layout must hold a view of this library class, or a subclass, under this id; a plain
    // View there makes the cast fail at runtime rather than at compile time.
    target.gs_doc_view_gx = Utils.findRequiredViewAsType(source, R.id.gs_doc_view_gx, "field 'gs_doc_view_gx'", GSDocViewGx.class);
    target.gs_video_view = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gs_video_view'", GSVideoView.class);
    target.ll_video_mask = Utils.findRequiredViewAsType(source, R.id.ll_video_mask, "field 'll_video_mask'", LinearLayout.class);
    target.ll_menu_controller = Utils.findRequiredViewAsType(source, R.id.ll_menu_controller, "field 'll_menu_controller'", LinearLayout.class);
    target.iv_play_in_menu = Utils.findRequiredViewAsType(source, R.id.iv_play_in_menu, "field 'iv_play_in_menu'", ImageView.class);
    target.ll_speed_box = Utils.findRequiredViewAsType(source, R.id.ll_speed_box, "field 'll_speed_box'", LinearLayout.class);
    // The three speed labels are bound one by one, so each needs its own id in the layout.
    // Removing one from the layout breaks binding for everything listed after it.
    target.tv_video_speed_normal = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'", TextView.class);
    target.tv_video_speed_12 = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_12, "field 'tv_video_speed_12'", TextView.class);
    target.tv_video_speed_15 = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_15, "field 'tv_video_speed_15'", TextView.class);
    target.tv_video_speed = Utils.findRequiredViewAsType(source, R.id.tv_video_speed, "field 'tv_video_speed'", TextView.class);
    target.ll_controller = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'll_controller'", LinearLayout.class);
    target.tv_time_info = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tv_time_info'", TextView.class);
    // Cast to RelativeLayout, not LinearLayout, so the layout element with this id must be a
    // RelativeLayout. Changing it means changing this class argument and the activity's field type
    // together.
    target.ll_play_controller_box = Utils.findRequiredViewAsType(source, R.id.ll_play_controller_box, "field 'll_play_controller_box'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.sk_bar = Utils.findRequiredViewAsType(source, R.id.sk_bar, "field 'sk_bar'", SeekBar.class);
    target.tv_current_progress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tv_current_progress'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.iv_full_screen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'iv_full_screen'", ImageView.class);
    target.ll_progress_video_bottom = Utils.findRequiredViewAsType(source, R.id.ll_progress_video_bottom, "field 'll_progress_video_bottom'", LinearLayout.class);
    target.iv_progress_left = Utils.findRequiredViewAsType(source, R.id.iv_progress_left, "field 'iv_progress_left'", ImageView.class);
    target.iv_progress_right = Utils.findRequiredViewAsType(source, R.id.iv_progress_right, "field 'iv_progress_right'", ImageView.class);
    target.ll_play_mask = Utils.findRequiredViewAsType(source, R.id.ll_play_mask, "field 'll_play_mask'", LinearLayout.class);
    target.tv_play_time = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tv_play_time'", TextView.class);
    target.rl_progress_box = Utils.findRequiredViewAsType(source, R.id.rl_progress_box, "field 'rl_progress_box'", RelativeLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // Like every binding here, this is required even if the activity only shows it in some states.
    // The view must exist in the layout even while it stays hidden.
    target.rl_live_unstart_remind = Utils.findRequiredViewAsType(source, R.id.rl_live_unstart_remind, "field 'rl_live_unstart_remind'", RelativeLayout.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.rl_watch_on_pc_box = Utils.findRequiredViewAsType(source, R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'", RelativeLayout.class);
    target.ll_watch_on_cellphone = Utils.findRequiredViewAsType(source, R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_play_speed = Utils.findRequiredViewAsType(source, R.id.rl_play_speed, "field 'rl_play_speed'", RelativeLayout.class);
    target.iv_play_speed = Utils.findRequiredViewAsType(source, R.id.iv_play_speed, "field 'iv_play_speed'", ImageView.class);
    target.rl_switch_line = Utils.findRequiredViewAsType(source, R.id.rl_switch_line, "field 'rl_switch_line'", RelativeLayout.class);
    target.tv_switch_line = Utils.findRequiredViewAsType(source, R.id.tv_switch_line, "field 'tv_switch_line'", TextView.class);
    target.rl_switch_window = Utils.findRequiredViewAsType(source, R.id.rl_switch_window, "field 'rl_switch_window'", RelativeLayout.class);
    target.iv_switch_window_top = Utils.findRequiredViewAsType(source, R.id.iv_switch_window_top, "field 'iv_switch_window_top'", ImageView.class);
    target.rl_small_window_revive = Utils.findRequiredViewAsType(source, R.id.rl_small_window_revive, "field 'rl_small_window_revive'", RelativeLayout.class);
    target.iv_small_window_revive = Utils.findRequiredViewAsType(source, R.id.iv_small_window_revive, "field 'iv_small_window_revive'", ImageView.class);
    target.rl_watch_on_pc = Utils.findRequiredViewAsType(source, R.id.rl_watch_on_pc, "field 'rl_watch_on_pc'", RelativeLayout.class);
    target.rl_touch_box = Utils.findRequiredViewAsType(source, R.id.rl_touch_box, "field 'rl_touch_box'", RelativeLayout.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.sk_touch_progress = Utils.findRequiredViewAsType(source, R.id.sk_touch_progress, "field 'sk_touch_progress'", SeekBar.class);
    target.iv_touch_progress_icon = Utils.findRequiredViewAsType(source, R.id.iv_touch_progress_icon, "field 'iv_touch_progress_icon'", ImageView.class);
    target.tv_touch_current_progress_touch = Utils.findRequiredViewAsType(source, R.id.tv_touch_current_progress_touch, "field 'tv_touch_current_progress_touch'", TextView.class);
    target.tv_touch_live_time = Utils.findRequiredViewAsType(source, R.id.tv_touch_live_time, "field 'tv_touch_live_time'", TextView.class);
    target.rl_vod_download = Utils.findRequiredViewAsType(source, R.id.rl_vod_download, "field 'rl_vod_download'", RelativeLayout.class);
    target.iv_vod_download = Utils.findRequiredViewAsType(source, R.id.iv_vod_download, "field 'iv_vod_download'", ImageView.class);
    target.iv_vod_download_arrow = Utils.findRequiredViewAsType(source, R.id.iv_vod_download_arrow, "field 'iv_vod_download_arrow'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.iv_switch_window = Utils.findRequiredViewAsType(source, R.id.iv_switch_window, "field 'iv_switch_window'", ImageView.class);
    // The chat views that follow come from the same layout; the ListView and the library chat view
    // are looked up separately and must both exist.
    target.rl_chat_box = Utils.findRequiredViewAsType(source, R.id.rl_chat_box, "field 'rl_chat_box'", RelativeLayout.class);
    target.lv_chat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lv_chat'", ListView.class);
    target.gs_impl_chat_view = Utils.findRequiredViewAsType(source, R.id.gs_impl_chat_view, "field 'gs_impl_chat_view'", GSImplChatView.class);
    target.ll_chat_send_msg = Utils.findRequiredViewAsType(source, R.id.ll_chat_send_msg, "field 'll_chat_send_msg'", LinearLayout.class);
    // The class argument is the library's ChatEditText, so the layout must declare that type, not
    // a standard EditText, for this id.
    target.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", ChatEditText.class);
    target.rl_send = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
    target.btn_send1 = Utils.findRequiredViewAsType(source, R.id.btn_send1, "field 'btn_send1'", Button.class);
    target.btn_send2 = Utils.findRequiredViewAsType(source, R.id.btn_send2, "field 'btn_send2'", Button.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.ll_purchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'll_purchase'", LinearLayout.class);
    // The total price is split across three TextViews (integer part, dot, decimal part). All three
    // ids are required, and the activity writes each one separately.
    target.tv_total_price_integer = Utils.findRequiredViewAsType(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'", TextView.class);
    target.tv_total_price_dot = Utils.findRequiredViewAsType(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'", TextView.class);
    target.tv_total_price_decimal = Utils.findRequiredViewAsType(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'", TextView.class);
    target.ll_new_customer_area = Utils.findRequiredViewAsType(source, R.id.ll_new_customer_area, "field 'll_new_customer_area'", LinearLayout.class);
    target.tv_new_customer_price = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_price, "field 'tv_new_customer_price'", TextView.class);
    target.ll_qa = Utils.findRequiredViewAsType(source, R.id.ll_qa, "field 'll_qa'", LinearLayout.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    // To add a bound view, add the field to LiveActivity, a lookup in this constructor and a
    // matching null assignment in unbind; otherwise the new field keeps its view after unbind.
    target.rl_audition_end = Utils.findRequiredViewAsType(source, R.id.rl_audition_end, "field 'rl_audition_end'", RelativeLayout.class);
    target.tv_audition_end_buy = Utils.findRequiredViewAsType(source, R.id.tv_audition_end_buy, "field 'tv_audition_end_buy'", TextView.class);
    // Last lookup. Only once it succeeds does the constructor return, and only then does the
    // caller get a binder it can unbind.
    target.tv_audition_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_audition_buy_price, "field 'tv_audition_buy_price'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or the activity's fields stay
   * set and the cleared marker is never written.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because the field is nulled on the next step but the activity is
    // still needed to clear its fields below.
    LiveActivity target = this.target;
    // A second unbind, or an unbind after construction failed to return a binder, cannot clear
    // anything. So the repeated call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a later call fails at the check above rather than
    // repeating the work.
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null; such code
    // must not run after unbind.
    target.rl_live_root_box = null;
    target.rl_video_box = null;
    // Library view types are released the same way as platform ones. Only the activity's reference
    // is dropped; nothing is done to the view itself.
    target.gs_doc_view_gx = null;
    target.gs_video_view = null;
    target.ll_video_mask = null;
    target.ll_menu_controller = null;
    target.iv_play_in_menu = null;
    target.ll_speed_box = null;
    target.tv_video_speed_normal = null;
    target.tv_video_speed_12 = null;
    target.tv_video_speed_15 = null;
    target.tv_video_speed = null;
    target.ll_controller = null;
    target.tv_time_info = null;
    target.ll_play_controller_box = null;
    target.iv_play = null;
    target.sk_bar = null;
    target.tv_current_progress = null;
    target.tv_live_time = null;
    target.iv_full_screen = null;
    target.ll_progress_video_bottom = null;
    target.iv_progress_left = null;
    target.iv_progress_right = null;
    target.ll_play_mask = null;
    target.tv_play_time = null;
    target.rl_progress_box = null;
    target.tv_progress = null;
    target.rl_live_unstart_remind = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.rl_watch_on_pc_box = null;
    target.ll_watch_on_cellphone = null;
    target.ll_title = null;
    target.iv_back = null;
    target.rl_play_speed = null;
    target.iv_play_speed = null;
    target.rl_switch_line = null;
    target.tv_switch_line = null;
    target.rl_switch_window = null;
    target.iv_switch_window_top = null;
    target.rl_small_window_revive = null;
    target.iv_small_window_revive = null;
    target.rl_watch_on_pc = null;
    target.rl_touch_box = null;
    target.ll_play = null;
    target.sk_touch_progress = null;
    target.iv_touch_progress_icon = null;
    target.tv_touch_current_progress_touch = null;
    target.tv_touch_live_time = null;
    target.rl_vod_download = null;
    target.iv_vod_download = null;
    target.iv_vod_download_arrow = null;
    target.tv_video_title = null;
    target.iv_switch_window = null;
    // The chat and purchase fields below are released in the same order they were bound, which
    // makes a missing counterpart easy to spot when comparing the two lists.
    target.rl_chat_box = null;
    target.lv_chat = null;
    target.gs_impl_chat_view = null;
    target.ll_chat_send_msg = null;
    target.et_chat = null;
    target.rl_send = null;
    target.btn_send1 = null;
    target.btn_send2 = null;
    target.rl_bottom_layout = null;
    target.ll_purchase = null;
    target.tv_total_price_integer = null;
    target.tv_total_price_dot = null;
    target.tv_total_price_decimal = null;
    target.ll_new_customer_area = null;
    target.tv_new_customer_price = null;
    target.ll_qa = null;
    target.tv_purchase = null;
    target.rl_audition_end = null;
    target.tv_audition_end_buy = null;
    // Final reset, matching the last lookup in the constructor. Each field bound there has exactly
    // one null assignment in this method.
    target.tv_audition_buy_price = null;
  }
}
