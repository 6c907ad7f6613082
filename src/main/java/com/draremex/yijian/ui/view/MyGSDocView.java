/*
 * Document view that claims every touch for itself. onInterceptTouchEvent always returns true, so
 * touches go to its own onTouchEvent instead of to any child view.
 */
package com.draremex.yijian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gensee.view.GSDocViewGx;

public class MyGSDocView extends GSDocViewGx {
    public MyGSDocView(Context context) {
        super(context);
    }

    public MyGSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGSDocView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
