/*
 * Draws a full background ring and, over it, a clockwise arc from the top covering progress out of
 * totalProgress, with the text "progress/total" centred inside. The setters write to volatile
 * fields and call postInvalidate, which schedules onDraw on the UI thread, so they can be called
 * from other threads. onDraw reads both fields on every draw.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.yijian.R;

/**
 * A ring showing how far a reward task is done: the part of the ring for the progress out of the
 * total, with "progress/total" in its middle. The setters may be called from any thread.
 */
public class TaskCompletedView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * volatile, so onDraw on the UI thread sees values written by a setter on another thread.
     */
    private volatile int progress;
    private volatile int totalProgress;

    public TaskCompletedView(Context context) {
        this(context, null);
    }

    public TaskCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDimension(R.dimen.task_completed_ring_width);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getResources().getColor(R.color.task_completed_ring));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.task_completed_progress));
        textPaint.setColor(getResources().getColor(R.color.task_completed_progress));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.task_completed_text_size));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the oval by half the stroke width keeps
        // the whole ring inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // When the total is zero or negative, the progress arc is skipped and only the background
        // ring and the text are drawn.
        if (totalProgress > 0) {
            // An angle of -90 starts the arc at twelve o'clock. Progress is capped at the total,
            // so 7 of 5 draws a full ring, and 3 of 12 sweeps 3 × 360 / 12 = 90 degrees.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, totalProgress) / totalProgress, false, progressPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent moves the baseline so the glyphs are centred on
        // the middle of the view. The text is drawn even when the total is 0, for example "0/0".
        canvas.drawText(progress + "/" + totalProgress, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
