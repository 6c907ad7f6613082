package com.draremex.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose child tagged "sticky" (android:tag="sticky") stays pinned at the top once
 * the page has scrolled past it.
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    private int mStickTop;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSticky();
    }

    /**
     * The distance from the top of this view at which the sticky child is pinned (0 by default).
     */
    public void setStickTop(int stickTop) {
        mStickTop = stickTop;
        updateSticky();
    }

    private void updateSticky() {
        View sticky = findViewWithTag(STICKY_TAG);
        if (sticky == null) {
            return;
        }
        sticky.setTranslationY(Math.max(0, getScrollY() + mStickTop - topInContent(sticky)));
    }

    private int topInContent(View view) {
        int top = 0;
        View current = view;
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof ViewGroup ? (View) current.getParent() : null;
        }
        return top;
    }
}
