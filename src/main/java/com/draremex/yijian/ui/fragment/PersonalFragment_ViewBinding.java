/*
 * Attaches eighteen views of PersonalFragment's layout to its fields and detaches them on unbind.
 * The constructor fetches each id from source with findRequiredView and converts it with castView
 * to an ImageView, TextView, Button or LinearLayout. unbind nulls the stored target first and then
 * the same eighteen fields. The target reference is the only state, and its null value is how a
 * repeated unbind is caught.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

/**
 * Each entry pairs a view id with the PersonalFragment field of the same name. The quoted field
 * name only appears in error messages.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only while the binding is live, and is null after unbind.
     */
    private PersonalFragment target;

    /**
     * Fields are assigned in this order. A missing view stops binding at that entry, so the fields
     * after it stay unset.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // Reused for each lookup. It holds only the most recent view between findRequiredView and
        // castView.
        View view;
        // findRequiredView throws when the layout lacks the id, so every id here must exist in the
        // layout this fragment inflates. castView also throws when the view type doesn't match the
        // field type.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        // ivAvatar is the first field set, so if iv_avatar is missing, no field of this binding is
        // assigned.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_me_setting, "field 'llMeSetting'");
        // No view here gets a click listener from this binding. The constructor only looks views
        // up and assigns them.
        target.llMeSetting = Utils.castView(view, R.id.ll_me_setting, "field 'llMeSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_watch_live, "field 'tvWatchLive'");
        target.tvWatchLive = Utils.castView(view, R.id.tv_watch_live, "field 'tvWatchLive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish_question, "field 'tvFinishQuestion'");
        target.tvFinishQuestion = Utils.castView(view, R.id.tv_finish_question, "field 'tvFinishQuestion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_rate, "field 'tvRightRate'");
        target.tvRightRate = Utils.castView(view, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_qiandao_always, "field 'tvQiandaoAlways'");
        target.tvQiandaoAlways = Utils.castView(view, R.id.tv_qiandao_always, "field 'tvQiandaoAlways'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_qiandao, "field 'btnQiandao'");
        // btnQiandao is the only Button among the eighteen. The rest are ImageView, TextView or
        // LinearLayout.
        target.btnQiandao = Utils.castView(view, R.id.btn_qiandao, "field 'btnQiandao'", Button.class);
        view = Utils.findRequiredView(source, R.id.ll_userinfo, "field 'llUserInfo'");
        target.llUserInfo = Utils.castView(view, R.id.ll_userinfo, "field 'llUserInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvDescription'");
        // The id tv_topic feeds the field tvDescription, so the id argument and the quoted field
        // name differ here.
        target.tvDescription = Utils.castView(view, R.id.tv_topic, "field 'tvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
        target.tvNickName = Utils.castView(view, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sex_avarta, "field 'ivSexAvarta'");
        // The layout id must read iv_sex_avarta exactly as written here.
        target.ivSexAvarta = Utils.castView(view, R.id.iv_sex_avarta, "field 'ivSexAvarta'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_yijian, "field 'llYijian'");
        target.llYijian = Utils.castView(view, R.id.ll_yijian, "field 'llYijian'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cache_manage, "field 'cache_manage'");
        target.cache_manage = Utils.castView(view, R.id.cache_manage, "field 'cache_manage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_download_count, "field 'tv_download_count'");
        target.tv_download_count = Utils.castView(view, R.id.tv_download_count, "field 'tv_download_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_read, "field 'tvNoRead'");
        // tvNoRead is a plain TextView, and nothing in this binding sets its text or visibility.
        target.tvNoRead = Utils.castView(view, R.id.tv_no_read, "field 'tvNoRead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_jiangli, "field 'llMineJiangLi'");
        target.llMineJiangLi = Utils.castView(view, R.id.ll_mine_jiangli, "field 'llMineJiangLi'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_jiaoliu, "field 'llJiaoLiu'");
        target.llJiaoLiu = Utils.castView(view, R.id.ll_jiaoliu, "field 'llJiaoLiu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_order, "field 'llMineOrder'");
        // llMineOrder is the last field, so it is set only if all seventeen lookups before it
        // succeed.
        target.llMineOrder = Utils.castView(view, R.id.ll_mine_order, "field 'llMineOrder'", LinearLayout.class);
    }

    /**
     * Clears every bound field so the fragment holds no views after unbinding. Code that runs later
     * sees these fields as null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        // Reached on a second unbind, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in bind order. Every field assigned above has its null here, eighteen
        // in all.
        target.ivAvatar = null;
        target.llMeSetting = null;
        target.tvWatchLive = null;
        target.tvFinishQuestion = null;
        target.tvRightRate = null;
        target.tvQiandaoAlways = null;
        target.btnQiandao = null;
        target.llUserInfo = null;
        target.tvDescription = null;
        target.tvNickName = null;
        target.ivSexAvarta = null;
        target.llYijian = null;
        target.cache_manage = null;
        target.tv_download_count = null;
        target.tvNoRead = null;
        target.llMineJiangLi = null;
        target.llJiaoLiu = null;
        target.llMineOrder = null;
    }
}
