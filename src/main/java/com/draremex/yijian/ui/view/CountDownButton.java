package com.draremex.yijian.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Get-code button of the older account screens: startCountDown disables it and shows the seconds
 * left (60 s), then it is enabled again with its text as before; stopCountingDown cancels the
 * count and resetCountingDown puts the text and the enabled state back.
 */
public class CountDownButton extends Button {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CharSequence mText;
    private CountDownTimer mTimer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        stopCountingDown();
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                resetCountingDown();
            }
        };
        mTimer.start();
    }

    public void stopCountingDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void resetCountingDown() {
        if (mText != null) {
            setText(mText);
        }
        setEnabled(true);
    }
}
