/*
 * Builds one row per practice day. Each row has a date label relative to the current time and an
 * inner ListView that shows that day's records through its own ExamPracticeHistoryItemAdapter. The
 * date string is parsed as year-month-day after slashes are turned into dashes. The inner adapter
 * is created anew on every bind, so a recycled row never shows the records of a previous day.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamPracticeHistoryBean;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 题库的练习记录列表的Adapter
 * 显示日期，并由ListView显示每天的练习记录
 */
public class ExamPracticeHistoryAdapter extends CustomBaseAdapter<ExamPracticeHistoryBean> {

    public ExamPracticeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The holder caches the date label and inner list once per inflated row, and the tag
        // returns it when the row is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_practice_history, parent, false);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.listView = (ListView) convertView.findViewById(R.id.lv_practice_history_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //string转成时间戳
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Replacing slashes lets dates written with either separator parse with the dash
            // pattern. On a ParseException the label keeps its earlier text, which on a recycled
            // row is the previous day's label.
            long recordTime = format.parse(getData(position).time.replace("/","-")).getTime();
            long now = System.currentTimeMillis();
            String time = TimeUtils.getCustomStr(recordTime, now);
            holder.tvTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The adapter is attached before setDatas, so the inner list shows the day's records once
        // the data arrives.
        ExamPracticeHistoryItemAdapter adapter = new ExamPracticeHistoryItemAdapter(context);
        holder.listView.setAdapter(adapter);
        adapter.setDatas(getData(position).examPracticeHistories);

        return convertView;
    }

    public class ViewHolder {
        TextView tvTime;
        ListView listView;
    }
}
