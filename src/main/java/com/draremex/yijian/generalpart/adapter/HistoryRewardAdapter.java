package com.draremex.yijian.generalpart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.TaskInfoResponse;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;

/**
 * The past reward tasks: picture, name, start day and description per row. A tap on a row hands
 * its task to the OnItemClickListener.
 */
public class HistoryRewardAdapter extends RecyclerView.Adapter<HistoryRewardAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<TaskInfoResponse> mTasks = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, TaskInfoResponse data);
    }

    public HistoryRewardAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows with the given tasks. */
    public void setData(ArrayList<TaskInfoResponse> tasks) {
        mTasks.clear();
        if (tasks != null) {
            mTasks.addAll(tasks);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_reward, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TaskInfoResponse task = mTasks.get(position);
        holder.tvTitle.setText(task.taskName);
        holder.tvTime.setText(TimeUtils.getFormatDate(task.realStartTime));
        holder.tvDescription.setText(task.description);
        Glide.with(mContext)
                .load(task.imgUrl)
                .placeholder(R.drawable.reward_default)
                .error(R.drawable.reward_default)
                .into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, task);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle;
        final TextView tvTime;
        final TextView tvDescription;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_history_reward_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_history_reward_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_history_reward_time);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_history_reward_description);
        }
    }
}
