/*
 * Renders practice records as rows with a title, a time, a question count, an optional header, and
 * a result line. The result line shows progress for unfinished records and the objective correct
 * count for finished ones. Clicking a row opens ExamLibDetailActivity to continue an unfinished
 * record. For a finished record it opens ExamReportForLibActivity, but only while the expand icon
 * is visible. Both launch methods set the record, subject and outline extras, and they map
 * textSourcese to a type extra, or paperType for source 107.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamReportForLibActivity;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.StringUtils;

/**
 * 练习记录
 */
public class ExamPracticeHistoryItemAdapter extends CustomBaseAdapter<RecordVo> {

    public ExamPracticeHistoryItemAdapter(Context context) {
        super(context);
    }

    /**
     * These hold only the row currently being bound and are overwritten on every getView call.
     */
    private String title;
    private String correctRate;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_practice_history_item, parent, false);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.tvProgress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            holder.tvRight = (TextView) convertView.findViewById(R.id.tv_do_exam_right_rate);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
            holder.ivExpandTest =  (ImageView) convertView.findViewById(R.id.iv_expand_test);
            holder.llHeader = (LinearLayout) convertView.findViewById(R.id.ll_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RecordVo recordVo = getData(position);
        // Reset on each bind so that a null title shows blank instead of the last row's title. Any
        // ampersands are removed, so "A&B" becomes "AB".
        title = "";
        if (recordVo.getTitle() != null) {
            if (recordVo.getTitle().contains("&")) {
                title = recordVo.getTitle().replace("&","");
            } else {
                title = recordVo.getTitle();
            }
        }
        holder.tvTitle.setText(title);
        holder.tvTime.setText(recordVo.getTime());
        holder.tvProgress.setText(recordVo.getTotalQuestionNum() +"道");
        final ViewHolder mViewHolder = holder;

        // Header visibility is set both ways because the row view may be recycled from a record
        // with a different setting.
        if(recordVo.isShowHeader()){
            mViewHolder.llHeader.setVisibility(View.VISIBLE);
        } else{
            mViewHolder.llHeader.setVisibility(View.GONE);
        }

        // 没有完成 显示进度, 完成了显示正确率
        if (recordVo.getFinished() == 0) {
            // 上次练习进度
            float percentage = StringUtils.formatDecimal(recordVo.getDoneQuestionCount() * 100.0f / recordVo.getTotalQuestionNum(), 0);
            // Progress is the done count over the total as a percentage; for example, 3 done of 20
            // gives 15. That value is passed as text into done_finished, and a percent sign is
            // appended.
            correctRate = context.getString(R.string.done_finished, percentage + "") + "%";
        } else {
            // Finished records from sources 104, 105 and 109 hide the expand icon, and the click
            // handler below then opens no report for them.
            if(recordVo.getTextSourcese() == 104 ||
                    recordVo.getTextSourcese() == 105 ||
                    recordVo.getTextSourcese() == 109){
                mViewHolder.ivExpandTest.setVisibility(View.GONE);
            } else{
                mViewHolder.ivExpandTest.setVisibility(View.VISIBLE);
            }
            correctRate = context.getString(R.string.done_right_count, recordVo.getObjectiveCorrectCount() + "");
        }

        // The result strings go through Html.fromHtml, so markup in the string resources is
        // rendered.
        holder.tvRight.setText(Html.fromHtml(correctRate));

        // 没完成,可点击做题；完成了,可点击进入报告
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Source 107 chooses the type extra by paper type; other sources choose it by
                // textSourcese.
                if (recordVo.getFinished() == 0) {
                    if(recordVo.getTextSourcese() == 107){
                        toExamDetailActivity(recordVo,true);
                    } else{
                        toExamDetailActivity(recordVo,false);
                    }
                } else {
                    // Tying the report to the icon's visibility keeps the sources hidden above
                    // from opening a report.
                    if(mViewHolder.ivExpandTest.getVisibility() == View.VISIBLE) {
                        if(recordVo.getTextSourcese() == 107){
                            toExamReportLibActivity(recordVo,true);
                        } else{
                            toExamReportLibActivity(recordVo,false);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Opens the report with tag 1 and the record and subject ids. With throughPaperType, paper
     * type 1023 gives type 1 and any other gives 2. Otherwise source 101 gives 0, source 200 gives
     * 5, and any other source sets no type extra. The outline name falls back to the title when
     * the subtitle is empty.
     */
    private void toExamReportLibActivity(RecordVo vo, boolean throughPaperType) {
        Intent intent = new Intent(context, ExamReportForLibActivity.class);
        intent.putExtra("tag",1);
        intent.putExtra("record_id", vo.getRecordId());
        intent.putExtra("subject_id", vo.getSubjectId());
        if(throughPaperType){
            if(vo.getPaperType() == 1023){
                intent.putExtra("type", 1);
            } else{
                intent.putExtra("type", 2);
            }
        }else{
            if(vo.getTextSourcese() == 101){
                intent.putExtra("type", 0);
            }else if(vo.getTextSourcese() == 200){
                intent.putExtra("type", 5);
            }
        }

        if(StringUtils.isEmpty(vo.getSubTitle())){
            intent.putExtra("outline_name", vo.getTitle());
        } else{
            intent.putExtra("outline_name", vo.getSubTitle());
        }
        intent.putExtra("outline_id", vo.getBusinessId());
        context.startActivity(intent);
    }

    /**
     * Reopens an unfinished record for answering with the same id and outline extras as the
     * report, plus category_id, exam_type and browse_mode 0. The type mapping matches the
     * report's, and it adds source 104 giving 3 and source 105 giving 4.
     */
    private void toExamDetailActivity(RecordVo vo, boolean throughPaperType) {
        Intent intent = new Intent(context, ExamLibDetailActivity.class);
        intent.putExtra("record_id", vo.getRecordId());
        intent.putExtra("category_id", vo.getCategoryId());
        intent.putExtra("subject_id", vo.getSubjectId());
        if(StringUtils.isEmpty(vo.getSubTitle())){
            intent.putExtra("outline_name", vo.getTitle());
        } else{
            intent.putExtra("outline_name", vo.getSubTitle());
        }
        intent.putExtra("outline_id", vo.getBusinessId());
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("browse_mode", 0);

        if(throughPaperType) {
            if(vo.getPaperType() == 1023){
                intent.putExtra("type", 1);
            } else{
                intent.putExtra("type", 2);
            }
        } else {
            if(vo.getTextSourcese() == 101){
                intent.putExtra("type", 0);
            }else if(vo.getTextSourcese() == 200){
                intent.putExtra("type", 5);
            }else if(vo.getTextSourcese() == 104){
                intent.putExtra("type", 3);
            }else if(vo.getTextSourcese() == 105){
                intent.putExtra("type", 4);
            }
        }
        intent.putExtra("tag", 1);
        context.startActivity(intent);
    }

    /**
     * Views are looked up by id once when a row is inflated and reused through the tag on later
     * binds.
     */
    public class ViewHolder {
        RelativeLayout relativeLayout;
        TextView tvTime;
        TextView tvTitle;
        TextView tvProgress;
        TextView tvRight;
        ImageView ivExpandTest;
        LinearLayout llHeader;
    }
}
