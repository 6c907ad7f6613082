/*
 * Wires the reset-password screen's views into the activity's fields and routes clicks on three of
 * them to its onViewClicked method. A constructor looks up each view by resource id under a root
 * view, casts it to the field's type and stores it on the activity. unbind undoes this, nulling
 * those fields and detaching the three listeners, and may run only once after construction.
 */
package com.draremex.yijian.login.resetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * This and the next two fields hold the get-captcha, commit and back views, kept only so unbind
   * can remove their listeners.
   */
  private View view2131231979;

  private View view2131231975;

  private View view2131231179;

  /**
   * Uses the window's decor view as the lookup root, so every id below has to be in the activity's
   * content view by the time this runs.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under the root or the view is not of the
    // stated type; the quoted text names the field in that error.
    target.mEtResetPasswordPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reset_password_phone_number, "field 'mEtResetPasswordPhoneNumber'", EditText.class);
    target.mTvResetPasswordErrorPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_error_phonenumber, "field 'mTvResetPasswordErrorPhonenumber'", TextView.class);
    target.mEtResetPasswordCaptcha = Utils.findRequiredViewAsType(source, R.id.et_reset_password_captcha, "field 'mEtResetPasswordCaptcha'", EditText.class);
    target.mTvResetPasswordErrorCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_error_captcha, "field 'mTvResetPasswordErrorCaptcha'", TextView.class);
    // Fetched as a plain View first because the same view is both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_reset_password_get_captcha, "field 'mTvResetPasswordGetCaptcha' and method 'onViewClicked'");
    target.mTvResetPasswordGetCaptcha = Utils.castView(view, R.id.tv_reset_password_get_captcha, "field 'mTvResetPasswordGetCaptcha'", TextView.class);
    view2131231979 = view;
    // The debouncing listener filters rapid repeat clicks; all three listeners pass the clicked
    // view to the same onViewClicked, so that method has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtResetPasswordFirstPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password_first_password, "field 'mEtResetPasswordFirstPassword'", EditText.class);
    target.mTvResetPasswordErrorPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_error_password, "field 'mTvResetPasswordErrorPassword'", TextView.class);
    target.mEtResetPasswordSecondPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password_second_password, "field 'mEtResetPasswordSecondPassword'", EditText.class);
    target.mTvResetPasswordTwoPasswordNotEqual = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_two_password_not_equal, "field 'mTvResetPasswordTwoPasswordNotEqual'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_password_commit, "field 'mTvResetPasswordCommit' and method 'onViewClicked'");
    target.mTvResetPasswordCommit = Utils.castView(view, R.id.tv_reset_password_commit, "field 'mTvResetPasswordCommit'", TextView.class);
    view2131231975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view2131231179 = view;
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
    ResetPasswordActivity target = this.target;
    // Clearing target before the fields makes a second call throw here instead of writing through
    // a stale reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtResetPasswordPhoneNumber = null;
    target.mTvResetPasswordErrorPhonenumber = null;
    target.mEtResetPasswordCaptcha = null;
    target.mTvResetPasswordErrorCaptcha = null;
    target.mTvResetPasswordGetCaptcha = null;
    target.mEtResetPasswordFirstPassword = null;
    target.mTvResetPasswordErrorPassword = null;
    target.mEtResetPasswordSecondPassword = null;
    target.mTvResetPasswordTwoPasswordNotEqual = null;
    target.mTvResetPasswordCommit = null;
    target.mTvTitlebarTitle = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reach it through them.
    view2131231979.setOnClickListener(null);
    view2131231979 = null;
    view2131231975.setOnClickListener(null);
    view2131231975 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
