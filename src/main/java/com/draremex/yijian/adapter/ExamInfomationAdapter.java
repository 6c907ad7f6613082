/*
 * Binds TaskUserInfo entries to list rows that show an avatar, the mobile number, a description
 * and a finish time. Each row's views are looked up once and kept in a ViewHolder stored as the
 * row's tag.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.TaskUserInfo;
import com.draremex.yijian.ui.view.GlideCircleTransform;
import com.draremex.yijian.utils.TimeUtils;

public class ExamInfomationAdapter extends CustomBaseAdapter<TaskUserInfo> {
    /**
     * Holds only the time of the row bound most recently; getView overwrites it before reading it,
     * so it carries nothing from one row to the next.
     */
    private long milltime=0;

    public ExamInfomationAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        ImageView avatar;
        TextView phone;
        TextView time;
        TextView finishedState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamInfomationAdapter.ViewHolder viewHolder = null;
        // Only a newly inflated row runs findViewById; a recycled convertView gets its cached
        // holder back from the tag.
        if (null == convertView) {
            viewHolder = new ExamInfomationAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_test_data, parent, false);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone_number);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.finishedState = (TextView) convertView.findViewById(R.id.tv_finished_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExamInfomationAdapter.ViewHolder) convertView.getTag();
        }
        TaskUserInfo taskUserInfo = getData(position);
        // The avatar chain receives the user's avatar value, the avarta_default drawable and a
        // GlideCircleTransform, and ends on the row's avatar ImageView.
        Glide.c(context).a(taskUserInfo.avatar)
                .d(R.drawable.avarta_default)
                .a(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .a(viewHolder.avatar);
        viewHolder.phone.setText(taskUserInfo.mobile);
        viewHolder.finishedState.setText(taskUserInfo.description);
        // A time above 0 counts as finished and shows the converted timestamp with ff8577 state
        // text. A time of 0 or less gets c999999 state text and an empty time.
        milltime=taskUserInfo.time;
        // Both branches set the time text and the state colour, so a recycled row never keeps the
        // previous row's values.
        if (milltime>0) {
            viewHolder.time.setText(TimeUtils.formatTime(taskUserInfo.time));//时间戳转换成时间
            viewHolder.finishedState.setTextColor(context.getResources().getColor(R.color.ff8577));
        }else {
            viewHolder.time.setText("");
            viewHolder.finishedState.setTextColor(context.getResources().getColor(R.color.c999999));
        }
        return convertView;
    }
}
