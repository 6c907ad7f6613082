package com.draremex.yijian.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.yijian.R;

/**
 * A short notice over the bottom of a screen, with a picture and a line of text (points earned
 * for right answers or for watching): shown by showPop, it goes away by itself once disMissPop has
 * been called.
 */
public class ExamAnswerStatusPopWindow extends PopupWindow {

    private static final long SHOW_MILLIS = 2000;

    private final Context mContext;
    private final ImageView ivStatus;
    private final TextView tvContent;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ExamAnswerStatusPopWindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_exam_answer_status, null);
        ivStatus = (ImageView) view.findViewById(R.id.iv_pop_status);
        tvContent = (TextView) view.findViewById(R.id.tv_pop_content);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    /**
     * Shows the notice centred over the bottom of the anchor's window, raised by the anchor's
     * height times lift (0: at the bottom edge).
     */
    public ExamAnswerStatusPopWindow showPop(View anchor, int lift) {
        int y = anchor.getHeight() * lift + mContext.getResources().getDimensionPixelSize(R.dimen.exam_pop_bottom_margin);
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
        return this;
    }

    public void setImage(int resId) {
        ivStatus.setVisibility(View.VISIBLE);
        ivStatus.setImageResource(resId);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /** Takes the notice away after a moment. */
    public void disMissPop() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
