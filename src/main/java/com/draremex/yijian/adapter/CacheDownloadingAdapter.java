/*
 * Drives the list of unfinished downloads on the cache screen. Each row shows the name, bytes done
 * over total, a percentage bar, the duration, the learned percentage and a state icon, and a tap
 * pauses or resumes the item through the DownloadManager. setDownloadData supplies both the list
 * and the manager that toggling and the handler rely on. Resuming one item pauses every task and
 * resumes the chosen one; 300 ms later a handler message resumes the others that had been waiting
 * or loading. A second, self-rescheduling message rerolls the shared speed offsets every two
 * seconds, and formatSpeed applies them to the rate it shows.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.activity.CacheManageActivity;
import com.draremex.yijian.ui.fragment.CacheDownloadingFragment;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class CacheDownloadingAdapter extends
		RecyclerView.Adapter {
	/** 数据源 */
	public ArrayList<DownloadInfo> downloadInfos;
	/** 是否编辑状态 */
	public boolean editMode;
	/** 上下文 */
	private Context context;
	/** 主界面 */
	private CacheManageActivity manageActivity;
	/** 下载中界面 */
	private CacheDownloadingFragment fragment;
	/** 缓存目录 */
	private String cacheDir;
	/** 下载管理器 */
	private DownloadManager downloadManager;
	/** Handler */
	private DownloadingHandler handler;

	public CacheDownloadingAdapter(Context context,
			CacheManageActivity manageActivity, CacheDownloadingFragment fragment) {
		this.context = context;
		this.manageActivity = manageActivity;
		this.fragment = fragment;
		// Read once here; hasEnoughSpace measures free space in this directory for every later
		// check.
		this.cacheDir = SpUtil.getInstance(this.context).getUserDownloadRootPath();
		handler = new DownloadingHandler(this);
	}

	public void setDownloadData(ArrayList<DownloadInfo> downloadInfos,
			DownloadManager downloadManager) {
		this.downloadInfos = downloadInfos;
		this.downloadManager = downloadManager;
		// Starts the 2-second tick that rerolls the speed offsets; the tick reschedules itself
		// until the adapter is detached from its list.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// The tick only restarts once data has been set, so an attach before setDownloadData
		// schedules nothing.
		if (downloadManager != null) {
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// Only the tick is removed; a pending message 2 from startDownload still fires after
		// detach.
		handler.removeMessages(1);
	}

	public void setDownloadInfos(ArrayList<DownloadInfo> downloadInfos) {
		this.downloadInfos = downloadInfos;
	}
	
	/** 获取总数 */
	@Override
	public int getItemCount() {
		// Before setDownloadData the list is null, so the view shows no rows and never binds.
		return this.downloadInfos != null ? this.downloadInfos.size() : 0;
	}

	/** 获取条目类型 */
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/** 创建holder */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRecyclerHolder(parent, viewType);
	}

	/** 绑定数据 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createRecyclerHolder returns a RecyclerHolder for every view
		// type.
		bindItem((RecyclerHolder) holder, position);
	}

	/** 创建holder */
	public RecyclerHolder createRecyclerHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_cache_downloading_list, parent, false);
		return new RecyclerHolder(view, viewType);
	}
	
	/** 章节holder */
	class RecyclerHolder extends RecyclerView.ViewHolder {

		/** 选中状态 */
		ImageView ivCheck;
		/** 索引 */
		TextView tvIndex;
		/** 名称 */
		TextView tvVideoName;
		/** 下载大小 */
		TextView tvDownloadProgress;
		/** 下载状态 */
		TextView tvDownloadStatus;
		/** 进度条 */
		ProgressBar pbProgress;
		/** 速度信息 */
		TextView tvDownloadSpeed;
		/** 下载状态按钮 */
		ImageView ivDownloadState;
		/** 分割线1 */
		ImageView ivDivide;
		/** 分割线2 */
		ImageView ivDivide2;
		/** 分割线3 */
		ImageView ivDivideArea;
		/** 下载按钮点击区域 */
		RelativeLayout rlDownloadStateArea;
		/** 复选框点击区域 */
		RelativeLayout rlCheckClickArea;
		/** 点击区域 */
		RelativeLayout rlClickArea;
		/** 时长 */
		TextView tvVideoLength;
		/** 学习进度 */
		TextView tvLearnedPercent;

		public RecyclerHolder(View view, int viewType) {
			super(view);
			ivCheck = (ImageView) view.findViewById(R.id.iv_check);
			tvIndex = (TextView) view.findViewById(R.id.tv_index);
			tvVideoName = (TextView) view.findViewById(R.id.tv_video_name);
			tvDownloadProgress = (TextView) view.findViewById(R.id.tv_download_progress);
			tvDownloadStatus = (TextView) view.findViewById(R.id.tv_download_statue);
			pbProgress = (ProgressBar) view.findViewById(R.id.pb_progress);
			tvDownloadSpeed = (TextView) view.findViewById(R.id.tv_download_speed);
			ivDownloadState = (ImageView) view.findViewById(R.id.iv_download_state);
			ivDivide = (ImageView) view.findViewById(R.id.iv_divide);
			ivDivide2 = (ImageView) view.findViewById(R.id.iv_divide2);
			ivDivideArea = (ImageView) view.findViewById(R.id.iv_divide_area);
			rlDownloadStateArea = (RelativeLayout) view
					.findViewById(R.id.rl_download_state_area);
			rlCheckClickArea = (RelativeLayout) view
					.findViewById(R.id.rl_check_click_area);
			rlClickArea = (RelativeLayout) view
					.findViewById(R.id.rl_click_area);
			tvVideoLength = (TextView) view.findViewById(R.id.tv_video_length);
			tvLearnedPercent = (TextView) view
					.findViewById(R.id.tv_learned_percent);
		}
	}

	/** 绑定章节数据 */
	public void bindItem(final RecyclerHolder holder, final int position) {
		// The listeners below capture this position and info. Every change calls
		// notifyDataSetChanged, so rows are rebound and the captured values are renewed.
		final DownloadInfo info = downloadInfos.get(position);

		//判断当前状态
		if (editMode) {
			holder.rlCheckClickArea.setVisibility(View.VISIBLE);
		} else {
			holder.rlCheckClickArea.setVisibility(View.GONE);
		}
		if (info.selected) {
			holder.ivCheck.setImageResource(R.drawable.cache_checked);
		} else {
			holder.ivCheck.setImageResource(R.drawable.cache_unchecked);
		}
		
		holder.tvIndex.setText("");
		holder.tvVideoName.setText("");
		// The first nine rows are zero-padded: position 0 shows "01" and position 9 shows "10".
		if (position < 9) {
			holder.tvIndex.setText("0" + (position + 1));
		} else {
			holder.tvIndex.setText((position + 1) + "");
		}
		holder.tvVideoName.setText(info.name);
		String progress = StringUtils.formatFileSize(info.progress);
		String size = StringUtils.formatFileSize(info.size);
		holder.tvDownloadProgress.setText(progress + "/" + size);
		// For example, progress 512 and size 2048 give 51200 / 2048 = 25, and the bar is set to
		// 25.
		int percent = (int) ((info.progress * 100) / info.size);
		holder.pbProgress.setProgress(percent);
		// The division by 60 truncates, so 125 becomes 2, which fills the video_length format.
		int videoInt = info.videoDuration / 60;
		String videoDuration = context.getResources().getString(R.string.video_length);
		holder.tvVideoLength.setText(String.format(videoDuration, videoInt));
		String learnPer = "已学" + StringUtils.formatDecimal(info.watchProgress,1) + "%";
		holder.tvLearnedPercent.setText(learnPer);
		// DONE and any other status fall to default, which leaves the icon, status text and speed
		// as the recycled row last showed them.
		switch (info.status) {
		case START:
		case LOADING:
			holder.ivDownloadState.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.cache_pause));
			holder.tvDownloadSpeed.setText(formatSpeed(info.vid,info.speed));
			holder.tvDownloadStatus.setText(context.getResources().getString(
					R.string.video_loading));
			break;
		case WAITING:
			holder.ivDownloadState.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.cache_waiting));
			holder.tvDownloadStatus.setText(context.getResources().getString(
					R.string.video_wait));
			holder.tvDownloadSpeed.setText("0K/S");
			break;
		case PAUSE:
			holder.ivDownloadState.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.cache_downloading));
			holder.tvDownloadStatus.setText(context.getResources().getString(
					R.string.video_pause));
			holder.tvDownloadSpeed.setText("0K/S");
			break;
		case ERROR:
			holder.ivDownloadState.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.cache_downloading));
			holder.tvDownloadStatus.setText(context.getResources().getString(
					R.string.video_error));
			holder.tvDownloadSpeed.setText("0K/S");
			break;
		default:
			break;
		}

		// All three dividers are reset to visible first because rows are recycled; only the last
		// row then hides them.
		holder.ivDivide.setVisibility(View.VISIBLE);
		holder.ivDivide2.setVisibility(View.VISIBLE);
		holder.ivDivideArea.setVisibility(View.VISIBLE);
		if (position == downloadInfos.size() - 1) {
			holder.ivDivide.setVisibility(View.GONE);
			holder.ivDivide2.setVisibility(View.GONE);
			holder.ivDivideArea.setVisibility(View.GONE);
		}
		// 点击区域
		holder.rlCheckClickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped on the list entry itself, so it survives rebinding, and the
				// activity then recounts the selection.
				downloadInfos.get(position).selected = !downloadInfos
						.get(position).selected;
				notifyDataSetChanged();
				manageActivity.calcSelectedNum();
			}
		});
		// 下载按钮
		holder.rlDownloadStateArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleDownload(info, holder);
			}
		});
		// 文字区域
		holder.rlClickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In edit mode the text area acts like the checkbox; otherwise it acts like the
				// state button.
				if (editMode) {
					downloadInfos.get(position).selected = !downloadInfos
							.get(position).selected;
					notifyDataSetChanged();
					manageActivity.calcSelectedNum();
				} else {
					toggleDownload(info, holder);
				}
			}
		});
	}

	/** 开始下载/暂停下载 */
	private void toggleDownload(DownloadInfo info, RecyclerHolder holder) {
		// Chooses by status: a running item is paused, while a waiting, paused or failed item is
		// resumed after network, mobile-data and space checks. In edit mode it returns without
		// acting or refreshing. A failed network check returns early after its toast, also without
		// a refresh.
		switch (info.status) {
		case START:
		case LOADING:
			if (!editMode) {
				downloadManager.pause(info);
				holder.ivDownloadState.setBackgroundDrawable(context
						.getResources().getDrawable(
								R.drawable.cache_downloading));
				manageActivity.changeBottom();
			} else {
				// 编辑状态下不做下载处理, 也不刷新列表
				return;
			}
			break;
		case WAITING:
		case PAUSE:
		case ERROR:
			if (!editMode) {
				// 无网络
				if (!NetworkUtils.isNetWorkConnected(context)) {
					ToastUtil.show(context, R.string.network_error);
					return;
				}
				// 非WIFI环境, 并且不允许流量下载
				if (!NetworkUtils.isInWifi(context)
						&& !SpUtil.getInstance(context).isMonet()) {
					ToastUtil.show(context, R.string.no_monet_cache);
					return;
				}
				// 空间不足
				if (!hasEnoughSpace(info)) {
					// This breaks instead of returning: hasEnoughSpace has already shown its
					// toast, and the list is still refreshed below.
					break;
				}
				// 开始下载该课程
				startDownload(info);
				holder.ivDownloadState.setBackgroundDrawable(context
						.getResources().getDrawable(
								R.drawable.cache_pause));
				manageActivity.changeBottom();
			} else {
				// 编辑状态下不做下载处理, 也不刷新列表
				return;
			}
			break;
		default:
			break;
		}
		notifyDataSetChanged();
	}

	/**
	 * 开始下载
	 */
	private void startDownload(DownloadInfo target) {
		// Snapshots the other unfinished tasks before pauseAll changes their states. LOADING is
		// recorded as WAITING so it is resumed later, and anything other than WAITING or LOADING
		// is recorded as PAUSE and stays paused. Each call replaces the map, so message 2 reads
		// the latest snapshot.
		pendingInfos = new HashMap<Integer, DownloadInfo>();
		for (DownloadInfo info : this.downloadManager.getDb().queryDownloadInfosNotComplete()) {
			if (info.id != target.id) {
				DownloadInfo infoTemp = new DownloadInfo();
				infoTemp.id = info.id;
				if (info.status == DownloadStatus.WAITING) {
					infoTemp.status = DownloadStatus.WAITING;
				} else if (info.status == DownloadStatus.LOADING) {
					infoTemp.status = DownloadStatus.WAITING;
				} else if (info.status == DownloadStatus.PAUSE) {
					infoTemp.status = DownloadStatus.PAUSE;
				} else {
					infoTemp.status = DownloadStatus.PAUSE;
				}
				pendingInfos.put(infoTemp.id, infoTemp);
			}
		}
		// 暂停所有
		downloadManager.setStopAll(true);
		downloadManager.pauseAll();
		downloadManager.setStopAll(false);
		// 启动指定任务
		downloadManager.resume(target);
		// 延时300ms再恢复其他等待中的任务
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = target;
		// The target runs alone first; after 300 ms message 2 resumes the others that the snapshot
		// marked WAITING.
		handler.sendMessageDelayed(msg, 300);
	}

	/**
	 * 检查空间是否充足.
	 */
	private boolean hasEnoughSpace(DownloadInfo info) {
		// For example, with 1000 MB free and 200 MB reserved, an 800 MB item passes and a 900 MB
		// item fails with a toast.
		if (info.size > FileUtils.getAvailableSize(cacheDir)
				- GlobalVariable.reservedSpace) {
			ToastUtil.show(context, R.string.no_memory);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 更新下载条目
	 */
	public void updateDownloadInfo(DownloadInfo info) {
		// Entries are matched by id. A DONE item leaves the list, and any other status copies
		// size, progress, status and speed into the matching entry. One notifyDataSetChanged after
		// the scan redraws the rows.
		for (int i = 0; i < downloadInfos.size(); i++) {
			if (info.id == downloadInfos.get(i).id) {
				// 下载完成,应从列表中移除
				if (info.status == DownloadStatus.DONE) {
					downloadInfos.remove(i);
				} else {
					// 刷数据
					downloadInfos.get(i).size = info.size;
					downloadInfos.get(i).progress = info.progress;
					downloadInfos.get(i).status = info.status;
					downloadInfos.get(i).speed = info.speed;
				}
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 刷新偏移量.
	 */
	private void refreshSpeedOffsets() {
		// speedBase falls in 0..16 and speedMode is 0 or 1; both are shared by every row until the
		// next tick.
		speedBase = new Random().nextInt(17);
		speedMode = new Random().nextInt(2);
	}

	/** 上次速度刷新时间 */
	private HashMap<Integer, Long> lastSpeedTimes;
	/** 速度偏移量 */
	private HashMap<Integer, Integer> speedOffsets;
	/** 等待列表 */
	private HashMap<Integer, DownloadInfo> pendingInfos;
	/** 速度基数 */
	private int speedBase;
	/** 速度模式 */
	private int speedMode;

	/**
	 * 格式化速度显示.
	 */
	private String formatSpeed(int id, float realSpeed) {
		// The maps are created on first use. The offset for an id is rerolled to 0..4 once more
		// than 2 s have passed since its last reroll. The first call for an id always rerolls,
		// because its last time counts as 0.
		if (lastSpeedTimes == null) {
			lastSpeedTimes = new HashMap<Integer, Long>();
		}
		if (speedOffsets == null) {
			speedOffsets = new HashMap<Integer, Integer>();
		}
		int offset = 0;
		if (speedOffsets.get(id) != null) {
			offset = speedOffsets.get(id);
		}
		long current = System.currentTimeMillis();
		// 超过2秒钟刷新速度浮动
		long lastSpeedTime = 0;
		if (lastSpeedTimes.get(id) != null) {
			lastSpeedTime = lastSpeedTimes.get(id);
		}
		// 比上次刷新间隔两秒更新
		if ((current - lastSpeedTime) > 2000) {
			offset = new Random().nextInt(5);
			// 保存时间戳
			lastSpeedTimes.put(id, current);
			// 保存偏移量
			speedOffsets.put(id, offset);
		}
		// Mode 0 adds base plus offset, while mode 1 subtracts it only if the result stays above
		// zero. For example, 120.7 with base 10 and offset 3 gives "133K/S" in mode 0 and "107K/S"
		// in mode 1, because the split drops the fraction.
		if (speedMode == 0) {
			realSpeed = realSpeed + (speedBase + offset);
		} else {
			if ((realSpeed - (speedBase + offset)) > 0) {
				realSpeed = realSpeed - (speedBase + offset);
			}
		}
		return String.valueOf(realSpeed).split("\\.")[0] + "K/S";
	}

	// Callback with reference
	private static class DownloadingHandler extends Handler {

		/**
		 * The soft reference lets the adapter be collected; once it is gone, every message is
		 * ignored.
		 */
		SoftReference<CacheDownloadingAdapter> adapterRef;

		DownloadingHandler(CacheDownloadingAdapter adapter) {
			adapterRef = new SoftReference<>(adapter);
		}

		@Override
		public void handleMessage(Message msg) {
			CacheDownloadingAdapter adapter = adapterRef.get();
			if (adapter != null) {
				switch (msg.what) {

				// Rerolls the offsets and queues the next tick, which repeats until
				// onDetachedFromRecyclerView removes it.
				case 1:
					// 刷新偏移量
					adapter.refreshSpeedOffsets();
					// 每隔两秒刷新一次偏移量
					sendEmptyMessageDelayed(1, 2000);
					break;
				// Sets the start-all flag, then resumes each other unfinished task that the
				// snapshot marked WAITING and marks its row WAITING. Tasks marked PAUSE stay
				// paused, and tasks missing from the snapshot are skipped.
				case 2:
					// 下载课程
					DownloadInfo target = (DownloadInfo) msg.obj;
					adapter.downloadManager.setStartAll(true);
					// 同步等待的状态-其他的课程状态
					for (DownloadInfo info : adapter.downloadManager.getDb().queryDownloadInfosNotComplete()) {
						if (info.id != target.id) {
							DownloadInfo infoTemp = adapter.pendingInfos
									.get(info.id);
							if (infoTemp != null) {
								if (infoTemp.status == DownloadStatus.WAITING) {
									adapter.downloadManager.resume(info);
									for (DownloadInfo info1 : adapter.downloadInfos) {
										if (info1.id == infoTemp.id) {
											info1.status = infoTemp.status;
										}
									}
								}
							}
						}
					}
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		}
	}

}
