/*
 * Lets the user pick lessons from a list passed in the intent and cache each one as video or
 * audio, showing how many files are being cached and how much space is left. obtainParam copies
 * the intent extras into fields. initData registers for EventBus, counts the unfinished downloads
 * into mSelectedSize and mTotalSize, and fills in each lesson's sizes from the LiteOrm table or by
 * a network query on a ten-thread pool. initView hands the same list to the adapter, whose
 * callbacks then add, pause or resume downloads through the shared DownloadManager. EventBus
 * progress events for listed videos go back to the adapter, and onDestroy unregisters and stops
 * the pool.
 */
package com.draremex.yijian.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.adapter.VideoSelectDownloadAdapter;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoSizeInfo;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择视频缓存界面
 */
public class VideoSelectDownloadActivity extends BaseNotifyColorActivity implements View.OnClickListener, VideoSelectDownloadAdapter.OnDownloadListener {

    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_video_mode)
    LinearLayout ll_video_mode;
    @BindView(R.id.tv_video_mode)
    TextView tv_video_mode;
    @BindView(R.id.ll_audio_mode)
    LinearLayout ll_audio_mode;
    @BindView(R.id.tv_audio_mode)
    TextView tv_audio_mode;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_to_cache_manage)
    LinearLayout ll_to_cache_manage;
    @BindView(R.id.tv_cached_file_sum)
    TextView tv_cached_file_sum;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    /**
     * Chooses audioSize or size and the download type for new picks; it comes from the
     * IS_AUDIO_MODE extra and is flipped by the two mode tabs in onClick.
     */
    public boolean mIsAudioMode;
    private VideoSelectDownloadAdapter mAdapter;
    private VideoInfo mVideoInfo;
    /**
     * Lessons shown in the list; initData replaces a missing extra with an empty list, so later
     * loops never see null.
     */
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;
    private DownloadManager mDownloadManager;
    /**
     * Mirrors the selected tab and is set together with mIsAudioMode in onClick;
     * onDownloadStatusChanged uses it to find the matching download record.
     */
    private DownloadType mDownloadType = DownloadType.NORMAL;
    /**
     * Starts at the number of unfinished downloads and is only ever increased here, by one per
     * pick.
     */
    private int mSelectedSize = 0; //正在缓存的文件数量
    /**
     * Holds the bytes of unfinished downloads plus the known sizes of new picks; refreshView
     * subtracts it from mAvailableSize.
     */
    private long mTotalSize; // 当前正在缓存数据的总大小
    /**
     * Free bytes under the download root, read once in initData and only if that directory exists;
     * otherwise it stays 0.
     */
    private long mAvailableSize;
    private String mDownloadPath;
    private int mSubjectID;
    private String mSubjectName;
    private int mModuleID;
    private boolean mIntegralCourse;
    /**
     * Runs the size lookups from getVideoSize; shutdownNow in onDestroy interrupts lookups still
     * running.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(10);
    private LiteOrm db;
    /**
     * Video ids of the listed lessons, so receiveEvent can ignore download events for other
     * videos.
     */
    private ArrayList<Integer> mDataEntityIDList;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_select_download;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mVideoInfo = intent.getParcelableExtra("video_info");
        mDataEntityList = intent.getParcelableArrayListExtra("video_list");
        mIsAudioMode = intent.getBooleanExtra("IS_AUDIO_MODE", false);
        mSubjectID = intent.getIntExtra("subject_id", 0);
        mSubjectName = intent.getStringExtra("subject_name");
        mModuleID = intent.getIntExtra("module_id", 0);
        mIntegralCourse = intent.getBooleanExtra("INTEGRAL_COURSE", false);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        ll_video_mode.setOnClickListener(this);
        ll_audio_mode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registers before any download starts, so progress events reach receiveEvent; onDestroy
        // has the matching unregister.
        EventBus.getDefault().register(this);
        db = YiJianApplication.getDb();
        mDownloadPath = SpUtil.getInstance(this).getUserDownloadRootPath();
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());

        mDataEntityIDList = new ArrayList<>();

        if (null == mDataEntityList) {
            mDataEntityList = new ArrayList<VideoListInfo.DataEntity>();
        }
        // The ids are copied once here, so lessons added to the list later would not receive
        // events.
        for (VideoListInfo.DataEntity dataEntity : mDataEntityList) {
            mDataEntityIDList.add(dataEntity.videoId);
        }

        File downloadPath = new File(mDownloadPath);
        if (downloadPath.exists())
            mAvailableSize = FileUtils.getAvailableSize(mDownloadPath);
        // 获取所有未下载完成的数据列表
        List<DownloadInfo> downloadInfoList = mDownloadManager.getDb().queryDownloadInfosNeLive();
        // Every unfinished record counts toward the totals; for example, two records of 100 MB and
        // 50 MB give mSelectedSize 2 and mTotalSize 150 MB.
        if (null != downloadInfoList && downloadInfoList.size() > 0) {
            mSelectedSize = downloadInfoList.size();
            for (int i = 0; i < downloadInfoList.size(); i++) {
                mTotalSize += downloadInfoList.get(i).size;
            }
        }
        // Lookups start before initView builds the adapter, but getVideoSize only touches mAdapter
        // in its delayed refresh three seconds later.
        getVideoSize();
    }

    @Override
    protected void initView() {
        tv_title.setText("选择缓存视频");
        tv_video_mode.setText("视频缓存");
        tv_audio_mode.setText("音频缓存");

        // 设置一个布局纵向排列（默认）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recycler_view
                .getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        mAdapter = new VideoSelectDownloadAdapter(this, this);
        mAdapter.setData(mDataEntityList);
        mAdapter.setOnDownloadListener(this);
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Needs mAdapter, because refreshView replays a tab click that calls notifyDataSetChanged.
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Tab taps keep mDownloadType, mIsAudioMode, the text colours and the icons in step, then
        // redraw the list so rows show the status for the new mode.
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                VideoSelectDownloadActivity.this.finish();
                break;
            case R.id.ll_video_mode:
                mDownloadType = DownloadType.NORMAL;
                tv_video_mode.setTextColor(getResources().getColor(R.color.black));
                tv_audio_mode.setTextColor(getResources().getColor(R.color.b0b0b0));
                mIsAudioMode = false;

                setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
                setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_audio_mode:
                mDownloadType = DownloadType.AUDIO;
                tv_video_mode.setTextColor(getResources().getColor(R.color.b0b0b0));
                tv_audio_mode.setTextColor(getResources().getColor(R.color.black));
                mIsAudioMode = true;

                setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
                setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDownloadSelected(VideoListInfo.DataEntity dataEntity) {
        // Starts a download only on Wi-Fi or when spUtil.isMonet() is true; otherwise it just
        // shows a toast.
        if (NetworkUtils.isInWifi(this) || spUtil.isMonet()) {
            mAdapter.notifyDataSetChanged();

            long itemSize = mIsAudioMode ? dataEntity.audioSize : dataEntity.size;
            // An unknown size is -1 from a failed lookup or 0 before a lookup finishes, so it is
            // left out of the total; in audio mode with audioSize 5 MB, mTotalSize grows by 5 MB.
            if (itemSize > 0) {
                mTotalSize += itemSize;
            }
            mSelectedSize++;
            tv_cached_file_sum.setText("正在缓存文件(" + mSelectedSize + ")");
            refreshView();

            // Taken from mIsAudioMode rather than mDownloadType; onClick always sets the two
            // together.
            DownloadType type;
            if (mIsAudioMode) {
                type = DownloadType.AUDIO;
            } else {
                type = DownloadType.NORMAL;
            }
            // 构成下载列表对象
            DownloadInfo downloadInfo = FileUtils.getDownloadVideoInfo(
                    VideoSelectDownloadActivity.this,
                    dataEntity,
                    FileUtils.getDownloadId(dataEntity,
                            type), String
                            .valueOf(SpUtil.getInstance(this).getUid()),
                    mModuleID, "", 1, "", mSubjectID,
                    mSubjectName, 2017,
                    spUtil.getCategoryId(),
                    type,
                    mIntegralCourse);

            // 下载
            mDownloadManager.addNot(downloadInfo);
        } else {
            ToastUtil.show(this, R.string.no_monet_cache);
        }
    }

    @Override
    public void onDownloadStatusChanged(VideoListInfo.DataEntity dataEntity) {
        // The lookup uses both the video id and the current tab's type, so a video and its audio
        // track are separate records; only the first match is used.
        List<DownloadInfo> downloadInfoList = mDownloadManager.getDb().queryDownloadInfoByVidType(dataEntity.videoId, mDownloadType);
        // 已有下载记录时，在暂停与继续之间切换
        if (null != downloadInfoList && downloadInfoList.size() > 0) {
            DownloadInfo downloadInfo = downloadInfoList.get(0);
            // Each mode reads its own status field: a paused item resumes, a loading or waiting
            // one pauses, and any other status, or no record at all, leaves the download as it is.
            if (mDownloadType == DownloadType.NORMAL) {
                if (dataEntity.downloadStatus == DownloadStatus.PAUSE) {
                    mDownloadManager.resume(downloadInfo);
                } else if (dataEntity.downloadStatus == DownloadStatus.LOADING
                        || dataEntity.downloadStatus == DownloadStatus.WAITING) {
                    mDownloadManager.pause(downloadInfo);
                }
            } else if (mDownloadType == DownloadType.AUDIO) {
                if (dataEntity.audioDownloadStatus == DownloadStatus.PAUSE) {
                    mDownloadManager.resume(downloadInfo);
                } else if (dataEntity.audioDownloadStatus == DownloadStatus.LOADING
                        || dataEntity.audioDownloadStatus == DownloadStatus.WAITING) {
                    mDownloadManager.pause(downloadInfo);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void refreshView() {
        // Replays the tab click so colours, icons and mDownloadType match mIsAudioMode after a
        // resume.
        if (mIsAudioMode)
            onClick(ll_audio_mode);
        else
            onClick(ll_video_mode);

        // 文件数量
        tv_cached_file_sum.setText("正在缓存文件(" + mSelectedSize + ")");
        if (spUtil.isExternalCard()) {
            // The space left is free space minus queued bytes; with 2 GB free and 500 MB queued
            // the label shows about 1.5 GB, and zero or less shows no space.
            if ((mAvailableSize - mTotalSize) <= 0) {
                tv_surplus.setText("无可用空间");
            } else {
                tv_surplus.setText("剩余" + StringUtils.formatFileSize
                        (mAvailableSize - mTotalSize) + "可用");
            }
        } else {
            if ((mAvailableSize - mTotalSize) <= 0) {
                tv_surplus.setText("无可用空间");
            } else {
                tv_surplus.setText("剩余" + StringUtils.formatFileSize
                        (mAvailableSize - mTotalSize) + "可用");
            }
        }
    }

    /**
     * EventBus calls this on the main thread, so the adapter can update its views at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadInfo downloadInfo) {
        if (mDataEntityIDList.contains(downloadInfo.vid)) {
            mAdapter.receiveEvent(downloadInfo);
        }
    }

    private void setVideoAudioSelected(TextView textView, int drawableID) {
        Drawable audioUpDrawable = getResources().getDrawable(drawableID);
        // setCompoundDrawables draws using the drawable's own bounds, so without these bounds the
        // icon would have zero size.
        audioUpDrawable.setBounds(0, 0, audioUpDrawable.getMinimumWidth(), audioUpDrawable.getMinimumHeight());
        textView.setCompoundDrawables(audioUpDrawable, null, null, null);
    }

    private void getVideoSize() {

        //尝试从db中获取，没有则从网络查询大小
        for (int i = 0; i < mDataEntityList.size(); i++) {
            final VideoListInfo.DataEntity dataEntity = mDataEntityList.get(i);
            VideoSizeInfo videoSizeInfo = db.queryById(dataEntity.videoId, VideoSizeInfo.class);
            if (videoSizeInfo == null) {
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        long size = getFileSize(VideoUtils.processVideoURL(dataEntity.videoUrl, dataEntity.videoId));

                        long audioSize = getFileSize(dataEntity.audioUrl);

                        // Saves the result when at least one size is known, and the unknown one is
                        // stored as -1; when both fail nothing is saved, so the next visit queries
                        // again.
                        if (size != -1 || audioSize != -1) {
                            dataEntity.size = size;
                            dataEntity.audioSize = audioSize;
                            dataEntity.query = true;

                            VideoSizeInfo videoSizeInfo = new VideoSizeInfo();
                            videoSizeInfo.vid = dataEntity.videoId;
                            videoSizeInfo.size = dataEntity.size;
                            videoSizeInfo.audioSize = dataEntity.audioSize;
                            db.save(videoSizeInfo);
                        }
                    }
                });
            } else {
                dataEntity.size = videoSizeInfo.size;
                dataEntity.audioSize = videoSizeInfo.audioSize;
                dataEntity.query = true;
            }
        }

        // One refresh three seconds later shows the sizes found so far; lookups that finish after
        // it appear on the next redraw, such as a tab tap or a download event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        }, 3000);
    }

    /**
     * Returns the Content-Length the server reports, or -1 when it reports none or the URL,
     * connection or request fails.
     */
    public static long getFileSize(String url) {
        long fileSize = -1;
        HttpURLConnection conn = null;
        try {
            URL cUrl = new URL(url);
            conn = (HttpURLConnection) cUrl.openConnection();
            conn.setConnectTimeout(10000);
            // Asks for an uncompressed body, so the reported length is the real file size and not
            // a compressed one.
            conn.setRequestProperty("Accept-Encoding", "identity");
            fileSize = conn.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return fileSize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts lookups still running after the activity is gone.
        fixedThreadPool.shutdownNow();
    }
}
