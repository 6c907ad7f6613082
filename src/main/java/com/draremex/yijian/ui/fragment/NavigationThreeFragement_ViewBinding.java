/*
 * Binds two Buttons and an ImageView of NavigationThreeFragement's layout to its fields and clears
 * them on unbind. It uses the same ids and field names as NavigationLastFragment's binding but a
 * different target class.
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

public class NavigationThreeFragement_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind.
     */
    private NavigationThreeFragement target;

    @UiThread
    public NavigationThreeFragement_ViewBinding(final NavigationThreeFragement target, View source) {
        this.target = target;

        // One local View holds each result of findRequiredView until castView assigns it.
        View view;
        // findRequiredView throws if fragment_navigation_three lacks any of the three ids, so the
        // layout must keep them all.
        view = Utils.findRequiredView(source, R.id.btn_register_fast, "field 'btnRegisterFast'");
        // castView then checks the class: Button for both buttons, ImageView for iv_house.
        target.btnRegisterFast = Utils.castView(view, R.id.btn_register_fast, "field 'btnRegisterFast'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_youke, "field 'btnYouke'");
        target.btnYouke = Utils.castView(view, R.id.btn_youke, "field 'btnYouke'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse'");
        target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationThreeFragement target = this.target;
        // Reached on a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all three references once the fragment's views are unbound.
        target.btnRegisterFast = null;
        target.btnYouke = null;
        target.ivHouse = null;
    }
}
