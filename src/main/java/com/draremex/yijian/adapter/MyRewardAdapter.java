/*
 * Shows reward tasks through CustomBaseAdapter, one row per TaskInfoResponse with title, formatted
 * start date and an image. Rows reuse a ViewHolder stored as the convertView tag. Tapping a row's
 * content area records an analytics event and opens MyRewardDetailsActivity with the task's
 * detailContent as the path extra.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.TaskInfoResponse;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.ui.activity.MyRewardDetailsActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.TimeUtils;

public class MyRewardAdapter extends CustomBaseAdapter<TaskInfoResponse> {

    public MyRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the holder saved in its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_reward, parent, false);
            holder.time = (TextView) convertView.findViewById(R.id.tv_reward_time);
            holder.title = (TextView) convertView.findViewById(R.id.tv_reward_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_reward_content);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_reward_img);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_reward_content);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final TaskInfoResponse task = getData(position);
        holder.title.setText(task.taskName);
        holder.time.setText(TimeUtils.getFormatDate4(task.realStartTime));
        Glide.with(context).load(task.imgUrl)
                .placeholder(R.drawable.reward_default).into(holder.image);
        // The listener is set again on each getView, so it captures the task at the current
        // position rather than the one the recycled row showed before.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without detailContent the tap does nothing. The analytics event also needs
                // taskName, and its label puts the task name between 我的奖励- and 点击量.
                if (task.detailContent != null) {
                    if (task.taskName != null) {
                        AnalyzeUtils.trackEvent("我的奖励-" + task.taskName + "点击量", "我的奖励-" + task.taskName + "点击量", "点击次数");
                    }
                    toRewardDetails(task.detailContent);
                }

            }
        });

        return convertView;
    }

    /**
     * Starts the details screen from the adapter's context, with the given path under the extra
     * key path.
     */
    private void toRewardDetails(String path) {
        Intent jumpDetails = new Intent(context, MyRewardDetailsActivity.class);
        jumpDetails.putExtra("path", path);
        context.startActivity(jumpDetails);
    }

    public class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
        ImageView image;
        LinearLayout contentLayout;
    }
}
