/*
 * Lists simulation exam papers in the item_exam_true row layout. Each row shows a two-part title,
 * an attempt count, and either the score and correct rate of a completed paper or the completion
 * share of an unfinished one. setData only swaps the list reference, so the list refreshes only
 * after a notifyDataSetChanged call. While the list is null, getCount is 0 and getView is not
 * reached.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.SimulationExamListData;
import com.draremex.yijian.utils.FontUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.List;

public class ExamSimulationTwoAdapter extends BaseAdapter {
    private Context mContext;
    private List<SimulationExamListData> mList;

    public ExamSimulationTwoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    public void setData(List<SimulationExamListData> Data) {
        this.mList = Data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView score, titleYear, titleContent, finishedCount, extra, rightRate;
        ImageView divider, clip, rateIcon, topGray, bottomGray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamSimulationTwoAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ExamSimulationTwoAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_true, parent, false);
            viewHolder.score = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.titleYear = (TextView) convertView.findViewById(R.id.tv_title_year);
            viewHolder.titleContent = (TextView) convertView.findViewById(R.id.tv_title_content);
            viewHolder.finishedCount = (TextView) convertView.findViewById(R.id.tv_finished_count);
            viewHolder.rightRate = (TextView) convertView.findViewById(R.id.tv_right_rate);
            viewHolder.divider = (ImageView) convertView.findViewById(R.id.iv_hengxian);
            viewHolder.clip = (ImageView) convertView.findViewById(R.id.iv_kouzi);
            viewHolder.rateIcon = (ImageView) convertView.findViewById(R.id.iv_rate_icon);
            viewHolder.topGray = (ImageView) convertView.findViewById(R.id.iv_top_gray);
            viewHolder.bottomGray = (ImageView) convertView.findViewById(R.id.iv_bottom_gray);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExamSimulationTwoAdapter.ViewHolder) convertView.getTag();
        }

        // Positions 0 and 1 show the top gray strip and later positions hide it; the else branch
        // resets recycled rows.
        if (position < 2) {
            viewHolder.topGray.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topGray.setVisibility(View.GONE);
        }

        SimulationExamListData examListData = mList.get(position);

        // A title such as "A建造师B" splits into exactly two parts and shows "A建造师" above "B". Other
        // part counts fall back to year plus category name over the full title: "A建造师B建造师C" gives
        // three parts, and a trailing marker gives one because split drops trailing empty strings.
        if (examListData.title.contains("建造师")) {
            String[] temp = examListData.title.split("建造师");
            if (temp.length == 2) {
                viewHolder.titleYear.setText(temp[0] + "建造师");
                viewHolder.titleContent.setText(temp[1]);
            } else {
                viewHolder.titleYear.setText(examListData.year + " " + examListData.categoryName);
                viewHolder.titleContent.setText(examListData.title);
            }
        } else {
            viewHolder.titleYear.setText(examListData.year + " " + examListData.categoryName);
            viewHolder.titleContent.setText(examListData.title);
        }

        // A completed paper shows the attempt count and correctRate scaled by 100 to one decimal,
        // so 0.75 is passed as formatDouble(75.0, 1) followed by "%". The clip is hidden and the
        // divider and score are shown.
        if (examListData.hasDone) {
            viewHolder.finishedCount.setText(Html.fromHtml(mContext.getString(R.string.exam_true_count,
                    "" + examListData.hasDoneTime)));
            viewHolder.rateIcon.setImageResource(R.drawable.exam_true_rate);
            viewHolder.rightRate.setText(
                    Html.fromHtml(mContext.getString(
                            R.string.exam_true_rate,
                            StringUtils.formatDouble(examListData.correctRate * 100.0, 1)
                                    + "%")));
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.score.setVisibility(View.VISIBLE);
            viewHolder.clip.setVisibility(View.GONE);
            // The decimal is kept only when the score's text contains ".5", so 87.5 shows "87.5"
            // and 90.0 shows "90". Any other fraction is cut off by the int cast, so 87.3 shows
            // "87".
            if (String.valueOf(examListData.score).contains(".5")) {
                viewHolder.score.setText("" + examListData.score);
            } else {
                viewHolder.score.setText("" + (int) examListData.score);
            }
            viewHolder.score.setTypeface(FontUtil.getTypeface(mContext));
        } else {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.score.setVisibility(View.GONE);
            // The share is hasdoneNum over examquestionSubNum, divided in float and scaled to one
            // decimal; 30 of 120 gives formatFloat(25.0, 1) + "%".
            if (examListData.hasdoneNum > 0) {
                viewHolder.clip.setVisibility(View.VISIBLE);
                viewHolder.finishedCount.setText(Html.fromHtml(mContext.getString(R.string.exam_true_count,
                        "" + examListData.hasDoneTime)));
                String percent = StringUtils.formatFloat(examListData.hasdoneNum / (float) examListData.examquestionSubNum * 100, 1) + "%";
                viewHolder.rateIcon.setImageResource(R.drawable.exam_true_finish);
                viewHolder.rightRate.setText(Html.fromHtml(mContext.getString(R.string.exam_true_finish, percent)));
            } else {
                // With nothing answered, the fixed texts "0" and "0%" are shown instead of the
                // stored fields.
                viewHolder.clip.setVisibility(View.VISIBLE);
                viewHolder.finishedCount.setText(Html.fromHtml(mContext.getString(R.string.exam_true_count, "0")));
                viewHolder.rateIcon.setImageResource(R.drawable.exam_true_finish);
                viewHolder.rightRate.setText(Html.fromHtml(mContext.getString(R.string.exam_true_finish, "0%")));
            }
        }

        return convertView;
    }
}
