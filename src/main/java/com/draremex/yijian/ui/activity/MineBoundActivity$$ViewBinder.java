package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.CountDownButton;

public class MineBoundActivity$$ViewBinder<T extends MineBoundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to the field's type. The quoted field name appears in
    // the error when the id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
    target.rlLine = (RelativeLayout) finder.castView(view, R.id.rl_line, "field 'rlLine'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.ll_mine_bound, "field 'llMineBound'");
    target.llMineBound = (LinearLayout) finder.castView(view, R.id.ll_mine_bound, "field 'llMineBound'");
    view = finder.findRequiredView(source, R.id.tv_bound_title, "field 'tvBoundTitle'");
    target.tvBoundTitle = (TextView) finder.castView(view, R.id.tv_bound_title, "field 'tvBoundTitle'");
    view = finder.findRequiredView(source, R.id.btn_bound, "field 'btnBound'");
    target.btnBound = (Button) finder.castView(view, R.id.btn_bound, "field 'btnBound'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUserName'");
    target.etUserName = (EditText) finder.castView(view, R.id.et_username, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_bound_info, "field 'tvBoundInfo'");
    target.tvBoundInfo = (TextView) finder.castView(view, R.id.tv_bound_info, "field 'tvBoundInfo'");
    view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    target.ivUsernameDelete = (ImageView) finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    view = finder.findRequiredView(source, R.id.cb_code, "field 'cbCode'");
    target.cbCode = (CountDownButton) finder.castView(view, R.id.cb_code, "field 'cbCode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin'");
    target.tvChangeLogin = (TextView) finder.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'");
    view = finder.findRequiredView(source, R.id.ll_bind_phone_tips, "field 'llBindPhoneTips'");
    target.llBindPhoneTips = (LinearLayout) finder.castView(view, R.id.ll_bind_phone_tips, "field 'llBindPhoneTips'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (TextView) finder.castView(view, R.id.tv_height, "field 'tvHeight'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity keeps no view references after unbinding. Code that
    // touches these fields afterwards will find null.
    target.rlLine = null;
    target.backIv = null;
    target.llMineBound = null;
    target.tvBoundTitle = null;
    target.btnBound = null;
    target.etUserName = null;
    target.etCode = null;
    target.tvBoundInfo = null;
    target.ivUsernameDelete = null;
    target.cbCode = null;
    target.tvTitle = null;
    target.tvChangeLogin = null;
    target.llBindPhoneTips = null;
    target.tvHeight = null;
  }
}
