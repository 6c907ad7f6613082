/*
 * Draws one answer-sheet cell per ExamLib question, labelled with its number and coloured by its
 * answer state. getView picks one of four looks (unanswered, checked, right, error). The choice
 * depends on whether the question has a record, on the paper and report flags, and on whether it
 * is a single or multi choice question; defaultSkin then picks the day or night drawable and text
 * colour. Outside paper mode, getView may also write a resolved status back into the question's
 * record. The flags and the start offset are read on each getView, so they must be set before the
 * list is drawn or refreshed.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.widget.BaseViewHolder;

public class AnswerSheetForLibAdapter extends CustomBaseAdapter<ExamLib> {

    /**
     * When paper is set and report is not, answered cells show the checked look even if their
     * status is RIGHT or ERROR; report turns on the judging of choice questions.
     */
    private boolean paper;
    private boolean report;
    private boolean defaultSkin;//是否默认模式
    private boolean changeSkin;//是否改变了模式
    /**
     * Added to each position to form the cell label.
     */
    private int startPositon;//开始position

    /**
     * Fixed cell width and height in pixels, read once from dimension resources.
     */
    private final int d50;
    private final int d40;
    private Context mContext;

    public AnswerSheetForLibAdapter(Context context) {
        super(context);
        mContext = context;
        d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        d40 = context.getResources().getDimensionPixelSize(R.dimen.d_40);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent drops the layout root's own size parameters, so the
            // cell size is set explicitly as d50 by d40.
            convertView = inflater.inflate(R.layout.item_answer, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(d50, d40));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // data is not declared in this class; it is reassigned on every call, so it only holds the
        // question of the cell being drawn.
        data = getData(position);

        // Labels start at 1 and are offset: with startPositon 20, position 4 is labelled 25.
        holder.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));

        // A question without a record gets the unanswered look; in report mode an unrecorded
        // choice question is shown as an error instead.
        if (data.examRecord == null) {
            showNormalStatus(holder);

            //如果是报告，默认的错误情况显示加错的背景
            if (isReport() && (ExamUtil.isSingleChoiceExam(data) || ExamUtil.isMultiChoiceExam(data))) {
                showErrorStatus(holder);
            }
        } else {
            if (isPaper() && !isReport()) {
                // RIGHT, ERROR and NOT_SHOW_ANALYZE all share the checked look here, so
                // correctness stays hidden, and only NORMAL keeps the unanswered look.
                switch (data.examRecord.getStatus()) {
                    case NORMAL:
                        showNormalStatus(holder);
                        break;
                    case RIGHT:
                    case ERROR:
                    case NOT_SHOW_ANALYZE:
                        showNotShowStatus(holder);
                        break;
                }
            } else {
                if (isReport()) {
                    // Judges a choice answer by exact string comparison of examResult with the
                    // user's option string: equal strings give RIGHT, any difference gives ERROR.
                    // Records already RIGHT or ERROR keep their status. The result is stored in
                    // the record, so later calls see the resolved value.
                    if (ExamUtil.isSingleChoiceExam(data) || ExamUtil.isMultiChoiceExam(data)) {
                        if (data.examRecord.getStatus() == ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                            String userChoiceStr = data.examRecord.getUserChoiceOptionString();
                            if (data.examResult.equals(userChoiceStr)) {
                                data.examRecord.setStatus(ExamUtil.ExamRecordStatus.RIGHT);
                            } else {
                                data.examRecord.setStatus(ExamUtil.ExamRecordStatus.ERROR);
                            }
                        }
                    } else {
                        // Non-choice questions are never judged; in report mode, and outside paper
                        // mode, they are forced to NOT_SHOW_ANALYZE and so get the checked look.
                        data.examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                    }
                } else {
                    if (!ExamUtil.isSingleChoiceExam(data) && !ExamUtil.isMultiChoiceExam(data)) {
                        data.examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                    }
                }

                switch (data.examRecord.getStatus()) {
                    case RIGHT:
                        showRightStatus(holder);
                        break;
                    case ERROR:
                        showErrorStatus(holder);
                        break;
                    case NOT_SHOW_ANALYZE:
                        showNotShowStatus(holder);
                        break;
                    // Any other status, NORMAL included, gets the unanswered look.
                    default:
                        showNormalStatus(holder);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * 错误的状态
     *
     * @param holder
     */
    private void showErrorStatus(ViewHolder holder) {
        // defaultSkin selects the day resources, otherwise the night variants are used; the other
        // three show methods follow the same pattern.
        if (defaultSkin) {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_status_text_color));
        } else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_status_night_text_color));
        }
    }

    /**
     * 正确的状态
     *
     * @param holder
     */
    private void showRightStatus(ViewHolder holder) {
        if (defaultSkin) {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_status_text_color));
        } else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_status_night_text_color));
        }
    }

    /**
     * 非选择和判断的字
     *
     * @param holder
     */
    private void showNotShowStatus(ViewHolder holder) {
        if (defaultSkin) {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_commit_button_bg_color));
        } else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_commit_button_night_bg_color));
        }

    }

    /**
     * 还没答过的状态
     *
     * @param holder
     */
    private void showNormalStatus(ViewHolder holder) {
        if (defaultSkin) {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_normal_text_color));
        } else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck_night);
            holder.tvAnswerNum.setTextColor(context.getResources().getColor(R.color.exam_answer_sheet_list_item_normal_night_text_color));
        }
    }

    /**
     * The holder is kept in the cell's tag, so recycled cells skip the view lookups.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;

        @BindView(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View parent) {
            super(parent);
        }
    }

    public void setPaper(boolean isPaper) {
        paper = isPaper;
    }

    public boolean isPaper() {
        return paper;
    }


    public void setReport(boolean isReport) {
        report = isReport;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * Takes effect on the next getView; cells already drawn keep their old resources until the
     * list is refreshed.
     */
    public void setSkin(boolean isDefaultSkin) {
        defaultSkin = isDefaultSkin;
    }

    public void setStartPositon(int startPositon){
        this.startPositon = startPositon;
    }

    public void setChangeSkin(boolean changeSkin) {
        this.changeSkin = changeSkin;
    }
}
