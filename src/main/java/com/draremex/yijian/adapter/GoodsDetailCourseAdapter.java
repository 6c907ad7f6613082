/*
 * Lists every live lesson of a goods item's modules as one flat RecyclerView list, each row
 * showing the lesson name, speaker, day and start-to-end hours. setModules stores the module list,
 * rebuilds the flattened liveItems cache and refreshes the view. bindHolder reads rows from that
 * cache by position, while getItemCount recounts from the stored modules. Dashed connector images
 * above and below each row are toggled so that consecutive rows appear joined.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.GoodsInfo;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;

public class GoodsDetailCourseAdapter extends RecyclerView.Adapter<GoodsDetailCourseAdapter.ViewHolder> {

    private Context                                              context;
    /**
     * Held by reference from setModules; getItemCount counts from it, so it must stay in step with
     * liveItems.
     */
    private ArrayList<GoodsInfo.DataBean.ModulesBean>              modules;
    /**
     * Flattened lessons in module order, rebuilt on every setModules call; the positions passed to
     * bindHolder index into this list.
     */
    private ArrayList<GoodsInfo.DataBean.ModulesBean.LiveListBean> liveItems;

    public GoodsDetailCourseAdapter(Context context) {
        this.modules = new ArrayList<>();
        this.liveItems = new ArrayList<>();
        this.context = context;
    }

    public void setModules(ArrayList<GoodsInfo.DataBean.ModulesBean> modules) {
        this.modules = modules;
        // The cache must be rebuilt before notifyDataSetChanged, because the rebind that follows
        // reads its rows from liveItems.
        collectLiveItems(modules);
        notifyDataSetChanged();
    }

    // Flattens the live lessons of all modules into a single list
    private void collectLiveItems(ArrayList<GoodsInfo.DataBean.ModulesBean> modules) {
        // Clearing first stops repeated setModules calls from piling up old lessons; modules whose
        // liveList is null or empty add nothing.
        liveItems.clear();
        for (int i = 0; i < modules.size(); i++) {
            ArrayList<GoodsInfo.DataBean.ModulesBean.LiveListBean> liveList = modules.get(i).liveList;
            if (liveList != null && liveList.size() > 0) {
                for (int y = 0; y < liveList.size(); y++) {
                    liveItems.add(liveList.get(y));
                }
            }
        }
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_child_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        GoodsInfo.DataBean.ModulesBean.LiveListBean liveListBean = liveItems.get(position);
        holder.tv_course_name.setText(liveListBean.liveName);
        holder.tv_course_time_day.setText(TimeUtils.formatDay(liveListBean.startTime));
        // Start hour and end hour, both formatted by TimeUtils.formatHour, joined by two dashes.
        holder.tv_course_time_hour.setText(TimeUtils.formatHour(liveListBean.startTime) + "--" + TimeUtils.formatHour(liveListBean.endTime));
        holder.tv_course_teacher_name.setText(liveListBean.speaker);
        // The top line is hidden on the first row and the bottom line on the last. With three
        // rows, position 0 shows only the bottom line, 1 shows both and 2 shows only the top; a
        // single row shows neither.
        if (liveItems.size() > 1 && position > 0) {
            holder.iv_dash_line_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_dash_line_top.setVisibility(View.GONE);
        }

        if (liveItems.size() > 1 && position < liveItems.size() - 1) {
            holder.iv_dash_line_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.iv_dash_line_bottom.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // Sums the sizes of the non-empty live lists of the stored modules, which equals
        // liveItems.size() as long as the module list has not changed since setModules.
        int num = 0;
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).liveList != null && modules.get(i).liveList.size() > 0) {
                num += modules.get(i).liveList.size();
            }
        }
        return num;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_course_time_day)
        TextView  tv_course_time_day;
        @Bind(R.id.tv_course_time_hour)
        TextView  tv_course_time_hour;
        @Bind(R.id.tv_course_name)
        TextView  tv_course_name;
        @Bind(R.id.tv_course_teacher_name)
        TextView  tv_course_teacher_name;
        @Bind(R.id.iv_dash_line_bottom)
        ImageView iv_dash_line_bottom;
        @Bind(R.id.iv_dash_line_top)
        ImageView iv_dash_line_top;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
