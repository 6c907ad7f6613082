/*
 * Circular progress indicator that draws a full background ring and a progress arc running
 * clockwise from the top. Colours and stroke widths come from the ProgressCircle styleable
 * attributes. setUpProgress turns a percentage into the arc's angle, which onDraw then uses.
 */
package com.draremex.yijian.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.yijian.R;

/**
 * 圆形进度条
 */
public class ProgressCircle extends View {
    private float startAngle;
    private float sweepAngle;

    public int flag;
    public final int stateIdle = 1;
    public final int stateLoading = 2;
    public final int stateDone = 3;

    private int bgColor;
    private int progressColor;
    private int bgStrokeWidth;
    private int progressStrokeWidth;

    private Paint bgPaint;
    private Paint progressPaint;

    public ProgressCircle(Context context) {
        this(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index in styleable order. The defaults are opaque blue, opaque
        // red, a 1 px stroke and a 2 px stroke.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircle);
        bgColor = attributes.getColor(0, 0xFF0000FF);
        progressColor = attributes.getColor(1, 0xFFFF0000);
        bgStrokeWidth = attributes.getDimensionPixelOffset(2, 1);
        progressStrokeWidth = attributes.getDimensionPixelOffset(3, 2);
        attributes.recycle();

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
    }

    /**
     * Maps 0 to 100 onto 0 to 360 degrees, so 25 gives 90 and 100 gives a full circle. It only
     * stores the angle, and the arc changes on the next draw.
     */
    public void setUpProgress(int progresss) {
        // 根据progress计算扫过的角度
        sweepAngle = (float) (progresss * 3.6);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void reset() {
        startAngle = -90;
        sweepAngle = 0;
    }

    public void stop() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is used for both centre coordinates, so the ring fits a square of the view's
        // width. The radius is pulled in by half the background stroke. For example, width 100 and
        // stroke 4 give centre 50, radius 48 and an oval from 2 to 98.
        int centerX = getWidth() / 2;
        int centerY = centerX;
        int radius = centerX - bgStrokeWidth / 2;

        RectF oval = new RectF(centerX - radius, centerY - radius, centerX
                + radius, centerY + radius);

        canvas.drawCircle(centerX, centerY, radius, bgPaint);
        // 进度弧始终从顶部开始
        canvas.drawArc(oval, -90.0F, sweepAngle, false, progressPaint);
    }
}
