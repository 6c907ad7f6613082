package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.yijian.R;

/**
 * A round watched-progress mark: a circle filled from the bottom up to the percent set, like a
 * glass sinking into water.
 */
public class MySinkingView extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private float mPercent;

    public MySinkingView(Context context) {
        this(context, null);
    }

    public MySinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mCirclePaint.setColor(getResources().getColor(R.color.study_sinking_color));
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(getResources().getColor(R.color.study_sinking_color));
    }

    /**
     * The filled part, from 0 (empty) to 1 (full); a value above 1 is read as a percentage (45.7
     * fills 45.7 %), and anything beyond full stays full.
     */
    public void setPercent(float percent) {
        if (percent > 1f) {
            percent = percent / 100f;
        }
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - mCirclePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mClip.reset();
        mClip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        float top = cy + radius - 2 * radius * mPercent;
        canvas.drawRect(cx - radius, top, cx + radius, cy + radius, mFillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
    }
}
