/*
 * Feeds an ExpandableListView with a two-level exam outline. Each top-level ExamTreeData is a
 * group, and its children list supplies the child rows. setDatas replaces the groups and refreshes
 * the list. getGroupView and getChildView reuse recycled rows through the GroupHolder and
 * ChildHolder tags and fill them from the node. mExamTreeType is fixed at construction and decides
 * for every row whether practice progress and correct rate are shown, or only a wrong-question or
 * collection count. Taps on a child row go to OnNodeClickListener, which receives the tapped
 * child, the whole group list and both positions.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

public class TwoLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * This is the adapter's own list, created in the constructor and only refilled in place by
     * setDatas. Its items are the caller's ExamTreeData objects.
     */
    private ArrayList<ExamTreeData> mParentNodes;
    /**
     * Stays null until setOnNodeClickListener is called; child clicks do nothing while it is null.
     */
    private OnNodeClickListener onNodeClickListener;
    // 0: practice tree, 1: wrong-question tree, 2: collection tree
    private int mExamTreeType;


    /**
     * The list starts empty, so getGroupCount returns 0 until setDatas is called. For an
     * examTreeType other than 0, 1 or 2, neither holder touches the count, rate or progress views,
     * so they keep whatever the inflated layout gives them.
     */
    public TwoLevelOutLineTreeAdapter(Context context,int examTreeType) {
        this.mContext = context;
        mParentNodes = new ArrayList<>();
        this.mExamTreeType=examTreeType;
    }

    @Override
    public int getGroupCount() {
        return mParentNodes != null ? mParentNodes.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so that group shows no child rows and getChild is
        // not asked for it.
        return mParentNodes.get(groupPosition).children != null ? mParentNodes.get(groupPosition).children.size() : 0;
    }

    @Override
    public ExamTreeData getGroup(int groupPosition) {
        return mParentNodes.get(groupPosition);
    }

    @Override
    public ExamTreeData getChild(int groupPosition, int childPosition) {
        // Assumes the group has a children list; it is reached only for positions below
        // getChildrenCount.
        return mParentNodes.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A fresh row is inflated and tagged with its holder. A recycled row already carries a
        // holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The row is rebound on every call, so update must set each piece of state it uses, or a
        // recycled row keeps the previous group's values.
        groupHolder.update(isExpanded, mParentNodes.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_child_child, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // isLast is true for the final child: with 3 children, childPosition 2 gives 3 == 2 + 1.
        childHolder.update(mParentNodes.get(groupPosition).children.size() == childPosition + 1, getChild(groupPosition, childPosition), groupPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to parentDataList are
     * not seen until setDatas runs again. A null argument throws from addAll after the old data
     * has already been cleared.
     */
    public void setDatas(ArrayList<ExamTreeData> parentDataList) {
        if (mParentNodes != null) {
            mParentNodes.clear();
        }
        mParentNodes.addAll(parentDataList);
        notifyDataSetChanged();
    }

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
    }

    /**
     * Caches a group row's views; update then sets the title, the expand icons and the counts for
     * the current tree type.
     */
    private class GroupHolder {

        TextView tv_expand_1_title;
        ImageView iv_1_expand_btn;
        TextView tv_do_exam_progress;
        TextView tv_correct;
        ImageView iv_expand_test;
        LinearLayout ll_num;
        ProgressBar pb_exam_progress;
        TextView tv_count;
        RelativeLayout rl_group;


        GroupHolder(View mRootView) {
            tv_expand_1_title = (TextView) mRootView.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) mRootView.findViewById(R.id.iv_1_expand_btn);
            tv_do_exam_progress = (TextView) mRootView.findViewById(R.id.tv_do_exam_progress);
            tv_correct = (TextView) mRootView.findViewById(R.id.tv_correct);
            iv_expand_test = (ImageView) mRootView.findViewById(R.id.iv_expand_test);
            ll_num = (LinearLayout) mRootView.findViewById(R.id.ll_num);
            pb_exam_progress = (ProgressBar) mRootView.findViewById(R.id.pb_exam_progress);
            tv_count = (TextView) mRootView.findViewById(R.id.tv_count);
            rl_group=(RelativeLayout)mRootView.findViewById(R.id.rl_group);

        }

        /**
         * Both expand icons are first chosen by isExpand. For type 0 the plus/minus icon may be
         * replaced below; for types 1 and 2 it stays as chosen here.
         */
        public void update(boolean isExpand, ExamTreeData outlineVosEntity) {
            tv_expand_1_title.setText(outlineVosEntity.name);
            if (isExpand) {
                iv_expand_test.setImageResource(R.drawable.exam_tree_first_down);
                iv_1_expand_btn.setImageResource(R.drawable.exam_tree_first_delete);
            } else {
                iv_expand_test.setImageResource(R.drawable.exam_tree_first_pull);
                iv_1_expand_btn.setImageResource(R.drawable.exam_tree_first_plus);
            }
            if (mExamTreeType == 0) {
                ll_num.setVisibility(View.VISIBLE);
                tv_correct.setVisibility(View.VISIBLE);

                // rightRate is multiplied by 100 and then passed to StringUtils.formatDecimal with
                // 2, so 0.75 goes in as 75.0. The string resource takes the formatted result as
                // its argument.
                tv_correct.setText(mContext.getString(R.string.exam_home_tree_done_correct_rate, String.valueOf(StringUtils.formatDecimal(outlineVosEntity.rightRate * 100, 2))));
                // The count string takes done and total as two arguments, for example 3 and 10.
                tv_do_exam_progress.setText(mContext.getString(R.string.exam_home_tree_exam_count, outlineVosEntity.doneExamCount, outlineVosEntity.examCount));

                // setMax is only called when examCount is positive, so it never gets zero.
                // Otherwise the bar is emptied.
                if (outlineVosEntity.doneExamCount >= 0 && outlineVosEntity.examCount > 0) {
                    // With 3 done out of 10, the bar gets max 10 and progress 3, so it is three
                    // tenths full.
                    pb_exam_progress.setMax(outlineVosEntity.examCount);
                    pb_exam_progress.setProgress(outlineVosEntity.doneExamCount);
                }else{
                    pb_exam_progress.setProgress(0);
                }
                // With no questions, the plus icon is swapped for its no-count variant whatever
                // isExpand is, and the bar gets the no-count drawable. Otherwise the normal icon
                // and drawable are set again, so a recycled row does not keep the no-count look.
                if (outlineVosEntity.examCount == 0) {//无题数则没有箭头
                    iv_1_expand_btn.setImageResource(R.drawable.exam_tree_first_plus_no_count);
                    pb_exam_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.exam_tree_progress_no_count));
                } else {
                    if(isExpand){
                        iv_1_expand_btn.setImageResource(R.drawable.exam_tree_first_delete);
                    }else{
                        iv_1_expand_btn.setImageResource(R.drawable.exam_tree_first_plus);
                    }
                    pb_exam_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.exam_tree_progress));
                }

            } else if (mExamTreeType == 1) {
                // Type 1 hides the practice block (done count and progress) and shows only a
                // count.
                ll_num.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                // Text is set for a positive count and cleared otherwise; tv_count is made visible either way.
                if(outlineVosEntity.examCount>0){
                    // The wrong-question string takes examCount as its only argument.
                    tv_count.setText(mContext.getString(R.string.exam_home_tree_error_count, outlineVosEntity.examCount));
                }else{
                    tv_count.setText("");
                }
            } else if (mExamTreeType == 2) {
                // Type 2 works like type 1 but uses the collection-count string.
                ll_num.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                if(outlineVosEntity.examCount>0){
                    tv_count.setText(mContext.getString(R.string.exam_home_tree_collection_count, outlineVosEntity.examCount));
                }else{
                    tv_count.setText("");
                }
            }

        }

    }

    /**
     * Caches a child row's views; update styles the row and installs its click handling.
     */
    public class ChildHolder {
        private TextView tv_item_title,tv_do_exam_progress,tv_do_exam_right_rate,tv_count;
        private View view_line,view_top_line;
        private LinearLayout ll_num;
        private ProgressBar pb_exam_progress;
        private RelativeLayout relativeLayout;
        private ImageView iv_1_expand_btn,iv_expand_test;

        public ChildHolder(View convertView) {
            tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            view_line = convertView.findViewById(R.id.view_line);
            view_top_line=convertView.findViewById(R.id.v_line_top);
            tv_do_exam_progress=(TextView)convertView.findViewById(R.id.tv_do_exam_progress);
            tv_do_exam_right_rate=(TextView)convertView.findViewById(R.id.tv_do_exam_right_rate);
            ll_num=(LinearLayout)convertView.findViewById(R.id.ll_num);
            tv_count=(TextView)convertView.findViewById(R.id.tv_count);
            pb_exam_progress=(ProgressBar)convertView.findViewById(R.id.pb_exam_progress);
            relativeLayout=(RelativeLayout)convertView.findViewById(R.id.rl);
            iv_1_expand_btn=(ImageView)convertView.findViewById(R.id.iv_1_expand_btn);
            iv_expand_test=(ImageView)convertView.findViewById(R.id.iv_expand_test);
        }

        public void update(boolean isLast, final ExamTreeData node, final int groupPosition, final int childPosition) {
            tv_item_title.setText("" + node.name);

            // The connector above the row is hidden on the first child and the one below on the
            // last, so lines only join siblings. A group with a single child shows neither line.
            if(childPosition==0){
                view_top_line.setVisibility(View.INVISIBLE);
            }else {
                view_top_line.setVisibility(View.VISIBLE);
            }
            if (isLast) {
                view_line.setVisibility(View.INVISIBLE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            if (mExamTreeType == 0) {
                ll_num.setVisibility(View.VISIBLE);
                tv_do_exam_progress.setText(mContext.getString(R.string.exam_home_tree_exam_count, node.doneExamCount, node.examCount));
                tv_do_exam_right_rate.setText(mContext.getString(R.string.exam_home_tree_done_correct_rate, String.valueOf(StringUtils.formatDecimal(node.rightRate * 100, 2))));

                // This follows the same rule as the group row: setMax is reached only for a
                // positive examCount; otherwise the bar is emptied.
                if (node.doneExamCount >= 0 && node.examCount > 0) {
                    pb_exam_progress.setMax(node.examCount);
                    pb_exam_progress.setProgress(node.doneExamCount);

                }else{
                    pb_exam_progress.setProgress(0);
                }
                // A child with zero questions gets no-count variants of the title color, point
                // icon, chapter icon and bar drawable. The else branch resets all four, so a
                // recycled row does not keep them.
                if (node.examCount == 0) {//无题数则没有箭头
                    tv_item_title.setTextColor(mContext.getResources().getColor(R.color.exam_home_tree_second_title_no_count_text_color));
                    iv_1_expand_btn.setImageResource(R.drawable.exam_tree_second_point_no_count);
                    iv_expand_test.setImageResource(R.drawable.exam_tree_second_do_chapter_no_count);
                    pb_exam_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.exam_tree_second_progress_no_count));
                } else {
                    tv_item_title.setTextColor(mContext.getResources().getColor(R.color.exam_home_tree_second_title_text_color));
                    iv_1_expand_btn.setImageResource(R.drawable.exam_tree_second_point);
                    iv_expand_test.setImageResource(R.drawable.exam_tree_second_do_chapter);
                    pb_exam_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.exam_tree_progress));
                }
            } else if (mExamTreeType == 1) {
                ll_num.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                if(node.examCount>0){
                    tv_count.setText(mContext.getString(R.string.exam_home_tree_error_count, node.examCount));
                }else{
                    tv_count.setText("");
                }

            } else if (mExamTreeType == 2) {
                ll_num.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                if(node.examCount>0){
                    tv_count.setText(mContext.getString(R.string.exam_home_tree_collection_count, node.examCount));
                }else{
                    tv_count.setText("");
                }
            }

            // A new listener is set on every bind, so a recycled row reports its current positions
            // rather than those of the node it showed before.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicks that AvoidDoubleClickUtil.isFastDoubleClick(1000) flags are ignored.
                    if (!AvoidDoubleClickUtil.isFastDoubleClick(1000)) {//防止连续点击
                        // In practice mode a child with zero questions takes no action; in types 1
                        // and 2 such a child still reaches the listener.
                        if(mExamTreeType == 0&&node.examCount==0){//无题数则不能做题

                        }else{
                            if (onNodeClickListener != null) {
                                // The child is looked up again from mParentNodes when the click
                                // happens. If setDatas replaced the data after this row was bound,
                                // the lookup uses the new data at those positions.
                                // onExpandGroupIndex is then called for the same group.
                                onNodeClickListener.onNodeClick(mParentNodes.get(groupPosition).children.get(childPosition), mParentNodes,groupPosition,childPosition);
                                onNodeClickListener.onExpandGroupIndex(groupPosition);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Both callbacks are called only from child-row clicks, in this order: onNodeClick first, then
     * onExpandGroupIndex with the same groupPosition.
     */
    public interface OnNodeClickListener {
        void onNodeClick(ExamTreeData clickNode, ArrayList<ExamTreeData> parentNodes,int groupPosition, int childPosition);
        void onExpandGroupIndex(int groupPosition);
    }
    /**
     * categoryId and subjectId are stored for the caller and do not affect rendering; setIds
     * writes both in one call.
     */
    private  int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    private int subjectId;


    public void setIds(int categoryId,int subId){
        this.categoryId=categoryId;
        this.subjectId=subId;
    }

}
