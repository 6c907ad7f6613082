/*
 * Shows live goods entries as RecyclerView rows with a cover image, name, sale topic, finished and
 * total lesson counts, and a progress bar. The adapter itself is the click listener for every row.
 * bindHolder stores each row's entity in the item view's tag, and onClick reads it back and
 * forwards it to the listener registered through setOnItemClickListener.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.LiveGoods;

import java.util.ArrayList;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> implements View.OnClickListener {


    private Context context;
    private RecyclerViewOnItemClickListener itemClickListener;
    /**
     * Held by reference; getItemCount reads its size directly.
     */
    private ArrayList<LiveGoods.DataEntity> items;

    public MyCourseAdapter(Context context, ArrayList<LiveGoods.DataEntity> items) {
        this.items = new ArrayList<>();
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<LiveGoods.DataEntity> items) {
        // The previous list is emptied in place before the new one is stored, unless it is the
        // same object or already empty, so any other code still holding the old list sees it
        // cleared.
        if (this.items != null && this.items != items && this.items.size() > 0) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        // One adapter-wide listener is set once per created view, so recycled rows keep it and
        // only the tag changes on rebind.
        view.setOnClickListener(this);
        MyCourseAdapter.ViewHolder holder = new MyCourseAdapter.ViewHolder(view);
        return holder;
    }

    public void bindHolder(MyCourseAdapter.ViewHolder holder, int position) {
        LiveGoods.DataEntity item = items.get(position);
        // The placeholder drawable is shown in the row until the cover image from getGoodsMainImg
        // loads.
        Glide.with(context).load(item.getGoodsMainImg()).placeholder(R.drawable.commidity_list_default).into(holder.courseImage);
        holder.nameText.setText(item.getGoodsName());
        holder.detailText.setText(item.getGoodsSaleTopic());
        // The counts are formatted into string resources and passed through Html.fromHtml, so any
        // markup in those resources is rendered as styling.
        String finishNumStr = context.getString(R.string.finished_num, item.getFinishNum());
        holder.finishedNumText.setText(Html.fromHtml(finishNumStr));
        String totalNumStr = context.getString(R.string.total_num, item.getClassNum());
        holder.totalNumText.setText(Html.fromHtml(totalNumStr));
        // Percent done uses integer division: for example, 3 of 8 lessons gives 300 / 8 = 37. A
        // class count of 0 or below shows 0 instead of dividing by zero.
        if (item.getClassNum() > 0) {
            holder.progressBar.setProgress(item.getFinishNum() * 100 / item.getClassNum());
        } else {
            holder.progressBar.setProgress(0);
        }

        // The click handler reads the entity back from the item view's tag
        holder.itemView.setTag(item);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is registered.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LiveGoods.DataEntity) view.getTag());
        }
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView   courseImage;
        public TextView    nameText;
        public TextView    detailText;
        public TextView    finishedNumText;
        public TextView    totalNumText;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            courseImage = (ImageView) itemView.findViewById(R.id.iv_course_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_course_name);
            detailText = (TextView) itemView.findViewById(R.id.tv_course_detail);
            finishedNumText = (TextView) itemView.findViewById(R.id.tv_finished_num);
            totalNumText = (TextView) itemView.findViewById(R.id.tv_total_num);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress);
        }
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClick(View view, LiveGoods.DataEntity item);
    }
}
