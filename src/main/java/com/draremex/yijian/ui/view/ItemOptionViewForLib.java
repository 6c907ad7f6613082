/*
 * A single answer row for the question bank. It inflates its own layout, shows the option letter
 * and rich content, and paints its background and tick or cross icon for one of several states.
 * The parent list drives it through changeStatus, normalStatus and the show methods. Selecting or
 * clearing a row also adds or removes its letter in the shared record at
 * GlobalVariable.examLibList for this question's position. The last state is kept in status so
 * that changeSkin can repaint it for day or night mode and apply a new text size. setData must run
 * before any state change, because it sets the position and letter that the record calls use.
 */
package com.draremex.yijian.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;

import org.greenrobot.eventbus.EventBus;

/**
 * 题库的选项条目
 */

public class ItemOptionViewForLib extends LinearLayout {
    /**
     * Supplies the day-mode flag that picks between day and night drawables in every state method.
     */
    SpUtil spUtils;
    /**
     * Database handle passed into the shared record's addUserChoice and removeUserChoice calls.
     */
    protected LiteOrm orm;

    /**
     * 单选或者多选
     */
    private boolean isSingle;

    /**
     * 题目的位置
     */
    private int position;

    /**
     * 选项字母A B C D
     */
    private String optionName;

    /**
     * 是否选中
     */
    private boolean isSelect;

    @Bind(R.id.tv_option_icon)
    TextView tvOptionIcon;
    @Bind(R.id.tv_option_content)
    TiikuDataView tvOptionContent;
    @Bind(R.id.ll_option_item_bg)
    RelativeLayout llOptionItemBg;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    private Context mContext;
    /**
     * 选项的状态
     */
    private int status;
    /**
     * Values for status, and an int field starts at IDLE. CHOICE is set when showChoiceStatus
     * restores a stored answer. SELECT is set when a tap goes through selectStatus.
     */
    private static final int IDLE = 0; // 其他状态
    private static final int CHOICE = 1; // 选择状态
    private static final int NOT_CHOICE = 2; // 未答状态
    private static final int SELECT = 3; // 选择状态
    private static final int RIGHT = 4; // 正确状态
    private static final int ERROR = 5; // 错误状态

    @TargetApi(21)
    public ItemOptionViewForLib(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    @TargetApi(11)
    public ItemOptionViewForLib(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ItemOptionViewForLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ItemOptionViewForLib(Context context) {
        super(context);
        mContext = context;
        init();
    }
    /**
     * Inflates item_exam_option without a parent, so ButterKnife.bind fills the four bound fields
     * from that tree. The explicit params then make the row match this layout's width.
     */
    private void init() {
        orm = YiJianApplication.getDb();
        spUtils = SpUtil.getInstance(getContext());
        View view = View.inflate(getContext(), R.layout.item_exam_option,
                null);
        ButterKnife.bind(this, view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, lp);

    }

    /**
     * 设置选项各项数据
     *
     * @param examOptionVosEntity  选项项数据
     * @param isSingle             是否是单选
     * @param position             当前问题位置
     */
    public void setData(ExamLib.ExamOptionVosEntity examOptionVosEntity,
                        boolean isSingle,int position) {
        this.isSingle = isSingle;
        this.position = position;
        optionName = examOptionVosEntity.optionName;
        tvOptionIcon.setText(optionName);
        // Inline images are capped at a third of the screen width, for example 360 px on a 1080 px
        // screen. LinkMovementMethod lets clickable spans in the content react to taps.
        tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(mContext)/3);
        tvOptionContent.setImageClickable(true);
        tvOptionContent.setText(examOptionVosEntity.optionContent);
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 选项未答
     */
    public void normalStatus() {
        status = NOT_CHOICE;
        if (spUtils.isDayMode()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_corner);
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_night_corner);
        }
        // The shared record is touched only when the list exists, is non-empty and has an entry at
        // this position. Either way the row is repainted and marked unselected.
        if (GlobalVariable.examLibList != null && GlobalVariable.examLibList.size() > 0 && GlobalVariable.examLibList.get(this.position) != null) {
            GlobalVariable.examLibList
                    .get(this.position)
                    .removeUserChoice(isSingle, orm, optionName);
        }
        isSelect = false;
    }
    /**
     * 是否选择
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Toggles the row. A selected row goes through normalStatus and its letter is removed from the
     * record. An unselected row goes through selectStatus and its letter is added.
     */
    public void changeStatus() {
        if (isSelect) { // 已选的条目点击之后就变成未选状态
            normalStatus();
        } else {  //点击之后变成选择状态
            selectStatus();
        }
    }

    /**
     * 变为选中状态并记录用户的选择
     */
    private void selectStatus() {
        status = SELECT;
        setSelectStatus();
        if (GlobalVariable.examLibList != null && GlobalVariable.examLibList.size() > 0&& GlobalVariable.examLibList.get(this.position) != null) {
            GlobalVariable.examLibList.get(this.position).addUserChoice(isSingle, orm, optionName);
        }
    }

    /**
     * Repaints the selected look without calling addUserChoice, so a skin change does not record
     * the same choice twice.
     */
    private void selectStatusChangeSkin() {
        status = SELECT;
        setSelectStatus();
    }

    private void setSelectStatus() {
        if (spUtils.isDayMode()) {
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_blue_corner);
        } else {
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_blue_night_corner);
        }
        isSelect = true;
    }

    /**
     * 显示错误选项的状态
     */
    public void showErrorStatus() {
        status = ERROR;
        if (spUtils.isDayMode()) {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(R.drawable.exam_error);
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_red_corner);
        } else {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(R.drawable.exam_error_night);
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_red_night_corner);
        }
    }

    /**
     * 显示正确选项的状态
     */
    public void showRightStatus() {
        status = RIGHT;
        if (spUtils.isDayMode()) {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(R.drawable.exam_right);
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_green_corner);
        } else {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(R.drawable.exam_right_night);
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_green_night_corner);
        }
    }
    /**
     * 显示已选选项的状态
     */
    public void showChoiceStatus() {
        // Marks the row selected without writing to the record, since here it shows a choice that
        // is already stored.
        isSelect = true;
        status = CHOICE;
        if (spUtils.isDayMode()) {
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_blue_corner);
        } else {
            llOptionItemBg
                    .setBackgroundResource(R.drawable.exam_shape_blue_night_corner);
        }
        // The event is a plain string on the default EventBus, so subscribers must match that
        // exact text.
        if (!this.isSingle) { // 多选时通知刷新分析
            EventBus.getDefault().post("refresh_anayles");
        }
    }

    /**
     * 改变皮肤
     */
    public void changeSkin(boolean isBlackTheme, int currentSize) {
        // Reapplies the last state in the current day or night mode. IDLE and NOT_CHOICE both go
        // through normalStatus, which also clears isSelect and asks the shared record to drop this
        // option.
        switch (status) {
            case IDLE:
                normalStatus();
                break;
            case CHOICE:
                showChoiceStatus();
                break;
            case NOT_CHOICE:
                normalStatus();
                break;
            case SELECT:
                selectStatusChangeSkin();
                break;
            case RIGHT:
                showRightStatus();
                break;
            case ERROR:
                showErrorStatus();
                break;
        }
        // currentSize is applied in raw pixels to both the letter and the content text.
        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                currentSize);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                currentSize);
    }

    public String getOptionName() {
        return optionName;
    }

}
