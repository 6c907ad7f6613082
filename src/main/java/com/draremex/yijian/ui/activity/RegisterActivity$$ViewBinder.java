package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.CountDownButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'ivUsernameDelete'");
    target.ivUsernameDelete = finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivUsernameDelete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete' and method 'ivPasswordDelete'");
    target.ivPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivPasswordDelete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_password_eyes, "field 'cbPasswordEye'");
    target.cbPasswordEye = finder.castView(view, R.id.cb_password_eyes, "field 'cbPasswordEye'");
    view = finder.findRequiredView(source, R.id.cb_code, "field 'cbCode' and method 'cbCode'");
    target.cbCode = finder.castView(view, R.id.cb_code, "field 'cbCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cbCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieYi'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.ivUsernameDelete = null;
    target.ivPasswordDelete = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnRegister = null;
    target.cbPasswordEye = null;
    target.cbCode = null;
    target.tvXieYi = null;
  }
}
