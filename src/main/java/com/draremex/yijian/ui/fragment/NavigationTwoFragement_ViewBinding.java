/*
 * Binds one ImageView of NavigationTwoFragement's layout to ivBottom and clears it on unbind. It
 * matches NavigationOneFragement's binding except for the target class.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class NavigationTwoFragement_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind.
     */
    private NavigationTwoFragement target;

    @UiThread
    public NavigationTwoFragement_ViewBinding(final NavigationTwoFragement target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if fragment_navigation_two has no iv_bottom view.
        view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
        // castView throws if the view at iv_bottom is not an ImageView.
        target.ivBottom = Utils.castView(view, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationTwoFragement target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the view reference after unbinding.
        target.ivBottom = null;
    }
}
