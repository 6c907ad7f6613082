/*
 * Shows a three-level outline of ExamTreeData nodes. Top-level nodes are group rows, and each
 * child row is itself a separate ExpandableListView driven by a ChildOutLineTreeAdapter that holds
 * only that one child, so that child's children form the third level. GroupHolder binds group
 * rows, and which controls it shows depends on the doExamTree mode given to the constructor. Each
 * nested list is remembered in views under a flat key from viewKey, so expandListView can record a
 * target, expand the matching nested group, and have getChildView reselect it when the row is
 * rebuilt. Clicks at every level are forwarded to the OnChildTreeViewClickListener, and nested
 * lists resize themselves as they expand or collapse.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeLevelOutLineTreeAdapter extends BaseExpandableListAdapter {
    private Context mContext = null;
    private ArrayList<ExamTreeData> mParentNodes = null;
    /**
     * groupIndex, index, childIndex and childChildIndex hold the last target passed to
     * expandListView; all start at 0, so until it is called the row at outer group 0, child 0
     * reselects nested position (0, 0).
     */
    private int groupIndex;
    private int index;
    /**
     * Nested lists keyed by viewKey's flat index; getChildView adds or replaces an entry each time
     * it builds a row, and nothing here removes entries.
     */
    private Map<Integer, ExpandableListView> views = new HashMap<>();


    private int childIndex;
    private int childChildIndex;
    private OnChapterThreeClickListener onChapterClickListener;
    private OnChildTreeViewClickListener mTreeViewClickListener;

    /**
     * 用于区分是做题（0）还是做题库（1）(2)做章或节题库
     */
    private int doExamTree;

    private ArrayList id_arrayList = new ArrayList();
    private ArrayList title_arrayList = new ArrayList();
    private ArrayList rightRate_arrayList = new ArrayList();

    /**
     * Starts each nested list exactly one row (d_85) tall with no dividers or group arrow; the
     * expand and collapse listeners in getChildView change this height later.
     */
    private ExpandableListView getExpandableListView() {
        ExpandableListView expandRootView = new ExpandableListView(mContext);
        AbsListView.LayoutParams height = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.d_85));
        expandRootView.setLayoutParams(height);
        expandRootView.setDividerHeight(0);
        expandRootView.setChildDivider(null);
        expandRootView.setGroupIndicator(null);

        return expandRootView;
    }

    @Override
    public ExamTreeData getChild(int groupPosition, int childPosition) {
        return mParentNodes.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // A node whose children is null counts as having none, which also lets viewKey step over
        // it.
        return (mParentNodes.get(groupPosition).children != null ? mParentNodes.get(groupPosition).children.size() : 0);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is never reused: every call builds a new nested list and adapter and
        // replaces the views entry for this position.
        final ExpandableListView eListView = getExpandableListView();

        // The key is the flat index from viewKey. expandListView looks lists up with the same
        // key, so the two must stay in step.
        views.put(viewKey(groupPosition, childPosition), eListView);
        ArrayList<ExamTreeData> childItem = new ArrayList<>();
        final ExamTreeData child = getChild(groupPosition, childPosition);
        childItem.add(child);
        // The nested adapter gets a one-item list, so its only group is this child; setLastOne is
        // true only for the group's final child, e.g. with 3 children only childPosition 2 gives 3
        // == 2 + 1, and the ids from setIds are handed down at build time.
        ChildOutLineTreeAdapter childOutLineTreeAdapter = new ChildOutLineTreeAdapter(mContext, childItem, doExamTree, getChildList(groupPosition));

        //区分章节下面套的标记
        childOutLineTreeAdapter.setLastOne(getGroup(groupPosition).children.size() == childPosition + 1);
        //id
        childOutLineTreeAdapter.setIds(categoryId, subjectId);

        //三级
        eListView.setAdapter(childOutLineTreeAdapter);
        //1.给子节点设置事件
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @Instrumented
            public boolean onChildClick(ExpandableListView parent, View v, int subGroupPosition, int subChildPosition, long id) {
                // Reports the click to the GrowingIO agent before it is handled.
                VdsAgent.onChildClick(this, parent, v, subGroupPosition, subChildPosition, id);
                if (mTreeViewClickListener != null) {
                    // Passes outer group, outer child, nested group and nested child, matching the
                    // parameter order of onExpandGroupIndex.
                    mTreeViewClickListener.onExpandGroupIndex(groupPosition, childPosition, subGroupPosition, subChildPosition);
                }
                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });
        //2.给子节点的子节点设置事件
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @Instrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int subGroupPosition, long id) {
                VdsAgent.onGroupClick(this, parent, v, subGroupPosition, id);
                if (mTreeViewClickListener != null) {
                    // The fourth argument is the childIndex field, the nested group from the last
                    // expandListView call, not a position taken from this click.
                    mTreeViewClickListener.onExpandGroupIndex(groupPosition, childPosition, subGroupPosition, childIndex);
                }
                VdsAgent.handleClickResult(new Boolean(false));
                // Returning false leaves the click unconsumed, so the nested list still expands or
                // collapses the group and fires the listeners below.
                return false;
            }
        });

        //3.设置对应节点展开
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int subGroupPosition) {
                // Grows to one row for the child plus one per grandchild: with 4 grandchildren the
                // height is d_85 * 4 + d_85, five rows; null children leave it at one row, and the
                // dimension is truncated to int before multiplying.
                AbsListView.LayoutParams height = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.d_85) * (child.children != null ? child.children.size() : 0) + (int) mContext.getResources().getDimension(R.dimen.d_85));
                eListView.setLayoutParams(height);
            }
        });

        //4.设置对应节点收缩
        eListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int subGroupPosition) {
                // Collapsing drops back to the single-row height set in getExpandableListView.
                AbsListView.LayoutParams height = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.d_85));
                eListView.setLayoutParams(height);
            }
        });

        if (groupPosition == groupIndex && childPosition == index) {
            // Rebuilt rows lose their nested state, so the row matching the stored target
            // reapplies the selection recorded by expandListView.
            eListView.setSelectedChild(childIndex, childChildIndex, true);
        }
        return eListView;
    }

    @Override
    public ExamTreeData getGroup(int groupPosition) {
        return mParentNodes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Gives 0 rather than failing if there is no list.
        return (null != mParentNodes ? mParentNodes.size() : 0);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder is kept in the tag so recycled views skip the
            // findViewById calls.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The whole list and the position are passed as well, so the arrow click can report them
        // to onNodeClick.
        holder.update(isExpanded, mParentNodes.get(groupPosition), mParentNodes, groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The outer list treats child rows as not selectable; clicks inside them are handled by
        // the nested list's own listeners set in getChildView.
        return false;
    }


    /**
     * The target is stored before the lookup so that a row built later can still reselect it
     * through getChildView. Example: with 3 children in group 0, expandListView(1, 0, 2, 3) looks
     * up key 3 and expands nested group 2, while childChildIndex is used only when the row is
     * rebuilt. If that row has not been built yet, nothing expands now.
     */
    public void expandListView(int groupIndex, int index, int childIndex, int childChildIndex) {
        this.groupIndex = groupIndex;
        this.index = index;
        this.childIndex = childIndex;
        this.childChildIndex = childChildIndex;

        ExpandableListView eListView = views.get(viewKey(groupIndex, index));

        if (eListView != null) {
            eListView.expandGroup(childIndex);
        }
    }

    private ArrayList<ExamTreeData> getChildList(int groupPosition) {
        // Returns the children list itself, which may be null.
        return mParentNodes.get(groupPosition).children;
    }

    /**
     * Flattens (group, child) by adding the child counts of all earlier groups: with counts 3 and
     * 2, position (1, 1) gives 1 + 3 = 4.
     */
    private int viewKey(int groupPosition, int childPosition) {
        int key = childPosition;
        for (int i = 0; i < groupPosition; i++) {
            key += getChildrenCount(i);
        }
        return key;
    }


    /**
     * 展开树监听
     **/
    public interface OnChildTreeViewClickListener {

        public void onNodeClick(ExamTreeData node, ArrayList<ExamTreeData> nodes, int pos);

        public void onScanClick(ExamTreeData node);

        /**
         * From nested-list clicks the arguments are outer group, outer child, nested group and
         * nested child position.
         */
        public void onExpandGroupIndex(int groupIndex, int childIndex, int childGroupIndex, int childChildIndex);
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener mTreeViewClickListener) {
        this.mTreeViewClickListener = mTreeViewClickListener;
    }


    /**
     * 二级item上章下载
     */
    public interface OnChapterThreeClickListener {
        public void onChapterThreeDownLoad(ExamTreeData node);
    }

    public void setOnChapterThreeClickListener(OnChapterThreeClickListener onChapterClickListener) {
        this.onChapterClickListener = onChapterClickListener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list do not
     * alter the adapter's contents; a null argument fails in addAll.
     */
    public void setDatas(List<ExamTreeData> data) {
        mParentNodes.clear();
        mParentNodes.addAll(data);
        notifyDataSetChanged();
    }


    private int categoryId;
    private int subjectId;

    /**
     * These ids are read only when getChildView builds a row, so rows built before this call keep
     * the earlier values until they are rebuilt.
     */
    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    public ThreeLevelOutLineTreeAdapter(Context context, int doExamTree) {
        mContext = context;
        mParentNodes = new ArrayList<>();
        this.doExamTree = doExamTree;
    }

    /**
     * Holds the views of one group row; instances stay in the row's tag and are rebound on every
     * getGroupView.
     */
    private class GroupHolder {
        public GroupHolder(View view) {
            tv_expand_1_title = (TextView) view.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) view.findViewById(R.id.iv_1_expand_btn);
            view_line = view.findViewById(R.id.view_line);

            tv_do_exam_progress = (TextView) view.findViewById(R.id.tv_do_exam_progress);
            tv_correct = (TextView) view.findViewById(R.id.tv_correct);
            iv_expand_test = (ImageView) view.findViewById(R.id.iv_expand_test);
            ll_num = (LinearLayout) view.findViewById(R.id.ll_num);
            tv_scan_exam = (TextView) view.findViewById(R.id.tv_scan_exam);

            tv_counts = (TextView) view.findViewById(R.id.tv_counts);
        }

        ImageView iv_1_expand_btn;
        TextView tv_expand_1_title;
        TextView tv_do_exam_progress, tv_correct;
        ImageView iv_expand_test;
        LinearLayout ll_num;
        View view_line;
        TextView tv_scan_exam;
        TextView tv_counts;

        public void update(boolean isExpanded, final ExamTreeData entity, final ArrayList<ExamTreeData> entities, final int pos) {
            //一级节点的标题
            tv_expand_1_title.setText(entity.name);
            //一级节点左的图片展开和收缩的处理
            if (isExpanded) {
                // The divider line and the level-one icon both follow the expanded state.
                view_line.setVisibility(View.VISIBLE);
                iv_1_expand_btn.setImageResource(R.drawable.exam_lib_one_press);
            } else {
                view_line.setVisibility(View.INVISIBLE);
                iv_1_expand_btn.setImageResource(R.drawable.exam_lib_one);
            }

            //制作操作的显示状态
            if (doExamTree == 0) {
                // Mode 0 shows progress and correct-rate figures and hides the scan link and the
                // count.
                ll_num.setVisibility(View.VISIBLE);
                tv_scan_exam.setVisibility(View.GONE);
                tv_counts.setVisibility(View.GONE);

                // Figures appear only when the node has questions: for example, doneExamCount 12
                // and examCount 40 show "12/40道", and rightRate is multiplied by 100 to show it as
                // a percentage.
                if (entity.doneExamCount >= 0 && entity.examCount > 0) {
                    tv_correct.setVisibility(View.VISIBLE);
                    tv_correct.setText("正确率" + entity.rightRate * 100 + "%");
                    tv_do_exam_progress.setText(entity.doneExamCount + "/" + entity.examCount + "道");
                } else {
                    tv_correct.setVisibility(View.GONE);
                    tv_do_exam_progress.setText("");
                }
            } else if (doExamTree == 1) {
                // Modes 1 and 2 bind identically; any other mode changes none of these views, so a
                // recycled row keeps what its previous binding set.
                ll_num.setVisibility(View.GONE);
                tv_scan_exam.setVisibility(View.VISIBLE);
                tv_counts.setVisibility(View.VISIBLE);

                if (entity.examCount > 0) {
                    tv_counts.setText(entity.examCount + "道");
                } else {
                    tv_counts.setText("");
                }
                // The listener is set again on each bind so it refers to the current entity,
                // because holders are reused across positions.
                tv_scan_exam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mTreeViewClickListener.onScanClick(entity);
                    }
                });
            } else if (doExamTree == 2) {
                ll_num.setVisibility(View.GONE);
                tv_scan_exam.setVisibility(View.VISIBLE);
                tv_counts.setVisibility(View.VISIBLE);

                if (entity.examCount > 0) {
                    tv_counts.setText(entity.examCount + "道");
                } else {
                    tv_counts.setText("");
                }
                tv_scan_exam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mTreeViewClickListener.onScanClick(entity);
                    }
                });
            }

            //箭头的点击事件
            iv_expand_test.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The arrow reports the node together with the full top-level list and its
                    // index there.
                    mTreeViewClickListener.onNodeClick(entity, entities, pos);
                }
            });
        }
    }
}
