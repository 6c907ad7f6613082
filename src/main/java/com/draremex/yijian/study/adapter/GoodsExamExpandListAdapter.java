/*
 * Feeds an ExpandableListView of exam modules, where each group is a module and each child is one
 * of its papers. getGroupView fills module totals. When the adapter was built clickable, it also
 * sums per-paper statistics into a done marker and a total score. getChildView highlights the one
 * paper chosen through setClickPosition and shows start, redo or history buttons according to that
 * paper's done count and status. Those buttons open ExamLibDetailActivity through toExamDetail, or
 * ExamGoodsRecordActivity for the paper.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.activity.ExamGoodsRecordActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;

import java.util.ArrayList;

public class GoodsExamExpandListAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    /**
     * setData stores the caller's list itself, not a copy, and getData hands that same list back,
     * so callers share it with the adapter.
     */
    private ArrayList<GoodsModuleDetailVo> examModules = new ArrayList<>();
    //之前点击的
    private int groupId = -1;
    /**
     * Together with groupId, identifies the selected paper; -1 for both matches no row, so no
     * child starts highlighted.
     */
    private int childId = -1;
    //是否有点击能力
    private boolean isClickAble = false;

    /**
     * isClickAble is fixed here and decides whether group rows compute the done marker and the
     * score.
     */
    public GoodsExamExpandListAdapter(Context context, boolean isClickAble) {
        this.mContext = context;
        this.isClickAble = isClickAble;

    }

    public void setData(ArrayList<GoodsModuleDetailVo> goodsModuleDetailVos) {
        this.examModules = goodsModuleDetailVos;
        this.notifyDataSetChanged();
    }

    public ArrayList<GoodsModuleDetailVo> getData() {

        return this.examModules;
    }

    /**
     * Only records the pair; the list must be refreshed for the highlight and buttons to follow.
     */
    public void setClickPosition(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;

    }

    @Override
    public int getGroupCount() {
        return examModules.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A module whose papers list is null reports zero children, so the list asks for none of
        // its children.
        return examModules.get(groupPosition).papers != null ? examModules.get(groupPosition).papers.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return examModules.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return examModules.get(groupPosition).papers.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not stay with a
        // module or paper when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GoodsModuleDetailVo info = examModules.get(groupPosition);

        GroupHolder holder = null;
        // When the list hands back a recycled row, the holder stored as the view's tag is reused;
        // views are inflated and looked up only for new rows.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_study_exam_course_list, null);
            // 模块名称
            holder.moudle_name = (TextView) convertView.findViewById(R.id.id_module_name);
            holder.exam_size = (TextView) convertView.findViewById(R.id.id_exam_size);
            holder.page_size = (TextView) convertView.findViewById(R.id.id_page_size);
            holder.exam_img = (ImageView) convertView.findViewById(R.id.id_exam_to);
            holder.exam_scroe = (TextView) convertView.findViewById(R.id.id_exam_score);
            holder.exam_status = (ImageView) convertView.findViewById(R.id.id_exam_img);
            holder.exam_seleted = convertView.findViewById(R.id.id_selected);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.moudle_name.setText(info.moduleName);
        holder.page_size.setText(info.paperNum + "套试卷");
        holder.exam_size.setText("共" + info.examQuestionNum + "题");
        if (isClickAble) {

            // Only papers with non-null statistics count toward the totals. Example: papers scored
            // 80.5 and 0 with 3 and 0 done questions give exam_size 3 and scores 80.5, so the open
            // icon and 80.5分 are shown.
            int exam_size = 0;
            double scores = 0;
            if (info.papers != null && info.papers.size() > 0) {

                for (int i = 0; i < info.papers.size(); i++) {
                    TruePaperVo paper = info.papers.get(i);
                    if (paper.paperStatisticVo != null) {
                        scores = scores + paper.paperStatisticVo.score;
                        exam_size = exam_size + paper.paperStatisticVo.iDoneCount;
                    }
                }

            }
            //如果记录的做题数大于0，则需要设置图标标记已经做过题目了。
            if (exam_size == 0) {
                holder.exam_status.setImageResource(R.drawable.study_goods_exam_close);

            } else {
                holder.exam_status.setImageResource(R.drawable.study_goods_exam_open);
            }

            // A total of exactly zero hides the score rather than showing 0.0分.
            if (0 != scores) {
                holder.exam_scroe.setText(scores + "分");
                holder.exam_scroe.setVisibility(View.VISIBLE);

            } else {
                holder.exam_scroe.setVisibility(View.GONE);
            }

        }

        // The arrow and the selection marker follow the group's expanded state on every bind,
        // since a recycled row may come from a group in the other state.
        if (isExpanded) {
            holder.exam_img.setImageResource(R.drawable.exam_tree_first_down);
            holder.exam_seleted.setVisibility(View.VISIBLE);

        } else {
            holder.exam_img.setImageResource(R.drawable.exam_tree_first_pull);
            holder.exam_seleted.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TruePaperVo info = examModules.get(groupPosition).papers.get(childPosition);

        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_study_goods_exam_child_list, null);
            holder.tv_exam_name = (TextView) convertView.findViewById(R.id.id_exam_name);
            holder.tv_exam_size = (TextView) convertView.findViewById(R.id.id_exam_size);
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.id_item_layout);
            holder.do_again_layout = (LinearLayout) convertView.findViewById(R.id.id_in_live);
            holder.look_history_layout = (LinearLayout) convertView.findViewById(R.id.id_look_sp);
            holder.start_exam = (LinearLayout) convertView.findViewById(R.id.id_start_exam);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.tv_exam_name.setText(info.title);
        holder.tv_exam_size.setText("共" + info.examquestionSubNum + "题");

        //右侧布局是否展示，将由groupPosition和childPosition来确认
        if (groupId == groupPosition && childId == childPosition) {
            holder.item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_click_top_bg_color));
            // Buttons are chosen from the statistics. Nothing done with status 0 shows only start.
            // Status 4 shows redo and history whatever the done count. Some done with status 0
            // shows history and start. Null statistics or any other status leave the buttons as
            // the reused row had them.
            if (info.paperStatisticVo != null && info.paperStatisticVo.iDoneCount == 0) {
                if (info.paperStatisticVo.status == 0) {
                    holder.do_again_layout.setVisibility(View.GONE);
                    holder.look_history_layout.setVisibility(View.GONE);
                    holder.start_exam.setVisibility(View.VISIBLE);
                } else if (info.paperStatisticVo.status == 4) {
                    holder.do_again_layout.setVisibility(View.VISIBLE);
                    holder.look_history_layout.setVisibility(View.VISIBLE);
                    holder.start_exam.setVisibility(View.GONE);

                }
            } else if (info.paperStatisticVo != null && info.paperStatisticVo.iDoneCount > 0) {
                if (info.paperStatisticVo.status == 0) {
                    holder.do_again_layout.setVisibility(View.GONE);
                    holder.look_history_layout.setVisibility(View.VISIBLE);
                    holder.start_exam.setVisibility(View.VISIBLE);
                } else if (info.paperStatisticVo.status == 4) {
                    holder.do_again_layout.setVisibility(View.VISIBLE);
                    holder.look_history_layout.setVisibility(View.VISIBLE);
                    holder.start_exam.setVisibility(View.GONE);

                }
            }

        } else {
            holder.item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_child_bg_color));
            holder.do_again_layout.setVisibility(View.GONE);
            holder.look_history_layout.setVisibility(View.GONE);
            holder.start_exam.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so they capture this row's paper; redo and start both go
        // to toExamDetail.
        holder.do_again_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toExamDetail(info);

            }
        });

        holder.look_history_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ExamGoodsRecordActivity.class);
                intent.putExtra("PAPER_NAME", info.title);
                intent.putExtra("PAPER_ID", info.paperId);
                // The record screen gets the paper title and id, with -1 passed as the subject id.
                intent.putExtra("subject_id", -1);
                mContext.startActivity(intent);
            }
        });

        holder.start_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toExamDetail(info);


            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive selection and click events from the list.
        return true;
    }

    /**
     * Caches the group row's looked-up views and is stored as the row's tag.
     */
    class GroupHolder {
        TextView moudle_name;
        TextView exam_size;
        TextView page_size;
        ImageView exam_img;
        ImageView exam_status;

        TextView exam_scroe;
        View exam_seleted;
    }

    /**
     * Caches the child row's views; do_again_layout and look_history_layout are looked up by the
     * ids id_in_live and id_look_sp.
     */
    class ChildHolder {
        TextView tv_exam_name;
        TextView tv_exam_size;
        LinearLayout item_layout;
        LinearLayout do_again_layout;
        LinearLayout look_history_layout;
        LinearLayout start_exam;


    }

    /**
     * Opens the exam screen for one paper. It passes the paper id and title as the outline id and
     * name, along with the paper's category and subject, browse mode 0 and the simulation exam
     * type.
     */
    private void toExamDetail(TruePaperVo truePaperVo) {
        Intent intent = new Intent(mContext, ExamLibDetailActivity.class);
        intent.putExtra("outline_id", truePaperVo.paperId);
        intent.putExtra("outline_name", truePaperVo.title);
        intent.putExtra("category_id", truePaperVo.categoryId);
        intent.putExtra("subject_id", truePaperVo.subjectId);
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("browse_mode", 0);
        intent.putExtra("type", ExamConstants.DoExamType.DO_SIMULATION_EXAM);
        mContext.startActivity(intent);
    }
}
