/*
 * Shows the live sessions of one module as rows with name, date, start and end time and a status
 * badge. The adapter is itself the click listener for every row it inflates: onBindViewHolder
 * stores the bound LiveCourse as the row's tag, and onClick reads that tag back and forwards it to
 * the registered OnItemClickListener. The listener is read only at click time, so it can be set
 * after the adapter is attached.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.LiveCourse;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;

public class MyModuleChildAdapter extends RecyclerView.Adapter<MyModuleChildAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<LiveCourse> courses = new ArrayList<>();
    private Context context;
    private MyModuleChildAdapter.OnItemClickListener listener;

    public MyModuleChildAdapter(Context context, ArrayList<LiveCourse> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_my_module_child, parent, false);
        // One listener instance serves all rows, and the tapped course is recovered from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveCourse course = courses.get(position);

        // A single row hides both the top and the bottom line views, the first row hides only the
        // top one and the last row only the bottom one. Middle rows leave both as they are.
        if (courses.size() == 1) {
            holder.vLineTop.setVisibility(View.INVISIBLE);
            holder.vLineBottom.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            holder.vLineTop.setVisibility(View.INVISIBLE);
        } else if (position == courses.size() - 1) {
            holder.vLineBottom.setVisibility(View.INVISIBLE);
        }

        holder.course_name.setText(course.liveName);
        String day = TimeUtils.getFormatDate4(course.startTime);
        holder.time_day.setText(day);
        // Start and end are each formatted by TimeUtils.getHM and joined with a double dash.
        String start = TimeUtils.getHM(course.startTime);
        String end = TimeUtils.getHM(course.endTime);
        holder.time_hour.setText(start + "--" + end);
        // Any playback entries give the 有回放 badge, whether status is 2 or 0. Status 2 with none
        // gives 无回放. Status 0 with none gives 直播中 with an animated icon, but only once the start
        // time has passed.
        if (course.status == 2 && course.playBackList.size() > 0) {
            holder.course_status.setText("有回放");
            holder.course_status.setTextColor(context.getResources().getColor(R.color.c139cd8));
            holder.llStatus.setVisibility(View.VISIBLE);
            holder.llStatus.setBackgroundResource(R.drawable.shape_live_have_hf);
            holder.live_img.setImageResource(R.drawable.live_have_hf);
        } else if (course.status == 2 && course.playBackList.size() == 0) {
            holder.course_status.setText("无回放");
            holder.course_status.setTextColor(context.getResources().getColor(R.color.c999999));
            holder.llStatus.setVisibility(View.VISIBLE);
            holder.llStatus.setBackgroundResource(R.drawable.shape_live_no_hf);
            holder.live_img.setImageResource(R.drawable.live_no_hf);
        } else if (course.status == 0 && course.playBackList.size() == 0) {
            // startTime is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds. A session starting one minute from now still has its badge hidden.
            if (course.startTime <= System.currentTimeMillis()) {
            holder.course_status.setText("直播中");
            holder.course_status.setTextColor(context.getResources().getColor(R.color.cbab61));
            holder.llStatus.setVisibility(View.VISIBLE);
            holder.llStatus.setBackgroundResource(R.drawable.shape_live_zb);
                AnimationUtil.getInstance().startLivingAnimation(holder.live_img);
            }else {
                holder.llStatus.setVisibility(View.GONE);
            }
        } else if (course.status == 0 && course.playBackList.size() > 0) {
            holder.course_status.setText("有回放");
            holder.course_status.setTextColor(context.getResources().getColor(R.color.c139cd8));
            holder.llStatus.setVisibility(View.VISIBLE);
            holder.llStatus.setBackgroundResource(R.drawable.shape_live_have_hf);
            holder.live_img.setImageResource(R.drawable.live_have_hf);
        }

        // onClick hands this tag to the listener, so it is set on every bind to match the course
        // now at this position.
        holder.itemView.setTag(course);
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Clicks are ignored until a listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (LiveCourse) v.getTag());
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_course_name)
        TextView course_name;
        @BindView(R.id.id_course_time_day)
        TextView time_day;
        @BindView(R.id.id_course_time_hour)
        TextView time_hour;
        @BindView(R.id.id_course_status)
        TextView course_status;
        @BindView(R.id.id_live_status)
        ImageView live_img;
        @BindView(R.id.ll_status)
        LinearLayout llStatus;
        @BindView(R.id.v_line_top)
        View vLineTop;
        @BindView(R.id.view_line)
        View vLineBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setOnItemClickListener(MyModuleChildAdapter.OnItemClickListener listener) {
        this.listener = listener;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, LiveCourse course);
    }
}
