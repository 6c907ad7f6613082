/*
 * Draws each CommodityInfoResponse held by the base adapter as a commodity card: Glide loads the
 * image with a placeholder, the goods kind picks the tip text and head icon, and the row shows the
 * name, sale topic, formatted price and sold count. Views are looked up once per inflated row and
 * cached in a ViewHolder through the view tag.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.CommodityInfoResponse;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;

public class CommodityListAdapter extends
		CustomBaseAdapter<CommodityInfoResponse> {

	public CommodityListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing the parent with attach false applies the list's layout params but leaves
			// attaching to the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_commodity, parent, false);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_commodity_amount);
			holder.virtualNumView = (TextView) convertView
					.findViewById(R.id.tv_commodity_virtualnum);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_commodity_detail);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_commodity_name);
			holder.commodityImage = (ImageView) convertView
					.findViewById(R.id.iv_commodity_img);
			holder.headIcon = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.tipView = (TextView) convertView.findViewById(R.id.tv_tip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommodityInfoResponse data = getData(position);
		// The placeholder shows until the image arrives; into() on a reused ImageView replaces any
		// earlier load for that view.
		Glide.with(context).load(data.imgUrl)
				.placeholder(R.drawable.commidity_list_default).into(holder.commodityImage);
		// Only goodsKind 3 gets the book tip and icon; every other value, including 0, gets the
		// course ones.
		if (data.goodsKind == 3) {
			holder.tipView.setText(getString(R.string.good_book_tip));
			holder.headIcon.setImageResource(R.drawable.home_book_head);
		} else {
			holder.tipView.setText(getString(R.string.good_course_tip));
			holder.headIcon.setImageResource(R.drawable.home_course_head);
		}
		holder.nameView.setText(data.goodsName);
		holder.detailView.setText(data.saleTopic);
		// StringUtils.formatAmount formats the amount, and the yuan sign is prepended.
		holder.amountView.setText("¥" + StringUtils.formatAmount(data.amount));
		holder.virtualNumView.setText(data.virtualSoldNum + "人购买");
		return convertView;
	}

	/**
	 * Holds the row's views so getView fills them without repeated lookups.
	 */
	public class ViewHolder {

		TextView nameView;
		TextView detailView;
		TextView amountView;
		TextView virtualNumView;
		TextView tipView;
		ImageView commodityImage;
		ImageView headIcon;

	}
}
