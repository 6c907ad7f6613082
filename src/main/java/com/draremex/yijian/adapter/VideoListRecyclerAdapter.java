/*
 * Backs a RecyclerView with one header row showing the video count, followed by one row per video
 * showing its index, name, length, watched percentage, playing state and download state. Each item
 * row is bound from the shared videoList and from the DownloadManager's record for that video.
 * Tapping a row chooses between playing a local copy and streaming, based on network type, watched
 * mode and storage settings, then marks that row as playing. Tapping the download area either
 * offers sharing to unlock the video, or probes the file size on a worker thread and enqueues the
 * download, or pauses or resumes an existing download. Worker threads report back through
 * AdapterHandler using message codes 1 to 7. setData must be called before anything shows, because
 * getItemCount returns 0 while videoList is null.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.GetLectureByVideoResponse;
import com.draremex.yijian.bean.VideoListInfo;
import com.draremex.yijian.bean.VideoListInfo.DataEntity;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamInfo;
import com.draremex.yijian.bean.exam.ExamWrapInfo;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.activity.VideoActivity;
import com.draremex.yijian.ui.view.ProgressCircle;
import com.draremex.yijian.ui.view.WaterWaveProgress;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Position 0 is the header row, and position p (p >= 1) shows videoList entry p-1; binding, clicks
 * and every notifyItemChanged(index+1) call depend on this offset of one.
 */
public class VideoListRecyclerAdapter  extends RecyclerView.Adapter<VideoListRecyclerAdapter.RecyclerHolder>{
	
	private VideoActivity activity;
	private Context context;
	/**
	 * The list object passed to setData is used directly, so playing and download fields changed
	 * here are visible to whoever else holds it.
	 */
	private ArrayList<VideoListInfo.DataEntity> videoList;
	private static final int TYPE_HEADER = 0x01;
	private static final int TYPE_ITEM = 0x02;
	private int categoryId;
	private int subjectId;
	/**
	 * The values 1 and 2 select the analytics labels and the share dialog title; the value 3 turns
	 * off the download area's click handling.
	 */
	private int sourceType ;
	/**
	 * Free space on this path drives the size hint shown on each row and the space check in
	 * checkDownloadAllowed.
	 */
	private String storagePath;
	private DownloadManager downloadManager;
	private DownloadDBController dbController;
	/**
	 * Filled by fetchVideoSize with the key videoId, so that message 1 can find the row holder
	 * once the background size probe finishes.
	 */
	private HashMap<Integer, RecyclerHolder> holderMap;
	private AdapterHandler handler;
	/**
	 * Each successful fetchExams call appends to this list and then saves a copy of the whole
	 * list.
	 */
	private ArrayList<Exam> examList = new ArrayList<Exam>();
	
	private SpUtil spUtil;
	private LiteOrm liteOrm;
	
	/**
	 * Rebuilt by every startDownload call and read by handler message 6, which is only posted
	 * after that rebuild.
	 */
	private HashMap<Integer, DownloadInfo> pendingDownloads;// 在下载之前记录下各个下载中状态，缓存成功后用于恢复状态
	/**
	 * Shared by all downloads, so the 5000 ms throttle in updateDownloadInfo limits partial
	 * refreshes across every row together.
	 */
	private long lastRefreshTime = 0;
	
	/**
	 * AdapterHandler uses the no-argument Handler constructor, which binds to the calling thread's
	 * Looper, so the adapter must be built on the main thread for its UI messages to run there.
	 */
	public VideoListRecyclerAdapter(Context context, VideoActivity activity, int categoryId, int sourceType) {
		this.context = context;
		this.activity = activity;
		this.categoryId = categoryId;
		this.sourceType = sourceType;
		this.downloadManager = DownloadService.getDownloadManager(context);
		this.dbController = DownloadDBController.getInstance(context);
		this.liteOrm = YiJianApplication.getDb();
		this.handler = new AdapterHandler(this);
		this.holderMap = new HashMap<Integer, VideoListRecyclerAdapter.RecyclerHolder>();
		this.spUtil = SpUtil.getInstance(context);
	}
	
	/**
	 * Only stores the values and does not notify the RecyclerView, so the caller has to trigger a
	 * refresh.
	 */
	public void setData(ArrayList<VideoListInfo.DataEntity> videoList, String storagePath, int subjectId) {
		this.videoList = videoList;
		this.storagePath = storagePath;
		this.subjectId = subjectId;
	}
	
	@Override
	public int getItemViewType(int position) {
		int viewType = TYPE_ITEM;
		if (position == 0) {
			viewType = TYPE_HEADER;
		}
		return viewType;
	}
	
	@Override
	public int getItemCount() {
		// A null list gives no rows at all, not even the header; an empty list gives only the
		// header, which then shows a count of 0.
		int count = 0;
		if (videoList != null) {
			count = videoList.size()+1;
		}
		return count;
	}

