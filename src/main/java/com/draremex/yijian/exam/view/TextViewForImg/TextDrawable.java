/*
 * Draws a rounded grey box with a single line of fake-bold white text centred inside it, usable
 * wherever an Android Drawable is accepted. Each constructor builds one Paint that draw reuses for
 * both shapes, switching its colour between them. The box size comes either from the caller or
 * from the 100 by 50 defaults.
 */
package com.draremex.yijian.exam.view.TextViewForImg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final String text;
    private final Paint paint;
    private RectF rect;
    private float textHeight;
    /**
     * The 100 by 50 defaults apply only through the two-argument constructor; the four-argument
     * one overwrites both.
     */
    private int height = 50;
    private int width = 100;

    public TextDrawable(int paramWidth, int paramHeight, int textSize, String text) {
        this.text = text;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        this.width = paramWidth;
        this.height = paramHeight;
        this.rect = new RectF(0, 0, paramWidth, paramHeight);
    }

    public TextDrawable(int textSize, String text) {
        this.text = text;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        rect = new RectF(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        /* draw rounded background */
        paint.setColor(0xffb2b2b2);
        // The corner radius is height / 5 in integer division, so a height of 50 gives 10 and 52
        // also gives 10.
        canvas.drawRoundRect(rect, height / 5, height / 5, paint);

        /* draw text */
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // Centres the text box vertically: with height 50, top -20 and bottom 5, textHeight is 25
        // and the baseline lands at 50 - 12.5 - 5 = 32.5.
        float baseY = height - (height - textHeight) / 2 - fontMetrics.bottom;
        // Align.CENTER makes width / 2 the text's horizontal middle rather than its left edge.
        canvas.drawText(text, width / 2, baseY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
