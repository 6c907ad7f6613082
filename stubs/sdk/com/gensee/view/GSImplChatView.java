/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): the SDK's own chat view of a live session; it shows no messages here.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSImplChatView extends FrameLayout {

    public GSImplChatView(Context context) {
        super(context);
    }

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
