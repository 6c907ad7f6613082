/*
 * Vertical list of ItemOptionView rows for one exam question, built from its option entities and
 * wired to toggle choices on tap. If GlobalVariable.examList already holds a record for this
 * position, setData restores either the plain chosen look or the graded right and wrong look.
 * isClick and lastItemView are shared by all row listeners. isClick gates taps and is cleared once
 * grading is shown, while lastItemView lets single choice deselect the previous row. computerExam
 * grades every row later, and changeSkin forwards a theme and text size to each row.
 */
package com.draremex.yijian.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 判以及选项
 */
public class OptionView extends LinearLayout {

    /**
     * Rows in display order, walked by computerExam and changeSkin.
     */
    private List<ItemOptionView> views = new ArrayList<>();

    private OnOptionClickListener onOptionClickListener;
    /**
     * 是否可以点击
     */
    private boolean isClick = true;

    /**
     * 是否是单选
     */
    private boolean isSingle;

    /**
     * 是否是试卷
     */
    private boolean isPaper;

    /**
     * 正确结果
     */
    private String examResult;

    /**
     * 当前选择的选项
     */
    private ItemOptionView lastItemView;

    /**
     * 记录条目是在viewPage中的哪一个位置
     */
    private int position;

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    @TargetApi(21)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @TargetApi(11)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * 设置数据
     * @param examOptionVosEntities 选项列表
     * @param isSingle 是否是单选
     * @param position 当前题目位置
      */
    public void setData(final List<Exam.ExamOptionVosEntity> examOptionVosEntities, final boolean isSingle, final int position, String answer, boolean isClick, final boolean isPaper, final boolean locked, boolean isBlackTheme, int currentSize) {
        this.isSingle = isSingle;
        this.isClick = isClick;
        this.isPaper = isPaper;
        this.examResult = answer;
        this.position = position;
        // Skin and size are applied before the row's data, and any saved record after it, so
        // restored states paint over the default look.
        for (int i = 0, size = examOptionVosEntities.size(); i < size; i++) {
            final ItemOptionView item = new ItemOptionView(getContext());
            final TiikuDataView tvOptionContent = (TiikuDataView) item.findViewById(R.id.tv_option_content);
            item.changeSkin(isBlackTheme, currentSize);
            item.setData(examOptionVosEntities.get(i),
                    isSingle, position);
            // An existing record decides both the look and whether taps stay allowed: single
            // choice is locked once answered, while multiple choice stays open. NOT_SHOW_ANALYZE
            // only highlights the chosen letters. Any other status grades the row through
            // preparStatus, which clears isClick before this branch sets it again.
            if (GlobalVariable.examList.get(position) != null && GlobalVariable.examList.get(position).examRecord != null) { // 已有答题记录
                ExamRecord maybeExamModelInnner = GlobalVariable.examList.get(position).examRecord;
                if (maybeExamModelInnner.getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    showUserChoiceOptionStatus(maybeExamModelInnner.getUserChoiceOption(), item);
                } else {// 试卷回答完了解析内容
                    preparStatus(maybeExamModelInnner.getUserChoiceOption(), item);
                }
                if (isSingle) { // 如果是单选
                    this.isClick = false;
                } else { // 如果是多选
                    this.isClick = true;
                }
            }
            // Listener on the content text, repeating the row listener below so a tap on either
            // does the same thing. locked overrides everything, and isPaper allows taps even when
            // isClick is false.
            tvOptionContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locked){
                        return;
                    } else if (isPaper || OptionView.this.isClick) {
                        // In single choice, tapping a row other than the current one selects it
                        // and clears the previous one, while tapping the current row again changes
                        // nothing. In multiple choice the tapped row simply toggles.
                        if (isSingle) {
                            if (lastItemView != item) {
                                item.changeStatus();
                                if (lastItemView != null) {
                                    lastItemView.normalStatus();
                                }
                            }
                        } else {
                            item.changeStatus();
                        }
                        lastItemView = item;
                        if (onOptionClickListener != null) {
                            onOptionClickListener.onOptionClick(v);
                        }
                    }
                }
            });
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (locked){
                        return;
                    } else if (isPaper || OptionView.this.isClick) {
                        if (isSingle) {
                            // v is the row itself here, so this is the same check the content
                            // listener makes against item.
                            if (lastItemView != v) {
                                item.changeStatus();
                                if (lastItemView != null) {
                                    lastItemView.normalStatus();
                                }
                            }
                        } else {
                            item.changeStatus();
                        }
                        lastItemView = item;
                        if (onOptionClickListener != null) {
                            onOptionClickListener.onOptionClick(v);
                        }
                    }
                }
            });
            views.add(item);
            addView(item);
        }
    }

    /**
     * 试卷多选或没试卷单项展示选项答案状态
     *
     * @param userChoiceOption 用户选择结果
     * @param item             选项
     */
    private void showUserChoiceOptionStatus(List<String> userChoiceOption, ItemOptionView item) {
        if (userChoiceOption.contains(item.getOptionName())) {
            item.showChoiceStatus();
        }
    }

    /**
     * 试卷回答后 点击查看解析
     */
    public void computerExam() {
        // Without a record the choice list stays null, so preparStatus marks only the correct
        // options green. The cast expects the record's list to be an ArrayList.
        ArrayList<String> userChoiceOption = null;
        ExamRecord examRecord =  GlobalVariable.examList.get(position).examRecord;

        if (examRecord == null) {
            userChoiceOption = null;
        } else {
            userChoiceOption = (ArrayList<String>) examRecord.getUserChoiceOption();
        }

        for (ItemOptionView item : views) {
            preparStatus(userChoiceOption, item);
        }
    }

    /**
     * 准备出题数据条目状态
     *
     * @param userChoiceOption 用户选项数据
     * @param item             当前选项
     */
    private void preparStatus(List<String> userChoiceOption,
                              ItemOptionView item) {
        // Grades one row against examResult and always clears isClick. For example, with
        // examResult "AC" and choices [B], A and C turn green with a tick, B turns red with a
        // cross and D is left alone. With no choices, only A and C are marked, and an empty
        // examResult with any choice marks every row red. Letters match through String.contains.
        if (userChoiceOption == null || userChoiceOption.isEmpty()) { // 用户选的是空标签的时候
            if (examResult.contains(item.getOptionName())) { // 当未选选项是正确选项的时候
                item.showRightStatus();
            }
            isClick = false;


        } else { // 用户选项不是空标签的时候
            if (TextUtils.isEmpty(examResult)) {
                item.showErrorStatus(); //当用户答题，正确结果是空的时候 都是错误选择
                isClick = false;

            } else {
                if (examResult.contains(item.getOptionName())) {        // 当选项是正确答案的时候选项样式变为绿色的,图标变成对号
                    item.showRightStatus();
                } else if (userChoiceOption.contains(item.getOptionName())) {
                    item.showErrorStatus();
                }
                isClick = false;

            }

        }
    }

    /**
     * Forwards to every row built so far, and each row repaints its own last state.
     */
    public void changeSkin(boolean isBlackTheme, int currentSize) {
        for (ItemOptionView temp : views) {
            temp.changeSkin(isBlackTheme, currentSize);
        }
    }

    /**
     *选择项回调接口
     */
    public interface OnOptionClickListener {
        void onOptionClick(View view);
    }
}
