/*
 * Supplies rows of simulated exams to an AdapterView, each row showing the exam's title, its
 * completed count and its score. setData swaps the list and refreshes the view. getView inflates
 * item_exam_simulation only when there is no recycled view, caches the widgets in a ViewHolder
 * stored as the view's tag, and then uses the row's position to show or hide the grey top and
 * bottom images before filling in the text.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.SimulationExamListData;

import java.util.List;

public class ExamSimulationTwoAdapter extends BaseAdapter {

    private Context mContext;

    private List<SimulationExamListData> mList;

    public ExamSimulationTwoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows are requested before setData.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    public void setData(List<SimulationExamListData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 获得历史题目列表布局
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_simulation, parent, false);

            holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
            holder.tv_finished_count = (TextView) convertView.findViewById(R.id.tv_finished_count);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.iv_top_gray = (ImageView) convertView.findViewById(R.id.iv_top_gray);
            holder.iv_bottom_gray = (ImageView) convertView.findViewById(R.id.iv_bottom_gray);

            // Storing the holder in the tag lets later calls with a recycled convertView skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The grey top image shows only on the first two rows, positions 0 and 1.
        if (position < 2) {
            holder.iv_top_gray.setVisibility(View.VISIBLE);
        } else {
            holder.iv_top_gray.setVisibility(View.GONE);
        }

        // size - position drops below 2 only at position size - 1, so the grey bottom image shows
        // on the last row alone. With 5 rows, position 4 gives 1 and shows it, while position 3
        // gives 2 and hides it.
        if (mList.size() - position < 2) {
            holder.iv_bottom_gray.setVisibility(View.VISIBLE);
        } else {
            holder.iv_bottom_gray.setVisibility(View.GONE);
        }

        SimulationExamListData data = mList.get(position);
        holder.tv_category_name.setText(data.title);
        // The completed count and the score are each joined to a unit string from resources.
        holder.tv_finished_count.setText(data.iDoneCount + mContext.getString(R.string.exam_true_count_unit));
        // The int cast keeps only the whole part of the score, so a score of 87.9 would show as
        // 87.
        holder.tv_score.setText((int)data.score + mContext.getString(R.string.exam_true_rate_unit));

        return convertView;
    }

    public class ViewHolder {
        TextView tv_category_name;
        TextView tv_finished_count;
        TextView tv_score;
        ImageView iv_top_gray;
        ImageView iv_bottom_gray;
    }
}
