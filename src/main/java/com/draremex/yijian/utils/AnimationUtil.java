/*
 * Provides frame and property animations for views through one lazily created shared instance. The
 * two start methods swap an ImageView's background to an animation-list and start it, while the
 * alpha and translation helpers each run a single ObjectAnimator. The private helpers build a
 * transparent full-window layer on the decor view and add wrap-content views to it. They also move
 * a view while shrinking it to nothing, then hide it.
 */
package com.draremex.yijian.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draremex.yijian.R;

public class AnimationUtil {
    private static AnimationUtil instance;

    private AnimationUtil() {
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance is built, and the
     * inner check stops two threads that both saw null from each making an instance.
     */
    public static AnimationUtil getInstance() {
        if (null == instance) {
            synchronized (AnimationUtil.class) {
                if (null == instance) {
                    instance = new AnimationUtil();
                }
            }
        }
        return instance;
    }

    public static void resetInstance() {
        // The next getInstance call builds a fresh instance.
        instance = null;
    }


    public void startLoadingAnimation(ImageView iv) {
        iv.setBackgroundResource(R.drawable.loading_animation);
        // The cast holds only if the resource is an animation-list; any other drawable throws
        // ClassCastException here.
        AnimationDrawable animation = (AnimationDrawable) iv.getBackground();
        animation.start();
    }

    public void startLivingAnimation(ImageView iv) {
        iv.setBackgroundResource(R.drawable.living_animation);
        AnimationDrawable animation = (AnimationDrawable) iv.getBackground();
        animation.start();
    }


    private ViewGroup createOverlayLayout(final Context context, Window window) {
        // The new layer is appended last to the window's decor view, so it draws above the views
        // already there.
        ViewGroup rootView = (ViewGroup) window.getDecorView();
        LinearLayout anim_layout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        anim_layout.setLayoutParams(lp);
        anim_layout.setId(Integer.MAX_VALUE);
        anim_layout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(anim_layout);
        return anim_layout;
    }

    private View addViewToGroup(ViewGroup anim_layout, View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content params let the added view keep its own measured size inside the full-size
        // layer.
        view.setLayoutParams(lp);
        anim_layout.addView(view);
        return view;
    }

    /**
     * Moves the view from (fromX, fromY) to (toX, toY) as translation offsets while shrinking it
     * to zero over 700 ms. It then hides the view and runs onHidden (the caller's "show the right
     * button").
     */
    private void animateAndHide(final View view, int fromX, int fromY, int toX, int toY, final Runnable onHidden) {

        ObjectAnimator translateAnimatorX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        ObjectAnimator translateAnimatorY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);

        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(translateAnimatorX, translateAnimatorY, scaleAnimatorX, scaleAnimatorY);
        // AccelerateInterpolator starts the movement slowly and speeds it up toward the end.
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // onHidden runs unconditionally, so it must be non-null, and it runs only after
                // the view is GONE.
                onHidden.run();
            }

        });
        set.setDuration(700);
        set.start();
    }

    public void animateAlpha(ImageView iv, long duration, float from, float to) {
        // A null view is ignored; otherwise the fade runs from from to to over duration
        // milliseconds.
        if (iv != null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(iv, "alpha", from, to);
            alpha.setDuration(duration);
            alpha.start();
        }
    }

    public void animateTranslationY(ImageView iv, long duration, float from, float to) {
        // The values are offsets from the view's laid-out position, not screen coordinates.
        if (iv != null) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(iv, "translationY", from, to);
            translationY.setDuration(duration);
            translationY.start();
        }
    }
}
