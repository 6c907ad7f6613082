/*
 * Fills rows for cached live downloads on top of CustomBaseAdapter. A row whose otherStatus is 1
 * is the in-progress entry: it shows the download count and, once setFirstDownInfo has supplied
 * the current item, that item's name, size and percentage bar. Every other row is a finished group
 * that shows its goodsName and the number of LIVE downloads the DownloadManager counts for its
 * subjectId. Views are reused through a ButterKnife-bound holder kept in the row's tag.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;

import java.util.ArrayList;

public class CacheLiveAdapter extends CustomBaseAdapter<DownloadInfo> {

	/** 下载管理器 */
	private final DownloadManager downloadManager;
	/**
	 * This is the current item set by setFirstDownInfo. Every in-progress row reads it, and while
	 * it is null the detail views are hidden.
	 */
	private DownloadInfo downloadInfo;

	public CacheLiveAdapter(Context context, DownloadManager downloadManager) {
		super(context);
		this.downloadManager = downloadManager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled view brings its holder in the tag; a new view is inflated without a parent
		// and its holder is stored.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_cache_live, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		DownloadInfo info = getData(position);
		if(info.otherStatus == 1){
			Log.v("LiveDownload:", "适配器---正在下载");
			//正在下载
			viewHolder.tvName.setText(R.string.current_download);
			viewHolder.ivIcon.setImageResource(R.drawable.caching_file);
			viewHolder.ivIconNext.setVisibility(View.GONE);
			
			viewHolder.tvProgress.setVisibility(View.VISIBLE);
			viewHolder.pbProgress.setVisibility(View.VISIBLE);
			viewHolder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
			viewHolder.tvDownloadSize.setVisibility(View.GONE);
			viewHolder.tvCount.setVisibility(View.VISIBLE);
			
			viewHolder.sumSize.setVisibility(View.GONE);
			viewHolder.currentSize.setVisibility(View.GONE);
			viewHolder.tvCount.setText("("+info.downloadVideoCount+")");
			
			//共有课程大小 / 点播正在下载课程名称 / 已下载大小 / 正在下载课程百分比
			if(downloadInfo != null){
				Log.v("LiveDownload:", "适配器---正在下载---"+downloadInfo.percent);
				// With a max of 100 the percent maps straight onto the bar, so a percent of 40
				// fills 40% of it.
				viewHolder.pbProgress.setMax(100);
				viewHolder.tvDownloadCountInfo.setText(downloadInfo.name);
				viewHolder.sumSize.setText("/" + StringUtils.formatFileSize(downloadInfo.size));
				viewHolder.currentSize.setText(StringUtils.formatFileSize(downloadInfo.percent));
				viewHolder.tvProgress.setText(downloadInfo.percent + "%");
				
				viewHolder.pbProgress.setProgress(downloadInfo.percent);
			}else{
				// With no current item only the title, icon and count remain visible.
				Log.v("LiveDownload:", "适配器---正在下载---无");
				viewHolder.sumSize.setVisibility(View.GONE);
				viewHolder.currentSize.setVisibility(View.GONE);
				viewHolder.tvDownloadCountInfo.setVisibility(View.GONE);
				viewHolder.tvProgress.setVisibility(View.GONE);
				viewHolder.pbProgress.setVisibility(View.GONE);
			}
			
		}else{
			Log.v("LiveDownload:", "适配器---已下载");
			ArrayList<Integer> mGoodsId = new ArrayList<>();
			int[] goodsId = { 5031, 5033, 5039, 5037, 5035, 5041, 5043, 5045 };
			for (int i = 0; i < goodsId.length; i++) {
				mGoodsId.add(goodsId[i]);
			}
			ArrayList<Integer> mDSGoodsId = new ArrayList<>();
			int[] dsGoodsId = { 6221, 6223, 6227, 6229, 6225, 6231, 6233 };
			for (int i = 0; i < dsGoodsId.length; i++) {
				mDSGoodsId.add(dsGoodsId[i]);
			}
			viewHolder.tvName.setText(info.goodsName);
			viewHolder.ivIcon.setImageResource(R.drawable.down_file);
			// 名称 / 个数 / 大小
			viewHolder.sumSize.setVisibility(View.GONE);
			viewHolder.currentSize.setVisibility(View.GONE);
			viewHolder.ivIconNext.setVisibility(View.GONE);
			viewHolder.tvProgress.setVisibility(View.GONE);
			viewHolder.tvCount.setVisibility(View.GONE);
			viewHolder.pbProgress.setVisibility(View.GONE);
			viewHolder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
			viewHolder.tvDownloadSize.setVisibility(View.GONE);
			// 重新设置数据
			long liveCount = downloadManager.getCountBySubject(
					info.subjectId, DownloadType.LIVE);
			long diskSize = downloadManager.getSizeBySubject(
					info.subjectId);
			viewHolder.tvDownloadCountInfo.setText(liveCount + "个点播");
			viewHolder.tvDownloadSize.setText(StringUtils.formatFileSize(diskSize));
		}

		return convertView;
	}
	
	/**
	 * Takes effect on the next getView; this method doesn't refresh the list itself.
	 */
	public void setFirstDownInfo(DownloadInfo info){
		downloadInfo = info;
	}
	
	static class ViewHolder {
		@BindView(R.id.iv_icon)
		ImageView ivIcon;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_count)
		TextView tvCount;
		@BindView(R.id.pb_progress)
		ProgressBar pbProgress;
		@BindView(R.id.tv_download_count_info)
		TextView tvDownloadCountInfo;
		@BindView(R.id.tv_download_size)
		TextView tvDownloadSize;
		@BindView(R.id.tv_progress)
		TextView tvProgress;
		@BindView(R.id.iv_icon_next)
		ImageView ivIconNext;
		@BindView(R.id.tv_current_size)
		TextView currentSize;
		@BindView(R.id.tv_size)
		TextView sumSize;
		/**
		 * ButterKnife fills the annotated fields from the row view's ids.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
        }
	}

}