	@Override
	public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
		case TYPE_HEADER:
			// The layout is inflated with no parent, so the layout parameters of its XML root are
			// not applied.
			view = View.inflate(context, R.layout.item_video_list_header, null);
			break;
		case TYPE_ITEM:
			view = View.inflate(context, R.layout.item_video_list, null);
			break;
		}
		return new RecyclerHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerHolder holder, int position) {
		holder.setData(position);
	}

	/**
	 * A non-static inner class, so it reads the adapter's list, manager and context directly.
	 * Header holders set only countText and item holders never set it, so setData's branch on
	 * position must agree with the view type chosen in getItemViewType.
	 */
	class RecyclerHolder extends RecyclerView.ViewHolder {
		
		TextView countText;
		
		TextView indexText;
		ImageView playIcon;
		TextView nameText;
		TextView lengthText;
		TextView percentText;
		ProgressCircle progressCircle;
		ImageView downloadIcon;
		TextView downloadInfoShort;
		TextView downloadInfoLong;
		RelativeLayout downloadArea;
		LinearLayout clickArea;
		ImageView lineTop;
		ImageView lineBottom;
		ImageView innerLineTop;
		ImageView innerLineBottom;
		
		WaterWaveProgress waveProgress;
		RelativeLayout progressMask;
		
		RecyclerHolder(View view, int viewType) {
			super(view);
			switch (viewType) {
			case TYPE_HEADER:
				countText = (TextView) itemView.findViewById(R.id.tv_count);
				break;
			case TYPE_ITEM:
				indexText = (TextView) itemView.findViewById(R.id.tv_video_index);
				playIcon = (ImageView) itemView.findViewById(R.id.iv_play_video);
				nameText = (TextView) itemView.findViewById(R.id.tv_video_name);
				lengthText = (TextView) itemView.findViewById(R.id.tv_video_length);
				percentText = (TextView) itemView.findViewById(R.id.tv_learned_percent);
				progressCircle = (ProgressCircle) itemView.findViewById(R.id.progress_circle);
				downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download_inner);
				downloadInfoShort = (TextView) itemView.findViewById(R.id.tv_download_info_short);
				downloadInfoLong = (TextView) itemView.findViewById(R.id.tv_download_info_long);
				downloadArea = (RelativeLayout) itemView.findViewById(R.id.rl_download_area);
				clickArea = (LinearLayout) itemView.findViewById(R.id.ll_click_area);
				lineTop = (ImageView) itemView.findViewById(R.id.iv_line_top);
				lineBottom = (ImageView) itemView.findViewById(R.id.iv_line_bottom);
				innerLineTop = (ImageView) itemView.findViewById(R.id.iv_inner_line_top);
				innerLineBottom = (ImageView) itemView.findViewById(R.id.iv_inner_line_bottom);
				
				waveProgress = (WaterWaveProgress) itemView.findViewById(R.id.progress_circle_wave);
				progressMask = (RelativeLayout) itemView.findViewById(R.id.progress_circle_mask);
				break;
			}
		}
		
		/**
		 * Views are reset to a neutral state before any state-specific branch because holders are
		 * recycled and may still carry the previous row's download visuals.
		 */
		public void setData(final int position) {
			final RecyclerHolder holder = this;
			if (position == 0) {
				countText.setText(String.format(context.getResources().getString(R.string.video_list_count), videoList.size()));
			} else {
				if (Build.VERSION.SDK_INT > 11) {
					waveProgress.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				final DataEntity entity = videoList.get(position-1);
				String index;
				// position is already the 1-based row number, so 7 becomes "07" and 12 stays "12".
				if (position < 10) {
					index = "0"+position;
				} else {
					index = ""+position;
				}
				indexText.setText(String.valueOf(index));
				nameText.setText(entity.videoName);
				// Integer division truncates: a duration of 125 gives 2.
				int length = entity.duration / 60;
				lengthText.setText(String.format(context.getResources().getString(R.string.video_length), length));
				String learned = "已学";//播放进度
				String text = learned + StringUtils.formatDecimal(entity.progress, 1) + "%";
				percentText.setText(text);
				
				progressCircle.setUpProgress(0);
				progressMask.setVisibility(View.GONE);
				downloadInfoShort.setVisibility(View.GONE);
				downloadInfoShort.setText("");
				downloadIcon.setVisibility(View.VISIBLE);
				downloadIcon.setImageResource(R.drawable.video_download_normal);
			
				// The playing row gets a 13dp selected icon and selected text; every other row
				// gets a 5dp dot and unselected text.
				if (entity.playing) {
					indexText.setSelected(true);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 13));
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					playIcon.setLayoutParams(params);
					playIcon.setBackgroundResource(R.drawable.video_list_selected);
					nameText.setSelected(true);
				} else {
					indexText.setSelected(false);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5));
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					playIcon.setLayoutParams(params);
					playIcon.setBackgroundResource(R.drawable.video_list_dot);
					nameText.setSelected(false);
				}
				
				// Connector lines for a list of 5: row 1 shows only its bottom lines, row 5 only
				// its top lines, and rows 2 to 4 show both. A single-item list shows none, which
				// is why this check comes before position == 1.
				if (videoList.size()==1) {
					lineTop.setVisibility(View.GONE);
					lineBottom.setVisibility(View.GONE);
					innerLineTop.setVisibility(View.GONE);
					innerLineBottom.setVisibility(View.GONE);
				} else if (position == 1) {
					lineTop.setVisibility(View.GONE);
					lineBottom.setVisibility(View.VISIBLE);
					innerLineTop.setVisibility(View.GONE);
					innerLineBottom.setVisibility(View.VISIBLE);
				} else if (position == videoList.size()) {
					lineTop.setVisibility(View.VISIBLE);
					lineBottom.setVisibility(View.GONE);
					innerLineTop.setVisibility(View.VISIBLE);
					innerLineBottom.setVisibility(View.GONE);
				} else {
					lineTop.setVisibility(View.VISIBLE);
					lineBottom.setVisibility(View.VISIBLE);
					innerLineTop.setVisibility(View.VISIBLE);
					innerLineBottom.setVisibility(View.VISIBLE);
				}
				
				// 视频下载状态信息
				final DownloadInfo info = downloadManager.getDownloadInfo(FileUtils.getDownloadId(entity));
				// A non-null record means the manager already tracks this download. The entity's
				// own status may have been set by a tap a moment earlier, so a LOADING/PAUSE
				// mismatch is settled in favour of the entity. This writes into the manager's
				// DownloadInfo object; the entity then copies status, progress and size from it.
				if (info != null) {
					holder.waveProgress.setUpProgress(0);
					if (SystemUtil.getSdkInt() >= 21) {
						holder.waveProgress.setWaveSpeed(0.07f);
					} else {
						holder.waveProgress.setWaveSpeed(0.011f);
					}
					holder.waveProgress.startWave();
					if (entity.downloadStatus == DownloadStatus.LOADING && info.status == DownloadStatus.PAUSE) {
						info.status = DownloadStatus.LOADING;
					} else if (entity.downloadStatus == DownloadStatus.PAUSE && info.status == DownloadStatus.LOADING) {
						info.status = DownloadStatus.PAUSE;
					}
					entity.downloadInfoEnable = true;
					entity.downloadStatus = info.status;
					entity.downloadProgress = info.progress;
					entity.downloadSize = info.size;
					updateDownloadView(entity, holder);
				} else if (entity.size == 0){
					holder.downloadInfoShort.setText("");
					holder.downloadInfoShort.setVisibility(View.VISIBLE);
					holder.downloadInfoLong.setVisibility(View.GONE);
				} else if (!entity.canPlay){
					holder.downloadInfoShort.setVisibility(View.VISIBLE);
					holder.downloadInfoLong.setVisibility(View.GONE);
					holder.downloadInfoShort.setText("");
				} else if(entity.size < FileUtils.getAvailableSize(storagePath)){
					holder.downloadInfoShort.setVisibility(View.VISIBLE);
					holder.downloadInfoLong.setVisibility(View.GONE);
					holder.downloadInfoShort.setText("");
				} else {
					holder.downloadInfoShort.setVisibility(View.GONE);
					holder.downloadInfoLong.setVisibility(View.VISIBLE);
					String info1 = StringUtils.formatSize(entity.size) + "/可用";
					String info2 = StringUtils.formatSize(FileUtils.getAvailableSize(storagePath));
					String infoTotal = info1 + info2;
					// The ff5b5b colour span runs from the end of info1 to the end of the text, so
					// it covers the available-space figure.
					StringUtils.setSpanColor(holder.downloadInfoLong, infoTotal, context.getResources().getColor(R.color.ff5b5b), 10, info1.length(), infoTotal.length());
				}
				
				// Each of the network branches below ends the same way: it tells the activity's
				// fragments about the new index, clears every playing flag, marks this row as
				// playing and does a full refresh so that the old row loses its highlight.
				clickArea.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Offline: with a local copy, play it unless watched mode is on; without
						// one, pause the player and show the activity's no-network box.
						if (!NetworkUtils.isConnected(context)) {
							DownloadInfo localDownloadInfo = downloadManager.getLocalDownloadInfo(FileUtils.getDownloadId(entity));
							if (localDownloadInfo != null) {
								if (position-1 >= 0) {
									activity.mLocalDownloadInfo = localDownloadInfo;
									activity.currentIndex = position-1;
									if (!spUtil.isWatchedMode()) {
										activity.mTempLocalVideoID = 0;
										// 开始播放
										activity.playLocalVideo();
									}
									
									activity.notifyFragments(position-1);
									
									for (DataEntity info : videoList) {
										info.playing = false;
									}
									videoList.get(position-1).playing = true;
									notifyDataSetChanged();
								}
							}
							else {
								activity.pause();
								activity.rl_play_no_network_box.setVisibility(View.VISIBLE);
								activity.currentIndex = position-1;
								activity.notifyFragments(position-1);
								for (DataEntity info : videoList) {
									info.playing = false;
								}
								videoList.get(position-1).playing = true;
								notifyDataSetChanged();
							}
						} else {// 有网络
							// Mobile network: a local copy is played only if phone storage is
							// chosen or an SD card path exists. Otherwise the video is streamed,
							// but only when activity.canUseMobileNetwork is set; if not, a toast
							// is shown.
							if (!NetworkUtils.isWifi(context)) {// 移动网络
								DownloadInfo localDownloadInfo = downloadManager.getLocalDownloadInfo(FileUtils.getDownloadId(entity));
								if (localDownloadInfo != null) {
									if (position-1 >= 0) {
										activity.mLocalDownloadInfo = localDownloadInfo;
										activity.currentIndex = position-1;
										if (!spUtil.isWatchedMode()) {
											activity.mTempLocalVideoID = 0;
											// 开始播放
											String sdCardPath = DeviceUtils.getSdCardPath(context);
	                                        if (spUtil.isPhoneStorage() || !TextUtils.isEmpty(sdCardPath)) {
	                                        	activity.playLocalVideo();
											} else {
												if (activity.canUseMobileNetwork) {
													activity.playVideo(position-1);
												} else {
													ToastUtil.showToast(context, context.getString(R.string.video_not_exists));
												}
											}
										} else {
											// In watched mode, the local record's vid and moduleID
											// are used, not the entity's fields.
											activity.switchWatchedVideo(localDownloadInfo.vid, localDownloadInfo.moduleID);
										}
										
										activity.notifyFragments(position-1);
										
										for (DataEntity info : videoList) {
											info.playing = false;
										}
										videoList.get(position-1).playing = true;
										notifyDataSetChanged();
									}
								} else {
									if (position-1 >= 0) {
										if (!spUtil.isWatchedMode()) {
											activity.mTempLocalVideoID = 0;
											activity.playVideo(position-1);
										} else {
											// Watched mode with no local copy: a playable video is
											// switched to, and a locked one asks the activity for
											// a share.
											if (videoList.get(position-1).canPlay) {
												activity.currentIndex = position-1;
												activity.switchWatchedVideo(videoList.get(position-1).videoId, videoList.get(position-1).moduleId);
											} else {
												activity.needShare(0);
											}
										}
										
										activity.notifyFragments(position-1);
										
										for (DataEntity info : videoList) {
											info.playing = false;
										}
										videoList.get(position-1).playing = true;
										notifyDataSetChanged();
									}
								}
							} else {// wifi网络
								// Wi-Fi: same choices as on mobile, except streaming is not gated
								// by canUseMobileNetwork.
								DownloadInfo localDownloadInfo = downloadManager.getLocalDownloadInfo(FileUtils.getDownloadId(entity));
								if (localDownloadInfo != null) {
									if (position-1 >= 0) {
										activity.mLocalDownloadInfo = localDownloadInfo;
										if (!spUtil.isWatchedMode()) {
											activity.mTempLocalVideoID = 0;
											// 开始播放
											String sdCardPath = DeviceUtils.getSdCardPath(context);
	                                        if (spUtil.isPhoneStorage() || !TextUtils.isEmpty(sdCardPath)) {
	                                        	activity.playLocalVideo();
											} else {
												activity.playVideo(position-1);
											}
										} else {
											activity.switchWatchedVideo(localDownloadInfo.vid, localDownloadInfo.moduleID);
										}
										
										activity.notifyFragments(position-1);
										
										for (DataEntity info : videoList) {
											info.playing = false;
										}
										videoList.get(position-1).playing = true;
										notifyDataSetChanged();
									}
								} else {
									if (position-1 >= 0) {
										for (DataEntity info : videoList) {
											info.playing = false;
										}
										videoList.get(position-1).playing = true;
										
										if (!spUtil.isWatchedMode()) {
											activity.mTempLocalVideoID = 0;
											activity.playVideo(position-1);
										} else {
											if (videoList.get(position-1).canPlay) {
												activity.currentIndex = position-1;
												activity.switchWatchedVideo(videoList.get(position-1).videoId, videoList.get(position-1).moduleId);
											} else {
												activity.needShare(0);
											}
										}
										
										activity.notifyFragments(position-1);
										
										notifyDataSetChanged();
									}
								}
							}
						}
					}
				});
				
				// Download area: locked videos lead to the share-to-unlock dialog. Videos with no
				// download record at bind time are size-probed and enqueued. Tracked downloads
				// have their pause state toggled. Every path that gets past the early returns ends
				// with message 4.
				downloadArea.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (sourceType == 3) {
							return;
						}
						// A locked video that already has a local copy does nothing here and only
						// returns.
						if (!entity.canPlay) {
							DownloadInfo mDownloadInfo = downloadManager.getLocalDownloadInfo(FileUtils.getDownloadId(entity));
							if (mDownloadInfo == null) {
								// Sharing needs a logged-in user; otherwise the activity opens
								// login.
								if (SpUtil.getInstance(context).isLogin()) {
									if (sourceType == 1) {
										AnalyzeUtils.trackEvent("名师精讲-视频列表-解锁", "视频名称", entity.videoName);
									} else if (sourceType == 2) {
										AnalyzeUtils.trackEvent("案例专讲-视频列表-解锁", "视频名称", entity.videoName);
									}
									
									String title = "";
									if (sourceType == 1) {
										title = "全部";
									} else if (sourceType == 2) {
										title = "";
									}
									
									DialogUtil.showShareDialog(context, title,  "下载", new DialogUtil.OnShareClickListener() {
										
										@Override
										public void onShareClick(int shares) {
											if (sourceType == 1) {
												AnalyzeUtils.trackEvent("名师精讲-视频页-点击分享", "视频名称", entity.videoName);
											} else if (sourceType == 2) {
												AnalyzeUtils.trackEvent("案例专讲-视频页-点击分享", "视频名称", entity.videoName);
											}
											
											activity.share(shares, entity.videoName, entity.videoId);
											DialogUtil.dismissDialog();
										}
									});
								} else {
									activity.goLogin();
								}
							}
							return;
						}
						DownloadInfo mDownloadInfo = null;
						// info was captured when the row was bound, so null means there was no
						// record at that moment.
						if (info == null) {
							String sdCardPath = DeviceUtils.getSdCardPath(context);
                            boolean canSave = true;
                            // Saving is blocked only when phone storage is not chosen and no SD
                            // card path is found.
                            if (!spUtil.isPhoneStorage() && TextUtils.isEmpty(sdCardPath)) {
                                canSave = false;
                            }
							if (canSave) {
								fetchVideoSize(entity , holder);
							} else {
								ToastUtil.showToast(context, context.getResources().getString(R.string.sd_card_enable));
							}
						} else {
							mDownloadInfo = info;
							// START/LOADING pauses the download. PAUSE/WAITING/ERROR resumes it if
							// checkDownloadAllowed passes. Any other status changes nothing and
							// only refreshes.
							switch (entity.downloadStatus) {
							case START:
							case LOADING:
								holder.downloadInfoShort.setVisibility(View.VISIBLE);
								holder.downloadInfoLong.setVisibility(View.GONE);
								downloadManager.pauseDownload(mDownloadInfo);
								holder.downloadInfoShort.setText(context.getResources().getString(R.string.video_pause));
								holder.downloadInfoShort.setSelected(false);
								entity.downloadStatus = DownloadStatus.PAUSE;
								break;
							case PAUSE:
							case WAITING:
							case ERROR:
								// 满足下载的条件
								if (checkDownloadAllowed(entity)) {
									if (!NetworkUtils.isConnected(context)) {
										ToastUtil.showToastRes(context, R.string.network_error);
										return;
									} else {
										holder.downloadInfoShort.setVisibility(View.VISIBLE);
										holder.downloadInfoLong.setVisibility(View.GONE);
										startDownload(mDownloadInfo);
										// The percentage is truncated to a whole number before
										// display.
										holder.downloadInfoShort.setText(((int) FileUtils.getInfoProgress(mDownloadInfo)) +"%");
										holder.downloadInfoShort.setSelected(true);
										// If the manager reports one or more loading downloads,
										// the row shows WAITING; otherwise it shows LOADING.
										if (downloadManager.getLoadingCount() >= 1) {
											entity.downloadStatus = DownloadStatus.WAITING;
										} else {
											entity.downloadStatus = DownloadStatus.LOADING;
										}
									}
								}
								break;
							}
						}
						// The refresh is posted rather than run directly, so it happens after this
						// click returns. The rebind then settles the entity status against the
						// manager record.
						handler.sendEmptyMessage(4);
					}
				});
			}
		}
	}
	
	/**
	 * Gives the chosen download a head start. Other downloads are recorded with LOADING and
	 * WAITING mapped to WAITING and everything else mapped to PAUSE. All downloads are paused and
	 * only this one is resumed, then message 6 resumes the WAITING ones 200 ms later. Example: A
	 * loading, B waiting, C paused, start D → D resumes now, A and B resume 200 ms later, C stays
	 * paused.
	 */
	private void startDownload(DownloadInfo info) {
		pendingDownloads = new HashMap<Integer, DownloadInfo>();
		for (DownloadInfo downloadInfo : downloadManager.downloadingList) {
			if (downloadInfo.id != info.id) {
				DownloadInfo tempInfo = new DownloadInfo();
				tempInfo.id = downloadInfo.id;
				if (downloadInfo.status == DownloadStatus.WAITING) {
					tempInfo.status = DownloadStatus.WAITING;
				} else if (downloadInfo.status == DownloadStatus.LOADING) {
					tempInfo.status = DownloadStatus.WAITING;
				} else if (downloadInfo.status == DownloadStatus.PAUSE) {
					tempInfo.status = DownloadStatus.PAUSE;
				} else {
					tempInfo.status = DownloadStatus.PAUSE;
				}
				pendingDownloads.put(tempInfo.id, tempInfo);
			}
		}
		
		// The batch-pausing flag is on only for the duration of the pauseAll call.
		downloadManager.setBatchPausing(true);
		downloadManager.pauseAll();
		downloadManager.setBatchPausing(false);
		downloadManager.resumeDownload(info);
		
		Message msg = Message.obtain();
		msg.what = 6;
		msg.obj = info;
		handler.sendMessageDelayed(msg, 200);
	}
	
	/**
	 * Runs on a new thread because opening the connection and reading the content length do
	 * network I/O. If the connection cannot be opened, entity.size keeps its old value.
	 */
	private void fetchVideoSize(final DataEntity entity , final RecyclerHolder holder) {
		holderMap.put(entity.videoId, holder);
		new Thread(){
			@Override
			public void run() {
				super.run();
				String urlStr = VideoUtils.getVideoUrl(entity.videoUrl, entity.videoId);
				HttpURLConnection urlConn = null;
				try {
					  URL url = new URL(urlStr);
					  urlConn = (HttpURLConnection) url.openConnection();
				} catch (Exception e) {
					  e.printStackTrace();
				}
				if (urlConn != null) {
					urlConn.setConnectTimeout(10000);
					// Asking for the identity encoding makes the reported content length match the
					// uncompressed file size.
					urlConn.setRequestProperty("Accept-Encoding", "identity");
					entity.size = urlConn.getContentLength();
				}
				
				// Called off the main thread; it only posts handler messages, so any resulting
				// toasts still show on the handler's thread.
				if (checkDownloadAllowed(entity)) {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = entity;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	/**
	 * Static and holding the adapter through a SoftReference, so queued messages do not keep the
	 * adapter alive; if it has been reclaimed, messages are dropped. Codes: 1 probe done and
	 * download allowed, 2 mobile caching not allowed, 3 not enough space, 4 refresh, 5 no network,
	 * 6 restore waiting downloads, 7 refresh.
	 */
	private static class AdapterHandler extends Handler {
	    SoftReference<VideoListRecyclerAdapter> adapterRef;
	    public AdapterHandler(VideoListRecyclerAdapter adapter) {
	    	adapterRef = new SoftReference<VideoListRecyclerAdapter>(adapter);
	    }
	    @Override
	    public void handleMessage(android.os.Message msg) {
	    	final VideoListRecyclerAdapter adapter = adapterRef.get();
	    	if (adapter != null) {
	    		switch (msg.what) {
				case 1:
					DataEntity entity = (DataEntity) msg.obj;
					// The holder was stored by fetchVideoSize; if none is found, only the refresh
					// and onVideoCached run.
					RecyclerHolder holder = adapter.holderMap.get(entity.videoId);
					if (holder != null) {
						holder.progressMask.setVisibility(View.VISIBLE);
						holder.waveProgress.setUpProgress(0);
						holder.progressCircle.setUpProgress(100);
						holder.downloadIcon.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
					adapter.onVideoCached(entity);
					break;
				case 2:
					ToastUtil.showToastRes(adapter.context, R.string.no_monet_cache);
					break;
				case 3:
					ToastUtil.showToastRes(adapter.context, R.string.no_memory);
					break;
				case 4:
					adapter.notifyDataSetChanged();
					break;
				case 5:
					ToastUtil.showToastRes(adapter.context, R.string.no_network_text);
					break;
				case 6:
					DownloadInfo info = (DownloadInfo)msg.obj;
					adapter.downloadManager.setRestoringStatus(true);
	            	for (DownloadInfo downloadInfo : adapter.downloadManager.downloadingList) {
						if (downloadInfo.id != info.id) {
							// Only downloads recorded as WAITING (those that were waiting or
							// loading) are saved and resumed. Paused ones stay paused, and
							// downloads added after the snapshot have no entry and are left alone.
							DownloadInfo tempInfo = adapter.pendingDownloads.get(downloadInfo.id);
							if (tempInfo != null) {
								if (tempInfo.status == DownloadStatus.WAITING) {
									downloadInfo.status = DownloadStatus.WAITING;
									adapter.dbController.saveOrUpdate(downloadInfo);
									adapter.downloadManager.resumeDownload(downloadInfo);
								}
							}
						}
					}
	            	adapter.notifyDataSetChanged();
	            	// A second refresh 200 ms later picks up status changes made by the resumes
	            	// above.
	            	adapter.handler.sendEmptyMessageDelayed(7, 200);
					break;
				case 7:
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
	    	}
	    }
	}
	
	/**
	 * Adds the size to GlobalVariable.cachingSize, which checkDownloadAllowed subtracts from free
	 * space so the next check accounts for this download. It then fetches lecture images and exams
	 * and enqueues the download through saveDownloadInfo. An empty URL skips all of this.
	 */
	private void onVideoCached(DataEntity entity) {
		if (TextUtils.isEmpty(entity.videoUrl)) {
			return;
		}
		GlobalVariable.cachingSize += entity.size;
		entity.selected = true;
		
		int screenWidth = ScreenUtils.getScreenWidth(context);
		fetchLectureImages(entity.videoId, screenWidth);
		fetchExams(entity.videoId);
		saveDownloadInfo(entity);
		if (sourceType == 1) {
			AnalyzeUtils.trackEvent("名师精讲-缓存", "视频名称", entity.videoName);
		} else if (sourceType == 2) {
			AnalyzeUtils.trackEvent("案例专讲-缓存", "视频名称", entity.videoName);
		}
	}
	
	/**
	 * Maps a status to row visuals. ERROR, DELETE and a null entity show the plain download icon
	 * with no mask. DONE shows the complete icon and the downloaded size. LOADING, START, WAITING
	 * and PAUSE hide the icon, fill the ring, show the wave at the current progress and label it
	 * with a percent, wait or pause text.
	 */
	private void updateDownloadView(final DataEntity entity , final RecyclerHolder holder) {
		
    	if (entity == null) {
    		holder.downloadIcon.setVisibility(View.VISIBLE);
			holder.downloadIcon.setImageResource(R.drawable.video_download_normal);
			holder.progressCircle.setUpProgress(0);
			holder.progressMask.setVisibility(View.GONE);
			holder.waveProgress.setUpProgress(0);
        	return;
        }
    	
    	switch (entity.downloadStatus) {
		// This case does not touch downloadInfoShort, so the row relies on setData having already
		// hidden it.
		case ERROR:
			holder.downloadIcon.setVisibility(View.VISIBLE);
			holder.downloadIcon.setImageResource(R.drawable.video_download_normal);
			holder.progressCircle.setUpProgress(0);
			holder.progressMask.setVisibility(View.GONE);
			holder.waveProgress.setUpProgress(0);
			break;
		case DONE:
			holder.downloadInfoShort.setVisibility(View.VISIBLE);
			holder.downloadInfoLong.setVisibility(View.GONE);
			holder.downloadIcon.setVisibility(View.VISIBLE);
			holder.downloadIcon.setImageResource(R.drawable.video_download_complete);
			holder.progressCircle.setUpProgress((int) FileUtils.getEntityProgress(entity));
			holder.progressMask.setVisibility(View.GONE);
			holder.waveProgress.setUpProgress(0);
			
			holder.downloadInfoShort.setText(StringUtils.formatSize(entity.downloadSize));
			holder.downloadInfoShort.setSelected(true);
			break;
		case LOADING:
		case START:
			holder.downloadInfoShort.setVisibility(View.VISIBLE);
			holder.downloadInfoLong.setVisibility(View.GONE);
			holder.downloadIcon.setVisibility(View.GONE);
			holder.progressCircle.setUpProgress(100);
			holder.progressMask.setVisibility(View.VISIBLE);
			holder.waveProgress.setUpProgress((int) FileUtils.getEntityProgress(entity));
			
			holder.downloadInfoShort.setText(((int) FileUtils.getEntityProgress(entity)) +"%");
			holder.downloadInfoShort.setSelected(true);
			break;
		case WAITING:
			holder.downloadInfoShort.setVisibility(View.VISIBLE);
			holder.downloadInfoLong.setVisibility(View.GONE);
			holder.downloadIcon.setVisibility(View.GONE);
			holder.progressCircle.setUpProgress(100);
			holder.progressMask.setVisibility(View.VISIBLE);
			holder.waveProgress.setUpProgress((int) FileUtils.getEntityProgress(entity));
			
			holder.downloadInfoShort.setText(context.getResources().getString(R.string.video_wait));
			holder.downloadInfoShort.setSelected(false);
			break;
		case PAUSE:
			holder.downloadInfoShort.setVisibility(View.VISIBLE);
			holder.downloadInfoLong.setVisibility(View.GONE);
			holder.downloadIcon.setVisibility(View.GONE);
			holder.progressCircle.setUpProgress(100);
			holder.progressMask.setVisibility(View.VISIBLE);
			holder.waveProgress.setUpProgress((int) FileUtils.getEntityProgress(entity));
			
			holder.downloadInfoShort.setText(context.getResources().getString(R.string.video_pause));
			holder.downloadInfoShort.setSelected(false);
			break;
		case DELETE:
			holder.downloadIcon.setVisibility(View.VISIBLE);
			holder.downloadIcon.setImageResource(R.drawable.video_download_normal);
			holder.progressCircle.setUpProgress(0);
			holder.progressMask.setVisibility(View.GONE);
			holder.waveProgress.setUpProgress(0);
			break;
		default:
			break;
		}
    }
	
	/**
	 * Copies the manager's progress, size and status into every entity with a matching download
	 * id, then refreshes the row of the last match.
	 */
	public void updateDownloadInfo(DownloadInfo info) {
		int index = 0;
		for (int i=0; i<videoList.size(); i++) {
			DataEntity entity = videoList.get(i);
			if (info.id == FileUtils.getDownloadId(entity)) {
				entity.downloadInfoEnable = true;
				entity.downloadProgress = info.progress;
				entity.downloadSize = info.size;
				entity.downloadStatus = info.status;
				index = i;
			}
		}
		long currentTime = System.currentTimeMillis();
		// Below 99 percent, refreshes are limited to one every 5000 ms; from 99 percent up, the
		// row refreshes at once. Example: 450 of 1000 gives 45 and is throttled; 995 of 1000 gives
		// 99 and refreshes immediately.
		boolean progress = info.progress * 100L / info.size < 99L;
		if (progress) {// 等于100的时候，直接刷新
			if (currentTime-lastRefreshTime > 5000) {
				notifyItemChanged(index+1);
				lastRefreshTime = currentTime;
			}
		} else {
			notifyItemChanged(index+1);
		}
	}
	
	/**
	 * Copies the watched progress into the first entry with the same videoId and refreshes that
	 * row. If nothing matches, index stays 0 and row 1 is refreshed.
	 */
	public void updateProgress(DataEntity entity) {
		int index = 0;
		for (int i=0; i<videoList.size(); i++) {
			if (entity.videoId == videoList.get(i).videoId) {
				videoList.get(i).progress = entity.progress;
				index = i;
				break;
			}
		}
		notifyItemChanged(index+1);
	}
	
	private void saveDownloadInfo(DataEntity entiy) {
		SpUtil sp = SpUtil.getInstance(context);
		// The purchase type is looked up with the user id as the key when logged in, and with an
		// empty key otherwise.
		int purchaseCourseType = 0;
		if (sp.isLogin()) {
			purchaseCourseType = sp.getPurchaseCourseType(sp.getUid()+"");
		} else {
			purchaseCourseType = sp.getPurchaseCourseType("");
		}
		DownloadInfo info = FileUtils.createDownloadInfo(context, entiy, FileUtils.getDownloadId(entiy), String.valueOf(SpUtil.getInstance(context).getUid()), categoryId, "", 1, 
				"", subjectId, "", 2017, purchaseCourseType);
		downloadManager.addDownload(info);
	}
	
	/**
	 * Checks run in this order, and the first failure posts its toast code: offline gives 5,
	 * mobile network without mobile caching allowed gives 2, not enough space gives 3. Space
	 * counts downloads already accepted: with 500 MB free, 300 MB already caching and a 250 MB
	 * file, 250 > 200, so message 3 is posted.
	 */
	private boolean checkDownloadAllowed(DataEntity entity) {
		boolean allow = false;
		if (!NetworkUtils.isConnected(context)) {
			handler.sendEmptyMessage(5);// 无网络
		} else if(!NetworkUtils.isWifi(context) && !SpUtil.getInstance(context).isMobileCacheAllowed()) {
			handler.sendEmptyMessage(2);
		} else if(entity.size > FileUtils.getAvailableSize(storagePath)-GlobalVariable.cachingSize){
			handler.sendEmptyMessage(3);
		} else {
			allow = true;
		}
		return allow;
	}
	
	/**
	 * The request runs on an IO thread and the result is handled on the main thread. Only a
	 * response with s == 1 and non-null data is saved under "lectureImages"; errors are ignored.
	 */
	private void fetchLectureImages(final int videoID , int width){
		ApiService.getInstance().getLectureByVideo(videoID, width)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<GetLectureByVideoResponse>() {
			@Override
			public void call(GetLectureByVideoResponse response) {
				if (response.s == 1) {
					if (response.data != null) {
						String url = response.data;
						FileUtils.saveLectureImages(context, url, "lectureImages", videoID, liteOrm);
					}
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				
			}
		});
	}
	
	/**
	 * Runs only when connected. Each non-material question is tagged with the video id and the
	 * current time, given an id through genId, and has the images in its title, analysis and
	 * options saved before it is added to examList. Errors are ignored.
	 */
	public void fetchExams(final int videoID){
		if (NetworkUtils.isConnected(context)) {
			ApiService.getInstance().getExamsByVideo(videoID)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<ExamInfo>() {
				@Override
				public void call(ExamInfo paperInfo) {
					if (paperInfo != null) {
						if (paperInfo.s == 1) {
							if (paperInfo.data != null) {
								List<ExamWrapInfo> examWrapInfos = paperInfo.data.examVos;
								int size = examWrapInfos.size();
								for (int i = 0; i < size; i++) {
									
									ExamWrapInfo examWrapInfo = examWrapInfos.get(i);
									if ("No".equals(examWrapInfo.isMaterial)) {//isMaterial 是否是材料题 否
										Exam question = examWrapInfo.examQuestionVo;
										
										question.videoId = videoID;
										question.createAt = System.currentTimeMillis();
										question.genId();
										
										//存储试题题干和解析中的图片
										FileUtils.saveHtmlImages(context, question.title, "images");
										FileUtils.saveHtmlImages(context, question.analysis, "images");
										
										String image;
										for (int j = 0; j < question.examOptionVos.size(); j++) {
											image = question.examOptionVos.get(j).optionContent;
											//存储选项中的图片
											FileUtils.saveHtmlImages(context, image, "images");
										}
										
										examList.add(question);
									}
								}
								// A copy is handed to the saving thread so that later appends to
								// examList on the main thread cannot change the list while it is
								// being saved.
								final ArrayList<Exam> exams = new ArrayList<Exam>(examList);
								new Thread() {
									@Override
									public void run() {
										liteOrm.save(exams);
									};
								}.start();
							}
						}
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					
				}
			});
		}
	}
}
