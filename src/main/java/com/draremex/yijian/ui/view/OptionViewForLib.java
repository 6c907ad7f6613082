/*
 * Question-bank version of the option list. It builds ItemOptionViewForLib rows, restores saved
 * answers from GlobalVariable.examLibList and grades rows on request. Unlike the exam list, a
 * paper question stays tappable after it is answered. A blocked tap on a paper question is
 * swallowed but re-enables taps for the next one. For single choice on a paper, all rows are reset
 * before the tapped one is selected, and each row writes its own add or remove to the shared
 * record. isClick is the one flag shared by setClick, setData, both listeners and grading.
 */
package com.draremex.yijian.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.view.TextViewForImg.TiikuDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库判以及选项
 */
public class OptionViewForLib extends LinearLayout {

    /**
     * Rows in display order, used for the single-choice reset, for grading and for skin changes.
     */
    private List<ItemOptionViewForLib> views = new ArrayList<>();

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
    private ItemOptionViewForLib lastItemView;

    /**
     * 记录条目是在viewPage中的哪一个位置
     */
    private int position;

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    @TargetApi(21)
    public OptionViewForLib(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @TargetApi(11)
    public OptionViewForLib(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OptionViewForLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionViewForLib(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Lets the host reopen or block taps, for example after grading has cleared isClick.
     */
    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }
    /**
     * 设置数据
     * @param examOptionVosEntities 选项列表
     * @param isSingle 是否是单选
     * @param position 当前题目位置
      */
    public void setData(final List<ExamLib.ExamOptionVosEntity> examOptionVosEntities, final boolean isSingle, final int position, String answer, boolean isClick, final boolean isPaper, final boolean locked, boolean isBlackTheme, int currentSize) {
        this.isSingle = isSingle;
        this.isClick = isClick;
        this.isPaper = isPaper;
        this.examResult = answer;
        this.position = position;
        // One row per option entity. Skin and size are set before the row's data and before any
        // saved record is applied, so restored states paint over the default look.
        for (int i = 0, size = examOptionVosEntities.size(); i < size; i++) {
            final ItemOptionViewForLib item = new ItemOptionViewForLib(getContext());
            final TiikuDataView tvOptionContent = (TiikuDataView) item.findViewById(R.id.tv_option_content);
            item.changeSkin(isBlackTheme, currentSize);
            item.setData(examOptionVosEntities.get(i),
                    isSingle, position);
            // With a saved record, NOT_SHOW_ANALYZE only highlights the chosen letters, and other
            // statuses grade the row. Taps then stay open for paper questions and for multiple
            // choice, and close only for single choice outside a paper.
            if (GlobalVariable.examLibList != null
                    && GlobalVariable.examLibList.get(position) != null
                    && GlobalVariable.examLibList
                    .get(position).examRecord != null) { // 已有答题记录
                ExamRecordForLib maybeExamModelInnner = GlobalVariable.examLibList.get(position).examRecord;
                if (maybeExamModelInnner.getStatus() == ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    showUserChoiceOptionStatus(maybeExamModelInnner.getUserChoiceOption(), item);
                } else {// 试卷回答完了解析内容
                    preparStatus(maybeExamModelInnner.getUserChoiceOption(), item);
                }
                if (isSingle) { // 如果是单选
                    if (isPaper) {
                        this.isClick = true;
                    } else {
                        this.isClick = false;
                    }

                } else { // 如果是多选
                    this.isClick = true;
                }

            }

            tvOptionContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locked){
                        return;
                    } else {
                        // On a paper, a blocked tap sets isClick back to true and does nothing
                        // else, so the next tap goes through. Off a paper, taps are ignored until
                        // isClick is set again.
                        if (isPaper) {
                            if (!OptionViewForLib.this.isClick) {
                                OptionViewForLib.this.isClick = true;
                                return;
                            }
                        } else {
                            if (!OptionViewForLib.this.isClick) {
                                return;
                            }

                        }
                        // For single choice on a paper, every row first goes through normalStatus,
                        // which unselects it and removes its letter from the record. changeStatus
                        // then always selects the tapped row, even if it was already selected. In
                        // every other case only the tapped row toggles.
                        if (isSingle && isPaper) {
                            if (views.size() > 0)
                                for (int i = 0; i < views.size(); i++) {
                                    views.get(i).normalStatus();
                                }
                            item.changeStatus();
                        } else {
                            item.changeStatus();
                        }
                        if (onOptionClickListener != null) {
                            onOptionClickListener.onOptionClick(v);
                        }
                    }

                }
            });

            // Same logic as the content listener above, so taps on the row and on its text behave
            // alike.
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (locked){
                        return;
                    }  else {

                        if (isPaper) {
                            if (!OptionViewForLib.this.isClick) {
                                OptionViewForLib.this.isClick = true;
                                return;
                            }
                        } else {

                            if (!OptionViewForLib.this.isClick) {
                                return;
                            }
                        }
                        if (isSingle && isPaper) {
                            if (views.size() > 0)
                                for (int i = 0; i < views.size(); i++) {
                                    views.get(i).normalStatus();
                                }
                            item.changeStatus();
                        } else {
                            item.changeStatus();
                        }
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
    private void showUserChoiceOptionStatus(List<String> userChoiceOption, ItemOptionViewForLib item) {
        if (userChoiceOption.contains(item.getOptionName())) {
            item.showChoiceStatus();
        }
    }

    /**
     * 试卷回答后 点击查看解析
     */
    public void computerExam() {
        ArrayList<String> userChoiceOption = null;
        ExamRecordForLib maybeExamModelInnner = null;
        // Grading runs only when the list exists, is non-empty and has an entry at this position,
        // and otherwise the rows keep their look. A missing record leaves the choice list null, so
        // only the correct options turn green.
        if (GlobalVariable.examLibList != null
                && GlobalVariable.examLibList.size() > 0
                && GlobalVariable.examLibList.get(position) != null) {
            maybeExamModelInnner = GlobalVariable.examLibList
                    .get(position).examRecord;
            if (maybeExamModelInnner == null) {
                userChoiceOption = null;
            } else {
                userChoiceOption = (ArrayList<String>) maybeExamModelInnner.getUserChoiceOption();
            }

            for (ItemOptionViewForLib item : views) {
                preparStatus(userChoiceOption, item);
            }
        }
    }

    /**
     * 准备出题数据条目状态
     *
     * @param userChoiceOption 用户选项数据
     * @param item             当前选项
     */
    private void preparStatus(List<String> userChoiceOption,
                              ItemOptionViewForLib item) {
        // Grades one row and always clears isClick. For example, examResult "BD" with choices [A,
        // B] marks B and D green with a tick, marks A red with a cross and leaves C alone. Empty
        // choices mark only B and D, and an empty examResult with any choice marks every row red.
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
     * Pushes the theme and pixel text size to every row, and each row repaints from its own saved
     * state.
     */
    public void changeSkin(boolean isBlackTheme, int currentSize) {
        for (ItemOptionViewForLib temp : views) {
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
