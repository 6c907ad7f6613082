/*
 * An expandable list adapter over a two-level tree of ExamTreeData: each entry of childNodes is a
 * group row, and that entry's children list supplies its child rows. doExamTree selects one of
 * three modes (0, 1 or 2), which decides the widgets a row shows and the extras sent when a row's
 * buttons are tapped. Taps in both holders go through setData, which opens ExamLibDetailActivity
 * only when the user is logged in and online. setIds and setLastOne should be called before rows
 * are bound or tapped, because both holders read those fields when they bind and when they handle
 * a click.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;

public class ChildOutLineTreeAdapter extends BaseExpandableListAdapter {

	/**
	 * Group rows, held by the same reference the caller passed in; getGroupCount tolerates null,
	 * but getChildrenCount and getGroupView index into it directly.
	 */
	private ArrayList<ExamTreeData> childNodes;
	private Context mContext;
	private LiteOrm orm;
	/**
	 * Mode 0 shows the done/total progress and correct rate and sends type 0; modes 1 and 2 show a
	 * question count and a browse button, and send type 11 or 12 along with browse_mode.
	 */
	private int doExamTree;
	private int categoryId;
	private int subjectId;
	/**
	 * When true, the connector line is hidden on a collapsed group row and on the final child row,
	 * so it does not trail past the end of the list.
	 */
	private boolean isLastOne;
	

	/**
	 * These become the category_id and subject_id extras; they are read at click time, so they
	 * must be set before the user taps a row.
	 */
	public void setIds(int categoryId, int subjectId) {
		this.categoryId = categoryId;
		this.subjectId = subjectId;
	}

	public ChildOutLineTreeAdapter(Context mContext, ArrayList<ExamTreeData> childNodes, int doExamTree) {
		this.mContext = mContext;
		this.childNodes = childNodes;
		orm = YiJianApplication.getDb();
		this.doExamTree = doExamTree;
	}

	/**
	 * 子item数量
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose children is null reports zero, so it expands to nothing.
		if (childNodes.get(groupPosition).children != null) {
			return childNodes.get(groupPosition).children.size();
		} else {
			return 0;
		}
	}

	/**
	 * 得到子item需要关联的数据
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public ExamTreeData getChild(int groupPosition, int childPosition) {
		// Returns null for a group with no children; binding only asks for positions below
		// getChildrenCount, so that branch is not reached while drawing rows.
		if(childNodes.get(groupPosition).children !=null && childNodes.get(groupPosition).children.size() >0){
			return childNodes.get(groupPosition).children.get(childPosition);
		}else{
			return null;
		}
	}

	/**
	 * 得到子item的id
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	/**
	 * 设置子item的组件
	 */
	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder childHolder = null;
        // A row is inflated once and its holder is cached in the tag; recycled rows skip the
        // findViewById lookups.
        if(convertView==null){
        	convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_exam_child_child, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        }else{
        	childHolder = (ChildHolder) convertView.getTag();
        }
        
        // Marks the final child of this group: with 3 children, childPosition 2 gives 2+1 == 3, so
        // last is true.
        boolean last = (childNodes.get(groupPosition).children.size() == childPosition+1)?true:false;
        childHolder.bindChild(last, getChild(groupPosition, childPosition));
		return convertView;
	}


	/**
	 * 得到父item需要关联的数据
	 */
	@Override
	public Object getGroup(int groupPosition) {
		// An empty or null list yields null instead of an index error.
		if(childNodes!= null && childNodes.size() > 0){
			return childNodes.get(groupPosition);
		}else{
			return null;
		}
	}

	/**
	 * 父item数量
	 */
	@Override
	public int getGroupCount() {
		if (childNodes != null) {
			return childNodes.size();
		} else {
			return 0;
		}
	}

	/**
	 * 得到父item需要关联的id
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 设置父item组件
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
        if(convertView==null){
        	convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_exam_child_group, null);
        	groupHolder = new GroupHolder(convertView);
        	convertView.setTag(groupHolder);
        }else{
        	groupHolder = (GroupHolder) convertView.getTag();
        }
      
        groupHolder.bindGroup(isExpanded, childNodes.get(groupPosition));
		return convertView;
	}

	/**
	 * Ids follow positions, so they are not stable when the tree changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// 子item是否可选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the child row's views; every mode-specific widget is set again on each bind because a
	 * recycled row may carry another mode's state.
	 */
	class ChildHolder {
		private TextView titleView;
		private View lineView, divideView;
		private TextView progressView, rightRateView,countsView;
		private ImageView testIcon;
		private LinearLayout numLayout;
		private TextView scanExamView;

		public ChildHolder(View convertView) {
			titleView = (TextView) convertView.findViewById(R.id.tv_item_title);
			lineView = convertView.findViewById(R.id.view_line);
			divideView = convertView.findViewById(R.id.view_divide_childe);
			progressView = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
			rightRateView = (TextView) convertView.findViewById(R.id.tv_do_exam_right_rate);
			testIcon = (ImageView) convertView.findViewById(R.id.iv_expand_test);
			numLayout = (LinearLayout) convertView.findViewById(R.id.ll_num);
			scanExamView = (TextView) convertView.findViewById(R.id.tv_scan_exam);
			countsView = (TextView) convertView.findViewById(R.id.tv_counts);
		}

		public void bindChild(boolean last, final ExamTreeData data) {
			// Appending an empty string turns the name into a String; a null name shows as the
			// text null.
			titleView.setText(data.name + "");
			// The line is hidden only when this is the last child and the adapter is marked as the
			// last one.
			if(last && isLastOne){
				lineView .setVisibility(View.INVISIBLE);
			}else{
				lineView .setVisibility(View.VISIBLE);
			}
			
			
			if (doExamTree == 0) { // 章节练习
				numLayout.setVisibility(View.VISIBLE);
				scanExamView.setVisibility(View.GONE);
				countsView.setVisibility(View.GONE);
				// Progress appears only when examCount is positive: doneExamCount 3 and examCount
				// 10 give "3/10道". rightRate is formatted into done_correct_rate and parsed as
				// HTML.
				if(data.doneExamCount>=0 && data.examCount > 0){
					progressView.setText(data.doneExamCount + "/" + data.examCount+"道");
					String rateStr = mContext.getString(R.string.done_correct_rate,data.rightRate);
					rightRateView.setText(Html.fromHtml(rateStr));
				}else{
					progressView.setText("");
					rightRateView.setText("");
				}
				
			} else if (doExamTree == 1) { // 错题本
				numLayout.setVisibility(View.GONE);
				scanExamView.setVisibility(View.VISIBLE);
				countsView.setVisibility(View.VISIBLE);
				if(data.examCount > 0){
					countsView.setText(data.examCount+"道");
				}else{
					countsView.setText("");
				}
				// The listener is replaced on every bind, so a recycled row opens the data it is
				// currently showing.
				scanExamView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AnalyzeUtils
						.trackEvent(
								"错题本-目浏览试题点击次数",
								"目浏览试题点击次数",
								"按钮点击");
						// Browse mode 2 opens the questions for viewing, while the test icon uses
						// 0.
						setData(data,2);
					}
				});
			} else if (doExamTree == 2) {
				numLayout.setVisibility(View.GONE);
				scanExamView.setVisibility(View.VISIBLE);
				countsView.setVisibility(View.VISIBLE);
				if(data.examCount>0){
					countsView.setText(data.examCount+"道");
				}else{
					countsView.setText("");
				}
				scanExamView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						setData(data,2);
					}
				});
			}
			// Attached in every mode; a tracking event is sent only in modes 0 and 1, but setData
			// runs in all of them.
			testIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (doExamTree == 0) { // 章节练习
						AnalyzeUtils
								.trackEvent(
										"章节练习-目做题按钮点击次数",
										"目做题按钮点击次数",
										"按钮点击");
					} else if (doExamTree == 1) { // 错题本
						AnalyzeUtils
								.trackEvent(
										"错题本-目做题按钮点击次数",
										"目做题按钮点击次数",
										"按钮点击");
					}
					setData(data,0);
				}
			});
		}
	}

	/**
	 * Same role as ChildHolder for group rows, and it adds the expand arrow, which follows
	 * isExpanded.
	 */
	class GroupHolder {
		private TextView titleView;
		private ImageView expandButton;
		private ImageView testButton;
		private View  divideView;
		private View   lineView;
		private TextView progressView, correctView,countsView;
		private LinearLayout numLayout;
		private TextView scanExamView;
		
		public GroupHolder(View convertView) {
			titleView = (TextView) convertView.findViewById(R.id.tv_expand_2_title);
			expandButton = (ImageView) convertView.findViewById(R.id.iv_1_expand_btn);
			testButton = (ImageView)convertView.findViewById(R.id.iv_expand_test);
			lineView = convertView.findViewById(R.id.view_line);
			divideView = convertView.findViewById(R.id.view_divide);
			progressView = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
			correctView = (TextView) convertView.findViewById(R.id.tv_correct);
			numLayout = (LinearLayout) convertView.findViewById(R.id.ll_num);
			scanExamView = (TextView) convertView.findViewById(R.id.tv_scan_exam);
			countsView = (TextView) convertView.findViewById(R.id.tv_counts);
		}

		public void bindGroup(boolean isExpanded, final ExamTreeData data) {
			titleView.setText(data.name);
			if (isExpanded) {
				expandButton.setImageResource(R.drawable.exam_lib_two_press);
			} else {
				expandButton.setImageResource(R.drawable.exam_lib_two);
			}
			// Both lines are reset to visible first, because a recycled row may still have them
			// hidden.
			lineView.setVisibility(View.VISIBLE);
			divideView.setVisibility(View.VISIBLE);
			// On the last group the line is hidden only while collapsed; when expanded, child rows
			// follow below it.
			if(isLastOne){
				if(!isExpanded){
					lineView.setVisibility(View.INVISIBLE);
				}
			}
			if (doExamTree == 0) { // 章节练习
				numLayout.setVisibility(View.VISIBLE);
				scanExamView.setVisibility(View.GONE);
				countsView.setVisibility(View.GONE);
				if(data.doneExamCount>=0 && data.examCount > 0){
					String st = mContext.getString(R.string.done_correct_rate,data.rightRate);
					correctView.setText(Html.fromHtml(st));
					progressView.setText(data.doneExamCount + "/" + data.examCount+"道");	
				}else{
					correctView.setText("");
					progressView.setText("");
				}
				
			} else if (doExamTree == 1) { // 错题本
				numLayout.setVisibility(View.GONE);
				scanExamView.setVisibility(View.VISIBLE);
				countsView.setVisibility(View.VISIBLE);
				// A count of zero or less clears the text instead of showing "0道".
				if(data.examCount >0){
					countsView.setText(data.examCount+"道");
				}else{
					countsView.setText("");
				}
				scanExamView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AnalyzeUtils
						.trackEvent(
								"错题本-节浏览试题点击次数",
								"节浏览试题点击次数",
								"按钮点击");
						setData(data,2);
					}
				});
			}else if(doExamTree == 2){
				numLayout.setVisibility(View.GONE);
				scanExamView.setVisibility(View.VISIBLE);
				countsView.setVisibility(View.VISIBLE);
				if(data.examCount>0){
					countsView.setText(data.examCount+"道");	
				}else{
					countsView.setText("");
				}
				 
				scanExamView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						setData(data,2);
					}
				});
			}
			// As with the child row, the do-questions button calls setData with browse mode 0 in
			// every mode.
			testButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (doExamTree == 0) { // 章节练习
						AnalyzeUtils
								.trackEvent(
										"章节练习-节做题按钮点击次数",
										"节做题按钮点击次数",
										"按钮点击");
					} else if (doExamTree == 1) { // 错题本
						AnalyzeUtils
								.trackEvent(
										"错题本-节做题按钮点击次数",
										"节做题按钮点击次数",
										"按钮点击");
					}
					setData(data,0);
				}
			});
		}

	}

	public boolean isLastOne() {
		return isLastOne;
	}

	public void setLastOne(boolean isLastOne) {
		this.isLastOne = isLastOne;
	}
	
	/**
	 * Does nothing when logged out; when offline it shows the network_error toast instead of
	 * navigating.
	 */
	private void setData(ExamTreeData data , int browseMode){
		if(SpUtil.getInstance(mContext).isLogin()){
			boolean isOnline = NetworkUtils.isNetworkAvailable(mContext);
			if(isOnline){
				Intent intent = new Intent(mContext,
						ExamLibDetailActivity.class);
				intent.putExtra("category_id", categoryId);
				intent.putExtra("subject_id", subjectId);
				// The tree node itself is sent, so the detail screen receives the chapter or
				// section the user tapped.
				intent.putExtra("exam_tree_data", data);
				intent.putExtra("exam_type",
						"exam_lib_enter");

				if (doExamTree == 0) { // 章节练习
					intent.putExtra("type",
							0);
				} else if (doExamTree == 1) { // 错题本
					intent.putExtra("type",
							11);
					intent.putExtra(
							"browse_mode",
							0);
					// This replaces the browse_mode of 0 put just above, so the activity receives
					// browseMode: 0 from the do-questions buttons, 2 from the browse buttons.
					intent.putExtra("browse_mode",browseMode);
				} else if (doExamTree == 2) {
					intent.putExtra("type",
							12);
					intent.putExtra(
							"browse_mode",
							0);
					intent.putExtra("browse_mode",browseMode);
				}
				mContext.startActivity(intent);
			}else{
				ToastUtil.show(mContext,mContext.getResources().getString(R.string.network_error));
			}
		}
	}
	

}
