/*
 * Builds the vertical list of option rows for one question and decides how each row looks and
 * reacts. setData makes one ItemOptionViewForLib per option, restores grayed options and any saved
 * answer, and puts click and long-click handlers on both each row and its content view. Clicks go
 * through clickEnable, which checks the exam mode, enforces single choice and notifies the
 * listener. computerExam marks the question as answered and paints every row right, wrong or
 * normal by comparing the saved choices with examResult. changeSkin and applySkin pass theme
 * changes on to the rows and the background helper.
 */
package com.draremex.yijian.exam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.ExamUtil;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class OptionViewForLib extends LinearLayout implements SkinCompatSupportable {

    /**
     * 是否单选
     */
    private boolean isSingle;
    /**
     * 每道题的选项视图集合
     */
    private List<ItemOptionViewForLib> views = new ArrayList<>();

    /**
     * 选项被点击的监听
     */
    private OnOptionClickListener onOptionClickListener;
    /**
     * 当前选项是第几道题的
     */
    private int pos;
    /**
     * 要做的题
     */
    private ExamLib examLib;
    /**
     * 是否是看试卷
     */
    private boolean isBrowser;
    /**
     * 做卷方式
     */
    private int doExamMode;
    /**
     * 是否有做题记录
     */
    private boolean hasRecord;
    /**
     * 是否是试卷
     */
    private boolean isPaper;

    /**
     * 答案
     */
    private String examResult;

    /**
     * 背景帮助类
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    /**
     * 设置选项被点击后的监听
     *
     * @param onOptionClickListener l
     */
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OptionViewForLib(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public OptionViewForLib(Context context) {
        this(context, null);
    }

    public OptionViewForLib(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 给视图设置数据
     *
     * @param examLib        要做的题
     * @param pos            要做题的位置（第几道）
     * @param isNight        是否是夜间模式
     * @param textSize       字体大小
     * @param currrentStatus 做卷方式
     */
    public void setData(ExamLib examLib, int pos, boolean isNight, int textSize, int currrentStatus) {
        // Question, mode and position are kept for clickEnable, the listener call and
        // computerExam.
        this.examLib = examLib;
        this.doExamMode = currrentStatus;
        this.pos = pos;
        // Worked out once per question; clickEnable uses it to decide whether the other rows are
        // cleared first.
        this.isSingle = ExamUtil.isSingleChoiceExam(examLib);
        this.examResult = examLib.examResult;
        for (int i = 0; i < examLib.optionVos.size(); i++) {
            final ItemOptionViewForLib itemOptionView = new ItemOptionViewForLib(getContext());
            // The row's setData gives this content view a LinkMovementMethod, which makes it take
            // its own taps, so the same handlers are set on it as on the row.
            final TiikuDataView view = (TiikuDataView) itemOptionView.findViewById(R.id.tv_option_content);
            // changeSkin runs before setData while status is still 0, so it only draws the normal
            // background and applies the text size.
            itemOptionView.changeSkin(isNight, textSize);
            itemOptionView.setData(examLib, examLib.optionVos.get(i), isSingle);

            // Options excluded earlier, whose names showLongClickStatus stored, come back in the
            // excluded state.
            if (examLib.getGrayOptionList() != null && examLib.getGrayOptionList().size() > 0) {
                setItemGrayStatus(examLib.getGrayOptionList(), itemOptionView);
            }
            if (examLib.examRecord != null) {
                ExamRecordForLib examRecord = examLib.examRecord;
                // Only a non-empty saved choice list changes the look; with none the rows stay
                // normal or gray.
                if (examRecord.getUserChoiceOption() != null && examRecord.getUserChoiceOption().size() > 0) {
                    // 有做题记录时按做卷方式显示选项状态
                    if (currrentStatus != 1) {
                        //有做题记录，并且没有看答案　则显示用户的答案状态
                        if (examRecord.getStatus() == ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                            // Example: mode 0, saved choices [A], record status NOT_SHOW_ANALYZE:
                            // only row A gets the chosen background and the refresh event is
                            // posted for it.
                            showUserChoiceOptionStatus(examRecord.getUserChoiceOption(), itemOptionView);
                        } else {
                            //　有做题记录，已经看过答案了　则显示标准答案状态
                            preparStatus(examRecord.getUserChoiceOption(), itemOptionView);
                        }
                    } else {
                        // 方式为1时　则显示用户的答案状态
                        showUserChoiceOptionStatus(examRecord.getUserChoiceOption(), itemOptionView);
                    }
                }
            }
            // Exclusion wins: a tap on an excluded option only clears the exclusion, its look and
            // its ExamLib entries, and neither selects it nor calls the listener.
            view.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemOptionView.isExclude()) {
                        itemOptionView.setIsExclude(false);
                        itemOptionView.normalStatus();
                        itemOptionView.removeChoice();
                    } else {
                        clickEnable(itemOptionView, v, onOptionClickListener);
                    }
                }
            });
            itemOptionView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemOptionView.isExclude()) {
                        itemOptionView.setIsExclude(false);
                        itemOptionView.normalStatus();
                        itemOptionView.removeChoice();
                    } else {
                        clickEnable(itemOptionView, v, onOptionClickListener);
                    }
                }
            });
            // Long press excludes only an unselected option and only before computerExam sets
            // hasRecord; returning true consumes the press so no click follows.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!itemOptionView.isSelect() && !hasRecord) {
                        itemOptionView.showLongClickStatus();
                        itemOptionView.setIsExclude(true);
                    }
                    return true;
                }
            });
            itemOptionView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!itemOptionView.isSelect() && !hasRecord) {
                        itemOptionView.showLongClickStatus();
                        itemOptionView.setIsExclude(true);
                    }
                    return true;
                }
            });
            // Kept in views for the single-choice reset and skin changes, and added as a child in
            // option order.
            views.add(itemOptionView);
            addView(itemOptionView);
        }
    }

    /**
     * Example: in mode 0 a tap selects until computerExam sets hasRecord, after which taps are
     * ignored and the listener is not called; in mode 1 taps always go through.
     */
    private void clickEnable(ItemOptionViewForLib itemOptionView, View v, OnOptionClickListener onOptionClickListener) {
        // mode 为2的时候不允许选择，mode 为0且有做题记录的时候也不允许再选择答案
        if (doExamMode != 2 && (doExamMode != 0 || !hasRecord)) {
            //单选时先把所有选项恢复为普通状态
            if (isSingle) {
                // Every row, the tapped one included, is reset and removed first, so changeStatus
                // then always selects the tapped row; tapping the chosen single option keeps it
                // chosen instead of clearing it.
                if (views.size() > 0) {
                    for (int i = 0; i < views.size(); i++) {
                        views.get(i).normalStatus();
                        views.get(i).removeChoice();
                    }
                }
            }
            itemOptionView.changeStatus();
            // The listener runs after the ExamLib's choice list has been updated.
            if (onOptionClickListener != null) {
                onOptionClickListener.onOptionClick(examLib, pos);
            }
        }
    }

    /**
     * 设置每项的灰色状态
     *
     * @param grayOptionList gray
     * @param itemOptionView view
     */
    private void setItemGrayStatus(ArrayList<String> grayOptionList, ItemOptionViewForLib itemOptionView) {
        // Rows are matched to the gray list by option name.
        if (grayOptionList.contains(itemOptionView.getOptionName())) {
            itemOptionView.showLongClickStatus();
            itemOptionView.setIsExclude(true);
        }
    }

    /**
     * 显示用户选项的状态（只显示被选中的状态）
     *
     * @param choiceOption   选取的
     * @param itemOptionView view
     */
    private void showUserChoiceOptionStatus(List<String> choiceOption, ItemOptionViewForLib itemOptionView) {
        // Only chosen rows change; the others keep their current look.
        if (choiceOption.contains(itemOptionView.getOptionName())) {
            itemOptionView.showChoiceStatus();
        }
    }

    /**
     * 计算答案
     * 标记已有做题记录，并按用户的选择与标准答案显示每个选项的状态
     */
    public void computerExam() {
        // Without a question nothing happens and hasRecord stays false; once set, it blocks
        // long-press exclusion and, in mode 0, any further selection.
        if (examLib != null) {
            hasRecord = true;
            ExamRecordForLib examRecord = examLib.examRecord;
            // A missing record becomes null so preparStatus treats the question as unanswered.
            List<String> choiceOption = examRecord == null ? null : examRecord.getUserChoiceOption();
            for (ItemOptionViewForLib view : views) {
                preparStatus(choiceOption, view);
            }
        }
    }

    /**
     * 对比答案，显示对应题目状态
     */
    private void preparStatus(List<String> choiceOption, ItemOptionViewForLib view) {
        // A null or empty choice list counts as not answered.
        if (choiceOption != null && !choiceOption.isEmpty()) {//用户做题
            // Matching uses String.contains. Example with examResult "AC" and choices [A, B]: A
            // and C right, B error, D normal. An empty examResult marks every row as error.
            if (TextUtils.isEmpty(examResult)) //该题结果为空，选中标记为错的
                view.showErrorStatus();
            else if (examResult.contains(view.getOptionName())) {//如果答案正确
                view.showRightStatus();
            } else if (choiceOption.contains(view.getOptionName())) {//用户选择了，且错了，标错
                view.showErrorStatus();
            } else {//选项不一样
                view.normalStatus();
            }
        } else {//用户没做
            // Unanswered: only the correct rows are repainted; the rest keep their look.
            if (!TextUtils.isEmpty(examResult) && examResult.contains(view.getOptionName())) //该选项标准答案 正确
                view.showRightStatus();
        }
    }

    /**
     * 每个处理点击的监听
     */
    public interface OnOptionClickListener {

        /**
         * 选项被点击
         *
         * @param examLib 答的题
         * @param pos     第几道题
         */
        void onOptionClick(ExamLib examLib, int pos);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The check guards calls that arrive before the constructor has assigned the helper.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * Only this container's background is reapplied here; the rows are restyled through
     * changeSkin.
     */
    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    /**
     * 换白天或黑夜主题
     *
     * @param dayOrNight 夜晚或白天
     * @param textSize   字体大小
     */
    public void changeSkin(boolean dayOrNight, int textSize) {
        // Each row replays its own stored status with the new skin and text size.
        for (ItemOptionViewForLib itemOptionView : views) {
            itemOptionView.changeSkin(dayOrNight, textSize);
        }
    }
}
