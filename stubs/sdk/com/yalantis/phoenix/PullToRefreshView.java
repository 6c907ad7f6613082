/*
 * Stand-in for Yalantis' Phoenix pull-to-refresh view (com.yalantis.phoenix.PullToRefreshView), which
 * Maven does not serve: a container for one content view. Pulling the content down at its top past
 * 60dp and letting go calls the OnRefreshListener; the content stays pulled until
 * setRefreshing(false). No header art is drawn.
 */
package com.yalantis.phoenix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private OnRefreshListener mListener;
    private boolean mPulling;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // true only sets the flag and leaves the content where it is; Phoenix animates the content
        // down to its refreshing offset.
        mRefreshing = refreshing;
        if (!refreshing) {
            View content = getContent();
            if (content != null) {
                content.setTranslationY(0);
            }
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !content.canScrollVertically(-1)) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !mPulling) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger one to one; Phoenix scales the drag down.
                content.setTranslationY(Math.max(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                if (dy >= mTriggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The content stays wherever the finger let go; Phoenix animates it to a fixed
                    // refreshing offset.
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    content.setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }
}
