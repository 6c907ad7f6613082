/*
 * Binds the ten views of PasswordLoginActivity's login form to its fields and clears them on
 * unbind. The constructor looks up each id in the source view and casts it to the field's type,
 * writing the results straight into the activity. unbind first clears the stored target and then
 * nulls the same ten fields. As a result, a binding can be unbound once, and the activity sees
 * null in every field afterwards.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    private PasswordLoginActivity target;

    @UiThread
    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        // closeIv is taken from the shared left title-button id, so the login layout must include
        // that id as an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
        target.closeIv = Utils.castView(view, R.id.iv_left_button, "field 'closeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete'");
        target.ivUsernameDelete = Utils.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete'");
        target.ivPasswordDelete = Utils.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'", ImageView.class);
        // The eye toggle is cast to CheckBox rather than ImageView, so the view under
        // iv_password_eyes must be a CheckBox for binding to succeed.
        view = Utils.findRequiredView(source, R.id.iv_password_eyes, "field 'ivPasswordEye'");
        target.ivPasswordEye = Utils.castView(view, R.id.iv_password_eyes, "field 'ivPasswordEye'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tvRightButton'");
        target.tvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword'");
        target.tvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
        // The last lookup, tvXieYi, is still required. If the id is missing, binding throws after
        // the nine earlier fields have been set.
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi'");
        target.tvXieYi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordLoginActivity target = this.target;
        // On a repeated call the stored target is already null, so this throws before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
