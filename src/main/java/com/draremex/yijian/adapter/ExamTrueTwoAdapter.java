/*
 * Lists past exam papers from TrueExamListData in the item_exam_true row layout, using the same
 * binding rules as ExamSimulationTwoAdapter. The title is split on "建造师" when that gives two
 * parts. A completed paper shows its attempt count, correct rate and score. An unfinished paper
 * shows its completion share, or zeros if nothing has been answered. setData only replaces the
 * list reference, and the caller has to notify the adapter.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.TrueExamListData;
import com.draremex.yijian.utils.FontUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.List;

public class ExamTrueTwoAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Stays null until setData is called, and getCount then reports 0 rows.
	 */
	private List<TrueExamListData> mList;

	public ExamTrueTwoAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	public void setData(List<TrueExamListData> Data) {
		this.mList = Data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView score, titleYear, titleContent,finishedCount,extra,rightRate;
		ImageView divider,clip,rateIcon,topGray,bottomGray;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_true,parent, false);
			viewHolder.score = (TextView) convertView.findViewById(R.id.tv_score);
			viewHolder.titleYear = (TextView) convertView.findViewById(R.id.tv_title_year);
			viewHolder.titleContent = (TextView) convertView.findViewById(R.id.tv_title_content);
			viewHolder.finishedCount = (TextView) convertView.findViewById(R.id.tv_finished_count);
			viewHolder.rightRate = (TextView) convertView.findViewById(R.id.tv_right_rate);
			viewHolder.divider = (ImageView) convertView.findViewById(R.id.iv_hengxian);
			viewHolder.clip = (ImageView) convertView.findViewById(R.id.iv_kouzi);
			viewHolder.rateIcon = (ImageView) convertView.findViewById(R.id.iv_rate_icon);
			viewHolder.topGray = (ImageView) convertView.findViewById(R.id.iv_top_gray);
			viewHolder.bottomGray = (ImageView) convertView.findViewById(R.id.iv_bottom_gray);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Only the first two positions show the top gray strip; both branches run so recycled rows
		// are reset.
		if(position < 2){
			viewHolder.topGray.setVisibility(View.VISIBLE);
		}else{
			viewHolder.topGray.setVisibility(View.GONE);
		}

		TrueExamListData trueExamListData = mList.get(position);

		// For "X建造师Y" the year line gets "X建造师" and the content line "Y". A marker at the very end
		// leaves one part and a repeated marker in the middle leaves three, and both fall back to
		// year and category over the whole title.
		if(trueExamListData.title.contains("建造师")){
			String [] temp = trueExamListData.title.split("建造师");
			if (temp.length == 2){
				viewHolder.titleYear.setText(temp[0] + "建造师");
				viewHolder.titleContent.setText(temp[1]);
			}else{
				viewHolder.titleYear.setText(trueExamListData.year + " " +trueExamListData.categoryName);
				viewHolder.titleContent.setText(trueExamListData.title);
			}
		}else{
			viewHolder.titleYear.setText(trueExamListData.year + " " +trueExamListData.categoryName);
			viewHolder.titleContent.setText(trueExamListData.title);
		}

		// correctRate is scaled by 100 before formatting to one decimal, so 0.9 is shown from
		// formatDouble(90.0, 1) plus "%".
		if(trueExamListData.hasDone){
			viewHolder.finishedCount.setText(Html.fromHtml(mContext.getString(R.string.exam_true_count,
					""+trueExamListData.hasDoneTime)));
			viewHolder.rateIcon.setImageResource(R.drawable.exam_true_rate);
			viewHolder.rightRate.setText(
					Html.fromHtml(mContext.getString(
									  R.string.exam_true_rate,
									  StringUtils.formatDouble(trueExamListData.correctRate*100.0,1)
											  + "%")));
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.score.setVisibility(View.VISIBLE);
			viewHolder.clip.setVisibility(View.GONE);
			// A score of 72.5 keeps its text "72.5", while 72.0 or 72.8 go through the int cast
			// and show "72".
			if(String.valueOf(trueExamListData.score).contains(".5")){
				viewHolder.score.setText(""+trueExamListData.score);
			}else{
				viewHolder.score.setText(""+(int)trueExamListData.score);
			}
			viewHolder.score.setTypeface(FontUtil.getTypeface(mContext));
		}else{
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.score.setVisibility(View.GONE);
			// Completion is hasdoneNum divided by examquestionSubNum in float, times 100; 45 of 60
			// gives formatFloat(75.0, 1) + "%".
			if (trueExamListData.hasdoneNum > 0){
				viewHolder.clip.setVisibility(View.VISIBLE);
				viewHolder.finishedCount.setText(Html.fromHtml(mContext.getString(R.string.exam_true_count,
						""+trueExamListData.hasDoneTime)));
				String percent = StringUtils.formatFloat(trueExamListData.hasdoneNum/(float)trueExamListData.examquestionSubNum * 100,1)+"%";
				viewHolder.rateIcon.setImageResource(R.drawable.exam_true_finish);
				viewHolder.rightRate.setText(Html.fromHtml(mContext.getString(R.string.exam_true_finish, percent)));
			}else{
				// The clip stays visible on both unfinished paths and is hidden only for completed
				// papers.
				viewHolder.clip.setVisibility(View.VISIBLE);
				viewHolder.finishedCount.setText(Html.fromHtml(mContext.getString(R.string.exam_true_count, "0")));
				viewHolder.rateIcon.setImageResource(R.drawable.exam_true_finish);
				viewHolder.rightRate.setText(Html.fromHtml(mContext.getString(R.string.exam_true_finish, "0%")));
			}
		}

		return convertView;
	}
}
