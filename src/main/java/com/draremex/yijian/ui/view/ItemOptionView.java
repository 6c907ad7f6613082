/*
 * setData must come first, because the position it stores picks the question that each later state
 * change writes to. Every state method swaps the row's background drawable. Choosing and
 * un-choosing also mirror the option name onto that Exam through addUserChoice and
 * removeUserChoice. The status field remembers the last state so changeSkin can show it again.
 * showChoiceStatus posts an EventBus string for multiple-choice questions.
 */
package com.draremex.yijian.ui.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One option row of OptionView (the older question pages): the option letter and text, and its
 * state (normal, chosen, right, wrong). Choosing or un-choosing records the choice on the question
 * at the given position of GlobalVariable.examList.
 */
public class ItemOptionView extends LinearLayout {

    /**
     * status starts at 0, which matches none of these codes. A fresh row therefore falls into
     * changeSkin's default branch and becomes NORMAL.
     */
    private static final int NORMAL = 2;
    private static final int CHOICE = 1;
    private static final int SELECT = 3;
    private static final int RIGHT = 4;
    private static final int ERROR = 5;

    private TextView tvOptionIcon;
    private TiikuDataView tvOptionContent;
    private RelativeLayout llOptionItemBg;
    private ImageView ivRight;

    private String optionName;
    private boolean isSingle;
    private int position;
    /**
     * changeStatus toggles on this flag. Both changeStatus and showChoiceStatus set it, and only
     * normalStatus clears it.
     */
    private boolean isSelect;
    private int status;

    public ItemOptionView(Context context) {
        super(context);
        // Inflating with a null root drops the XML root's layout params. The width is therefore
        // set here, when the inflated view is added.
        View view = inflate(context, R.layout.item_exam_option, null);
        tvOptionIcon = (TextView) view.findViewById(R.id.tv_option_icon);
        tvOptionContent = (TiikuDataView) view.findViewById(R.id.tv_option_content);
        llOptionItemBg = (RelativeLayout) view.findViewById(R.id.ll_option_item_bg);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(Exam.ExamOptionVosEntity option, boolean isSingle, int position) {
        this.isSingle = isSingle;
        this.position = position;
        optionName = option.optionName;
        tvOptionIcon.setText(optionName);
        // Images in the option text are capped at a third of the screen width; for example, a 1080
        // px wide screen gives 360 px.
        tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(getContext()) / 3);
        tvOptionContent.setImageClickable(true);
        tvOptionContent.setText(option.optionContent);
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null when examList is null or position is past its end; for example, position 5 with
     * five questions gives null. Callers check for null before recording anything.
     */
    private Exam exam() {
        return GlobalVariable.examList != null && GlobalVariable.examList.size() > position
                ? GlobalVariable.examList.get(position) : null;
    }

    public void normalStatus() {
        status = NORMAL;
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_normal_corner);
        // This runs on every call, so the option is removed from the question even if the row was
        // never chosen.
        if (exam() != null) {
            exam().removeUserChoice(isSingle, YiJianApplication.getDb(), optionName);
        }
        isSelect = false;
    }

    /**
     * A chosen row (CHOICE or SELECT, since both set isSelect) goes back to normal. Any other row
     * becomes SELECT and records its option name.
     */
    public void changeStatus() {
        if (isSelect) {
            normalStatus();
        } else {
            status = SELECT;
            llOptionItemBg.setBackgroundResource(R.drawable.exam_option_select_corner);
            isSelect = true;
            if (exam() != null) {
                exam().addUserChoice(optionName);
            }
        }
    }

    /**
     * Only the icon and the background change here; isSelect and the recorded choice stay as they
     * were.
     */
    public void showErrorStatus() {
        status = ERROR;
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(R.drawable.exam_error);
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_error_corner);
    }

    public void showRightStatus() {
        status = RIGHT;
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(R.drawable.exam_right);
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_right_corner);
    }

    public void showChoiceStatus() {
        isSelect = true;
        status = CHOICE;
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_select_corner);
        // The event goes out only for multiple-choice questions. changeSkin posts it again
        // whenever status is CHOICE.
        if (!isSingle) {
            EventBus.getDefault().post("refresh_anayles");
        }
    }

    /**
     * Shows the current state again (after a skin change) and applies the text size in pixels.
     */
    public void changeSkin(boolean isBlackTheme, int currentSize) {
        switch (status) {
            case CHOICE:
                showChoiceStatus();
                break;
            case SELECT:
                // SELECT only restores the background and records nothing again. CHOICE goes
                // through showChoiceStatus, which may post the event.
                llOptionItemBg.setBackgroundResource(R.drawable.exam_option_select_corner);
                break;
            case RIGHT:
                showRightStatus();
                break;
            case ERROR:
                showErrorStatus();
                break;
            default:
                status = NORMAL;
                llOptionItemBg.setBackgroundResource(R.drawable.exam_option_normal_corner);
                break;
        }
        // The size is in pixels, not sp; for example, 42 means 42 px on any screen density.
        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
    }

    public String getOptionName() {
        return optionName;
    }
}
