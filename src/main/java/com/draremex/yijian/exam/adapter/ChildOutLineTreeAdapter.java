/*
 * Shows the second and third levels of an exam outline as an expandable list. Each element of
 * childNodes is a group row, and that element's children list supplies the group's child rows.
 * getGroupView and getChildView inflate a row once, keep a holder in the view tag, and call the
 * holder's update to fill the title, connector lines and counts. doExamTree picks the display: 0
 * shows progress and accuracy, while 1 and 2 show a question count with a scan button. The same
 * value picks the "type" extra sent to ExamLibDetailActivity. Every click goes through setData or
 * setDataForScan into toExamLibDetailsActivity, which reads categoryId and subjectId, so setIds
 * should be called before rows can be tapped.
 */
package com.draremex.yijian.exam.adapter;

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
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;

public class ChildOutLineTreeAdapter extends BaseExpandableListAdapter{
    private Context mContext;
    /**
     * Group rows of this block; a null list gives zero groups, and each element's children list,
     * when not null, gives that group's child rows.
     */
    private ArrayList<ExamTreeData> childNodes;
    /**
     * Handed to every group row's update as its entities argument and passed on from there with
     * the test-icon click.
     */
    private ArrayList<ExamTreeData> datas;
    /**
     * Set from outside to mark this block as the last one; the holders combine it with each row's
     * own position to hide the trailing connector line.
     */
    private boolean isLastOne;
    private LiteOrm orm;
    /**
     * Display mode read on every bind: 0 gives progress and accuracy and sends type 0, 1 sends
     * type 3, and 2 sends type 4; modes 1 and 2 look the same in the rows.
     */
    private int doExamTree;
    private int categoryId;
    private int subjectId;

