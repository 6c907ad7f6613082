/*
 * Lists LiveGoods.DataEntity courses in a RecyclerView with an image, name, topic, finished and
 * total class counts, and a percentage progress bar. The list passed to the constructor or to
 * setData is held directly, not copied. onCreateViewHolder registers the adapter as each row's
 * click listener, and onBindViewHolder stores the bound entity as the row tag. onClick then passes
 * the tapped view and that entity to the registered listener.
 */
package com.draremex.yijian.study.adapter;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveGoods;

import java.util.ArrayList;

public class StudyMyCourseAdapter extends RecyclerView.Adapter<StudyMyCourseAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private ArrayList<LiveGoods.DataEntity> goodsList = new ArrayList<>();
    private StudyMyCourseAdapter.RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    /**
     * The given list is kept as is and must not be null, because getItemCount calls size on it.
     */
    public StudyMyCourseAdapter(Context mContext, ArrayList<LiveGoods.DataEntity> liveGoodsList){
        this.mContext = mContext;
        goodsList = liveGoodsList;
    }

    /**
     * 替换列表数据并刷新
     * @param liveGoodsList
     */
    public void setData(ArrayList<LiveGoods.DataEntity> liveGoodsList){
        // The old list is cleared only when it is non-empty and a different object; clearing the
        // same object would also empty the new data. Clearing changes the list the caller handed
        // in earlier.
        if (goodsList != null && goodsList != liveGoodsList && goodsList.size() > 0){
            goodsList.clear();
        }
        goodsList = liveGoodsList;
        notifyDataSetChanged();
    }

    @Override
    public StudyMyCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_my_course_list_view,parent,false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyMyCourseAdapter.ViewHolder holder, int position) {
        LiveGoods.DataEntity data = goodsList.get(position);
        Glide.with(mContext)
             .load(data.getGoodsMainImg())
             .placeholder(R.drawable.study_goods_list_item_default_iv)
             .into(holder.ivCourseImg);
        holder.tvCourseName.setText(data.getGoodsName());
        holder.tvCourseDetail.setText(data.getGoodsSaleTopic());

        // 完成数
        String finishedStr = mContext.getString(R.string.finished_num, data.getFinishNum());
        holder.tvFinishedNum.setText(Html.fromHtml(finishedStr));
        // 总数
        String totalStr = mContext.getString(R.string.total_num, data.getClassNum());
        holder.tvTotalNum.setText(Html.fromHtml(totalStr));

        // 进度条
        if (data.getClassNum() > 0) {
            holder.pbProgress.setProgress(data.getFinishNum() * 100 / data.getClassNum());
        } else {
            holder.pbProgress.setProgress(0);
        }

        // Read back in onClick to identify the tapped course.
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent first. With no listener registered, nothing
        // else happens.
        VdsAgent.onClick(this, view);
        if (recyclerViewOnItemClickListener != null) {
            recyclerViewOnItemClickListener.setOnItemClickListener(view, (LiveGoods.DataEntity)view.getTag());
        }
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener){
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    public interface RecyclerViewOnItemClickListener{
        void setOnItemClickListener(View v, LiveGoods.DataEntity data);
    }

    /**
     * Looks up the row's child views once per holder, so binding only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCourseImg;
        public TextView tvCourseName;
        public TextView tvCourseDetail;
        public TextView tvFinishedNum;
        public TextView tvTotalNum;
        public ProgressBar pbProgress;

        public ViewHolder(View view) {
            super(view);
            ivCourseImg = (ImageView)view.findViewById(R.id.iv_course_img);
            tvCourseName = (TextView)view.findViewById(R.id.tv_course_name);
            tvCourseDetail = (TextView)view.findViewById(R.id.tv_course_detail);
            tvFinishedNum = (TextView)view.findViewById(R.id.tv_finished_num);
            tvTotalNum = (TextView)view.findViewById(R.id.tv_total_num);
            pbProgress = (ProgressBar)view.findViewById(R.id.pb_progress);
        }

    }
}
