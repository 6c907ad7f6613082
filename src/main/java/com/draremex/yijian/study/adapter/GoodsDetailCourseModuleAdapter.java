/*
 * Shows the modules of a goods item as rows with teacher, name, class-hour count and date range,
 * and any row can unfold an inner list of live lessons. setData supplies the rows. setChildData
 * and setChildVisible set one lesson list and one expand flag that the whole adapter shares.
 * onBindViewHolder reads them and builds a new GoodsDetailCourseAdapter for each expanded row. Row
 * clicks reach RecycleModuleClickListener with the GoodsModuleVo tagged on the row.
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
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

public class GoodsDetailCourseModuleAdapter extends RecyclerView.Adapter<GoodsDetailCourseModuleAdapter.ViewHolder>

        implements View.OnClickListener {

    private ArrayList<GoodsModuleVo> goodsModules = new ArrayList<GoodsModuleVo>();
    private ArrayList<LiveVo> liveList = new ArrayList<>();
    /**
     * This expand flag covers the whole adapter, not one module. While it is true and liveList is
     * non-empty, every row that is bound unfolds the same list.
     */
    private boolean isSelected = false;
    private Context mContext;
    private RecycleModuleClickListener listener;
    /**
     * Holds the position of the last highlighted inner lesson. It starts at 0 and is shared by all
     * inner adapters this class creates.
     */
    private int lastChildClickIndex;
    private boolean clickable;
    private LiveGoods.DataEntity goods;

    public GoodsDetailCourseModuleAdapter(Context context, boolean clickable) {

        mContext = context;
        this.clickable = clickable;
    }

    public void setGoodsInfo(LiveGoods.DataEntity goods){
        this.goods = goods;
    }

    /**
     * 设置子项数据
     *
     * @param list list
     */
    public void setData(ArrayList<GoodsModuleVo> list) {

        // Keeps the caller's list itself, not a copy, and redraws every row. getData returns the
        // same instance.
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
     */
    public void setChildData(ArrayList<LiveVo> list) {

        // Only stores the list. Like setChildVisible, it redraws nothing, so the change appears
        // when rows are next bound.
        this.liveList = list;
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
    public GoodsDetailCourseModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_module,
                parent, false);
        // The adapter itself handles every row click. onClick reads the module from the tag that
        // onBindViewHolder sets.
        view.setOnClickListener(this);
        return new GoodsDetailCourseModuleAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(GoodsDetailCourseModuleAdapter.ViewHolder holder,
            int listPosition) {

        GoodsModuleVo vo = goodsModules.get(listPosition);
        // The position, and further down the expand state, are written back into the module object
        // on every bind.
        vo.listPosition = listPosition;
        // Without a teacher, the name is blanked and the default avatar is shown. With a teacher
        // but no image URL, only the avatar falls back to the default.
        if (vo.teacher != null) {
            holder.teacher_name.setText(vo.teacher.teacherName);
            if (!TextUtils.isEmpty(vo.teacher.imgUrl)) {
                Glide.with(mContext)
                        .load(vo.teacher.imgUrl)
                        .error(R.drawable.default_avatar)
                        .into(holder.teacher_img);
            } else {
                holder.teacher_img.setImageResource(R.drawable.default_avatar);
            }
        } else {
            holder.teacher_name.setText("");
            holder.teacher_img.setImageResource(R.drawable.default_avatar);
        }

        holder.module_name.setText(vo.moduleName);
        holder.course_hours.setText(vo.liveTotal + "课时");

        // Both dates must exceed five characters so that substring(5) leaves text. A ten-character
        // end date shows only its last five characters after the full start date. Otherwise the
        // field is emptied, which clears text left by a recycled row.
        if (!TextUtils.isEmpty(vo.predictLiveStartDate)
                && !TextUtils.isEmpty(vo.predictLiveEndDate)
                && vo.predictLiveStartDate.length() > 5
                && vo.predictLiveEndDate.length() > 5) {
            holder.course_time.setText(vo.predictLiveStartDate
                    + "  至  "
                    + vo.predictLiveEndDate.substring(5));
        } else {
            holder.course_time.setText("");
        }
        if (liveList.size() > 0 && isSelected) {
            holder.listView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            //设置item增加、移除动画
            holder.listView.setHasFixedSize(false);
            holder.listView.setItemAnimator(new DefaultItemAnimator());
            // A new layout manager, animator and inner adapter are built every time an expanded
            // row is bound.
            GoodsDetailCourseAdapter adapter =
                    new GoodsDetailCourseAdapter(mContext, liveList);
            holder.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            vo.isSelected = true;
            holder.listView.setVisibility(View.VISIBLE);
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_down);
            holder.live_seleted.setVisibility(View.VISIBLE);

            // goods is passed only when it is set, and the click listener is installed only for
            // clickable adapters.
            if(clickable){
                if(goods != null){
                    adapter.setGoodsInfo(goods);
                }
                adapter.setLiveItemClickListener(
                        new GoodsDetailCourseAdapter.LiveItemClickListener() {
                            @Override public void setItemClickListener(View view, int position) {

                                // Redraws the clicked lesson and, if it differs, the last one.
                                // Clicking 3 then 1 redraws 3 and 0, then 1 and 3, leaving
                                // lastChildClickIndex at 1.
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
            // Collapsed rows reset the arrow, list and marker so that a recycled holder loses any
            // expanded look.
            vo.isSelected = false;
            holder.iv_to.setImageResource(R.drawable.exam_tree_first_pull);
            holder.listView.setVisibility(View.GONE);
            holder.live_seleted.setVisibility(View.INVISIBLE);
        }
        // onClick casts this tag back to GoodsModuleVo.
        holder.itemView.setTag(vo);
    }

    @Override public int getItemCount() {

        return goodsModules.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (listener != null) {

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

        @BindView(R.id.id_teacher_img) ImageView teacher_img;
        @BindView(R.id.id_module_name) TextView module_name;
        @BindView(R.id.id_teacher_name) TextView teacher_name;
        @BindView(R.id.id_course_time) TextView course_time;
        @BindView(R.id.id_course_houres) TextView course_hours;
        @BindView(R.id.lv_course_live_list) RecyclerView listView;
        @BindView(R.id.id_child) ImageView iv_to;
        @BindView(R.id.id_selected) View live_seleted;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
