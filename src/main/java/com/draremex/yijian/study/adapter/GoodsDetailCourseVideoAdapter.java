/*
 * Lists the modules of a goods item as rows showing teacher, name and video class-hour count, and
 * lets rows unfold an inner list of videos. setData supplies the rows. setChildData stores one
 * video list with its moduleId, and setChildVisible stores one expand flag; the whole adapter
 * shares both. onBindViewHolder reads them and builds a new GoodsDetailCourseVideoChildAdapter for
 * each expanded row. Row clicks go to RecycleModuleClickListener with the tagged GoodsModuleVo,
 * and inner clicks move a highlight tracked in lastChildClickIndex.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

public class GoodsDetailCourseVideoAdapter
        extends RecyclerView.Adapter<GoodsDetailCourseVideoAdapter.ViewHolder>
        implements View.OnClickListener {

    private ArrayList<GoodsModuleVo> goodsModules = new ArrayList<GoodsModuleVo>();
    private ArrayList<VideoVo> liveList = new ArrayList<>();
    /**
     * Applies to every row. While it is true and liveList is non-empty, each row that is bound
     * unfolds the same video list.
     */
    private boolean isSelected = false;
    private Context mContext;
    private RecycleModuleClickListener listener;
    /**
     * Holds the last highlighted inner video position. It starts at 0 and is shared by all inner
     * adapters created here.
     */
    private int lastChildClickIndex;
    private boolean clickable;
    private LiveGoods.DataEntity goods;
    /**
     * Handed to each inner adapter together with liveList.
     */
    private int moduleId;

    public GoodsDetailCourseVideoAdapter(Context context, boolean clickable) {

        mContext = context;
        this.clickable = clickable;
    }

    public void setGoodsInfo(LiveGoods.DataEntity goods) {
        this.goods = goods;
    }

    /**
     * 设置子项数据
     *
     * @param list list
     */
    public void setData(ArrayList<GoodsModuleVo> list) {

        // Holds the caller's list rather than a copy, and redraws all rows.
        this.goodsModules = list;
        notifyDataSetChanged();
    }

    /**
     * 获取子表数据
     *
     * @return lists
     */
    public ArrayList<GoodsModuleVo> getData() {

        return goodsModules;
    }

    /**
     * 设置课程列表数据
     *
     * @param list list
     * @param moduleId
     */
    public void setChildData(ArrayList<VideoVo> list, int moduleId) {

        // Stores the list and its module id without redrawing. The change appears when rows are
        // next bound.
        this.liveList = list;
        this.moduleId = moduleId;
    }

    /**
     * 设置当前课程模块展开列表
     *
     * @param isDraw
     */
    public void setChildVisible(boolean isDraw) {

        isSelected = isDraw;
    }

    @Override
    public GoodsDetailCourseVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {

        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_study_live_course_module, parent, false);
        // All row clicks come to this adapter's onClick, which recovers the module from the row
        // tag.
        view.setOnClickListener(this);
        return new GoodsDetailCourseVideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsDetailCourseVideoAdapter.ViewHolder holder, int listPosition) {

        GoodsModuleVo vo = goodsModules.get(listPosition);
        // The position and expand state are written back into the module object on each bind.
        vo.listPosition = listPosition;
        if (vo.teacher != null) {
            if (!TextUtils.isEmpty(vo.teacher.imgUrl)) {
                // All three avatar branches go through Glide, so each bind replaces any earlier
                // Glide request on the recycled ImageView. A failed URL load also falls back to
                // the default avatar.
                Glide.with(mContext)
                        .load(vo.teacher.imgUrl)
                        .error(R.drawable.default_avatar)
                        .into(holder.teacher_img);
            } else {
                Glide.with(mContext).load(R.drawable.default_avatar).into(holder.teacher_img);
            }
            holder.teacher_name.setText(vo.teacher.teacherName);
        } else {
            Glide.with(mContext).load(R.drawable.default_avatar).into(holder.teacher_img);
            holder.teacher_name.setText("");
        }

        holder.module_name.setText(vo.moduleName);
        holder.course_hours.setText(vo.videoTotal + "课时");

        // This row shows no date range or divider, so both views are hidden on every bind
        // regardless of the data.
        holder.course_time.setVisibility(View.GONE);
        holder.line_iv.setVisibility(View.GONE);

        if (liveList.size() > 0 && isSelected) {
            holder.listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            //设置item增加、移除动画
            holder.listView.setHasFixedSize(false);
            holder.listView.setItemAnimator(new DefaultItemAnimator());
            // A fresh layout manager, animator and inner adapter are created every time an
            // expanded row is bound.
            GoodsDetailCourseVideoChildAdapter adapter =
                    new GoodsDetailCourseVideoChildAdapter(mContext, liveList, moduleId);
            holder.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            vo.isSelected = true;
            holder.listView.setVisibility(View.VISIBLE);
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_down);
            holder.live_seleted.setVisibility(View.VISIBLE);

            if (clickable) {

                // goods is passed even when null, but only for clickable adapters, and only those
                // adapters get a click listener.
                adapter.setGoodsInfo(goods);
                adapter.setLiveItemClickListener(
                        new GoodsDetailCourseVideoChildAdapter.LiveItemClickListener() {
                            @Override
                            public void setItemClickListener(View view, int position) {

                                // Redraws the clicked video and, if it differs, the previous one.
                                // Clicking 2 then 4 redraws 2 and 0 first, then 4 and 2, leaving
                                // lastChildClickIndex at 4.
                                adapter.setPosition(position);
                                adapter.notifyItemChanged(position);
                                if (lastChildClickIndex != position) {
                                    adapter.notifyItemChanged(lastChildClickIndex);
                                }
                                lastChildClickIndex = position;
                            }
                        });
            }
        } else {
            // Collapsed rows reset the arrow, list and marker so that a recycled holder does not
            // keep an expanded look.
            vo.isSelected = false;
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_pull);
            holder.listView.setVisibility(View.GONE);
            holder.live_seleted.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setTag(vo);
    }

    @Override
    public int getItemCount() {

        return goodsModules.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (listener != null) {

            // The cast relies on onBindViewHolder having tagged the row with its GoodsModuleVo.
            listener.setModuleClick(view, (GoodsModuleVo) view.getTag());
        }
    }

    public void setModuleClickLister(RecycleModuleClickListener listener) {

        this.listener = listener;
    }

    public interface RecycleModuleClickListener {
        void setModuleClick(View view, GoodsModuleVo vo);
    }

    //声明本地类  ViewHolder 类
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_teacher_img)
        ImageView teacher_img;
        @BindView(R.id.id_module_name)
        TextView module_name;
        @BindView(R.id.id_teacher_name)
        TextView teacher_name;
        @BindView(R.id.id_course_time)
        TextView course_time;
        @BindView(R.id.id_course_houres)
        TextView course_hours;
        @BindView(R.id.lv_course_live_list)
        RecyclerView listView;
        @BindView(R.id.id_child)
        ImageView iv_to;
        @BindView(R.id.id_selected)
        View live_seleted;
        @BindView(R.id.id_line_vid)
        View line_iv;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
