/*
 * Binds five views of the find-password screen and wires two click handlers, on the username
 * delete icon and the get-code button, to methods of the activity. The two clickable views are
 * kept in fields of this binding so unbind can remove their listeners. Those listeners capture the
 * activity, so they must be detached for unbind to release it. unbind reverses both the field
 * assignments and the listener wiring.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;
    /**
     * Saved only so unbind can clear this view's click listener. It is null after unbind.
     */
    private View viewIvUsernameDelete;
    private View viewBtnGetcode;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        // The description names both the field and the method, so a missing id reports both in the
        // failure message.
        view = Utils.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'ivUsernameDelete'");
        target.ivUsernameDelete = Utils.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'", ImageView.class);
        // A debouncing listener makes a burst of near-simultaneous taps run the handler only once.
        viewIvUsernameDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view straight to the activity, so ivUsernameDelete must
                // stay reachable from this package and accept a View.
                target.ivUsernameDelete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'btn_getcode'");
        target.btnGetCode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetCode'", Button.class);
        // Same debouncing for get-code. The handler also disables the button itself while the request
        // is in flight.
        viewBtnGetcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_getcode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = Utils.castView(view, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    }

    /**
     * Clears every bound field after unbinding. A field added in bind must also be nulled here.
     */
    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.ivUsernameDelete = null;
        target.etUsername = null;
        target.btnGetCode = null;
        target.tvTopTitle = null;

        // Removing the listeners drops the anonymous classes that hold the final target; without
        // this the views would keep the activity reachable. A second unbind throws before reaching
        // this point, so these saved views are never null here.
        viewIvUsernameDelete.setOnClickListener(null);
        viewIvUsernameDelete = null;
        viewBtnGetcode.setOnClickListener(null);
        viewBtnGetcode = null;
    }
}
