/*
 * Connects LoginByCaptchaActivity's annotated fields to views found under a source view, and
 * routes clicks on the resend, login and back views to its onViewClicked through debouncing
 * listeners. The constructor fills every field and keeps the three clickable views so that unbind
 * can detach their listeners and null the fields. unbind may run only once per binding.
 */
package com.draremex.yijian.login.loginbycaptcha;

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
import com.draremex.yijian.widget.PasswordInputView;

public class LoginByCaptchaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private LoginByCaptchaActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View resendCaptchaView;

  private View loginView;

  private View backView;

  @UiThread
  public LoginByCaptchaActivity_ViewBinding(LoginByCaptchaActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCaptchaActivity_ViewBinding(final LoginByCaptchaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mIvLoginCaptchaTopPic = Utils.findRequiredViewAsType(source, R.id.iv_login_captcha_top_pic, "field 'mIvLoginCaptchaTopPic'", ImageView.class);
    target.mTvLoginCatpchaHint = Utils.findRequiredViewAsType(source, R.id.tv_login_catpcha_hint, "field 'mTvLoginCatpchaHint'", TextView.class);
    target.mTvLoginCatpchaPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_login_catpcha_phonenumber, "field 'mTvLoginCatpchaPhonenumber'", TextView.class);
    target.mPivLoginCaptcha = Utils.findRequiredViewAsType(source, R.id.piv_login_captcha, "field 'mPivLoginCaptcha'", PasswordInputView.class);
    target.mTvLoginCaptchaErrorCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_login_captcha_error_captcha, "field 'mTvLoginCaptchaErrorCaptcha'", TextView.class);
    // A view that has both a field and a click method is found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_catpcha_resend_captcha, "field 'mTvLoginCatpchaResendCaptcha' and method 'onViewClicked'");
    target.mTvLoginCatpchaResendCaptcha = Utils.castView(view, R.id.tv_login_catpcha_resend_captcha, "field 'mTvLoginCatpchaResendCaptcha'", TextView.class);
    resendCaptchaView = view;
    // Suppresses rapid repeat clicks before passing the view to onViewClicked, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_catpcha_login, "field 'mTvLoginCatpchaLogin' and method 'onViewClicked'");
    target.mTvLoginCatpchaLogin = Utils.castView(view, R.id.tv_login_catpcha_login, "field 'mTvLoginCatpchaLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mLLCaptchaTimeOverView = Utils.findRequiredViewAsType(source, R.id.ll_captcha_time_over_view, "field 'mLLCaptchaTimeOverView'", LinearLayout.class);
    // The back button has a click binding but no field.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByCaptchaActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginCaptchaTopPic = null;
    target.mTvLoginCatpchaHint = null;
    target.mTvLoginCatpchaPhonenumber = null;
    target.mPivLoginCaptcha = null;
    target.mTvLoginCaptchaErrorCaptcha = null;
    target.mTvLoginCatpchaResendCaptcha = null;
    target.mTvLoginCatpchaLogin = null;
    target.mTvTitlebarTitle = null;
    target.mTitleBar = null;
    target.mLLCaptchaTimeOverView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    resendCaptchaView.setOnClickListener(null);
    resendCaptchaView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
