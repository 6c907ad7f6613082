/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout 1.0.x), which
 * Maven does not serve in the version the app calls: a working pull-to-refresh / pull-to-load-more
 * container for one content view. Pulling the content down at its top (or up at its end, while
 * load-more is enabled) past 60dp and letting go calls the OnRefreshListener (OnLoadmoreListener);
 * the content stays pulled until finishRefresh (finishLoadmore). No header or footer is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int mState = STATE_NONE;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (mState == STATE_LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isEnableLoadmore() {
        return mEnableLoadmore;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = STATE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(content, ev.getY() - mDownY)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // nothing below took the touch: follow it here
            mDownY = event.getY();
            mState = STATE_NONE;
            return true;
        }
        if (mState == STATE_NONE && !startPull(content, event.getY() - mDownY)) {
            return true;
        }
        // The content moves by half the finger's travel, so at the 60dp threshold a refresh needs
        // 120dp of finger movement; SmartRefreshLayout damps the drag on a curve rather than by a
        // fixed half.
        float dy = (event.getY() - mDownY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(mState == STATE_PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
                if (mState == STATE_PULL_DOWN && dy >= mTriggerDistance) {
                    mState = STATE_REFRESHING;
                    // The content jumps to the trigger offset here, and back to 0 in reset, with
                    // no animation; SmartRefreshLayout animates both moves.
                    content.setTranslationY(mTriggerDistance);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else if (mState == STATE_PULL_UP && -dy >= mTriggerDistance) {
                    mState = STATE_LOADING;
                    content.setTranslationY(-mTriggerDistance);
                    if (mLoadmoreListener != null) {
                        mLoadmoreListener.onLoadmore(this);
                    }
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
        }
        return true;
    }

    /**
     * Starts a pull when the finger moved past the touch slop towards an edge the content cannot
     * scroll beyond.
     */
    private boolean startPull(View content, float dy) {
        if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
            mState = STATE_PULL_DOWN;
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1)) {
            mState = STATE_PULL_UP;
            return true;
        }
        return false;
    }

    private void reset() {
        mState = STATE_NONE;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }
}
