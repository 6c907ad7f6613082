/*
 * Shows GoodsModuleVo course modules in a RecyclerView and reports taps to one registered
 * listener. setData swaps in the list and refreshes. onCreateViewHolder inflates a row, makes the
 * adapter its click listener and binds views through ButterKnife. onBindViewHolder fills the
 * texts, banner image and exchange icon, and stores the item as the row's tag. onClick reads that
 * tag back, so the listener receives the module currently shown in the tapped row.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;

import java.util.ArrayList;

public class StudyIntegralVideoAdapter extends RecyclerView.Adapter<StudyIntegralVideoAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<GoodsModuleVo> mList = new ArrayList<>();
    private OnItemClickListener listener;

    public StudyIntegralVideoAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy. A null list gives a count of 0 in getItemCount.
     */
    public void setData(ArrayList<GoodsModuleVo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public StudyIntegralVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_study_integral_video, parent, false);
        // One adapter instance handles clicks for all rows; which row was tapped comes from the
        // tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StudyIntegralVideoAdapter.ViewHolder holder, int position) {
        GoodsModuleVo vo = mList.get(position);
        holder.case_name.setText(vo.subjectName);               // 科目名称
        holder.case_title.setText(vo.moduleName);               // 标题
        holder.case_speak.setText(vo.teacherName);              // 老师姓名
        // The planned class hours are inserted into the study_integral_video_hours format string.
        holder.case_time.setText(String.format(mContext.getString(R.string.study_integral_video_hours), vo.planClassHour));         // 时间
        // The banner is chosen by comparing the literal "JianZao" with each name. With these
        // literals only the last branch matches, so every row gets study_integral_jianzao.
        if ("JianZao".equals("YaoShi")) {
            if (vo.subjectId == 729) {// 药事管理
                holder.iv_type.setImageResource(R.drawable.study_integral_ysgl_iv);
            } else if (vo.subjectId == 731) {//中药学专业知识（一）
                holder.iv_type.setImageResource(R.drawable.study_integral_zhx_iv);
            } else if (vo.subjectId == 733) {//中药学专业知识（二）
                holder.iv_type.setImageResource(R.drawable.study_integral_zhz_iv);
            } else if (vo.subjectId == 735) {//西药学专业知识（一）
                holder.iv_type.setImageResource(R.drawable.study_integral_xy1_iv);
            } else if (vo.subjectId == 737) {//西药学专业知识（二）
                holder.iv_type.setImageResource(R.drawable.study_integral_xy2_iv);
            } else if (vo.subjectId == 739) {//药学综合知识与技能（一）
                holder.iv_type.setImageResource(R.drawable.study_integral_zy1_iv);
            } else if (vo.subjectId == 741) {//药学综合知识与技能（二）
                holder.iv_type.setImageResource(R.drawable.study_integral_zy2_iv);
            }
        } else if ("JianZao".equals("KouDai")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_kd);
        } else if ("JianZao".equals("SiFa")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_sifa);
        } else if ("JianZao".equals("YiShi")) {

        } else if ("JianZao".equals("YiXiao")) {

        } else if ("JianZao".equals("JianZao")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_jianzao);
        }

        // The exchange icon shows only for modules not yet bought. Both cases are set because
        // holders are reused.
        if (vo.isBuy) {
            holder.iv_tomato.setVisibility(View.GONE);
        } else {
            holder.iv_tomato.setVisibility(View.VISIBLE);
        }

        // Stored so that onClick can hand the tapped row's module to the listener.
        holder.itemView.setTag(vo);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the listener runs.
        VdsAgent.onClick(this, view);
        // With no listener registered, the tap is ignored.
        if (listener != null)
            listener.setOnItemClickListener((GoodsModuleVo) view.getTag());

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row tap callback; the method is called with the module bound to the tapped row.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(GoodsModuleVo vo);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_case_type)
        ImageView iv_type; // 题目顶部横幅
        @BindView(R.id.id_case_name)
        TextView case_name; // 科目
        @BindView(R.id.id_tomato_need)
        TextView case_tomato_size; // 兑换tomato
        @BindView(R.id.id_case_title)
        TextView case_title; // 题目
        @BindView(R.id.id_case_content)
        TextView case_content;
        @BindView(R.id.id_case_speak)
        TextView case_speak; // 讲师
        @BindView(R.id.id_case_time)
        TextView case_time; // 总共时间
        @BindView(R.id.id_exchange_tomato)
        ImageView iv_tomato; // 兑换Tomato
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
