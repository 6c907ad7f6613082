/*
 * Binds the reset-password screen's views into the activity's eleven fields and wires three of
 * them to click handlers. bind must run on the inflated layout before the activity reads any
 * field, because the fields stay null until then. unbind clears the same eleven fields afterwards.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.draremex.yijian.ui.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, which fails with the quoted description when source
        // has no view with that id. A layout missing any of these ids therefore stops binding at
        // that point instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        // castView converts the found view to the field's declared type. A view of the wrong type
        // in the layout fails with the same description.
        target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.et_password_new, "field 'etPasswordNew'");
        target.etPasswordNew = finder.castView(view, R.id.et_password_new, "field 'etPasswordNew'");
        view = finder.findRequiredView(source, R.id.et_password_two, "field 'etPasswordTwo'");
        target.etPasswordTwo = finder.castView(view, R.id.et_password_two, "field 'etPasswordTwo'");
        view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete' and method 'ivPasswordDelete'");
        target.ivPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'");
        // The debouncing listener ignores rapid repeat taps, so a double tap clears the field
        // once. Each accepted click is forwarded to the activity's annotated method with the
        // tapped view.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.ivPasswordDelete(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_password_two_delete, "field 'ivPasswordTwoDelete' and method 'ivPasswordTwoDelete'");
        target.ivPasswordTwoDelete = finder.castView(view, R.id.iv_password_two_delete, "field 'ivPasswordTwoDelete'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.ivPasswordTwoDelete(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_password_new_eyes, "field 'cbPasswordNewEyes'");
        target.cbPasswordNewEyes = finder.castView(view, R.id.cb_password_new_eyes, "field 'cbPasswordNewEyes'");
        view = finder.findRequiredView(source, R.id.cb_password_two_eyes, "field 'cbPasswordTwoEyes'");
        target.cbPasswordTwoEyes = finder.castView(view, R.id.cb_password_two_eyes, "field 'cbPasswordTwoEyes'");
        // Only the field is bound for the commit button; its click handling is attached by the
        // activity itself.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view = finder.findRequiredView(source, R.id.cb_code, "field 'cbCode' and method 'cbCode'");
        target.cbCode = finder.castView(view, R.id.cb_code, "field 'cbCode'");
        // Debouncing matters most here, since each forwarded click starts a countdown and sends a
        // code request.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.cbCode(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_resetpassword, "field 'tvResetPassword'");
        target.tvResetPassword = finder.castView(view, R.id.tv_resetpassword, "field 'tvResetPassword'");
    }

    /**
     * Drops the activity's references to the views. The listeners attached in bind stay on the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.backIv = null;
        target.etCode = null;
        target.etPasswordNew = null;
        target.etPasswordTwo = null;
        target.ivPasswordDelete = null;
        target.ivPasswordTwoDelete = null;
        target.cbPasswordNewEyes = null;
        target.cbPasswordTwoEyes = null;
        target.btnCommit = null;
        target.cbCode = null;
        target.tvResetPassword = null;
    }
}
