/*
 * A VideoView that takes the exact size its parent imposes when both dimensions are fixed, instead
 * of VideoView's own measurement that keeps the video's aspect ratio.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width=MeasureSpec.getSize(widthMeasureSpec);
        int widthModel=MeasureSpec.getMode(widthMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);
        int heightModel=MeasureSpec.getMode(heightMeasureSpec);
        // For example, match_parent inside a 1080×1920 parent measures 1080×1920 whatever the
        // video's size, so the picture may stretch. Any other mode falls back to VideoView's
        // measurement.
        if(widthModel==MeasureSpec.EXACTLY && heightModel==MeasureSpec.EXACTLY){
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
