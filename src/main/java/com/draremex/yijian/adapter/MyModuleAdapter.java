/*
 * Lists course modules in a RecyclerView, one row per LiveModules.DataEntity, and each row holds a
 * nested list of its live courses built by MyModuleChildAdapter. The adapter keeps the module
 * list, the Context used for inflating, image loading and starting activities, and one goods
 * entity that is attached to every launch intent. When a nested course is tapped, the listener
 * built here checks the network first. It then opens LiveActivity in playback or live mode,
 * depending on the course status and on whether the course has playback entries.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.yijian.utils.NetworkUtils;
import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.LiveCourse;
import com.draremex.yijian.bean.goods.LiveGoods;
import com.draremex.yijian.bean.goods.LiveModules;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.widget.CircleImageView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

public class MyModuleAdapter extends RecyclerView.Adapter<MyModuleAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount. The constructor and setData
     * replace it by reference, so a null list passed in makes getItemCount throw.
     */
    private ArrayList<LiveModules.DataEntity> modules = new ArrayList<>();
    private Context context;
    /**
     * Passed unchanged as the GOODS_DATA_BEAN extra on every LiveActivity launch from this list.
     */
    private LiveGoods.DataEntity goods;

    public MyModuleAdapter(Context context, ArrayList<LiveModules.DataEntity> courses, LiveGoods.DataEntity goods) {
        this.context = context;
        this.modules = courses;
        this.goods = goods;
    }

    /**
     * Empties the list it currently holds in place, then swaps in the new reference and redraws
     * every row. Because the old list is cleared rather than copied, a list the caller handed in
     * earlier ends up empty too.
     */
    public void setData(ArrayList<LiveModules.DataEntity> courses) {
        if (modules != null && modules.size() > 0) {
            modules.clear();
        }
        modules = courses;
        notifyDataSetChanged();
    }

    @Override
    public MyModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_module_list, parent, false);
        MyModuleAdapter.ViewHolder holder = new MyModuleAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyModuleAdapter.ViewHolder holder, int position) {
        final LiveModules.DataEntity liveModule = modules.get(position);
        // The head view is shown on every row except the first.
        if (position == 0) {
            holder.head.setVisibility(View.GONE);
        } else {
            holder.head.setVisibility(View.VISIBLE);
        }
        holder.moduleName.setText(liveModule.goodsCatalogName);
        // Only the first teacher is shown. With no teachers, the name is emptied and the avatar
        // shows the default image.
        if (liveModule.teachers.size() > 0) {
            holder.teacherName.setText(liveModule.teachers.get(0).name);
            Glide.with(context).load(liveModule.teachers.get(0).avatar).error(R.drawable.default_avatar).into(holder.avatar);
        } else {
            holder.teacherName.setText("");
            Glide.with(context).load(R.drawable.default_avatar).into(holder.avatar);
        }
        // Shows the session count between 共 and 场, e.g. classNum 12 gives 共12场.
        holder.courseHours.setText("共" + liveModule.classNum + "场");
        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the previous module's course list.
        holder.courseList.setLayoutManager(new FullyLinearLayoutManager(context));
        MyModuleChildAdapter adapter = new MyModuleChildAdapter(context, liveModule.liveList);
        holder.courseList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyModuleChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LiveCourse course) {
                // With no network, a short toast is shown and nothing is launched.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty playBackList with status 2 or 0 launches with isLive false and the
                // course under liveInfo. An empty one with status 2 or 0 launches with isLive true
                // and the course under todayLive. Any other status matches no branch, so the tap
                // does nothing.
                if (course.status == 2 && course.playBackList.size() > 0) {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveInfo", course);
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    context.startActivity(intent);
                } else if (course.status == 2 && course.playBackList.size() == 0) {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("isLive", true);
                    intent.putExtra("todayLive", course);
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    context.startActivity(intent);
                } else if (course.status == 0 && course.playBackList.size() == 0) {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("isLive", true);
                    intent.putExtra("todayLive", course);
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    context.startActivity(intent);
                } else if (course.status == 0 && course.playBackList.size() > 0) {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveInfo", course);
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    context.startActivity(intent);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView head;
        public TextView moduleName;
        public TextView teacherName;
        public TextView courseHours;
        public RecyclerView courseList;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.cv_teacher_img);
            moduleName = (TextView) itemView.findViewById(R.id.tv_module_name);
            teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            courseHours = (TextView) itemView.findViewById(R.id.tv_course_houres);
            head = (TextView) itemView.findViewById(R.id.tv_head);
            courseList = (RecyclerView) itemView.findViewById(R.id.rv_course_list);

        }
    }
}
