/*
 * Binds the MeFragment layout's views to the fragment's fields and routes clicks on fourteen of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by
 * resource id inside the given source view. It casts the view to the field's type and stores it on
 * target. For clickable views it also keeps its own reference so the listener can be removed
 * later. unbind reverses this: it clears all 28 target fields, detaches the fourteen listeners and
 * drops its reference to the fragment, and it may be called only once per binding instance.
 */
package com.draremex.yijian.generalpart.fragmentme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. It is set in the constructor and nulled first thing in unbind, so
     * a null here means the bindings were already cleared.
     */
    private MeFragment target;

    /**
     * Views that hold a click listener, kept only so unbind can call setOnClickListener(null) on
     * exactly the views that got one. These fourteen fields match one to one the fourteen listener
     * blocks in the constructor.
     */
    private View view5f7f;
    private View view4a44;
    private View viewf667;
    private View viewf57f;
    private View view51f6;
    private View view4cf2;
    private View view52a1;
    private View view72b9;
    private View view0d19;
    private View viewf1c2;
    private View view6efb;
    private View view8be2;
    private View viewb021;
    private View viewe577;

    /**
     * Must run on the main thread, since it reads views and sets listeners. Every lookup is
     * required: if an id is absent from source, or the found view is not of the requested class,
     * ButterKnife's Utils throws with the quoted field and method description in its message.
     * Lookups run in the order written, so a failure stops at the first bad view and leaves the
     * fields after it unset.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view. It is fetched as a plain View so it
        // can both be cast into the target field and be kept in the matching listener field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_me_fg_login_btn, "field 'mTvMeFgLoginBtn' and method 'onViewClicked'");
        target.mTvMeFgLoginBtn = Utils.castView(view, R.id.tv_me_fg_login_btn, "field 'mTvMeFgLoginBtn'", TextView.class);
        view5f7f = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable step posted by the first one, and that flag is shared by all such listeners,
        // so a double tap fires only once. The anonymous listener captures target, which is why
        // unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged. All fourteen listeners call this
                // one method, so that view, or its id, is the only thing that tells the handler
                // which item was tapped.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are fetched with findRequiredViewAsType, which does the lookup and
        // the cast in one call and attaches no listener, so they need no listener field.
        target.mCivMeFgUserHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_me_fg_user_head_portrait, "field 'mCivMeFgUserHeadPortrait'", CircleImageView.class);
        target.mTvMeFgUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_user_nickname, "field 'mTvMeFgUserNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_me_fg_user_info_root, "field 'mLlMeFgUserInfoRoot' and method 'onViewClicked'");
        target.mLlMeFgUserInfoRoot = Utils.castView(view, R.id.ll_me_fg_user_info_root, "field 'mLlMeFgUserInfoRoot'", LinearLayout.class);
        view4a44 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMeFgWatchLiveCount = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_watch_live_count, "field 'mTvMeFgWatchLiveCount'", TextView.class);
        target.mTvMeFgLiveCompleteLevel = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_live_complete_level, "field 'mTvMeFgLiveCompleteLevel'", TextView.class);
        target.mTvMeFgWatchVideoHours = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_watch_video_hours, "field 'mTvMeFgWatchVideoHours'", TextView.class);
        target.mTvMeFgStudyHours = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_study_hours, "field 'mTvMeFgStudyHours'", TextView.class);
        target.mLlMeFgUserStatisticsRoot = Utils.findRequiredViewAsType(source, R.id.ll_me_fg_user_statistics_root, "field 'mLlMeFgUserStatisticsRoot'", LinearLayout.class);
        target.mLlMeFgHasLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_me_fg_has_login_root, "field 'mLlMeFgHasLoginRoot'", LinearLayout.class);
        target.mRlMeFgUserInfoTop = Utils.findRequiredViewAsType(source, R.id.rl_me_fg_user_info_top, "field 'mRlMeFgUserInfoTop'", RelativeLayout.class);
        target.mTvMeFgExaminationCountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_examination_count_down_day, "field 'mTvMeFgExaminationCountDownDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_me_fg_my_course, "field 'mTvMeFgMyCourse' and method 'onViewClicked'");
        target.mTvMeFgMyCourse = Utils.castView(view, R.id.tv_me_fg_my_course, "field 'mTvMeFgMyCourse'", TextView.class);
        viewf667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_me_fg_video_cache, "field 'mTvMeFgVideoCache' and method 'onViewClicked'");
        target.mTvMeFgVideoCache = Utils.castView(view, R.id.tv_me_fg_video_cache, "field 'mTvMeFgVideoCache'", TextView.class);
        viewf57f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_me_fg_live_cache, "field 'mTvMeFgLiveCache' and method 'onViewClicked'");
        target.mTvMeFgLiveCache = Utils.castView(view, R.id.tv_me_fg_live_cache, "field 'mTvMeFgLiveCache'", TextView.class);
        view51f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlMeFgHorizontalMenu = Utils.findRequiredViewAsType(source, R.id.ll_me_fg_horizontal_menu, "field 'mLlMeFgHorizontalMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_me_fg_order_item, "field 'mRlMeFgOrderItem' and method 'onViewClicked'");
        target.mRlMeFgOrderItem = Utils.castView(view, R.id.rl_me_fg_order_item, "field 'mRlMeFgOrderItem'", RelativeLayout.class);
        view4cf2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_fg_qa_list_item, "field 'mRlMeFgQaListItem' and method 'onViewClicked'");
        target.mRlMeFgQaListItem = Utils.castView(view, R.id.rl_me_fg_qa_list_item, "field 'mRlMeFgQaListItem'", RelativeLayout.class);
        view52a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvMeFgThingStatisticsArrows = Utils.findRequiredViewAsType(source, R.id.iv_me_fg_thing_statistics_arrows, "field 'mIvMeFgThingStatisticsArrows'", ImageView.class);
        target.mTvMeFgThingStatisticsCount = Utils.findRequiredViewAsType(source, R.id.tv_me_fg_thing_statistics_count, "field 'mTvMeFgThingStatisticsCount'", TextView.class);
        // The field name and the resource id differ here: mRlMeFgThingStatisticsItem is bound to
        // rl_me_fg_integral_statistics_item, so search the layout by that id, not by the field
        // name.
        view = Utils.findRequiredView(source, R.id.rl_me_fg_integral_statistics_item, "field 'mRlMeFgThingStatisticsItem' and method 'onViewClicked'");
        target.mRlMeFgThingStatisticsItem = Utils.castView(view, R.id.rl_me_fg_integral_statistics_item, "field 'mRlMeFgThingStatisticsItem'", RelativeLayout.class);
        view72b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_fg_history_event_item, "field 'mRlMeFgHistoryEventItem' and method 'onViewClicked'");
        target.mRlMeFgHistoryEventItem = Utils.castView(view, R.id.rl_me_fg_history_event_item, "field 'mRlMeFgHistoryEventItem'", RelativeLayout.class);
        view0d19 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_fg_setting_item, "field 'mRlMeFgSettingItem' and method 'onViewClicked'");
        target.mRlMeFgSettingItem = Utils.castView(view, R.id.rl_me_fg_setting_item, "field 'mRlMeFgSettingItem'", RelativeLayout.class);
        viewf1c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_fg_connect_us_item, "field 'mRlMeFgConnectUsItem' and method 'onViewClicked'");
        target.mRlMeFgConnectUsItem = Utils.castView(view, R.id.rl_me_fg_connect_us_item, "field 'mRlMeFgConnectUsItem'", RelativeLayout.class);
        view6efb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_fg_about_us_item, "field 'mRlMeFgAboutUsItem' and method 'onViewClicked'");
        target.mRlMeFgAboutUsItem = Utils.castView(view, R.id.rl_me_fg_about_us_item, "field 'mRlMeFgAboutUsItem'", RelativeLayout.class);
        view8be2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_fg_join_us_item, "field 'mRlMeFgJoinUsItem' and method 'onViewClicked'");
        target.mRlMeFgJoinUsItem = Utils.castView(view, R.id.rl_me_fg_join_us_item, "field 'mRlMeFgJoinUsItem'", RelativeLayout.class);
        viewb021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlMeFgVerticalMenu = Utils.findRequiredViewAsType(source, R.id.ll_me_fg_vertical_menu, "field 'mLlMeFgVerticalMenu'", LinearLayout.class);
        // This field uses the raw id as its name instead of the m prefix, but it is bound, cleared
        // and wired for clicks the same way as the others.
        view = Utils.findRequiredView(source, R.id.rl_me_coupons, "field 'rl_me_coupons' and method 'onViewClicked'");
        target.rl_me_coupons = Utils.castView(view, R.id.rl_me_coupons, "field 'rl_me_coupons'", RelativeLayout.class);
        viewe577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set, in two passes. First it nulls the fragment's view
     * fields so the fragment stops holding the views. Then it removes the listeners so the views
     * stop holding the fragment through the captured target.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // A second call finds target already null and throws, so each binding may be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field wipes, so a repeat call is rejected by the guard above even if a
        // later step here throws.
        this.target = null;

        target.mTvMeFgLoginBtn = null;
        target.mCivMeFgUserHeadPortrait = null;
        target.mTvMeFgUserNickName = null;
        target.mLlMeFgUserInfoRoot = null;
        target.mTvMeFgWatchLiveCount = null;
        target.mTvMeFgLiveCompleteLevel = null;
        target.mTvMeFgWatchVideoHours = null;
        target.mTvMeFgStudyHours = null;
        target.mLlMeFgUserStatisticsRoot = null;
        target.mLlMeFgHasLoginRoot = null;
        target.mRlMeFgUserInfoTop = null;
        target.mTvMeFgExaminationCountDownDay = null;
        target.mTvMeFgMyCourse = null;
        target.mTvMeFgVideoCache = null;
        target.mTvMeFgLiveCache = null;
        target.mLlMeFgHorizontalMenu = null;
        target.mRlMeFgOrderItem = null;
        target.mRlMeFgQaListItem = null;
        target.mIvMeFgThingStatisticsArrows = null;
        target.mTvMeFgThingStatisticsCount = null;
        target.mRlMeFgThingStatisticsItem = null;
        target.mRlMeFgHistoryEventItem = null;
        target.mRlMeFgSettingItem = null;
        target.mRlMeFgConnectUsItem = null;
        target.mRlMeFgAboutUsItem = null;
        target.mRlMeFgJoinUsItem = null;
        target.mLlMeFgVerticalMenu = null;
        target.rl_me_coupons = null;

        // Each listener is removed before its field is nulled. Nulling the field alone would leave
        // the view still holding a listener that captures the fragment.
        view5f7f.setOnClickListener(null);
        view5f7f = null;
        view4a44.setOnClickListener(null);
        view4a44 = null;
        viewf667.setOnClickListener(null);
        viewf667 = null;
        viewf57f.setOnClickListener(null);
        viewf57f = null;
        view51f6.setOnClickListener(null);
        view51f6 = null;
        view4cf2.setOnClickListener(null);
        view4cf2 = null;
        view52a1.setOnClickListener(null);
        view52a1 = null;
        view72b9.setOnClickListener(null);
        view72b9 = null;
        view0d19.setOnClickListener(null);
        view0d19 = null;
        viewf1c2.setOnClickListener(null);
        viewf1c2 = null;
        view6efb.setOnClickListener(null);
        view6efb = null;
        view8be2.setOnClickListener(null);
        view8be2 = null;
        viewb021.setOnClickListener(null);
        viewb021 = null;
        viewe577.setOnClickListener(null);
        viewe577 = null;
    }
}
