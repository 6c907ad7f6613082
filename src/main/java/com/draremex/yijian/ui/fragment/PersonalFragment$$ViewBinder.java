package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Each entry pairs a view id with the PersonalFragment field of the same name. The quoted field
 * name only appears in error messages.
 */
public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in this order. A missing view stops binding at that entry, so the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so every id here must exist in the
    // layout this fragment inflates. castView also throws when the view type doesn't match the
    // field type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.ll_me_setting, "field 'llMeSetting'");
    target.llMeSetting = finder.castView(view, R.id.ll_me_setting, "field 'llMeSetting'");
    view = finder.findRequiredView(source, R.id.tv_watch_live, "field 'tvWatchLive'");
    target.tvWatchLive = finder.castView(view, R.id.tv_watch_live, "field 'tvWatchLive'");
    view = finder.findRequiredView(source, R.id.tv_finish_question, "field 'tvFinishQuestion'");
    target.tvFinishQuestion = finder.castView(view, R.id.tv_finish_question, "field 'tvFinishQuestion'");
    view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'tvRightRate'");
    target.tvRightRate = finder.castView(view, R.id.tv_right_rate, "field 'tvRightRate'");
    view = finder.findRequiredView(source, R.id.tv_qiandao_always, "field 'tvQiandaoAlways'");
    target.tvQiandaoAlways = finder.castView(view, R.id.tv_qiandao_always, "field 'tvQiandaoAlways'");
    view = finder.findRequiredView(source, R.id.btn_qiandao, "field 'btnQiandao'");
    target.btnQiandao = finder.castView(view, R.id.btn_qiandao, "field 'btnQiandao'");
    view = finder.findRequiredView(source, R.id.ll_userinfo, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.ll_userinfo, "field 'llUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_topic, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_sex_avarta, "field 'ivSexAvarta'");
    target.ivSexAvarta = finder.castView(view, R.id.iv_sex_avarta, "field 'ivSexAvarta'");
    view = finder.findRequiredView(source, R.id.ll_yijian, "field 'llYijian'");
    target.llYijian = finder.castView(view, R.id.ll_yijian, "field 'llYijian'");
    view = finder.findRequiredView(source, R.id.cache_manage, "field 'cache_manage'");
    target.cache_manage = finder.castView(view, R.id.cache_manage, "field 'cache_manage'");
    view = finder.findRequiredView(source, R.id.tv_download_count, "field 'tv_download_count'");
    target.tv_download_count = finder.castView(view, R.id.tv_download_count, "field 'tv_download_count'");
    view = finder.findRequiredView(source, R.id.tv_no_read, "field 'tvNoRead'");
    target.tvNoRead = finder.castView(view, R.id.tv_no_read, "field 'tvNoRead'");
    view = finder.findRequiredView(source, R.id.ll_mine_jiangli, "field 'llMineJiangLi'");
    target.llMineJiangLi = finder.castView(view, R.id.ll_mine_jiangli, "field 'llMineJiangLi'");
    view = finder.findRequiredView(source, R.id.ll_jiaoliu, "field 'llJiaoLiu'");
    target.llJiaoLiu = finder.castView(view, R.id.ll_jiaoliu, "field 'llJiaoLiu'");
    view = finder.findRequiredView(source, R.id.ll_mine_order, "field 'llMineOrder'");
    target.llMineOrder = finder.castView(view, R.id.ll_mine_order, "field 'llMineOrder'");
  }

  /**
   * Clears every bound field so the fragment holds no views after unbinding. Code that runs later
   * sees these fields as null.
   */
  @Override public void unbind(T target) {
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
