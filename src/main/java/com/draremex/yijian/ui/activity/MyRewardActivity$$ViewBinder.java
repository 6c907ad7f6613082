package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class MyRewardActivity$$ViewBinder<T extends MyRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.lv_reward, "field 'lvReward'");
    target.lvReward = finder.castView(view, R.id.lv_reward, "field 'lvReward'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
    target.llNoNetWork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dialogView = finder.castView(view, R.id.dialog_view, "field 'dialogView'");
    view = finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tv_network_error, "field 'tvNetWorkError'");
    view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
    target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.ll_no_reward, "field 'llNoReward'");
    target.llNoReward = finder.castView(view, R.id.ll_no_reward, "field 'llNoReward'");
  }

  @Override public void unbind(T target) {
    target.closeIv = null;
    target.lvReward = null;
    target.llNoNetWork = null;
    target.dialogView = null;
    target.tvNetWorkError = null;
    target.btnLoadToo = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.llNoReward = null;
  }
}
