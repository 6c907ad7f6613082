/*
 * Binds LoginByPasswordActivity's views with Butter Knife. The constructor looks up each view by
 * id in the given root, stores it in the activity's field, and wires the login button, the
 * forgot-password link and the back arrow to onViewClicked. unbind reverses this by clearing the
 * fields and the listeners, and may be called only once per binding.
 */
package com.draremex.yijian.login.loginbypassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class LoginByPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private LoginByPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listeners: view2131231119 holds the login button,
     * view2131231893 the forgot-password link and view2131231179 the back arrow.
     */
    private View view2131231119;
    private View view2131231893;
    private View view2131231179;

    @UiThread
    public LoginByPasswordActivity_ViewBinding(LoginByPasswordActivity target) {
        // With no explicit root, the activity's decor view is searched, so the content view must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPasswordActivity_ViewBinding(final LoginByPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type, so the layout must contain every one of these views.
        target.mIvLoginPasswordTopPic = Utils.findRequiredViewAsType(source, R.id.iv_login_password_top_pic, "field 'mIvLoginPasswordTopPic'", ImageView.class);
        target.mTvLoginPasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_login_password_phonenumber, "field 'mTvLoginPasswordPhonenumber'", TextView.class);
        target.mTvLoginPasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_login_password_hint, "field 'mTvLoginPasswordHint'", TextView.class);
        target.mEtLoginInputPassword = Utils.findRequiredViewAsType(source, R.id.et_login_input_password, "field 'mEtLoginInputPassword'", EditText.class);
        target.mCbLoginPassword = Utils.findRequiredViewAsType(source, R.id.cb_login_password, "field 'mCbLoginPassword'", CheckBox.class);
        // The view is looked up untyped first, so the same view can be cast into the field and
        // also get the click listener.
        view = Utils.findRequiredView(source, R.id.iv_login_password, "field 'mIvLoginPassword' and method 'onViewClicked'");
        target.mIvLoginPassword = Utils.castView(view, R.id.iv_login_password, "field 'mIvLoginPassword'", ImageView.class);
        view2131231119 = view;
        // DebouncingOnClickListener drops clicks that follow another too closely, before
        // onViewClicked applies its own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlLoginPasswordInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password_input_password, "field 'mLlLoginPasswordInputPassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_password_forget_password, "field 'mTvLoginPasswordForgetPassword' and method 'onViewClicked'");
        target.mTvLoginPasswordForgetPassword = Utils.castView(view, R.id.tv_login_password_forget_password, "field 'mTvLoginPasswordForgetPassword'", TextView.class);
        view2131231893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLoginPasswordErrorPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password_error_password, "field 'mTvLoginPasswordErrorPassword'", TextView.class);
        target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
        // The back arrow has no field, only the click binding.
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
        LoginByPasswordActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled, so later code in the activity sees null, which its null checks
        // skip.
        target.mIvLoginPasswordTopPic = null;
        target.mTvLoginPasswordPhonenumber = null;
        target.mTvLoginPasswordHint = null;
        target.mEtLoginInputPassword = null;
        target.mCbLoginPassword = null;
        target.mIvLoginPassword = null;
        target.mLlLoginPasswordInputPassword = null;
        target.mTvLoginPasswordForgetPassword = null;
        target.mTvLoginPasswordErrorPassword = null;
        target.mTvTitlebarTitle = null;
        target.mTitleBar = null;

        // The listeners are removed, so these views no longer reference this binding or its
        // target.
        view2131231119.setOnClickListener(null);
        view2131231119 = null;
        view2131231893.setOnClickListener(null);
        view2131231893 = null;
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
    }
}
