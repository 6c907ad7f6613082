/*
 * Lists free video course modules in a RecyclerView, one row per GoodsModuleVo, and opens
 * VideoActivity for the tapped module. onBindViewHolder fills the subject, module and class hours.
 * It then builds a learner count from a fixed base table plus 50 per day elapsed since a fixed
 * start date, which getTimeDiff computes with the shared format.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.presenter.VideoPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StudyFreeVideoRecyclerAdapter extends RecyclerView.Adapter<StudyFreeVideoRecyclerAdapter.RecyclerHolder> {

    /**
     * The only view type; getItemViewType returns it for every position, so onCreateViewHolder
     * always takes the inflating case.
     */
    private final int TYPE_1 = 1;

    private Context mContext;

    private ArrayList<GoodsModuleVo> mList = new ArrayList<>();

    /**
     * Shared by onBindViewHolder and getTimeDiff so that today's date and the start date parse
     * with the same pattern; the single d reads days with or without a leading zero.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");

    public StudyFreeVideoRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<GoodsModuleVo> mList) {
        // Keeps the caller's list itself; null is allowed since getItemCount then reports zero
        // rows.
        this.mList = mList;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_study_free_video_list_view, parent, false);
                break;
        }
        RecyclerHolder viewHolder = new RecyclerHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_1;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder viewholder, int position) {
        final GoodsModuleVo moduleVo = mList.get(position);

        viewholder.tv_subject_name.setText(moduleVo.subjectName);
        viewholder.tv_module_name.setText(moduleVo.moduleName);
        viewholder.tv_couse_hourse.setText(moduleVo.planClassHour + "课时");


        // Formats today with the same pattern and counts whole days since the start date; every
        // table entry then grows by 50 per day.
        String days = getTimeDiff("2017-06-01", format.format(new Date()));
        int[] counts = {1000, 1030, 1100, 1005, 1065, 1201, 1405, 1009};
        for (int i = 0; i < 8; i++) {
            counts[i] = counts[i] + Integer.parseInt(days) * 50;
        }

        // Positions past 7 reuse entry 1, keeping the index inside the eight-entry table. Example:
        // position 9 with 100 days shows 1030 + 5000 = 6030人在学习.
        if (position > 7) {
            position = 1;
        }
        viewholder.tv_student_count.setText(counts[position] + "人在学习");

        viewholder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, VideoActivity.class);
                // Opens the player in free-course mode for this module's subject and module ids,
                // with INTEGRAL_COURSE set to false.
                intent.putExtra("from", VideoPresenter.FROM_FREE_COURSE);
                intent.putExtra("subject_id", moduleVo.subjectId);
                intent.putExtra("module_id", moduleVo.moduleId);
                intent.putExtra("INTEGRAL_COURSE", false);
                mContext.startActivity(intent);
            }
        });
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        /**
         * 科目名称
         */
        private TextView tv_subject_name;
        /**
         * 模块名称
         */
        private TextView tv_module_name;
        /**
         * 课时
         */
        private TextView tv_couse_hourse;

        /**
         * 学习人数
         */
        private TextView tv_student_count;

        private LinearLayout root_layout;

        public RecyclerHolder(final View itemView, int viewType) {
            super(itemView);
            tv_subject_name = (TextView) itemView.findViewById(R.id.id_subject_name);
            tv_module_name = (TextView) itemView.findViewById(R.id.id_module_name);
            tv_couse_hourse = (TextView) itemView.findViewById(R.id.id_module_hours);
            tv_student_count = (TextView) itemView.findViewById(R.id.id_module_per);
            root_layout = (LinearLayout) itemView.findViewById(R.id.id_free_video_layout);


        }
    }



    /**
     * Returns the whole days from time1 to time2 as a string, or null if either string fails to
     * parse; a later time1 gives a negative count.
     */
    public String getTimeDiff(String time1, String time2) {

        String Days = null;
        try {
            Long endTimeL = format.parse(time2).getTime();

            Long startTimeL = format.parse(time1).getTime();

            // The millisecond difference is divided by 86,400,000 and truncated toward zero, so 36
            // hours counts as 1 day.
            Long day = (endTimeL - startTimeL) / (1000 * 60 * 60 * 24);

            Long hour = (endTimeL - startTimeL) % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);

            Long min  = (endTimeL - startTimeL) % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);

            Days = day + "";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Days;
    }
}
