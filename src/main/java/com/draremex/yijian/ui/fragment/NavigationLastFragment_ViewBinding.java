/*
 * Binds two Buttons and an ImageView of NavigationLastFragment's layout to its fields and clears
 * them on unbind. Each view is fetched with findRequiredView and then cast with castView, so a
 * missing id and a wrong class fail with different messages.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationLastFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind.
     */
    private NavigationLastFragment target;

    /**
     * All three views are required. ivHouse gets no listener, but playAnimation needs it bound.
     */
    @UiThread
    public NavigationLastFragment_ViewBinding(final NavigationLastFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_register_fast, "field 'btnRegisterFast'");
        target.btnRegisterFast = Utils.castView(view, R.id.btn_register_fast, "field 'btnRegisterFast'", Button.class);
        // The view at btn_youke must be a Button or a subclass of it, not just any clickable view.
        view = Utils.findRequiredView(source, R.id.btn_youke, "field 'btnYouke'");
        target.btnYouke = Utils.castView(view, R.id.btn_youke, "field 'btnYouke'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse'");
        target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationLastFragment target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All three fields return to null.
        target.btnRegisterFast = null;
        target.btnYouke = null;
        target.ivHouse = null;
    }
}
