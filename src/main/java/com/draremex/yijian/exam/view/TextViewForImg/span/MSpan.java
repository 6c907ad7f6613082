/*
 * A clickable span whose single onClick serves both ClickableSpan and View.OnClickListener, only
 * logging the clicked view's toString.
 */
package com.draremex.yijian.exam.view.TextViewForImg.span;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class MSpan extends ClickableSpan implements View.OnClickListener {
    private static final String TAG = "MSpan";

    @Override
    public void onClick(View widget) {
        Log.d(TAG, "" + widget.toString());
    }

}
