/*
 * Connects NavigationFragment's four view fields to views inside the given source view and clears
 * them on unbind, which may run only once.
 */
package com.draremex.yijian.splash.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    @UiThread
    public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
        this.target = target;

        target.mIvNavigationTop = Utils.findRequiredViewAsType(source, R.id.iv_navigation_top, "field 'mIvNavigationTop'", ImageView.class);
        target.mIvNavigationText = Utils.findRequiredViewAsType(source, R.id.iv_navigation_text, "field 'mIvNavigationText'", ImageView.class);
        target.mIvNavigationBg = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bg, "field 'mIvNavigationBg'", ImageView.class);
        target.mLlNavigationIndexGroup = Utils.findRequiredViewAsType(source, R.id.ll_navigation_index_group, "field 'mLlNavigationIndexGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null; the null checks in initView guard the
        // three image views against that.
        target.mIvNavigationTop = null;
        target.mIvNavigationText = null;
        target.mIvNavigationBg = null;
        target.mLlNavigationIndexGroup = null;
    }
}
