package com.draremex.yijian.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of the score figures on the exam paper cards. The tree holds no font file, so the
 * system's bold face stands for it.
 */
public class FontUtil {

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
