/*
 * Binds an ImageView and a RelativeLayout of NavigationFrontFragment's layout to its fields and
 * clears them on unbind. Each field takes a findRequiredView lookup followed by a castView type
 * check.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationFrontFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind.
     */
    private NavigationFrontFragment target;

    /**
     * Both views are required, so bind fails if the layout lacks iv_one_bottom or rl_bg.
     */
    @UiThread
    public NavigationFrontFragment_ViewBinding(final NavigationFrontFragment target, View source) {
        this.target = target;

        // One local View carries each looked-up view into its cast.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_one_bottom, "field 'iv_one_bottom'");
        target.iv_one_bottom = Utils.castView(view, R.id.iv_one_bottom, "field 'iv_one_bottom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
        target.rl_bg = Utils.castView(view, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationFrontFragment target = this.target;
        // The first unbind nulls target, so a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two fields bound in the constructor are cleared.
        target.iv_one_bottom = null;
        target.rl_bg = null;
    }
}
