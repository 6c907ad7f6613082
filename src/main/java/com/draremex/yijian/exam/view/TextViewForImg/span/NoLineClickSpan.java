/*
 * A clickable span whose onClick does nothing, so tapping its text has no effect.
 */
package com.draremex.yijian.exam.view.TextViewForImg.span;

import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
    }
}
