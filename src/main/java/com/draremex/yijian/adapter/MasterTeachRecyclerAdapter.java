/*
 * Lays out the master-teacher cards as full-width RecyclerView rows whose height is the screen
 * width divided by 2.5, alternating between a left and a right card layout by position parity.
 * Each card shows a background image, a title, a watchword and a student count looked up from the
 * module lists stored in SpUtil. Tapping the background logs an analytics event and then opens
 * VideoActivity for that card's subject and module.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.MasterTeacherBean;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class MasterTeachRecyclerAdapter extends RecyclerView.Adapter<MasterTeachRecyclerAdapter.RecyclerHolder> {


    /**
     * Row view types: even positions use viewTypeLeft and odd ones viewTypeRight, matching the
     * literal values getItemViewType returns.
     */
    private final int viewTypeLeft = 1, viewTypeRight = 2;
    private double screenWidth, itemHeight;
    private Context                      context;
    private ArrayList<MasterTeacherBean> teachers;
    private SpUtil spUtil;

    public MasterTeachRecyclerAdapter(Context context) {
        this.context = context;
        spUtil = SpUtil.getInstance(this.context);
        screenWidth = ScreenUtils.getScreenWidth(this.context);
        // Computed once from the screen width; for example, a screen 1080 px wide gives rows 432
        // px high.
        itemHeight = screenWidth / 2.5;
    }

    /**
     * No change notification is sent here, so a new list shows only once the caller or a later
     * layout refreshes the RecyclerView.
     */
    public void setTeachers(ArrayList<MasterTeacherBean> teachers) {
        this.teachers = teachers;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        bindHolder(holder, position);
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        // Both card layouts must contain the ids that RecyclerHolder looks up, since one holder
        // class serves either view type.
        View view = null;
        switch (viewType) {
            case viewTypeLeft:
                view = LayoutInflater.from(context).inflate(R.layout.item_master_teach_recycler1, parent, false);
                break;
            case viewTypeRight:
                view = LayoutInflater.from(context).inflate(R.layout.item_master_teach_recycler2, parent, false);
                break;
        }
        return new RecyclerHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return teachers != null ? teachers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return 1;
        }
        return 2;
    }

    public void bindHolder(final RecyclerHolder holder, final int position) {
        // The size is reapplied on every bind so a recycled view always gets the full screen width
        // and the 2.5-ratio height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) screenWidth, (int) itemHeight);
        holder.rootLayout.setLayoutParams(params);
        // Uses the same parity as getItemViewType, so the left background goes with the left
        // layout.
        if (position % 2 == 0) {
            holder.bgImage.setImageResource(teachers.get(position).bgLeft);
        } else {
            holder.bgImage.setImageResource(teachers.get(position).bgRight);
        }
        holder.titleText.setText(teachers.get(position).title);
        holder.topicText.setText(teachers.get(position).watchword);
        // Look up the stored student count for this module
        int CorrectPersons = 0;
        // The stored module ids and student counts act as parallel lists: the index of the first
        // id equal to this card's moduleID selects its count, and the count stays 0 when no id
        // matches.
        ArrayList<Integer> list = spUtil.getModuleIds();
        for (int j = 0; j < list.size(); j++) {
            if (teachers.get(position).moduleID == list.get(j)) {
                CorrectPersons = spUtil.getModuleStudentCounts().get(j);
                break;
            }
        }
        int finalPersons = CommonUtils.computeDayCode(context, CorrectPersons);
        holder.studentCountText.setText(finalPersons + " 人在学习");

        // The listener captures the position from this bind; rebinding the holder replaces it with
        // a listener for the new position.
        holder.bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtils.trackEvent("名师精讲-卡片点击", "科目名称", teachers.get(position).subjectName);
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("subject_id", teachers.get(position).subjectID);
                intent.putExtra("module_id", teachers.get(position).moduleID);
                context.startActivity(intent);
            }
        });
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;

        private ImageView bgImage;

        private TextView titleText, topicText, studentCountText;

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_father);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            topicText = (TextView) itemView.findViewById(R.id.tv_topic);
            studentCountText = (TextView) itemView.findViewById(R.id.tv_student_count);


        }
    }


}
