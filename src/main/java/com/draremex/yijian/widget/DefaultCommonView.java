/*
 * The constructor inflates the placeholder layout into the view itself and wires the reload button
 * once. The show methods switch between two states by making the whole view visible and setting
 * each of its three children, and hideView hides the whole view. The reload listener is read at
 * click time, so it can be set after construction.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draremex.yijian.R;

/**
 * Placeholder laid over a screen's content: a loading indicator, or a network message with a
 * reload button that calls the ReloadClickListener.
 */
public class DefaultCommonView extends FrameLayout {

    private ProgressBar mPbLoading;
    private TextView mTvMessage;
    private Button mBtReload;
    private ReloadClickListener mReloadClickListener;

    public interface ReloadClickListener {
        void onReloadClick();
    }

    public DefaultCommonView(Context context) {
        // Code-created instances go through the same inflate-and-bind path as ones inflated from
        // XML.
        this(context, null);
    }

    public DefaultCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become children of this FrameLayout; the
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.view_default_common, this, true);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_default_common_loading);
        mTvMessage = (TextView) findViewById(R.id.tv_default_common_message);
        mBtReload = (Button) findViewById(R.id.bt_default_common_reload);
        mBtReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadClickListener != null) {
                    mReloadClickListener.onReloadClick();
                }
            }
        });
    }

    public void setReloadClickListener(ReloadClickListener reloadClickListener) {
        mReloadClickListener = reloadClickListener;
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mPbLoading.setVisibility(VISIBLE);
        mTvMessage.setVisibility(GONE);
        mBtReload.setVisibility(GONE);
    }

    public void showNetworkError() {
        showMessage(R.string.default_common_network_error);
    }

    public void showNoNetwork() {
        showMessage(R.string.default_common_no_network);
    }

    private void showMessage(int messageId) {
        setVisibility(VISIBLE);
        // All three children are set, so moving here from the loading state hides the progress
        // bar, just as showLoadingView hides the message and button.
        mPbLoading.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(messageId);
        mBtReload.setVisibility(VISIBLE);
    }

    // members the older course/video/cache classes call
    public void hideView() {
        // Only the outer view is hidden; the children keep their last state until the next show
        // call resets them.
        setVisibility(GONE);
    }

    public void showNetworkErrorView() {
        showNetworkError();
    }
}
