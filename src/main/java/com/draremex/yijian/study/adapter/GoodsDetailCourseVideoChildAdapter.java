/*
 * Shows recorded course videos as RecyclerView rows and opens the video player from a row. The
 * constructor and setData copy the given videos into courseList, and onBindViewHolder fills each
 * row from it and tags the row with its position. The shared onClick reads that tag back to report
 * row taps to the registered LiveItemClickListener. setPosition marks one row as opened;
 * onBindViewHolder highlights that row and shows its in_live_layout button, which starts
 * VideoActivity with the whole list.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.activity.VideoActivity;

import java.util.ArrayList;

public class GoodsDetailCourseVideoChildAdapter extends RecyclerView.Adapter<GoodsDetailCourseVideoChildAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;

    /**
     * Owned by the adapter: incoming lists are copied in, never kept, so later changes to a
     * caller's list do not reach the rows.
     */
    private ArrayList<VideoVo> courseList = new ArrayList<>();

    private LiveGoods.DataEntity goods;//goods信息

    private int moduleId;

    /**
     * Row position to show as opened; -1 matches no position, so every row starts collapsed.
     */
    private int indexs = -1;//当前被点开的

    private LiveItemClickListener liveItemClickListener;


    public interface LiveItemClickListener {

        void setItemClickListener(View view, int position);

    }

    public GoodsDetailCourseVideoChildAdapter(Context mContext, ArrayList<VideoVo> courses, int module_id) {
        this.mContext = mContext;
        this.moduleId = module_id;
        addModuleToList(courses);
    }

    public void setGoodsInfo(LiveGoods.DataEntity goods) {
        this.goods = goods;
    }


    public void setData(ArrayList<VideoVo> courses) {
        addModuleToList(courses);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so each call replaces the content rather than appending; a null list
     * makes addAll throw.
     */
    private void addModuleToList(ArrayList<VideoVo> list) {
        courseList.clear();
        courseList.addAll(list);
    }

    /**
     * Only stores the index; the caller has to refresh the adapter for the highlight to move.
     */
    public void setPosition(int position) {
        this.indexs = position;

    }

    @Override
    public GoodsDetailCourseVideoChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_child_list, parent, false);

        // One listener, the adapter itself, serves every row; it tells rows apart through the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);

        GoodsDetailCourseVideoChildAdapter.ViewHolder holder = new GoodsDetailCourseVideoChildAdapter.ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsDetailCourseVideoChildAdapter.ViewHolder holder, final int position) {

        final VideoVo liveCourse = courseList.get(position);
        holder.course_name.setText(liveCourse.videoName);

        holder.day_time.setText(liveCourse.examYear + "试题");
        holder.hour_time.setText("时长:" + TimeUtils.getTime2(liveCourse.duration));
        holder.course_teacher_name.setText(liveCourse.keynoteTeacher);
        // Shown numbering is one-based, so position 0 displays 1.
        holder.tv_course_position.setText((position + 1) + "");

        holder.live_status.setVisibility(View.GONE);

        //右侧布局是否展示，是由position控制的。
        if (indexs == position) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_click_top_bg_color));
            holder.in_live_layout.setVisibility(View.VISIBLE);
            holder.look_sp_layout.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_child_bg_color));
            holder.in_live_layout.setVisibility(View.GONE);
            holder.look_sp_layout.setVisibility(View.GONE);
        }
        // Runs after the branch above, so look_sp_layout stays hidden for the opened row as well;
        // only in_live_layout and the background differ between rows.
        holder.look_sp_layout.setVisibility(View.GONE);
        holder.name_lv.setText("录播");
        View.OnClickListener lis = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Without a network connection the tap only shows a short toast and returns before
                // building the intent.
                if (!NetworkUtils.isNetWorkConnected(mContext)) {
                    Toast toast = Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                    return;
                }
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("from", 4);
                intent.putExtra("module_id", moduleId);
                intent.putExtra("subject_id", liveCourse.subjectId);
                intent.putExtra("subject_name", liveCourse.calssType);
                // The player receives the full list converted by BeanUtil, not only the tapped
                // video, together with the module id given to the constructor.
                intent.putExtra("video_list", BeanUtil.converNewVideoList(courseList));
                mContext.startActivity(intent);
            }
        };
        holder.in_live_layout.setOnClickListener(lis);

        // Read back in onClick with an Integer cast; the value is the position at bind time.
        holder.itemView.setTag(position);//将position作为item的标识保存
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        if (liveItemClickListener != null) {
            // Reports the whole row view and its tagged position; with no listener set the tap is
            // ignored.
            liveItemClickListener.setItemClickListener(v, (Integer) v.getTag());
        }
    }

    public void setLiveItemClickListener(LiveItemClickListener liveItemClickListener) {
        this.liveItemClickListener = liveItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.id_course_time_day)
        TextView day_time;

        @BindView(R.id.id_course_time_hour)
        TextView hour_time;

        @BindView(R.id.id_course_name)
        TextView course_name;

        @BindView(R.id.id_course_teacher_name)
        TextView course_teacher_name;

        @BindView(R.id.tv_course_position)
        TextView tv_course_position;

        @BindView(R.id.id_in_live)
        LinearLayout in_live_layout;

        @BindView(R.id.id_look_sp)
        LinearLayout look_sp_layout;

        @BindView(R.id.id_live_status)
        TextView live_status;

        @BindView(R.id.id_name_ll)
        TextView name_lv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
