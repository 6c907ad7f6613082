/*
 * Binds RegisterActivity's views to its fields and routes clicks on four of them to same-named
 * methods on the activity. The constructor finds and casts each view by id. For the username and
 * password clear icons, the register button and the code button, it also keeps the view in a
 * private field and installs a debouncing click listener that calls the activity. unbind nulls the
 * activity's fields, then detaches those listeners through the kept views and drops them. Binding
 * must happen before unbind, and unbind may run only once.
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

import com.draremex.yijian.ui.view.CountDownButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    /**
     * These four hold the clickable views on the binding itself. unbind nulls the activity's
     * fields first, so it could not use them to remove the listeners.
     */
    private View viewIvUsernameDelete;
    private View viewIvPasswordDelete;
    private View viewBtnRegister;
    private View viewCbCode;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow uses the id iv_left_button and is stored as backIv; it gets a field but
        // no listener here.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        // The description names both the field and the method, so a missing view reports both
        // bindings in the exception.
        view = Utils.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'ivUsernameDelete'");
        target.ivUsernameDelete = Utils.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'", ImageView.class);
        viewIvUsernameDelete = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap reaches ivUsernameDelete once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivUsernameDelete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete' and method 'ivPasswordDelete'");
        target.ivPasswordDelete = Utils.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'", ImageView.class);
        viewIvPasswordDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivPasswordDelete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'btnRegister'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        viewBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRegister(p0);
            }
        });
        // The password-visibility checkbox is bound without a listener; no click handling is
        // installed for it here.
        view = Utils.findRequiredView(source, R.id.cb_password_eyes, "field 'cbPasswordEye'");
        target.cbPasswordEye = Utils.castView(view, R.id.cb_password_eyes, "field 'cbPasswordEye'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_code, "field 'cbCode' and method 'cbCode'");
        // cb_code must be a CountDownButton in the layout, or castView throws.
        target.cbCode = Utils.castView(view, R.id.cb_code, "field 'cbCode'", CountDownButton.class);
        viewCbCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cbCode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi'");
        target.tvXieYi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the activity. This step uses the binding's own copies because the activity's fields are
        // already null.
        viewIvUsernameDelete.setOnClickListener(null);
        viewIvUsernameDelete = null;
        viewIvPasswordDelete.setOnClickListener(null);
        viewIvPasswordDelete = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewCbCode.setOnClickListener(null);
        viewCbCode = null;
    }
}
