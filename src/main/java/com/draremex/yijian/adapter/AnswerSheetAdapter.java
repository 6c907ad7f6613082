/*
 * Renders each exam question as a numbered cell in an answer-sheet grid. Each cell's look comes
 * from the question's record status, the paper and report flags, and the day/night skin flags.
 * getView reuses cells through a ViewHolder stored in the view tag and numbers them from
 * startPositon. In report mode it grades records still marked NOT_SHOW_ANALYZE by comparing the
 * user's choice string with examResult, and it writes RIGHT or ERROR back onto the record. The
 * flags are read at bind time, so a change only shows once the cells are bound again.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.widget.BaseViewHolder;

/**
 * ClassName: AnswerSheetAdapter
 * Description: 答题卡
 */


public class AnswerSheetAdapter extends CustomBaseAdapter <Exam>{

    /**
     * Paper mode: when set and report is not, every answered cell shows only as checked, whatever
     * its grade.
     */
    private boolean paper;
    /**
     * Report mode: unanswered cells are drawn as errors, and NOT_SHOW_ANALYZE records are graded
     * inside getView.
     */
    private boolean report;
    /**
     * Incremented each time a RIGHT cell is bound in getView.
     */
    private int rightCount = 0;
    /**
     * Cell width and height in pixels, read once from d_50 and d_40 and applied to each newly
     * inflated cell.
     */
    private  final int d50;
    private  final int d40;
    /**
     * colorNormal is for unanswered or plain cells, colorWhite for text on day-skin colored
     * backgrounds, and colorC for text on night-skin colored backgrounds.
     */
    private final int colorNormal;
    private final int colorWhite;
    private final int colorC;
    /**
     * Added to the shown number, so a sheet that starts mid-list continues the numbering.
     */
    private int startPositon;
    /**
     * True selects the day drawables and false the night ones, except where changeSkin also forces
     * the day drawable.
     */
    private boolean defaultSkin;
    private boolean changeSkin;

    /**
     * Numbers cells from 1 by passing an offset of 0.
     */
    public AnswerSheetAdapter(Context context) {
        this(context,0);
    }

    public AnswerSheetAdapter(Context context, int startPositon) {
        super(context);
        d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        d40 = context.getResources().getDimensionPixelSize(R.dimen.d_40);
        colorNormal = context.getResources().getColor(R.color.a5a5a5);
        colorWhite = context.getResources().getColor(R.color.white);
        colorC = context.getResources().getColor(R.color.cccccc);
        this.startPositon = startPositon;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled cell carries its ViewHolder in the tag, so its child views are not looked up
        // again.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_answer, null);
            // The layout is inflated without a parent, so the cell gets explicit AbsListView
            // params of d50 by d40.
            convertView.setLayoutParams(new AbsListView.LayoutParams(d50,d40));
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // data is the inherited field, reassigned to this position's item on every call.
        data = getData(position);
        // The number is 1-based plus the offset: with startPositon 20, position 0 shows 21.
        viewHolder.tvAnswerNum.setText(String.valueOf(startPositon+position+1));

        if (data.examRecord == null) {
            // The day drawable is used when defaultSkin or changeSkin is true, so defaultSkin
            // false with changeSkin true still gives bg_answer_uncheck. Each branch sets both
            // background and text color because a recycled cell keeps whatever the previous item
            // set.
            viewHolder.ll_answer_root_box.setBackgroundResource((defaultSkin||(!defaultSkin&&changeSkin))?R.drawable.bg_answer_uncheck:R.drawable.bg_answer_uncheck_night);
            viewHolder.tvAnswerNum.setTextColor(colorNormal);
            if (isReport()) {
                // In a report an unanswered question counts as wrong, so the error style replaces
                // the unchecked one.
                showErrorStatus(viewHolder);
            }

        }else{
            // 渲染数据
            if (isPaper() && !isReport()) {
                // RIGHT, ERROR and NOT_SHOW_ANALYZE share the checked look with white text, so
                // right and wrong are not shown in paper mode.
                switch (data.examRecord.getStatus()) {
                    case NOT_SHOW_ANALYZE:
                    case RIGHT:
                    case ERROR:
                        viewHolder.ll_answer_root_box.setBackgroundResource((defaultSkin||(!defaultSkin&&changeSkin))?R.drawable.bg_answer_checked:R.drawable.bg_answer_checked);
                        viewHolder.tvAnswerNum.setTextColor(colorWhite);
                        break;
                    case NORMAL:
                        viewHolder.ll_answer_root_box.setBackgroundResource((defaultSkin||(!defaultSkin&&changeSkin))?R.drawable.bg_answer_uncheck:R.drawable.bg_answer_uncheck);
                        viewHolder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            } else {

                // 判断答案正确性
                if (isReport()&&data.examRecord.getStatus()== ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    // Grading stores RIGHT or ERROR in the record, so later binds of this item
                    // skip this block. With examResult "AB", a user string "AB" gives RIGHT and
                    // "A" gives ERROR.
                    String userAnser = data.examRecord.getUserChoiceOptionString();
                    String correctAnswer = data.examResult;
                    if (correctAnswer.equals(userAnser)) {
                        data.examRecord.setStatus(ExamRecord.ExamRecordStatus.RIGHT);
                    } else {
                        data.examRecord.setStatus(ExamRecord.ExamRecordStatus.ERROR);
                    }
                }


                // RIGHT and ERROR get skin-dependent colored backgrounds, and NOT_SHOW_ANALYZE
                // keeps the checked look with gray text. Any other status gets the unchecked
                // drawable for the current skin.
                switch (data.examRecord.getStatus()) {
                    case RIGHT:
                        if (defaultSkin) {
                            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right);
                            viewHolder.tvAnswerNum.setTextColor(colorWhite);
                        }else {
                            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right_night);
                            viewHolder.tvAnswerNum.setTextColor(colorC);
                        }
                        rightCount++;
                        break;
                    case ERROR:
                        showErrorStatus(viewHolder);
                        break;
                    case NOT_SHOW_ANALYZE:
                        viewHolder.ll_answer_root_box.setBackgroundResource((defaultSkin||(!defaultSkin&&changeSkin))?R.drawable.bg_answer_checked:R.drawable.bg_answer_checked);
                        viewHolder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    default:
                        if (defaultSkin) {
                            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
                        }else {
                            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck_night);
                        }
                        viewHolder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Uses the error drawable with white text on the day skin, and the night error drawable with
     * colorC text otherwise. Only defaultSkin is consulted, not changeSkin.
     */
    private void showErrorStatus(ViewHolder viewHolder) {
        if (defaultSkin) {
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error);
            viewHolder.tvAnswerNum.setTextColor(colorWhite);
        }else{
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error_night);
            viewHolder.tvAnswerNum.setTextColor(colorC);
        }
    }

    // 是否是试卷
    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    public boolean isPaper() {
        return paper;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * Takes effect on the next getView call for each cell, not on cells already drawn.
     */
    public void setSkin(boolean defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    public void setChangeSkin(boolean changeSkin) {
        this.changeSkin = changeSkin;
    }

    /**
     * Holds the cell's number text and its root box, tied by BindView to tv_answer_num and
     * ll_answer_root_box.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
