package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class PasswordLoginActivity$$ViewBinder<T extends PasswordLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    target.ivUsernameDelete = finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete'");
    target.ivPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'");
    view = finder.findRequiredView(source, R.id.iv_password_eyes, "field 'ivPasswordEye'");
    target.ivPasswordEye = finder.castView(view, R.id.iv_password_eyes, "field 'ivPasswordEye'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tvRightButton'");
    target.tvRightButton = finder.castView(view, R.id.tv_right_button, "field 'tvRightButton'");
    view = finder.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword'");
    target.tvFindPassword = finder.castView(view, R.id.tv_find_password, "field 'tvFindPassword'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieYi'");
  }

  @Override
  public void unbind(T target) {
    target.closeIv = null;
    target.ivUsernameDelete = null;
    target.ivPasswordDelete = null;
    target.ivPasswordEye = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvRightButton = null;
    target.tvFindPassword = null;
    target.tvXieYi = null;
  }
}
