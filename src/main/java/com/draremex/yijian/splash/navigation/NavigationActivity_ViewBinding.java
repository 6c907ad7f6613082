/*
 * Wires NavigationActivity's pager and enter button to views in its layout and routes enter-button
 * clicks to onViewClicked; unbind reverses this, once only.
 */
package com.draremex.yijian.splash.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class NavigationActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fields and detect a second call.
     */
    private NavigationActivity target;

    /**
     * Holds the enter button so unbind can remove its click listener.
     */
    private View view2131231132;

    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target) {
        // Without an explicit source view, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        this.target = target;

        View view;
        target.mVpNavigation = Utils.findRequiredViewAsType(source, R.id.vp_navigation, "field 'mVpNavigation'", ViewPager.class);
        // Required lookup: a missing view or wrong type throws, and the message includes the
        // quoted field and method description.
        view = Utils.findRequiredView(source, R.id.iv_navigation_enter_button, "field 'mIvNavigationEnterButton' and method 'onViewClicked'");
        target.mIvNavigationEnterButton = Utils.castView(view, R.id.iv_navigation_enter_button, "field 'mIvNavigationEnterButton'", ImageView.class);
        view2131231132 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpNavigation = null;
        target.mIvNavigationEnterButton = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131231132.setOnClickListener(null);
        view2131231132 = null;
    }
}
