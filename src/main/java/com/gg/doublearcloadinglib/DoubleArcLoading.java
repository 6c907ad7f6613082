/*
 * Custom View that draws a spinning loading indicator: two concentric 60-degree arcs, optionally
 * over two thin background circles. An ObjectAnimator drives the "degree" property from 0 to 360
 * once per second while the view is attached, calling setDegree. setDegree turns the angle into
 * opposite start angles for the two arcs and invalidates. Colors and the circle flag come from XML
 * attributes in init. Padding, circle distance, radii and arc stroke widths are recomputed from
 * the measured width in onMeasure, replacing the field defaults and the arc widths read from XML.
 */
package com.gg.doublearcloadinglib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.gg.doublecircleloadinglib.R;

public class DoubleArcLoading extends View {

    private int mCenterX;
    private int mCenterY;
    private int mBGColor;
    private int mBGCircleColor;
    private boolean mDrawBGCircle;
    private int mBGCircleLineWidth = 1;
    private int mArcColor;
    private int mInnerArcColor;
    private int mOuterArcColor;

    private float mInnerStrokeWidth = 15f;
    private float mOuterStrokeWidth = 15f;
    private Paint mInnerPaint;
    private Paint mOuterPaint;

    private Paint mBGCirclePaint;
    /**
     * Radii of the background circles, set in initParams and used only by drawBackground.
     */
    private int mOuterRadius;
    private int mInnerRadius;
    /**
     * Initial value is replaced by width/8 on each measure pass.
     */
    private int mPadding = 20*5/2;
    /**
     * Gap between the outer and inner arc rectangles; replaced by width/5 on measure.
     */
    private int mCircleDistance = 16*5;

    private float mInnerStartAngle = 0;
    private float mInnerSweepAngle = 60;
    private float mOuterStartAngle = 0;
    private float mOuterSweepAngle = 60;

    private float mDegree;
    /**
     * The property name "degree" makes the animator call setDegree through reflection. It is built
     * during field initialization, before init configures its timing.
     */
    ObjectAnimator mStartAngleAnimator = ObjectAnimator.ofFloat(this,"degree",0,360);

    public DoubleArcLoading(Context context) {
        this(context,null);
    }

    public DoubleArcLoading(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleArcLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mStartAngleAnimator.setDuration(1000);
        mStartAngleAnimator.setInterpolator(new LinearInterpolator());
        mStartAngleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // Linear interpolation with infinite RESTART repeats gives constant-speed rotation, one
        // full turn per second.
        mStartAngleAnimator.setRepeatMode(ObjectAnimator.RESTART);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.DoubleArcLoading);
        // Default background is fully transparent (alpha 0).
        mBGColor = typedArray.getColor(R.styleable.DoubleArcLoading_bgColor, Color.parseColor("#00000000"));
        mBGCircleColor = typedArray.getColor(R.styleable.DoubleArcLoading_bgCircleColor, Color.parseColor("#17b988"));
        mArcColor = typedArray.getColor(R.styleable.DoubleArcLoading_arcColor, Color.parseColor("#17b988"));
        // Per-arc colors fall back to the shared arcColor attribute when not set.
        mInnerArcColor = typedArray.getColor(R.styleable.DoubleArcLoading_innerArcColor,mArcColor);
        mOuterArcColor = typedArray.getColor(R.styleable.DoubleArcLoading_outerArcColor,mArcColor);

        mInnerStrokeWidth = typedArray.getDimension(R.styleable.DoubleArcLoading_innerArcWidth,15);
        mOuterStrokeWidth = typedArray.getDimension(R.styleable.DoubleArcLoading_outerArcWidth,15);

        mDrawBGCircle = typedArray.getBoolean(R.styleable.DoubleArcLoading_drawBGCircle,true);

        typedArray.recycle();

        mBGCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGCirclePaint.setStyle(Paint.Style.STROKE);
        mBGCirclePaint.setColor(mBGCircleColor);
        mBGCirclePaint.setStrokeWidth(mBGCircleLineWidth);
        mBGCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setStyle(Paint.Style.STROKE);
        mInnerPaint.setColor(mInnerArcColor);
        mInnerPaint.setStrokeCap(Paint.Cap.ROUND);

        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setColor(mOuterArcColor);
        mOuterPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation runs only while attached; ending it on detach stops the infinite repeats
        // from invalidating a detached view.
        mStartAngleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mStartAngleAnimator.end();
    }

    public void setDegree(float degree) {
        this.mDegree = degree;
        calcArgument();
        invalidate();
    }

    private void calcArgument() {
        // Canvas angles run clockwise from 3 o'clock, so the inner arc turns clockwise and the
        // outer counterclockwise. At degree 90 the inner arc starts at 90 and the outer at -90.
        mInnerStartAngle = mDegree;
        mOuterStartAngle = -mDegree;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        setMeasuredDimension(measureWidth(defaultWidth, widthMeasureSpec), measureHeight(defaultHeight, heightMeasureSpec));
        // initParams reads getMeasuredWidth/Height, so it must follow setMeasuredDimension.
        initParams();
    }

    private void initParams() {
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;
        // Example at measured width 200: padding 25, distance 40. For a 200x200 view that gives
        // outer radius 75 and inner radius 35.
        mPadding = getMeasuredWidth()/8;
        mCircleDistance = getMeasuredWidth()/5;
        // Radii use the larger of width and height. In a square view they equal the half-sizes of
        // the arc rectangles, so the circles sit under the arcs.
        mInnerRadius = Math.max(getMeasuredWidth(),getMeasuredHeight())/2 - mPadding - mCircleDistance;
        mOuterRadius = Math.max(getMeasuredWidth(),getMeasuredHeight())/2 - mPadding;

        // Integer division: width 200 gives 8, and widths under 25 give 0, which Android draws as
        // a hairline.
        mInnerStrokeWidth = getMeasuredWidth()/25;
        mOuterStrokeWidth = getMeasuredWidth()/25;

        mInnerPaint.setStrokeWidth(mInnerStrokeWidth);
        mOuterPaint.setStrokeWidth(mOuterStrokeWidth);
    }

    /**
     * EXACTLY and AT_MOST both take the spec size, so wrap_content fills the available space.
     * UNSPECIFIED uses the larger of the suggested minimum and the spec size.
     */
    private int measureWidth(int defaultHeight, int measureSpec) {
        int result = defaultHeight;

        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = value;
                break;
            case MeasureSpec.AT_MOST:
                result = value;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultHeight, value);
                break;

        }

        return result;
    }

    /**
     * Applies the same mode rules as measureWidth to the height.
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;

        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = value;
                break;
            case MeasureSpec.AT_MOST:
                result = value;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultHeight, value);
                break;

        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background is drawn first so both arcs paint over it.
        drawBackground(canvas);
        drawInnerArc(canvas);
        drawOuterArc(canvas);
    }

    private void drawOuterArc(Canvas canvas) {
        // Rectangle inset by mPadding on each side. useCenter false strokes only the arc, not a
        // pie wedge.
        canvas.drawArc(new RectF(mPadding, mPadding, getWidth() - mPadding, getHeight() - mPadding), mOuterStartAngle, mOuterSweepAngle,false,mOuterPaint);
    }

    private void drawInnerArc(Canvas canvas) {
        // Inset a further mCircleDistance, so this arc lies inside the outer one.
        canvas.drawArc(new RectF(mPadding + mCircleDistance, mPadding + mCircleDistance, getWidth() - mPadding - mCircleDistance, getHeight() - mPadding - mCircleDistance), mInnerStartAngle, mInnerSweepAngle,false,mInnerPaint);
    }

    private void drawBackground(Canvas canvas) {
        // Fills the whole canvas, including the transparent default, before the circles are drawn.
        canvas.drawColor(mBGColor);

        if (mDrawBGCircle) {
            // Both circles use the 1-pixel stroke set on mBGCirclePaint in init.
            canvas.drawCircle(mCenterX, mCenterY, mInnerRadius, mBGCirclePaint);
            canvas.drawCircle(mCenterX, mCenterY, mOuterRadius, mBGCirclePaint);
        }
    }
}
