/*
 * Binds LoginActivity's layout views to its fields and routes taps on four views to its single
 * onViewClicked handler. unbind undoes both steps. Views are looked up by id in a source view,
 * which defaults to the activity's decor view, so the layout must already be set when binding
 * starts.
 */
package com.draremex.yijian.login.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The four views that get click listeners are kept here, so unbind can remove those listeners.
   */
  private View view2131231117;
  private View view2131231179;
  private View view2131231732;
  private View view2131231679;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with an exception naming the field when an
    // id is missing from the layout or has the wrong type.
    target.mIvLoginTopPic = Utils.findRequiredViewAsType(source, R.id.iv_login_top_pic, "field 'mIvLoginTopPic'", ImageView.class);
    target.mEtLoginInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_input_phone_number, "field 'mEtLoginInputPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
    target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    view2131231117 = view;
    // Each listener debounces rapid clicks and forwards to onViewClicked. That method tells the
    // four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlLoginInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_login_input_phone_number, "field 'mRlLoginInputPhoneNumber'", RelativeLayout.class);
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_environment, "field 'mTvChangeEnvironment' and method 'onViewClicked'");
    target.mTvChangeEnvironment = Utils.castView(view, R.id.tv_change_environment, "field 'mTvChangeEnvironment'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    // The back arrow and the agreement link have no field; they are only looked up to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    view2131231679 = view;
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
    // The target is cleared before anything else, so a repeated call throws instead of clearing
    // twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops the references between the views and the
    // activity.
    target.mIvLoginTopPic = null;
    target.mEtLoginInputPhoneNumber = null;
    target.mIvLogin = null;
    target.mRlLoginInputPhoneNumber = null;
    target.mTvTitlebarTitle = null;
    target.mTitleBar = null;
    target.mTvChangeEnvironment = null;
    target.cbAgreement = null;

    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231679.setOnClickListener(null);
    view2131231679 = null;
  }
}
