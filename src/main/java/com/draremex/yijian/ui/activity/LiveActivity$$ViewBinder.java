/*
 * Binds views from an activity's inflated layout to that activity's fields, and clears them again,
 * in the form ButterKnife's ViewBinder interface expects. bind walks a fixed list of view ids. For
 * each id it asks the Finder for the view under source, casts it to the type of the target field
 * with the same name, and stores it there. unbind sets every one of those fields back to null, so
 * afterwards the target holds no reference into the view tree. bind needs the layout to exist
 * under source already, and unbind is only meaningful after bind.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * The type parameter lets one binder serve LiveActivity and any subclass, because it only writes
 * fields declared on LiveActivity. Those fields are assigned directly from this class, so they
 * must stay accessible from this package.
 */
public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches, and the string passed with each id only labels the
     * field in the error the Finder raises. Views are looked up one at a time in the listed order.
     * If an id is absent the method stops with an error, so fields listed before that id stay
     * assigned and fields after it keep whatever values they had.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it holds the untyped view only between its
        // find and its cast.
        View view;
        // findRequiredView does not hand back null for a missing view; it raises an error naming
        // the field, which is why no null checks follow any of these lookups.
        view = finder.findRequiredView(source, R.id.rl_live_root_box, "field 'rl_live_root_box'");
        // castView takes its target type from the field being assigned. A layout view of another
        // class therefore makes binding fail at this line rather than later, when the field is
        // first used.
        target.rl_live_root_box = finder.castView(view, R.id.rl_live_root_box, "field 'rl_live_root_box'");
        view = finder.findRequiredView(source, R.id.rl_video_box, "field 'rl_video_box'");
        target.rl_video_box = finder.castView(view, R.id.rl_video_box, "field 'rl_video_box'");
        view = finder.findRequiredView(source, R.id.gs_doc_view_gx, "field 'gs_doc_view_gx'");
        target.gs_doc_view_gx = finder.castView(view, R.id.gs_doc_view_gx, "field 'gs_doc_view_gx'");
        view = finder.findRequiredView(source, R.id.gs_video_view, "field 'gs_video_view'");
        target.gs_video_view = finder.castView(view, R.id.gs_video_view, "field 'gs_video_view'");
        view = finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask'");
        target.ll_video_mask = finder.castView(view, R.id.ll_video_mask, "field 'll_video_mask'");
        view = finder.findRequiredView(source, R.id.ll_menu_controller, "field 'll_menu_controller'");
        target.ll_menu_controller = finder.castView(view, R.id.ll_menu_controller, "field 'll_menu_controller'");
        view = finder.findRequiredView(source, R.id.iv_play_in_menu, "field 'iv_play_in_menu'");
        target.iv_play_in_menu = finder.castView(view, R.id.iv_play_in_menu, "field 'iv_play_in_menu'");
        view = finder.findRequiredView(source, R.id.ll_speed_box, "field 'll_speed_box'");
        target.ll_speed_box = finder.castView(view, R.id.ll_speed_box, "field 'll_speed_box'");
        // The three speed labels are bound as separate fields even though they sit inside the
        // speed container bound just above, so each needs its own id in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'");
        target.tv_video_speed_normal = finder.castView(view, R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'");
        view = finder.findRequiredView(source, R.id.tv_video_speed_12, "field 'tv_video_speed_12'");
        target.tv_video_speed_12 = finder.castView(view, R.id.tv_video_speed_12, "field 'tv_video_speed_12'");
        view = finder.findRequiredView(source, R.id.tv_video_speed_15, "field 'tv_video_speed_15'");
        target.tv_video_speed_15 = finder.castView(view, R.id.tv_video_speed_15, "field 'tv_video_speed_15'");
        view = finder.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed'");
        target.tv_video_speed = finder.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'");
        view = finder.findRequiredView(source, R.id.ll_controller, "field 'll_controller'");
        target.ll_controller = finder.castView(view, R.id.ll_controller, "field 'll_controller'");
        view = finder.findRequiredView(source, R.id.tv_time_info, "field 'tv_time_info'");
        target.tv_time_info = finder.castView(view, R.id.tv_time_info, "field 'tv_time_info'");
        view = finder.findRequiredView(source, R.id.ll_play_controller_box, "field 'll_play_controller_box'");
        target.ll_play_controller_box = finder.castView(view, R.id.ll_play_controller_box, "field 'll_play_controller_box'");
        view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
        target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
        view = finder.findRequiredView(source, R.id.sk_bar, "field 'sk_bar'");
        target.sk_bar = finder.castView(view, R.id.sk_bar, "field 'sk_bar'");
        view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'");
        target.tv_current_progress = finder.castView(view, R.id.tv_current_progress, "field 'tv_current_progress'");
        view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
        target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
        view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
        target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
        view = finder.findRequiredView(source, R.id.ll_play_mask, "field 'll_play_mask'");
        target.ll_play_mask = finder.castView(view, R.id.ll_play_mask, "field 'll_play_mask'");
        view = finder.findRequiredView(source, R.id.tv_play_time, "field 'tv_play_time'");
        target.tv_play_time = finder.castView(view, R.id.tv_play_time, "field 'tv_play_time'");
        view = finder.findRequiredView(source, R.id.rl_progress_box, "field 'rl_progress_box'");
        target.rl_progress_box = finder.castView(view, R.id.rl_progress_box, "field 'rl_progress_box'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
        target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
        // An R.id constant only proves the id is declared somewhere in the app's resources; the
        // view must also be present in the layout this target inflated, or the lookup fails here.
        view = finder.findRequiredView(source, R.id.rl_live_unstart_remind, "field 'rl_live_unstart_remind'");
        target.rl_live_unstart_remind = finder.castView(view, R.id.rl_live_unstart_remind, "field 'rl_live_unstart_remind'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
        target.tv_minute = finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
        target.tv_second = finder.castView(view, R.id.tv_second, "field 'tv_second'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
        target.tv_video_title = finder.castView(view, R.id.tv_video_title, "field 'tv_video_title'");
        view = finder.findRequiredView(source, R.id.iv_live_switch, "field 'iv_live_switch'");
        target.iv_live_switch = finder.castView(view, R.id.iv_live_switch, "field 'iv_live_switch'");
        view = finder.findRequiredView(source, R.id.rl_touch_box, "field 'rl_touch_box'");
        target.rl_touch_box = finder.castView(view, R.id.rl_touch_box, "field 'rl_touch_box'");
        view = finder.findRequiredView(source, R.id.ll_play, "field 'll_play'");
        target.ll_play = finder.castView(view, R.id.ll_play, "field 'll_play'");
        view = finder.findRequiredView(source, R.id.sk_progress, "field 'sk_progress'");
        target.sk_progress = finder.castView(view, R.id.sk_progress, "field 'sk_progress'");
        view = finder.findRequiredView(source, R.id.iv_progress_icon, "field 'iv_progress_icon'");
        target.iv_progress_icon = finder.castView(view, R.id.iv_progress_icon, "field 'iv_progress_icon'");
        view = finder.findRequiredView(source, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
        target.tv_current_progress_touch = finder.castView(view, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
        view = finder.findRequiredView(source, R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
        target.tv_live_time_touch = finder.castView(view, R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
        view = finder.findRequiredView(source, R.id.ll_vod_function, "field 'll_vod_function'");
        target.ll_vod_function = finder.castView(view, R.id.ll_vod_function, "field 'll_vod_function'");
        view = finder.findRequiredView(source, R.id.tv_vod_download, "field 'tv_vod_download'");
        target.tv_vod_download = finder.castView(view, R.id.tv_vod_download, "field 'tv_vod_download'");
        view = finder.findRequiredView(source, R.id.tv_play_speed, "field 'tv_play_speed'");
        target.tv_play_speed = finder.castView(view, R.id.tv_play_speed, "field 'tv_play_speed'");
        view = finder.findRequiredView(source, R.id.tv_ppt, "field 'tv_ppt'");
        target.tv_ppt = finder.castView(view, R.id.tv_ppt, "field 'tv_ppt'");
        view = finder.findRequiredView(source, R.id.tv_navi_title_left, "field 'tv_navi_title_left'");
        target.tv_navi_title_left = finder.castView(view, R.id.tv_navi_title_left, "field 'tv_navi_title_left'");
        view = finder.findRequiredView(source, R.id.ll_root_chat_box, "field 'll_root_chat_box'");
        target.ll_root_chat_box = finder.castView(view, R.id.ll_root_chat_box, "field 'll_root_chat_box'");
        view = finder.findRequiredView(source, R.id.rl_left_box, "field 'rl_left_box'");
        target.rl_left_box = finder.castView(view, R.id.rl_left_box, "field 'rl_left_box'");
        view = finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'");
        target.lv_chat = finder.castView(view, R.id.lv_chat, "field 'lv_chat'");
        view = finder.findRequiredView(source, R.id.gs_impl_chat_view, "field 'gs_impl_chat_view'");
        target.gs_impl_chat_view = finder.castView(view, R.id.gs_impl_chat_view, "field 'gs_impl_chat_view'");
        view = finder.findRequiredView(source, R.id.ll_line_function, "field 'll_line_function'");
        target.ll_line_function = finder.castView(view, R.id.ll_line_function, "field 'll_line_function'");
        view = finder.findRequiredView(source, R.id.tv_line_way, "field 'tv_line_way'");
        target.tv_line_way = finder.castView(view, R.id.tv_line_way, "field 'tv_line_way'");
        view = finder.findRequiredView(source, R.id.rl_live_switch_way, "field 'rl_live_switch_way'");
        target.rl_live_switch_way = finder.castView(view, R.id.rl_live_switch_way, "field 'rl_live_switch_way'");
        view = finder.findRequiredView(source, R.id.tv_change_live_line, "field 'tv_change_live_line'");
        // Last binding of the list. Adding a field means adding a find-and-cast pair here and a
        // matching null assignment in unbind; otherwise unbind leaves that reference in place.
        target.tv_change_live_line = finder.castView(view, R.id.tv_change_live_line, "field 'tv_change_live_line'");
    }

    /**
     * Clears the same fields bind set, in the same order, so the target can drop its view tree
     * once the layout is gone. On a target that was never bound, this simply writes null over
     * whatever those fields held.
     */
    @Override public void unbind(T target) {
        // Only the target's fields are cleared; the views themselves are neither detached nor
        // changed.
        target.rl_live_root_box = null;
        target.rl_video_box = null;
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
        target.ll_play_mask = null;
        target.tv_play_time = null;
        target.rl_progress_box = null;
        target.tv_progress = null;
        target.rl_live_unstart_remind = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.ll_title = null;
        target.iv_back = null;
        target.tv_video_title = null;
        target.iv_live_switch = null;
        target.rl_touch_box = null;
        target.ll_play = null;
        target.sk_progress = null;
        target.iv_progress_icon = null;
        target.tv_current_progress_touch = null;
        target.tv_live_time_touch = null;
        target.ll_vod_function = null;
        target.tv_vod_download = null;
        target.tv_play_speed = null;
        target.tv_ppt = null;
        target.tv_navi_title_left = null;
        target.ll_root_chat_box = null;
        target.rl_left_box = null;
        target.lv_chat = null;
        target.gs_impl_chat_view = null;
        target.ll_line_function = null;
        target.tv_line_way = null;
        target.rl_live_switch_way = null;
        target.tv_change_live_line = null;
    }
}
