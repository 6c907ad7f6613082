/*
 * Renders a two-level exam outline where every child row is itself a nested ExpandableListView,
 * which gives three visible levels. setDatas fills the top-level groups, and getGroupView binds
 * each one through GroupHolder in one of three row modes chosen by the constructor's doTree.
 * getChildView builds a fresh nested list for each child, hands it a ChildOutLineTreeAdapter
 * holding only that child, and resizes the nested list as it expands or collapses. expandListView
 * records a target path, and getChildView restores it when the matching row is rebuilt; the views
 * map links the two. Clicks from both levels go to one OnChildTreeViewClickListener.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.utils.AnalyzeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList id_arrayList = new ArrayList();
    private ArrayList title_arrayList = new ArrayList();
    private ArrayList rightRate_arrayList = new ArrayList();

    /**
     * Top-level groups. The adapter owns this list and refills it only through setDatas, so it is
     * never null after construction.
     */
    private List<ExamTreeData> mParentNodes;
    private OnChildTreeViewClickListener mTreeViewClickListener;
    private OnChapterThreeClickListener onChapterClickListener;
    /**
     * Latest nested list built for each outer child, keyed by viewKey(group, child). getChildView
     * overwrites the entry every time it rebuilds that row.
     */
    private Map<Integer,ExpandableListView> views = new HashMap<>();
    /**
     * Target path stored by expandListView: outer group, outer child, nested group and nested
     * child. Java starts them at 0, so until expandListView runs, the row at group 0, child 0 gets
     * setSelectedChild(0, 0, true).
     */
    private int groupIndex,index,childIndex,childChildIndex;
    private int categoryId,subjectId;
    /**
     * Row mode for GroupHolder.bind. 0 shows done/total progress and the correct rate, 1 and 2
     * show the question count and a browse button, and any other value matches none of the
     * branches.
     */
    private int doExamTree;

    public ThreeLevelOutLineTreeAdapter(Context context, int doTree) {
        mContext = context;
        mParentNodes = new ArrayList<>();
        doExamTree = doTree;

    }

    @Override
    public ExamTreeData getChild(int groupPosition, int childPosition) {
        // Expects the group to have a non-null children list. getChildrenCount reports 0 for a
        // null list, so the list view never asks for a child of such a group.
        return mParentNodes.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mParentNodes.get(groupPosition).children != null ? mParentNodes.get(groupPosition).children.size() : 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new nested list is created on every call and convertView is not used, so a rebuilt row
        // starts collapsed. The stored path checked below is what carries a selection across
        // rebuilds.
        final ExpandableListView expandableListView1 = getExpandableListView();
        // The key is built from group and child position by viewKey. expandListView looks views
        // up by the same key, so the two must stay in step.
        views.put(viewKey(groupPosition, childPosition),expandableListView1);
        ArrayList arrayList = new ArrayList();
        //给二级交互列表添加数据
        final ExamTreeData child = getChild(groupPosition, childPosition);
        // The nested adapter receives a one-element list that holds just this child.
        arrayList.add(child);
        ChildOutLineTreeAdapter childOutLineTreeAdapter = new ChildOutLineTreeAdapter(mContext, arrayList, doExamTree);
        // True only for the group's final child: with 3 children, childPosition 2 gives 2 + 1 ==
        // 3.
        boolean isLastOne = getGroup(groupPosition).children.size() == childPosition + 1;
        childOutLineTreeAdapter.setLastOne(isLastOne);
        childOutLineTreeAdapter.setIds(categoryId,subjectId);
        expandableListView1.setAdapter(childOutLineTreeAdapter);

        expandableListView1.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int subGroupPosition, int subChildPosition, long id) {
                // Reports the full path: the outer group and child positions captured by this
                // closure, plus the positions inside the nested list. Returning false leaves the
                // nested list's default click handling in place.
                if(mTreeViewClickListener != null){
                    mTreeViewClickListener.onChildItemClick(groupPosition,childPosition,subGroupPosition,subChildPosition);
                }
                return false;
            }
        });
        expandableListView1.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanded height is one d_85 row for the header plus one per grandchild, so 4
                // grandchildren make the list 5 × d_85 tall. A null children list leaves just the
                // header height.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (child.children != null ? child.children.size() : 0) * (int)mContext.getResources().getDimension(R.dimen.d_85) + (int)mContext.getResources().getDimension(R.dimen.d_85));
                expandableListView1.setLayoutParams(layoutParams);
            }
        });
        expandableListView1.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing returns to the single-row height that getExpandableListView starts
                // with.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int)mContext.getResources().getDimension(R.dimen.d_85));
                expandableListView1.setLayoutParams(layoutParams);
            }
        });
        // Restores the path recorded by expandListView when this exact outer row is rebuilt. The
        // true flag makes setSelectedChild expand nested group childIndex as well.
        if(groupPosition == groupIndex && childPosition == index){
            expandableListView1.setSelectedChild(childIndex,childChildIndex,true);
        }
        return expandableListView1;
    }

    /**
     * Starts one d_85 row tall (getDimension yields pixels), with dividers and the default group
     * arrow removed.
     */
    private ExpandableListView getExpandableListView() {
        ExpandableListView expandableListView = new ExpandableListView(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)mContext.getResources().getDimension(R.dimen.d_85));
        expandableListView.setLayoutParams(layoutParams);
        expandableListView.setDividerHeight(0);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);
        return expandableListView;
    }

    @Override
    public ExamTreeData getGroup(int groupPosition) {
        return mParentNodes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mParentNodes != null ? mParentNodes.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // Reuses convertView when given and keeps its GroupHolder in the view tag, so findViewById
        // runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.bind(isExpanded,mParentNodes.get(groupPosition));
        return convertView;
    }

    /**
     * Stores the target path first so getChildView can restore it later. If no nested list is
     * cached under viewKey(pos, childIndex) yet, only the stored path takes effect.
     */
    public void expandListView(int pos, int childIndex, int diretPos,int subPos){
        groupIndex = pos;
        index = childIndex;
        this.childIndex = diretPos;
        this.childChildIndex = subPos;
        ExpandableListView view = views.get(viewKey(pos, childIndex));
        if(view!=null)
        view.expandGroup(diretPos);
    }

    /**
     * Cantor pairing of the two positions: for non-negative values, each (group, child) pair maps
     * to its own int as long as the arithmetic stays in int range. Example: (1, 2) gives sum 3,
     * then 3 × 4 / 2 + 2 = 8, while (2, 1) gives 6 + 1 = 7, so swapped positions do not collide.
     */
    private static int viewKey(int group, int child) {
        int sum = group + child;
        return sum * (sum + 1) / 2 + child;
    }

    /**
     * Caches the group row's subviews. Because rows are recycled, bind has to set every view a
     * mode uses, or the row keeps what the previous group left.
     */
    private class GroupHolder{
        TextView title,counts,correctRate, scanExam,progress;
        ImageView expandButton,testButton;
        LinearLayout numLayout;
        View line,divider;
        GroupHolder(View convertView){
            title = convertView.findViewById(R.id.tv_expand_1_title);
            expandButton = convertView.findViewById(R.id.iv_1_expand_btn);
            line = convertView.findViewById(R.id.view_line);
            divider = convertView.findViewById(R.id.view_divide_bottom);
            progress = convertView.findViewById(R.id.tv_do_exam_progress);
            correctRate = convertView.findViewById(R.id.tv_correct);
            testButton = convertView.findViewById(R.id.iv_expand_test);
            numLayout = convertView.findViewById(R.id.ll_num);
            scanExam = convertView.findViewById(R.id.tv_scan_exam);
            counts = convertView.findViewById(R.id.tv_counts);
        }
        void bind(boolean isExpanded, final ExamTreeData exam){
            title.setText(exam.name);
            // Expanded rows show the line, the pressed arrow and the bottom divider. Collapsed
            // rows hide them, and the line uses INVISIBLE so it still takes space.
            if(isExpanded){
                line.setVisibility(View.VISIBLE);
                expandButton.setImageResource(R.drawable.exam_lib_one_press);
                divider.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.INVISIBLE);
                expandButton.setImageResource(R.drawable.exam_lib_one);
                divider.setVisibility(View.GONE);
            }
            if(doExamTree == 0){
                numLayout.setVisibility(View.VISIBLE);
                scanExam.setVisibility(View.GONE);
                counts.setVisibility(View.GONE);

                // Progress and rate are filled only when the group has questions; for example, 12
                // done of 40 shows "12/40道". Otherwise both texts are cleared, which also wipes
                // values a recycled row still carried.
                if(exam.doneExamCount >=0 && exam.examCount >0){
                    String done_correct_rate = mContext.getString(R.string.done_correct_rate, exam.rightRate);
                    correctRate.setVisibility(View.VISIBLE);
                    // The string resource is formatted with rightRate and then parsed as HTML, so
                    // markup in the resource styles the text.
                    correctRate.setText(Html.fromHtml(done_correct_rate));
                    progress.setText(exam.doneExamCount+"/"+exam.examCount+"道");
                }else {
                    correctRate.setText("");
                    progress.setText("");
                }
            }else if(doExamTree == 1){
                numLayout.setVisibility(View.GONE);
                scanExam.setVisibility(View.VISIBLE);
                counts.setVisibility(View.VISIBLE);
                if(exam.examCount >0){
                    counts.setText(exam.examCount+"道");
                }else {
                    counts.setText("");
                }
                // The listener is replaced on every bind, so a recycled row reports the group it
                // now shows.
                scanExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyzeUtils.trackEvent("错题本-章浏览试题点击次数","浏览试题点击次数","按钮点击");
                        mTreeViewClickListener.onScanExamClick(exam);
                    }
                });
            }else if(doExamTree == 2){
                numLayout.setVisibility(View.GONE);
                scanExam.setVisibility(View.VISIBLE);
                counts.setVisibility(View.VISIBLE);
                if(exam.examCount >0){
                    counts.setText(exam.examCount+"道");
                }else {
                    counts.setText("");
                }
                scanExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTreeViewClickListener.onScanExamClick(exam);
                    }
                });
            }
            // Set in every mode, including values outside 0 to 2, so the exam button reports the
            // currently bound group.
            testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTreeViewClickListener.onExamButtonClick(exam);
                }
            });
        }
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable. Taps inside them reach the nested list's
        // OnChildClickListener set in getChildView.
        return false;
    }

    public interface OnChildTreeViewClickListener {
        // 第一层childItem被点击时回调此方法
        public void onChildItemClick(int pos, int childIndex, int diretPos, int subPos);

        //浏览试题
        public void onScanExamClick(ExamTreeData exam);

        //考试按钮
        public void onExamButtonClick(ExamTreeData exam);
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener) {
        mTreeViewClickListener = treeViewClickListener;
    }

    public interface OnChapterThreeClickListener {
        void onChapterClick(ExamTreeData exam);
    }

    public void setOnChapterThreeClickListener(OnChapterThreeClickListener listener) {
        onChapterClickListener = listener;
    }

    public void setDatas(List<ExamTreeData> examTrees) {
        // Copies the given groups into the adapter's own list, so later edits to the caller's list
        // are not seen until setDatas runs again. The refresh makes getGroupView and getChildView
        // run anew.
        mParentNodes.clear();
        mParentNodes.addAll(examTrees);
        notifyDataSetChanged();
    }

    /**
     * Only stored here. Each ChildOutLineTreeAdapter receives the ids when getChildView creates
     * it, so rows already built keep their old values until they are rebuilt.
     */
    public void setIds(int categoryId, int subjectId){
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }
}
