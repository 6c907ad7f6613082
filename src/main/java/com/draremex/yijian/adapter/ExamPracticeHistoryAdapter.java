/*
 * Binds each ExamPracticeHistoryBean to a row with a date heading above a nested ListView of that
 * day's practice entries. For every bind, getView parses the bean's date text, has
 * TimeUtils.getCustomStr turn it into a heading relative to the current time, and fills the nested
 * list through a new ExamPracticeHistoryItemAdapter.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.ExamPracticeHistoryBean;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamPracticeHistoryAdapter extends CustomBaseAdapter<ExamPracticeHistoryBean> {

    public ExamPracticeHistoryAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        ListView practiceList;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_practice_history, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(
                    R.id.tv_time);
            viewHolder.practiceList = (ListView) convertView.findViewById(
                    R.id.lv_practice_history_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The pattern expects dashes, so slashes in the stored text are turned into dashes before
        // parsing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // A ParseException only prints its stack trace, and the title keeps whatever text it
        // already had.
        try {
            viewHolder.title.setText(TimeUtils.getCustomStr(
                    formatter.parse(getData(position).time.replace("/", "-")).getTime(),
                    new Date().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A fresh item adapter is attached on every bind, recycled rows included, so the nested
        // list always shows this position's histories.
        ExamPracticeHistoryItemAdapter adapter = new ExamPracticeHistoryItemAdapter(context);
        viewHolder.practiceList.setAdapter(adapter);
        adapter.setDatas(getData(position).examPracticeHistories);

        return convertView;
    }
}
