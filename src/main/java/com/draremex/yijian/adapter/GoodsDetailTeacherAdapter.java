/*
 * Shows the teachers of a goods item as RecyclerView rows with a name, an avatar image and
 * introduction text. setTeachers swaps in the caller's list by reference and refreshes the view.
 * Each bind reads the teacher at its position from that list, and the row count is the list's
 * size.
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

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.GoodsInfo;

import java.util.ArrayList;

public class GoodsDetailTeacherAdapter extends RecyclerView.Adapter<GoodsDetailTeacherAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setTeachers is called.
     */
    private ArrayList<GoodsInfo.DataBean.TeachersBean> teachers;


    public GoodsDetailTeacherAdapter(Context context) {
        this.teachers = new ArrayList<>();
        this.context = context;
    }

    public void setTeachers(ArrayList<GoodsInfo.DataBean.TeachersBean> teachers) {
        this.teachers = teachers;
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
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_teacher, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.tv_teacher_name.setText(teachers.get(position).name);
        Glide.c(context).a(teachers.get(position).avatar).j(R.drawable.default_avatar).a(holder.civ_teacher_img);
        holder.tv_teacher_info.setText(teachers.get(position).introduction);
    }


    @Override
    public int getItemCount() {
        return teachers.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_teacher_name)
        TextView  tv_teacher_name;
        @Bind(R.id.civ_teacher_img)
        ImageView civ_teacher_img;
        @Bind(R.id.tv_teacher_info)
        TextView  tv_teacher_info;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