    /**
     * The ids stay 0 until this is called, and both are copied into every detail intent.
     */
    public void setIds(int categoryId, int subjectId){
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    public ChildOutLineTreeAdapter(Context context, ArrayList<ExamTreeData> childNodes, int doExamTree,
                                   ArrayList<ExamTreeData> datas){
        mContext = context;
        this.childNodes = childNodes;
        orm = YiJianApplication.getDb();
        this.doExamTree = doExamTree;
        this.datas = datas;
    }

    /**
     * A group whose children list is null reports zero rows, so it has nothing to expand.
     */
    public int getChildrenCount(int groupPosition) {
        return childNodes.get(groupPosition).children != null ? childNodes.get(groupPosition).children.size() : 0;
    }

    @Override
    public ExamTreeData getChild(int groupPosition, int childPosition) {
        // Returns null for an empty list; otherwise childPosition must be below getChildrenCount.
        return childNodes.get(groupPosition).children != null && childNodes.get(groupPosition).children.size() > 0 ? childNodes.get(groupPosition).children.get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if(null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_child_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A child counts as last when childPosition + 1 equals the size, e.g. position 2 of 3
        // children; the holder uses this to hide the line under the final row.
        holder.update(childNodes.get(groupPosition).children.size() == (childPosition + 1), getChild(groupPosition, childPosition),
                        childNodes.get(groupPosition).children, childPosition);
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when the group list is null or empty instead of indexing it.
        return childNodes != null && childNodes.size() > 0 ? childNodes.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return childNodes != null ? childNodes.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Caches the views of a group row so a recycled row skips findViewById.
     */
    class GroupHolder {
        private TextView tv_expand_2_title;
        private ImageView iv_2_expand_btn;
        private ImageView iv_expand_test;
        private View view_line;
        private View view_divide;
        private TextView tv_do_exam_progress;
        private TextView tv_correct;
        private LinearLayout ll_num;
        private TextView tv_scan_exam;
        private TextView tv_counts;


        public GroupHolder(View convertView) {
            tv_expand_2_title = (TextView) convertView.findViewById(R.id.tv_expand_2_title);
            iv_2_expand_btn = (ImageView) convertView.findViewById(R.id.iv_1_expand_btn);
            iv_expand_test = (ImageView) convertView.findViewById(R.id.iv_expand_test);
            view_line = convertView.findViewById(R.id.view_line);
            view_divide = convertView.findViewById(R.id.view_divide);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            tv_correct = (TextView) convertView.findViewById(R.id.tv_correct);
            ll_num = (LinearLayout) convertView.findViewById(R.id.ll_num);
            tv_scan_exam = (TextView) convertView.findViewById(R.id.tv_scan_exam);
            tv_counts = (TextView) convertView.findViewById(R.id.tv_counts);
        }

        /**
         * isExpanded chooses the pressed or the plain arrow image and decides whether the bottom
         * line may be hidden.
         */
        public void update(boolean isExpanded, final ExamTreeData entity, final ArrayList<ExamTreeData> entities,
                           final int position) {

            tv_expand_2_title.setText(entity.name);

            if (isExpanded) {
                iv_2_expand_btn.setImageResource(R.drawable.exam_lib_two_press);
            }else {
                iv_2_expand_btn.setImageResource(R.drawable.exam_lib_two);
            }
            // Both lines are reset to visible first because a recycled view may come from a row
            // where one was hidden.
            view_line.setVisibility(View.VISIBLE);
            view_divide.setVisibility(View.VISIBLE);
            // Only a collapsed group in the last block loses its line; an expanded one keeps it so
            // the line runs on into its children.
            if (isLastOne && !isExpanded) {
                view_line.setVisibility(View.INVISIBLE);
            }

            // In mode 0 the count row shows and the scan button and count are hidden.
            if (doExamTree == 0) {
                ll_num.setVisibility(View.VISIBLE);
                tv_scan_exam.setVisibility(View.GONE);
                tv_counts.setVisibility(View.GONE);

                // Progress and accuracy are written when the group has questions and cleared
                // otherwise. rightRate is a fraction: 0.85 becomes 85 before formatting, and 12
                // done of 40 reads "12/40道".
                if (entity.doneExamCount >= 0 && entity.examCount > 0){
                    tv_correct.setText("正确率" + StringUtils.formatDecimal(entity.rightRate * 100, 2) + "%");
                    tv_do_exam_progress.setText(entity.doneExamCount + "/" + entity.examCount + "道");
                } else {
                    tv_correct.setText("");
                    tv_do_exam_progress.setText("");
                }
            }else if (doExamTree == 1) {
                ll_num.setVisibility(View.GONE);
                tv_scan_exam.setVisibility(View.VISIBLE);
                tv_counts.setVisibility(View.VISIBLE);
                if (entity.examCount > 0){
                    tv_counts.setText(entity.examCount + "道");
                } else {
                    tv_counts.setText("");
                }
                // The listener is set again on every bind so a recycled row opens its current
                // entity rather than the previous one.
                tv_scan_exam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        setDataForScan(entity,2);
                    }
                });
            }else if (doExamTree == 2) {
                ll_num.setVisibility(View.GONE);
                tv_scan_exam.setVisibility(View.VISIBLE);
                tv_counts.setVisibility(View.VISIBLE);
                if (entity.examCount > 0){
                    tv_counts.setText(entity.examCount + "道");
                } else {
                    tv_counts.setText("");
                }
                tv_scan_exam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        setDataForScan(entity, 2);
                    }
                });
            }

            // The test icon always opens the detail with browse mode 0, while the scan button in
            // modes 1 and 2 passes 2.
            iv_expand_test.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    setData(entity,0,entities,position);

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
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_child_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildOutLineTreeAdapter.GroupHolder) convertView.getTag();
        }

        // Groups get the adapter's datas list and their own index as entities and position.
        holder.update(isExpanded, childNodes.get(groupPosition), datas, groupPosition);

        return convertView;
    }



    /**
     * Caches the views of a child row; filled by update on every bind.
     */
    class ChildHolder {
        private TextView tv_item_title;
        private View view_line;
        private View view_divide_childe;
        private TextView tv_do_exam_progress;
        private TextView tv_do_exam_right_rate;
        private ImageView iv_expand_test;
        private LinearLayout ll_num;
        private TextView tv_scan_exam;
        private TextView tv_counts;

        public ChildHolder(View convertView) {
            tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            view_line = convertView.findViewById(R.id.view_line);
            view_divide_childe = convertView.findViewById(R.id.view_divide_childe);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            tv_do_exam_right_rate = (TextView) convertView.findViewById(R.id.tv_do_exam_right_rate);
            iv_expand_test = (ImageView) convertView.findViewById(R.id.iv_expand_test);
            ll_num = (LinearLayout) convertView.findViewById(R.id.ll_num);
            tv_scan_exam = (TextView) convertView.findViewById(R.id.tv_scan_exam);
            tv_counts = (TextView) convertView.findViewById(R.id.tv_counts);
        }

        public void update(boolean isLastOne, final ExamTreeData node, final ArrayList<ExamTreeData> entities,
                           final int position) {

            tv_item_title.setText(node.name + "");
            // Hidden only for the final child of the last block, e.g. the third of three children
            // when isLastOne is set; every other child shows the line.
            if (isLastOne && ChildOutLineTreeAdapter.this.isLastOne) {
                view_line.setVisibility(View.INVISIBLE);
            }else {
                view_line.setVisibility(View.VISIBLE);
            }

            if (doExamTree == 0) {
                ll_num.setVisibility(View.VISIBLE);
                tv_scan_exam.setVisibility(View.GONE);
                tv_counts.setVisibility(View.GONE);
                // Same rule as for groups: text is set when examCount > 0 and doneExamCount
                // >= 0, and cleared otherwise.
                if (node.doneExamCount >= 0 && node.examCount > 0) {
                    tv_do_exam_progress.setText(node.doneExamCount + "/" + node.examCount + "道");
                    tv_do_exam_right_rate.setText("正确率" + StringUtils.formatDecimal(node.rightRate * 100, 2) + "%");
                } else {
                    tv_do_exam_progress.setText("");
                    tv_do_exam_right_rate.setText("");
                }
            }else if (doExamTree == 1 || doExamTree == 2) {
                ll_num.setVisibility(View.GONE);
                tv_scan_exam.setVisibility(View.VISIBLE);
                tv_counts.setVisibility(View.VISIBLE);
                if (node.examCount > 0){
                    tv_counts.setText(node.examCount + "道");
                } else {
                    tv_counts.setText("");
                }
                tv_scan_exam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        setDataForScan(node, 2);
                    }
                });
            }

            iv_expand_test.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    setData(node,0,entities,position);
                }
            });
        }
    }

    /**
     * Scan entry: sends no list and position 0, and marks the call as browsing through isLook.
     */
    private void setDataForScan(ExamTreeData node, int postion){
        toExamLibDetailsActivity(node, postion, null, 0, true);
    }

    /**
     * Practice entry from the test icon; forwards the sibling list and position unchanged.
     */
    private void setData(ExamTreeData node, int postion, ArrayList<ExamTreeData> datas, int position){
        toExamLibDetailsActivity(node, postion, datas, position, false);
    }

    /**
     * Opens the exam detail page for the node; postion is passed on as the browse mode.
     */
    private void toExamLibDetailsActivity(ExamTreeData node, int postion,
                                          ArrayList<ExamTreeData> datas, int position, boolean isLook){
        // Without a connection only the network-error toast is shown and no page starts.
        if (NetworkUtils.isNetWorkConnected(mContext)) {

            Intent listIntent = new Intent(mContext, ExamLibDetailActivity.class);
            listIntent.putExtra("category_id", categoryId);
            listIntent.putExtra("subject_id", subjectId);
            listIntent.putExtra("outline_id", node.id);
            listIntent.putExtra("outline_name", node.name);
            listIntent.putExtra("exam_type", "exam_lib_enter");
            listIntent.putExtra("browse_mode", postion);

            // A doExamTree value other than 0, 1 or 2 sends no "type" extra at all.
            if (doExamTree == 0) {
                listIntent.putExtra("type", 0);
            }else if (doExamTree == 1) {
                listIntent.putExtra("type", 3);
            }else if (doExamTree == 2) {
                listIntent.putExtra("type", 4);
            }
            mContext.startActivity(listIntent);
        }else {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.public_network_error_text));
        }
    }

    /**
     * Reports the flag given to setLastOne; false until set.
     */
    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean isLastOne) {
        this.isLastOne = isLastOne;
    }

}
