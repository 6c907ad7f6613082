/*
 * Draws the answer sheet for question-bank items (ExamLib) as numbered grid cells. Each cell's
 * look comes from its record status, the paper and report flags, and the day/night skin. getView
 * recycles cells through a ViewHolder tag, numbers them from startPositon, and sends each colored
 * state through a show*Status helper that sets that state's background and text color. In report
 * mode, only items whose ExamUtil.a result matches one of the two choice-type labels are graded or
 * marked wrong when unanswered. Other items keep NOT_SHOW_ANALYZE and show the checked style.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.ui.view.BaseViewHolder;
import com.draremex.yijian.utils.ExamUtil;

/**
 * 题库答题卡adapter
 */


public class AnswerSheetForLibAdapter extends CustomBaseAdapter <ExamLib>{

    private boolean paper;
    private boolean report;
    /**
     * Incremented each time a RIGHT cell is bound.
     */
    private int rightCount = 0;
    private  final int d50;
    private  final int d40;
    /**
     * colorNormal is the gray for plain cells, colorWhite for day-skin colored cells, and colorC
     * for night-skin colored cells.
     */
    private final int colorNormal;
    private final int colorWhite;
    private final int colorC;
    /**
     * Added to the shown number so numbering can continue from an earlier page.
     */
    private int startPositon;
    /**
     * True picks the day drawables in the helpers; changeSkin only affects the paper-mode NORMAL
     * case.
     */
    private boolean defaultSkin;
    private boolean changeSkin;

    public AnswerSheetForLibAdapter(Context context) {
        this(context,0);
    }

    public AnswerSheetForLibAdapter(Context context, int startPositon) {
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
        ViewHolder viewHolder;
        // A reused cell already holds its ViewHolder in the tag.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_answer, null);
            // The cell is inflated without a parent, so fixed AbsListView params of d50 by d40 are
            // set explicitly.
            convertView.setLayoutParams(new AbsListView.LayoutParams(d50,d40));
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Overwrites the inherited data field with this position's item.
        data = getData(position);
        // Shown number is startPositon + position + 1: with an offset of 0, position 4 shows 5.
        viewHolder.tvAnswerNum.setText(String.valueOf(startPositon+position+1));

        if (data.examRecord == null) {
            // showNormalStatus sets only the background, so the text color is set here.
            showNormalStatus(viewHolder);
            viewHolder.tvAnswerNum.setTextColor(colorNormal);
            // Only the two choice question types count as wrong when unanswered in a report; other
            // types keep the unchecked look set above.
            if (isReport()&&
                    (ExamUtil.a(data.questionTypeId).equals("单项选择题")||ExamUtil.a(data.questionTypeId).equals("多项选择题"))) {
                showErrorStatus(viewHolder);
            }
        }else{
            // 渲染数据
            if (isPaper() && !isReport()) {
                // Paper mode without report shows each answered status as checked, so grading is
                // not visible.
                switch (data.examRecord.getStatus()) {
                    case NOT_SHOW_ANALYZE:
                    case RIGHT:
                    case ERROR:
                        showNotShowStatus(viewHolder);
                        break;
                    case NORMAL:
                        // NORMAL gets bg_answer_uncheck whatever the skin flags, with gray text.
                        viewHolder.ll_answer_root_box.setBackgroundResource((defaultSkin||(!defaultSkin&&changeSkin))?R.drawable.bg_answer_uncheck:R.drawable.bg_answer_uncheck);
                        viewHolder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            } else {

                // 判断答案正确性
                if (isReport()){
                    // Choice questions are graded by exact string equality of examResult and the
                    // user's choice string. The verdict is stored in the record, so each
                    // NOT_SHOW_ANALYZE record is graded once.
                    if (ExamUtil.a(data.questionTypeId).equals("单项选择题")||ExamUtil.a(data.questionTypeId).equals("多项选择题")) {
                        if (data.examRecord.getStatus()== ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                            String userAnser = data.examRecord.getUserChoiceOptionString();
                            String correctAnswer = data.examResult;
                            if (correctAnswer.equals(userAnser)) {
                                data.examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.RIGHT);
                            } else {
                                data.examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.ERROR);
                            }
                        }
                    } else {
                        // For other question types the record stays NOT_SHOW_ANALYZE and is drawn
                        // with the checked style in the switch below.
                        if (data.examRecord.getStatus() == ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE) {//主观题
                            data.examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE);
                        }
                    }
                }

                // Dispatches to the helper matching the status; the default case also covers
                // NORMAL and sets the gray text itself.
                switch (data.examRecord.getStatus()) {
                    case RIGHT:
                        showRightStatus(viewHolder);
                        rightCount++;
                        break;
                    case ERROR:
                        showErrorStatus(viewHolder);
                        break;
                    case NOT_SHOW_ANALYZE:
                        showNotShowStatus(viewHolder);
                        break;
                    default:
                        showNormalStatus(viewHolder);
                        viewHolder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Error look: the day error drawable with white text, or the night error drawable with colorC
     * text.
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

    /**
     * Right look: the day right drawable with white text, or the night right drawable with colorC
     * text.
     */
    private void showRightStatus(ViewHolder viewHolder) {
        if (defaultSkin) {
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right);
            viewHolder.tvAnswerNum.setTextColor(colorWhite);
        }else {
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right_night);
            viewHolder.tvAnswerNum.setTextColor(colorC);
        }
    }

    /**
     * Uses the checked drawable on both skins; only the text color differs, white by day and
     * colorNormal at night.
     */
    private void showNotShowStatus(ViewHolder viewHolder) {
        if (defaultSkin) {
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked);
            viewHolder.tvAnswerNum.setTextColor(colorWhite);
        }else{
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked);
            viewHolder.tvAnswerNum.setTextColor(colorNormal);
        }
    }

    /**
     * Sets only the unchecked background for the current skin; callers must set the text color.
     */
    private void showNormalStatus(ViewHolder viewHolder) {
        if (defaultSkin) {
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
        }else {
            viewHolder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck_night);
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
     * Read by every helper when a cell is bound, so existing cells change only after they are
     * bound again.
     */
    public void setSkin(boolean defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    public void setChangeSkin(boolean changeSkin) {
        this.changeSkin = changeSkin;
    }

    /**
     * The Bind annotations tie tvAnswerNum and ll_answer_root_box to tv_answer_num and
     * ll_answer_root_box in item_answer.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @Bind(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
