package com.draremex.yijian.exam.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView whose number rises from zero to the value given, over a short animation (the
 * counters of the exam tab's header).
 */
public class RaiseNumberAnimTextView extends TextView {

    private static final long DURATION = 800;

    private ValueAnimator animator;

    public RaiseNumberAnimTextView(Context context) {
        super(context);
    }

    public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseNumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts up to a whole number. */
    public void setNumberWithAnim(int number) {
        setNumberWithAnim(number, 0);
    }

    /** Counts up to number, shown with the given count of decimals; the last frame shows it exactly. */
    public void setNumberWithAnim(final float number, final int decimals) {
        if (animator != null) {
            animator.cancel();
        }
        final String format = "%." + decimals + "f";
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.format(Locale.US, format, (Float) animation.getAnimatedValue()));
            }
        });
        setText(String.format(Locale.US, format, 0f));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
