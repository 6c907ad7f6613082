package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import com.draremex.yijian.R;

/**
 * Input of the 6-digit captcha: an EditText drawn as six boxes, one digit in each. The text stays
 * an ordinary EditText text, so TextWatchers and getText work as usual; the background (the
 * normal or the error frame) is drawn behind the boxes.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setGravity(Gravity.CENTER);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(getResources().getColor(R.color.password_input_box));
        mTextPaint.setColor(getResources().getColor(R.color.text_dark));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getTextSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background was drawn by View.draw; the text itself is replaced by the boxes.
        float gap = 8 * getResources().getDisplayMetrics().density;
        float width = (getWidth() - gap * (LENGTH - 1)) / LENGTH;
        float height = getHeight();
        CharSequence text = getText();
        for (int i = 0; i < LENGTH; i++) {
            float left = i * (width + gap);
            mBox.set(left, 0, left + width, height);
            canvas.drawRect(mBox, mBoxPaint);
            if (text != null && i < text.length()) {
                float baseline = height / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), left + width / 2, baseline, mTextPaint);
            }
        }
    }
}
