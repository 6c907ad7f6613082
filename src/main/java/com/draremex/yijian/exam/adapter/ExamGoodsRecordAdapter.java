/*
 * Lists past exam submissions (RecordVo) and opens ExamReportForLibActivity for the record whose
 * report link is tapped. mDoExamType, set through setDoExamType, picks the row content. 1 hides
 * the score and shows the subtitle and time string, while any other value shows "得分:", the score
 * and a formatted submit date. onBindViewHolder reads the type on every bind and sends it as the
 * report's "type" extra, so set it before data is bound.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamReportForLibActivity;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;

public class ExamGoodsRecordAdapter extends RecyclerView.Adapter<ExamGoodsRecordAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Can be replaced by null through the constructor or setData; getItemCount treats null as an
     * empty list.
     */
    private ArrayList<RecordVo> recordVos = new ArrayList<>();

    protected int mDoExamType;

    public ExamGoodsRecordAdapter(Context context, ArrayList<RecordVo> recordVos) {
        this.mContext = context;
        this.recordVos = recordVos;
    }


    /**
     * 设置数据
     *
     * @param recordVos
     */
    public void setData(ArrayList<RecordVo> recordVos) {
        // A different previous list object is emptied in place before being replaced, so anyone
        // still holding it sees it empty.
        if (this.recordVos != null && this.recordVos != recordVos) {
            this.recordVos.clear();
        }
        this.recordVos = recordVos;
        // A full refresh, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_paper_recent_history_record,
                parent, false);
        ExamGoodsRecordAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecordVo dataBean = recordVos.get(position);

        if (mDoExamType == 1) {
            holder.mTvScore.setVisibility(View.GONE);
            holder.mTvTitle.setText(dataBean.getSubTitle());
            holder.mTvDoExamTime.setText(dataBean.getTime());
        } else {
            holder.mTvScore.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText("得分:");
            holder.mTvScore.setText(dataBean.getScore() + "分");
            if (dataBean.getSubmitDate() != null) {
                // submitDate is text that Long.parseLong must read as a number; a non-numeric
                // value throws NumberFormatException, and only null is treated as no date.
                holder.mTvDoExamTime.setText(TimeUtils.formatDateYear(Long.parseLong(dataBean.getSubmitDate())));
            } else {
                holder.mTvDoExamTime.setText("");
            }
        }
        //跳转到试卷分析
        holder.mTvToExamReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // dataBean is final per bind, so each listener sends its own row's record id,
                // subject and outline, with tag 1 and the current type.
                Intent intent = new Intent(mContext, ExamReportForLibActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("record_id", dataBean.getRecordId());
                intent.putExtra("subject_id", dataBean.getSubjectId());
                intent.putExtra("type", mDoExamType);
                intent.putExtra("outline_name", dataBean.getSubTitle());
                intent.putExtra("outline_id", dataBean.getBusinessId());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return recordVos == null ? 0 : recordVos.size();
    }

    public void setDoExamType(int doExamType) {
        this.mDoExamType = doExamType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_do_exam_time)
        TextView mTvDoExamTime;
        @BindView(R.id.tv_to_exam_report)
        TextView mTvToExamReport;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through ExamGoodsRecordAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
