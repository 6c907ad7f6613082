/*
 * Shows a list of outline nodes as rows with the node name, the number of questions answered, the
 * number answered correctly, and the correct rate. A status label's text depends on whether the
 * rate reaches 80 percent, and its colors and background follow the skin reported by SpUtil. Rows
 * reuse inflated views through a ViewHolder kept in the view tag. Nodes without statistics get
 * blank numbers and a hidden label.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

public class ExamKnowAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<OutLineTreeNode> list;
    /**
     * Preference helper taken from the application context and used here only to ask whether the
     * default skin is active.
     */
    private SpUtil spUtils;

    public ExamKnowAdapter(Context mContext, ArrayList<OutLineTreeNode> list) {
        this.mContext = mContext;
        this.list = list;
        spUtils = SpUtil.getInstance(mContext.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives a null item; a position outside a non-null list still throws from
        // ArrayList.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first bind inflates item_report and binds a new holder stored in the tag; later
        // binds reuse that holder, so every field must be reset below.
        if (convertView==null) {
            convertView = View.inflate(mContext,R.layout.item_report,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position).outlineName);
        if (list.get(position).outlineStatisticVo != null) {
            holder.tvShow.setVisibility(View.VISIBLE);
            holder.tvTotalnum.setText(mContext.getString(R.string.exam_report_total_num, list.get(position).outlineStatisticVo.examCount));
            holder.tvRightnum.setText(mContext.getString(R.string.exam_report_right_num, list.get(position).outlineStatisticVo.correctExamCount));
            // The rate is stored as a fraction and scaled to a percentage here, for example 0.8567
            // becomes 85.67 before being formatted with two as the digit count.
            holder.tvRightave.setText(mContext.getString(R.string.exam_report_ave_num, String.valueOf(StringUtils.formatDecimal(list.get(position).outlineStatisticVo.correctRate * 100, 2))));
            // For example, a rate of 0.8 gives 80 and shows the done label, while 0.79 gives 79
            // and shows the undo label.
            if (list.get(position).outlineStatisticVo.correctRate * 100 >= 80) {
                holder.tvShow.setText(R.string.exam_report_export_do);
                // Each label state has a default-skin pair and a night pair of text color and
                // background.
                if (spUtils.isDefaultSkin()) {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_get_text_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_get_corner);
                } else {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_get_text_night_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_get_night_corner);
                }
            } else {
                holder.tvShow.setText(R.string.exam_report_export_undo);
                if (spUtils.isDefaultSkin()) {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_no_get_stroke_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_no_get_corner);
                } else {
                    holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.exam_report_no_get_stroke_night_color));
                    holder.tvShow.setBackgroundResource(R.drawable.btn_exam_report_no_get_night_corner);
                }
            }
        } else {
            // A recycled view may still hold another row's numbers, so they are blanked here.
            // INVISIBLE keeps the label's space so the row layout does not shift.
            holder.tvTotalnum.setText("");
            holder.tvRightnum.setText("");
            holder.tvRightave.setText("");
            holder.tvShow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through the binding class when the holder is
     * built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.tv_totalnum)
        TextView tvTotalnum;
        @BindView(R.id.tv_rightnum)
        TextView tvRightnum;
        @BindView(R.id.tv_rightave)
        TextView tvRightave;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
