/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): the view a player shows the session's documents (slides) in. Nothing is drawn here.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSDocViewGx extends FrameLayout {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSDocViewGx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scales documents to fill the view.
     */
    public void showFillView() {
    }

    /**
     * Puts the document surface above the window's other surfaces.
     */
    public void setZOrderOnTop(boolean onTop) {
    }
}
