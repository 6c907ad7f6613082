/*
 * Binds the three splash views into SplashActivity's fields, and sets those fields back to null on
 * unbind.
 */
package com.draremex.yijian.splash.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // When no root is given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.mTvSplashStudyDay = Utils.findRequiredViewAsType(source, R.id.tv_splash_study_day, "field 'mTvSplashStudyDay'", TextView.class);
        target.mRlSplashTopContent = Utils.findRequiredViewAsType(source, R.id.rl_splash_top_content, "field 'mRlSplashTopContent'", RelativeLayout.class);
        target.mRlSplashBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_splash_bottom_layout, "field 'mRlSplashBottomLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSplashStudyDay = null;
        target.mRlSplashTopContent = null;
        target.mRlSplashBottomLayout = null;
    }
}
