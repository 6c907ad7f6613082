/*
 * Connects each view of a LoginActivity to its field when ButterKnife binds it, and clears those
 * fields on unbind. bind looks up every view in source by its R.id, casts it to the field's
 * declared type and stores it on target. Two of the views also get click listeners that call
 * methods on the activity. unbind sets the same twelve fields back to null, so bind must run
 * before the activity touches any of them.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.CountDownButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a click listener must be attached before the next
    // lookup reassigns view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.iv_left_button, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'btnRegister'");
    target.tv_right_button = finder.castView(view, R.id.tv_right_button, "field 'tv_right_button'");
    // The debouncing wrapper filters rapid repeated clicks before calling btnRegister.
    // LoginActivity.initListener sets its own listener only on other views, so this one stays in
    // place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnRegister(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'ivUsernameDelete'");
    target.ivUsernameDelete = finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    // Clicks here reach ivUsernameDelete, which empties etUsername. That text change then runs
    // both of LoginActivity's text watchers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivUsernameDelete(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.btn_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.btn_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.btn_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin'");
    target.tvChangeLogin = finder.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.cb_code, "field 'cbCode'");
    target.cbCode = finder.castView(view, R.id.cb_code, "field 'cbCode'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieYi'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners attached in bind stay on the views.
    target.closeIv = null;
    target.tv_right_button = null;
    target.ivUsernameDelete = null;
    target.etUsername = null;
    target.etCode = null;
    target.btnLogin = null;
    target.ivQq = null;
    target.ivWx = null;
    target.tvChangeLogin = null;
    target.llCode = null;
    target.cbCode = null;
    target.tvXieYi = null;
  }
}
