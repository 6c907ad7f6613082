/*
 * Binds ExamPracticeHistory entries to rows showing a title, the number of questions done and a
 * rate or score line, and reopens an unfinished practice when its row is tapped. getView chooses
 * the rate text from the finished flag and the type, keeps it in the shared correctRate field and
 * renders it as HTML. The click handler checks the network first; only unfinished entries go on to
 * toExamLastPractice, which starts ExamLibDetailActivity with extras chosen by type.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.ExamPracticeHistory;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ToastUtil;

public class ExamPracticeHistoryItemAdapter extends CustomBaseAdapter<ExamPracticeHistory> {
    /**
     * Scratch text shared by all rows; getView assigns it on every path before rendering it, so no
     * value carries over between rows.
     */
    private String correctRate;

    public ExamPracticeHistoryItemAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        TextView title;
        TextView progress;
        TextView rightRate;
        RelativeLayout layout;
        ImageView expandIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_practice_history_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
            viewHolder.progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            viewHolder.rightRate = (TextView) convertView.findViewById(R.id.tv_do_exam_right_rate);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rl);
            viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand_test);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ExamPracticeHistory history = getData(position);
        viewHolder.title.setText(history.getTitleName());
        viewHolder.progress.setText("" + history.getHasDone() + "道");

        // Only a finished value of exactly 1 hides the expand icon; 0 and any other value show it.
        if (history.getFinished() == 1) {
            viewHolder.expandIcon.setVisibility(View.GONE);
        } else {
            viewHolder.expandIcon.setVisibility(View.VISIBLE);
        }
        // Finished 0 uses done_finished with the correct rate. A non-zero value uses done_score
        // with the score for types 1 and 13, and done_correct_rate with the rate for every other
        // type. "%" is appended after formatting, so finished 2, type 11, rate 80 gives the
        // done_correct_rate text for "80" followed by "%".
        if (history.getFinished() == 0) {
            correctRate = context.getString(R.string.done_finished, "" + history.getCorrectRate()) + "%";
        } else {
            // 类型1和13显示分数，其余显示正确率
            if (history.getType() == 1
                    || history.getType() == 13) {
                correctRate = context.getString(R.string.done_score, history.getScore());
            } else {
                correctRate = context.getString(R.string.done_correct_rate, "" + history.getCorrectRate()) + "%";
            }
        }

        viewHolder.rightRate.setText(Html.fromHtml(correctRate));
        // The listener is replaced on every bind and captures this position's history, so a
        // recycled row opens the entry it shows now. Online, taps on finished entries do nothing;
        // offline, every tap shows the network_error toast.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetWorkConnected(context)) {
                    if (history.getFinished() == 0) {
                        AnalyzeUtils.trackEvent("练习历史未完成-列表点击量", "练习历史未完成-列表点击量", "列表点击");
                        toExamLastPractice(history);
                    }
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.network_error));
                }
            }
        });


        return convertView;
    }

    /**
     * Each branch sends category_id, subject_id, exam_type, type and tag 1. Types that match no
     * branch, or type 0, 11 or 12 without exam tree data, start nothing.
     */
    private void toExamLastPractice(ExamPracticeHistory history) {
        if (history.getType() == 0 && history.getExamTreeData() != null) {
            Intent intent = new Intent(context, ExamLibDetailActivity.class);
            intent.putExtra("category_id", history.getCategoryId());
            intent.putExtra("subject_id", history.getSubjectId());
            intent.putExtra("exam_tree_data", history.getExamTreeData());
            intent.putExtra("exam_type", history.getExamEnterType());
            intent.putExtra("type", history.getType());
            intent.putExtra("tag", 1);
            context.startActivity(intent);
        } else if (history.getType() == 1
                || history.getType() == 13) {
            // Paper types 1 and 13 pass the paper id and name in place of the exam tree data.
            Intent intent = new Intent(context, ExamLibDetailActivity.class);
            intent.putExtra("paper_id", history.getPaperId());
            intent.putExtra("paper_name", history.getPaperName());
            intent.putExtra("category_id", history.getCategoryId());
            intent.putExtra("subject_id", history.getSubjectId());
            intent.putExtra("exam_type", history.getExamEnterType());
            intent.putExtra("type", history.getType());
            intent.putExtra("tag", 1);
            context.startActivity(intent);
        }else if((history.getType()== 11 || history.getType()
                == 12) && history.getExamTreeData() !=
                null){
            // Types 11 and 12 add browse_mode to the extras the type 0 branch sends.
            Intent intent = new Intent(context, ExamLibDetailActivity.class);
            intent.putExtra("category_id", history.getCategoryId());
            intent.putExtra("subject_id", history.getSubjectId());
            intent.putExtra("browse_mode", history.getExamBrowseMode());
            intent.putExtra("exam_tree_data", history.getExamTreeData());
            intent.putExtra("exam_type", history.getExamEnterType());
            intent.putExtra("type", history.getType());
            intent.putExtra("tag", 1);
            context.startActivity(intent);
        }
    }
}
