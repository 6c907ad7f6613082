/*
 * Shows one row per task user: a circle-cropped avatar loaded by Glide, the mobile number, a
 * description and a time. CustomBaseAdapter supplies context and getData, and getView reuses rows
 * through a ViewHolder kept in the view tag. A positive time shows its date and colours the
 * description ff8577; otherwise the time is blank and the text turns grey.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.draremex.yijian.R;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.other.bean.TaskUserInfo;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.widget.GlideCircleTransform;

public class ExamInfomationAdapter extends CustomBaseAdapter<TaskUserInfo>{

	public ExamInfomationAdapter(Context context) {
		super(context);
	}
	/**
	 * Holds only the time of the row last bound, overwritten on every getView call.
	 */
	private long milltime = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
	          holder = new ViewHolder();
	          convertView = LayoutInflater.from(context).inflate(R.layout.listview_test_data, parent, false);
	          holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
	          holder.tvPhoneNumber = (TextView) convertView.findViewById(R.id.tv_phone_number);
	          holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
	          holder.tvFinishedState = (TextView) convertView.findViewById(R.id.tv_finished_state);
	          convertView.setTag(holder);
	      } else
	          holder = (ViewHolder) convertView.getTag();
		TaskUserInfo data = getData(position);
		Glide.with(context)
        .load(data.avatar)
        .placeholder(R.drawable.avarta_default)
        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
        .into(holder.ivAvatar);
		holder.tvPhoneNumber.setText(data.mobile);
		holder.tvFinishedState.setText(data.description);
		milltime = data.time;
		// Both branches set text and colour because a recycled row keeps the values of its
		// previous row.
		if (milltime > 0) {
			holder.tvTime.setText(TimeUtils.getDate(data.time));
			holder.tvFinishedState.setTextColor(context.getResources().getColor(R.color.ff8577));
		}else {
			holder.tvTime.setText("");
		 	holder.tvFinishedState.setTextColor(context.getResources().getColor(R.color.c999999));
		}
		return convertView;
	}
	
	public class ViewHolder{
		ImageView ivAvatar;
		TextView tvPhoneNumber;
		TextView tvTime;
		TextView tvFinishedState;
	}

}
