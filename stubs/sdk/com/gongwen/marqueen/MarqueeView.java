/*
 * Stand-in for gongwen's marqueen library (com.gongwen:marqueen), which Maven does not serve:
 * MarqueeView is a ViewFlipper over a MarqueeFactory's item views, showing the next one every
 * 3 seconds while flipping.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(MarqueeFactory factory) {
        removeAllViews();
        for (Object view : factory.getMarqueeViews()) {
            addView((View) view);
        }
    }
}
