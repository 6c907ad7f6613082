/*
 * Connects MineBoundActivity's view fields to views in its window, and disconnects them later. A
 * constructor looks up fourteen ids in a source view and writes each result straight into a field
 * of the activity, so the activity can read those fields only after binding has run. The stored
 * target is the only state this class keeps. unbind reads it, clears it and then nulls the same
 * fourteen fields, which allows one unbind per binding.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.ui.view.CountDownButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class MineBoundActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity. It becomes null on the first unbind, and that
     * null is how a second call is detected.
     */
    private MineBoundActivity target;

    @UiThread
    public MineBoundActivity_ViewBinding(MineBoundActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // window. The content view must already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned one by one in the order below. If a lookup throws partway, the fields
     * before it are already set and the later ones keep their old values.
     */
    @UiThread
    public MineBoundActivity_ViewBinding(final MineBoundActivity target, View source) {
        this.target = target;

        View view;
        // Each view is looked up and then cast to the field's type. The quoted field name appears in
        // the error when the id is missing or the type does not match.
        view = Utils.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
        target.rlLine = Utils.castView(view, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_bound, "field 'llMineBound'");
        target.llMineBound = Utils.castView(view, R.id.ll_mine_bound, "field 'llMineBound'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bound_title, "field 'tvBoundTitle'");
        target.tvBoundTitle = Utils.castView(view, R.id.tv_bound_title, "field 'tvBoundTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bound, "field 'btnBound'");
        target.btnBound = Utils.castView(view, R.id.btn_bound, "field 'btnBound'", Button.class);
        view = Utils.findRequiredView(source, R.id.et_username, "field 'etUserName'");
        target.etUserName = Utils.castView(view, R.id.et_username, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bound_info, "field 'tvBoundInfo'");
        target.tvBoundInfo = Utils.castView(view, R.id.tv_bound_info, "field 'tvBoundInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete'");
        target.ivUsernameDelete = Utils.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cb_code, "field 'cbCode'");
        // cbCode must be a CountDownButton, the app's own view class, so the layout has to declare
        // that class under cb_code for the cast to pass.
        target.cbCode = Utils.castView(view, R.id.cb_code, "field 'cbCode'", CountDownButton.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin'");
        target.tvChangeLogin = Utils.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bind_phone_tips, "field 'llBindPhoneTips'");
        target.llBindPhoneTips = Utils.castView(view, R.id.ll_bind_phone_tips, "field 'llBindPhoneTips'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
        target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineBoundActivity target = this.target;
        // Reading and then nulling the stored target makes unbind one-shot. A second call sees
        // null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity keeps no view references after unbinding. Code that
        // touches these fields afterwards will find null.
        target.rlLine = null;
        target.backIv = null;
        target.llMineBound = null;
        target.tvBoundTitle = null;
        target.btnBound = null;
        target.etUserName = null;
        target.etCode = null;
        target.tvBoundInfo = null;
        target.ivUsernameDelete = null;
        target.cbCode = null;
        target.tvTitle = null;
        target.tvChangeLogin = null;
        target.llBindPhoneTips = null;
        target.tvHeight = null;
    }
}
