/*
 * Shows teachers in a RecyclerView, one row per TeacherVo with name, photo and introduction.
 * setData swaps in the caller's list and asks for a full redraw. onCreateViewHolder inflates a
 * row, and its ViewHolder binds the views through ButterKnife. onBindViewHolder fills those views
 * from the entry at the given position and loads the photo with Glide.
 */
package com.draremex.yijian.study.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.TeacherVo;

import java.util.ArrayList;

public class GoodsDetailTeacherAdapter extends RecyclerView.Adapter<GoodsDetailTeacherAdapter.ViewHolder> {
    private ArrayList<TeacherVo> courseList = new ArrayList<>();
    private Context mContext;

    public GoodsDetailTeacherAdapter(Context context){
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes show up only
     * after another notify; passing null makes getItemCount throw.
     */
    public void setData(ArrayList<TeacherVo> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.item_study_goods_course_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_teacher_name.setText(courseList.get(position).teacherName);
        // Glide loads the image asynchronously and puts default_avatar in the view when the load
        // fails.
        Glide.with(mContext).load(courseList.get(position).imgUrl).error(R.drawable.default_avatar).into(holder.civ_teacher_img);
        holder.tv_teacher_info.setText(courseList.get(position).introduction);
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @BindView(R.id.civ_teacher_img)
        ImageView civ_teacher_img;
        @BindView(R.id.tv_teacher_info)
        TextView tv_teacher_info;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
       }
    }
}
