/*
 * Stand-in for skin-support's SkinCompatBackgroundHelper (skin.support.widget), which Maven does
 * not serve: it remembers a view's background resource (from android:background or the latest
 * setBackgroundResource) and applySkin sets that resource's drawable again. With no skin loaded
 * the app's own resources are used.
 */
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class SkinCompatBackgroundHelper {

    private final View mView;
    private int mBackgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        mBackgroundResId = a.getResourceId(0, 0);
        a.recycle();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = resId;
    }

    public void applySkin() {
        if (mBackgroundResId != 0) {
            mView.setBackground(mView.getContext().getResources().getDrawable(mBackgroundResId, mView.getContext().getTheme()));
        }
    }
}
