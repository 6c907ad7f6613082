/*
 * obtainParam reads the intent, and initData asks for ads and posts startPlaying. startPlaying
 * builds a one-row list from a download, shows a handed list, or loads one from the repository.
 * Play requests go to the view's player (online URL or local file) or to the PlaybackService
 * (audio), and mCurrentIndex and the entities' playing flags stay in step through setCurrentIndex.
 * A watch record opens in startRecord when playback starts and closes in saveRecord on pause,
 * stop, switch, completion, error or exit, feeding both a VideoRecord and the per-video watch
 * timer. init must run before any play call, since mSpUtil is read there.
 */
package com.draremex.yijian.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.duration.IWatchTimer;
import com.draremex.yijian.utils.duration.OnWatchTimeListener;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.WatchTimer;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.contract.VideoContract;
import com.draremex.yijian.video.repository.VideoRepository;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;

import java.io.File;
import java.util.ArrayList;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;

/**
 * Presenter of the recorded-course player. It holds the video list of the screen and the video
 * being watched, plays it online, from a finished download, or as audio through the VLC
 * PlaybackService, keeps the watch record of each video (start, end, time watched), and handles
 * the controller, the ads, full screen, the mobile-network prompt and watching on a PC.
 * <p>
 * Where the screen comes from ("from"): 1 a free or points course, whose videos are asked from
 * the server by module; 2 an outline analysis and 4 a bought course, which hand over the list in
 * "video_list"; 3 the download cache, which hands over one finished download.
 */
public class VideoPresenter implements VideoContract.Presenter, PlaybackService.Callback {

    /**
     * Values of the "from" extra; obtainParam falls back to FROM_FREE_COURSE when the extra is
     * missing.
     */
    public static final int FROM_FREE_COURSE = 1;
    public static final int FROM_OUTLINE = 2;
    public static final int FROM_CACHE = 3;
    public static final int FROM_GOODS = 4;

    /**
     * Ad positions asked for in getAdv: the text bar above the video (shown when it has a text)
     * and the picture below it.
     */
    private static final int ADV_POSITION_TOP = 4;
    private static final int ADV_POSITION_BOTTOM = 6;

    /**
     * Audio speeds for the speed steps 1, 2, 3.
     */
    private static final float[] AUDIO_RATES = {1.0f, 1.5f, 2.0f};

    /**
     * Pause between two watch-on-PC requests, in milliseconds.
     */
    private static final long WATCH_ON_PC_INTERVAL = 5000;

    /**
     * Set to null by onDestroy; each asynchronous callback checks it first, so late repository
     * answers after exit are dropped.
     */
    private VideoContract.View mView;
    private VideoRepository mRepository;
    private SpUtil mSpUtil;

    private int mFrom;
    private int mSubjectId;
    private String mSubjectName;
    private int mModuleId;
    private String mModuleName;
    private boolean mIsIntegralCourse;
    /**
     * Rows are changed in place (playing flag, progress), and this same list is what refreshView
     * and goSelectDownload receive.
     */
    private ArrayList<VideoListInfo.DataEntity> mVideoList = new ArrayList<>();
    /**
     * Index into mVideoList of the row being played; may equal the list size when the list is
     * empty, so readers check it against size first.
     */
    private int mCurrentIndex;

    /**
     * Comes from the intent in obtainParam or from setLocalDownloadInfo, and is what
     * playLocalVideo plays.
     */
    private DownloadInfo mLocalDownloadInfo;
    private int mTempLocalVideoId;
    /**
     * True while a local file plays; it picks the error message in onVideoError, the replay path
     * in onReloadBtnClick, and skips the network prompts.
     */
    private boolean mPlayingLocal;

    private boolean mIsAudioMode;
    /**
     * Speed step from 1 to 3, used as AUDIO_RATES[mAudioSpeed - 1], so step 2 plays at 1.5x.
     */
    private int mAudioSpeed = 1;
    /**
     * Video speed step cycling 0, 1, 2; only the view knows what each step means.
     */
    private int mPlaySpeed;
    /**
     * Null until onVlcConnected and again after onVlcDisconnected; every audio call checks it.
     */
    private PlaybackService mPlaybackService;

    /**
     * Set to true once the user taps continue on the mobile-network prompt, and never set back in
     * this class.
     */
    private boolean mCanUseMobileNetwork;
    /**
     * True only when onPause actually paused a playing video, so onResume does not start a video
     * the user had paused.
     */
    private boolean mPausedByPause;
    private Advo mTopAdvo;
    private Advo mBottomAdvo;

    /**
     * The watch record of the video playing: where it started, how far it got, since when.
     */
    private long mDuration;
    /**
     * Player position in ms when the current record started; saved in seconds as the record's
     * start.
     */
    private long mStartPosition;
    /**
     * Last known position in ms, from progress updates, seeks and completion; saveRecord takes the
     * larger of this and the player's live position.
     */
    private long mCurrentPosition;
    /**
     * Resume point in ms chosen by playVideo, used once by onVideoSeekBeforePos and then cleared.
     */
    private long mSeekBeforePos;
    /**
     * Guards the record so a second start or save does nothing; startRecord sets it and saveRecord
     * always clears it.
     */
    private boolean mRecording;
    /**
     * Times what is watched of the video playing, for the watch-time records; one per video.
     */
    private IWatchTimer mWatchTimer;
    /**
     * Runs on the main looper so the ticks may call the view directly.
     */
    private final Handler mWatchTimerHandler = new Handler(Looper.getMainLooper());
    /**
     * Hands the player's position to the watch timer every second while the record runs.
     */
    private final Runnable mWatchTimerTick = new Runnable() {
        @Override
        public void run() {
            // When the record stops or the view is gone the tick does not repost itself, which
            // ends the loop; saveRecord also removes any pending tick.
            if (mRecording && mWatchTimer != null && mView != null) {
                mWatchTimer.updateCurrentProgress(mView.getCurrentPosition() / 1000);
                mWatchTimerHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Only stores the collaborators; init must be called before play calls, since mSpUtil is read
     * in playVideo and the click handlers.
     */
    public VideoPresenter(VideoContract.View view, VideoRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void start() {
    }

    @Override
    public void init(Context context) {
        // Preference helper for login, mobile-network, watch-on-PC and category state used across
        // the presenter.
        mSpUtil = SpUtil.getInstance(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void obtainParam(Intent intent) {
        // Missing ids default to 0 and missing names to null; showList later fills empty names
        // from the first row.
        mFrom = intent.getIntExtra("from", FROM_FREE_COURSE);
        mSubjectId = intent.getIntExtra("subject_id", 0);
        mSubjectName = intent.getStringExtra("subject_name");
        mModuleId = intent.getIntExtra("module_id", 0);
        mIsIntegralCourse = intent.getBooleanExtra("INTEGRAL_COURSE", false);
        // An existing list is replaced only when the extra is present, otherwise the empty list
        // stays and startPlaying loads from the server.
        ArrayList<VideoListInfo.DataEntity> list = (ArrayList<VideoListInfo.DataEntity>) intent.getSerializableExtra("video_list");
        if (list != null) {
            mVideoList = list;
        }
        mLocalDownloadInfo = (DownloadInfo) intent.getSerializableExtra("download_info");
        // A cache launch takes module, subject and course kind from the download itself, and the
        // subject name from "download_group" rather than "subject_name".
        if (mFrom == FROM_CACHE && mLocalDownloadInfo != null) {
            mModuleId = mLocalDownloadInfo.moduleID;
            mModuleName = mLocalDownloadInfo.moduleName;
            mSubjectId = mLocalDownloadInfo.subjectId;
            mSubjectName = intent.getStringExtra("download_group");
            mIsIntegralCourse = mLocalDownloadInfo.integralCourse;
            // An audio download opens the screen in audio mode, so startPlaying goes to playAudio
            // instead of playLocalVideo.
            mIsAudioMode = mLocalDownloadInfo.type == DownloadType.AUDIO;
        }
    }

    @Override
    public void initData(final Context context) {
        // The adapter is set up before any list arrives, so refreshView later only fills it.
        mView.setAdapter2RecyclerView(mSubjectId, mModuleId);
        // Ad loading runs alongside playback; showAdv keeps the first usable ad of each position.
        mRepository.getAdv(new VideoDataSource.OnGetAdvListCallback() {
            @Override
            public void onGetAdvList(ArrayList<Advo> advList) {
                showAdv(advList);
            }
        });
        // The screen sets up its views after initData, so playing starts on the next turn of
        // the main loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    startPlaying(context);
                }
            }
        });
    }

    private void startPlaying(Context context) {
        // Checked first, so a cache launch never asks the server for a list even when a
        // "video_list" extra is present.
        if (mFrom == FROM_CACHE && mLocalDownloadInfo != null) {
            mVideoList = new ArrayList<>();
            // One-row list, so index 0 is the download; the change bar is hidden because the file
            // is only video or only audio.
            mVideoList.add(toEntity(mLocalDownloadInfo));
            mCurrentIndex = 0;
            mView.hideVideoAudioChangeBar();
            mView.refreshView(mVideoList, 0);
            if (mIsAudioMode) {
                mView.setAudioPlayView();
                playAudio(context, 0);
            } else {
                playLocalVideo();
            }
        } else if (mVideoList.size() > 0) {
            showList(context);
        } else {
            loadVideoList(context);
        }
    }

    /**
     * A finished download as a row of the list.
     */
    private VideoListInfo.DataEntity toEntity(DownloadInfo info) {
        // Only the fields the player and list need are copied; the rest keep defaults, so videoUrl
        // and audioUrl stay null.
        VideoListInfo.DataEntity entity = new VideoListInfo.DataEntity();
        entity.videoId = info.vid;
        entity.videoName = info.name;
        entity.moduleId = info.moduleID;
        entity.duration = info.videoDuration;
        entity.progress = info.watchProgress;
        // Marks the row as playing, since startPlaying does not call setCurrentIndex on this path.
        entity.playing = true;
        return entity;
    }

    private void loadVideoList(final Context context) {
        mView.showTopLoadingView();
        // The module id goes to the repository as a string; with no "module_id" extra it is "0".
        mRepository.getVideoList(String.valueOf(mModuleId), new VideoDataSource.OnGetVideoListCallback() {
            @Override
            public void onGetVideoList(ArrayList<VideoListInfo.DataEntity> videoList) {
                if (mView == null) {
                    return;
                }
                mVideoList = videoList;
                // The server's last-watch entries are stored before showing, so playVideo's local
                // query can already see them.
                mRepository.saveWatchRecord(videoList);
                showList(context);
            }

            @Override
            public void onGetVideoListFailed() {
                if (mView == null) {
                    return;
                }
                // On failure the list stays as it was; the reload button then calls loadVideoList
                // again while it is still empty.
                mView.hideTopLoadingView();
                mView.showRequestErrorToast();
                mView.showNoNetworkView();
            }
        });
    }

    /**
     * Shows the list at the video last watched (or the first) and plays it.
     */
    private void showList(Context context) {
        // Picks the first row flagged as last watched, otherwise row 0; e.g. five rows with the
        // flag on row 3 start at index 3.
        mCurrentIndex = 0;
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).isLastWatchRecord == 1) {
                mCurrentIndex = i;
                break;
            }
        }
        // Names are only filled when still empty, so names from the intent win over the server's.
        if (TextUtils.isEmpty(mModuleName) && mVideoList.size() > 0) {
            mModuleName = mVideoList.get(0).goodsModuleName;
        }
        if (TextUtils.isEmpty(mSubjectName) && mVideoList.size() > 0) {
            mSubjectName = mVideoList.get(0).subjectName;
        }
        mView.showVideoAudioChangeBar();
        mView.showRecyclerView();
        mView.refreshView(mVideoList, mCurrentIndex);
        // An empty list only clears the loading view, and nothing plays.
        if (mVideoList.size() > 0) {
            playVideo(context, mCurrentIndex);
        } else {
            mView.hideTopLoadingView();
        }
    }

    private void showAdv(ArrayList<Advo> advList) {
        // A null list or a destroyed screen ends here; an empty list shows nothing.
        if (mView == null || advList == null) {
            return;
        }
        for (Advo advo : advList) {
            // Only the first top ad with text is kept; later ones of the same position are ignored
            // because mTopAdvo is already set.
            if (advo.position == ADV_POSITION_TOP && mTopAdvo == null && advo.advParam != null
                    && !TextUtils.isEmpty(advo.advParam.content)) {
                mTopAdvo = advo;
                mView.setTopAdvText(advo);
                mView.showTopAdv();
            } else if (advo.position == ADV_POSITION_BOTTOM && mBottomAdvo == null) {
                mBottomAdvo = advo;
                // The flag passed is true when not in landscape, so in full screen the ad is
                // handed over but flagged off.
                mView.showBottomAdv(advo, mView.getContext().getResources().getConfiguration().orientation
                        != Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }

    // ---------------------------------------------------------------- playing

    @Override
    public void playVideo(Context context, int currentIndex) {
        // Out-of-range indexes are ignored, which also covers an empty list.
        if (currentIndex < 0 || currentIndex >= mVideoList.size()) {
            return;
        }
        // Closes the record of the previous video before the index moves, so it is stored under
        // the old row; the timer is stopped after saving because saveRecord still feeds it.
        saveRecord();
        stopWatchTimer();
        // The row is marked and titled even if one of the checks below then stops playback, so the
        // list shows the chosen video.
        setCurrentIndex(currentIndex);
        VideoListInfo.DataEntity entity = mVideoList.get(currentIndex);
        mView.setTitleText(entity.videoName);
        mView.hidePlayCompleteView();
        // Network checks come before the URL check; with no network the no-network view shows even
        // for rows without a URL.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            mView.showNoNetworkView();
            return;
        }
        // On mobile data the prompt gets the index, and onMobileNetworkContinueBtnCLick receives
        // it back to play the same row.
        if (!NetworkUtils.isInWifi(context) && !mCanUseMobileNetwork && !mSpUtil.isMonet()) {
            mView.showUsingMobileNetworkUI(currentIndex);
            return;
        }
        if (TextUtils.isEmpty(entity.videoUrl)) {
            mView.showVideoNotExistToast();
            return;
        }
        // Any audio is stopped only once the video will really load.
        stopAudio();
        mPlayingLocal = false;
        mView.hideNoNetworkView();
        mView.hideUsingMobileNetworkUI();
        mView.showTopLoadingView();
        // Resumes where the newest record, the server's or this phone's, left the video.
        long end = entity.lastWarchRecord != null ? entity.lastWarchRecord.watchEnd : 0;
        ArrayList<VideoRecord> records = mRepository.queryVideoRecord(entity.videoId);
        if (records != null && records.size() > 0) {
            end = Math.max(end, records.get(0).end);
        }
        // watchEnd and end are seconds; e.g. server 40 and local 55 give a seek to 55000 ms after
        // onPrepared.
        mSeekBeforePos = end * 1000L;
        mView.play(entity.videoUrl);
        mView.notifyAdapter();
    }

    /**
     * Plays the finished download set by the list (or the one the screen was opened with).
     */
    @Override
    public void playLocalVideo() {
        // Nothing set means nothing to play, and no message is shown.
        if (mLocalDownloadInfo == null) {
            return;
        }
        // A missing file shows a toast before the current record is closed, so playback of the
        // current video goes on.
        if (!new File(mLocalDownloadInfo.path).exists()) {
            mView.showVideoNotExistToast();
            return;
        }
        saveRecord();
        stopWatchTimer();
        stopAudio();
        mPlayingLocal = true;
        // Local files start from the beginning; no resume seek is done.
        mSeekBeforePos = 0;
        mView.setTitleText(mLocalDownloadInfo.name);
        mView.hideNoNetworkView();
        mView.hideUsingMobileNetworkUI();
        mView.hidePlayCompleteView();
        mView.showTopLoadingView();
        mView.play(mLocalDownloadInfo.path);
        mView.notifyAdapter();
    }

    @Override
    public void playAudio(Context context, int currentIndex) {
        // Audio reuses the video list, so the same index rules apply.
        if (currentIndex < 0 || currentIndex >= mVideoList.size()) {
            return;
        }
        setCurrentIndex(currentIndex);
        VideoListInfo.DataEntity entity = mVideoList.get(currentIndex);
        String location = null;
        // Source order: a cached audio file that still exists, then the screen's own audio
        // download on a cache launch, then the online audio URL.
        DownloadInfo audio = mRepository.getCacheDownloadInfo(entity, DownloadType.AUDIO);
        if (audio != null && new File(audio.path).exists()) {
            location = Uri.fromFile(new File(audio.path)).toString();
        } else if (mFrom == FROM_CACHE && mLocalDownloadInfo != null && mLocalDownloadInfo.type == DownloadType.AUDIO) {
            location = Uri.fromFile(new File(mLocalDownloadInfo.path)).toString();
        } else if (!TextUtils.isEmpty(entity.audioUrl)) {
            if (!NetworkUtils.isNetWorkConnected(context)) {
                mView.showNetworkDisableToast();
                return;
            }
            location = entity.audioUrl;
        }
        // Reached when the row has no cached audio and no audio URL.
        if (location == null) {
            mView.showNotSupportAudioToast();
            return;
        }
        mView.setTitleText(entity.videoName);
        // With no service yet only the title changes; onVlcConnected later calls playAudio again
        // while in audio mode.
        if (mPlaybackService == null) {
            return;
        }
        MediaWrapper media = new MediaWrapper(Uri.parse(location));
        media.setTitle(entity.videoName);
        mPlaybackService.load(media);
        // The current speed step is applied to each new media, so it carries across tracks.
        mPlaybackService.setRate(AUDIO_RATES[mAudioSpeed - 1]);
        mView.setAudioSpeedText(mAudioSpeed);
        mView.showAudioPlayingUI();
        mView.notifyAdapter();
    }

    private void stopAudio() {
        // Stops only when media is loaded, so switching to video with nothing loaded is a no-op.
        if (mPlaybackService != null && mPlaybackService.hasMedia()) {
            mPlaybackService.stop();
        }
    }

    @Override
    public void onPrepared(Context context, IMediaPlayer iMediaPlayer) {
        // Duration in ms, cast to int for the view, so very long media would overflow the cast.
        mDuration = iMediaPlayer.getDuration();
        mView.setOnPrepareView((int) mDuration, TimeUtils.getTime1((int) mDuration));
        mView.hideTopLoadingView();
        mView.resetMediaViewEnable();
        // The screen asks for the seek on its first video only; each video loaded later seeks here.
        onVideoSeekBeforePos();
    }

    /**
     * Seeks to where the video was left last time, once per loaded video.
     */
    @Override
    public void onVideoSeekBeforePos() {
        // Seeks only when the point lies inside the media; e.g. 55000 ms in a 50000 ms video is
        // skipped.
        if (mSeekBeforePos > 0 && mSeekBeforePos < mDuration) {
            mView.seekTo(mSeekBeforePos);
        }
        // Cleared even when no seek happened, so a later prepare of the same media starts at 0.
        mSeekBeforePos = 0;
    }

    @Override
    public void onVideoSeekSucceed(long seekTime) {
        // Keeps the seek target so saveRecord has a position even if the player cannot report one.
        mCurrentPosition = seekTime;
    }

    @Override
    public void onInfo(Context context, int info) {
        // 2: playing started.
        if (info == 2) {
            mView.hideTopLoadingView();
            mView.hideBottomLoadingView();
            mView.showVideoPlayingUI();
            startRecord();
        }
    }

    @Override
    public void onBufferingUpdate() {
        // The view decides whether it is buffering; the presenter only toggles the bottom spinner.
        if (mView.isBuffering()) {
            mView.showBottomLoadingView();
        } else {
            mView.hideBottomLoadingView();
        }
    }

    @Override
    public void onCompletion(Context context) {
        // Setting the position to the duration makes saveRecord store 100 percent progress.
        mCurrentPosition = mDuration;
        saveRecord();
        stopWatchTimer();
        mView.showVideoPauseUI();
        mView.showPlayCompleteView();
    }

    @Override
    public void onVideoError() {
        // Keeps what was watched before the error as a record.
        saveRecord();
        mView.hideTopLoadingView();
        if (!mPlayingLocal) {
            mView.showNoNetworkView();
        } else {
            mView.showVideoNotExistToast();
        }
    }

    @Override
    public void onVideoStartInvoked() {
        startRecord();
    }

    @Override
    public void onVideoPauseInvoked() {
        saveRecord();
    }

    /**
     * The view reports ms; the watch timer takes whole seconds.
     */
    @Override
    public void updateProgress(long currentPosition) {
        mCurrentPosition = currentPosition;
        if (mWatchTimer != null) {
            mWatchTimer.updateCurrentProgress(currentPosition / 1000);
        }
    }

    @Override
    public void onSeekBarStartTrackingTouch() {
    }

    @Override
    public void onSeekBarStopTrackingTouch(boolean fromUser, int progress) {
        // mCurrentPosition follows the seek, so a backward seek lowers the end saveRecord would
        // otherwise use.
        mView.seekTo(progress);
        mCurrentPosition = progress;
    }

    @Override
    public void onPlayBtnClick(Context context, boolean isPlaying) {
        // The argument is the player's state before the click, so a playing video is paused.
        if (isPlaying) {
            mView.videoPause();
            mView.showVideoPauseUI();
        } else {
            mView.hidePlayCompleteView();
            mView.videoResume();
            mView.showVideoPlayingUI();
        }
    }

    @Override
    public void onChangeSpeedClick() {
        // Steps 0 to 1 to 2 and back to 0.
        mPlaySpeed = (mPlaySpeed + 1) % 3;
        mView.changePlaySpeedView(mPlaySpeed);
    }

    @Override
    public void onVideoMaskClick(boolean isShowWatchOnPc) {
        // The argument is whether the controller is shown now.
        if (isShowWatchOnPc) {
            mView.hideController();
        } else {
            mView.showController(true, false);
        }
    }

    @Override
    public int getDuration() {
        // The stored duration in ms, 0 before the first onPrepared.
        return (int) mDuration;
    }

    // ---------------------------------------------------------------- watch record

    private void startRecord() {
        // Repeated starts (info event and start callback) open only one record.
        if (!mRecording) {
            mRecording = true;
            mStartPosition = mView.getCurrentPosition();
            // A paused timer of the same video is resumed rather than recreated; stopWatchTimer
            // nulls it when the video changes.
            if (mWatchTimer != null) {
                mWatchTimer.resumeTimer();
            } else if (mCurrentIndex < mVideoList.size()) {
                mWatchTimer = WatchTimer.Companion.getTimer();
                mWatchTimer.setTimeListener(new WatchTimeRecorder(mSpUtil.getCategoryId(), mSubjectId, mVideoList.get(mCurrentIndex)));
                mWatchTimer.startTimer(mStartPosition / 1000, true);
            }
            // The tick loop runs only when a timer exists, so an empty list records but posts no
            // ticks.
            if (mWatchTimer != null) {
                mWatchTimerHandler.postDelayed(mWatchTimerTick, 1000);
            }
        }
    }

    /**
     * Ends the watch-time record of the video playing: the timer gives its last output and stops.
     */
    private void stopWatchTimer() {
        // Ends the timer and drops it, so the next startRecord creates a fresh timer for the next
        // video.
        if (mWatchTimer != null) {
            mWatchTimer.onDestroy();
            mWatchTimer = null;
        }
    }

    /**
     * Keeps one watch-time record per timed video, brought up to date by each output of its timer;
     * the start uploads the records (SyncWatchRecord).
     */
    private static class WatchTimeRecorder implements OnWatchTimeListener {
        /**
         * One bean is reused for every output; the constructor's fields stay and each output
         * overwrites only the four time fields before saving.
         */
        private final DurationRecordBean mRecord = new DurationRecordBean();

        WatchTimeRecorder(int categoryId, int subjectId, VideoListInfo.DataEntity entity) {
            mRecord.setCategoryId(categoryId);
            mRecord.setSubjectId(subjectId);
            mRecord.setMediaType(DurationRecordBean.MEDIA_TYPE_VIDEO);
            // The module id goes in as media id and the video id as item id, with the row's rid
            // prefix.
            mRecord.setMediaId(entity.moduleId);
            mRecord.setMediaItemId(entity.videoId);
            mRecord.setRid(entity.ridPrefix);
        }

        @Override
        public void onTimerOutput(long startPoint, long endPoint, long startTime, long endTime, boolean upload, boolean isCreate) {
            mRecord.setSp(startPoint);
            mRecord.setEp(endPoint);
            mRecord.setSt(startTime);
            mRecord.setEt(endTime);
            // No record is saved while the helper has no DAO.
            DurationRecordDao dao = StatisticsHelper.Companion.getInstance().getDurationRecordDao();
            if (dao != null) {
                dao.saveRecord(mRecord);
            }
        }
    }

    /**
     * Stores what was watched since the record started, as the video's VideoRecord, and shows
     * the new progress in the list.
     */
    private void saveRecord() {
        // An inactive record, destroyed screen or out-of-range index still clears the flag,
        // leaving the state consistent for the next start.
        if (!mRecording || mView == null || mCurrentIndex >= mVideoList.size()) {
            mRecording = false;
            return;
        }
        mRecording = false;
        // Takes the later of the tracked position and the live player position, e.g. 90000 tracked
        // and 88000 live gives 90000.
        long end = mCurrentPosition;
        // If the player throws while reporting its position, the tracked position is used alone.
        try {
            end = Math.max(end, mView.getCurrentPosition());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The pending tick is removed and the timer gets a final position before pausing, so its
        // output ends at the saved point.
        if (mWatchTimer != null) {
            mWatchTimerHandler.removeCallbacks(mWatchTimerTick);
            mWatchTimer.updateCurrentProgress(end / 1000);
            mWatchTimer.pauseTimer();
        }
        VideoListInfo.DataEntity entity = mVideoList.get(mCurrentIndex);
        // Percent of the duration, capped at 100; e.g. end 90000 ms of 120000 ms gives 75, and an
        // unknown duration gives 0.
        float progress = mDuration > 0 ? Math.min(100f, end * 100f / mDuration) : 0;
        // Positions and duration are stored in whole seconds: start 30000 ms, end 90000 and
        // duration 120000 become 30, 90 and 120.
        VideoRecord record = new VideoRecord(entity.videoId, (int) (mStartPosition / 1000), (int) (end / 1000),
                (int) (mDuration / 1000), System.currentTimeMillis(), progress);
        record.genId();
        record.setNotSync();
        mRepository.addVideoRecord(record);
        // The list's progress only ever grows; watching an earlier part again does not lower it.
        if (progress > entity.progress) {
            entity.progress = progress;
            mView.notifyAdapter();
        }
    }

    // ---------------------------------------------------------------- list

    @Override
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    @Override
    public void setCurrentIndex(int viewIndex) {
        // Exactly one row, the chosen one, gets playing set; an index outside the list clears them
        // all.
        mCurrentIndex = viewIndex;
        for (int i = 0; i < mVideoList.size(); i++) {
            mVideoList.get(i).playing = i == viewIndex;
        }
    }

    @Override
    public void setLocalDownloadInfo(DownloadInfo downloadInfo) {
        mLocalDownloadInfo = downloadInfo;
    }

    @Override
    public void setTempLocalVideoId(int getTempVideoId) {
        mTempLocalVideoId = getTempVideoId;
    }

    /**
     * Tells the server which video the PC should show instead.
     */
    @Override
    public void switchWatchedVideo(int videoId, int moduleId) {
        // The id being left is taken before the index moves; with no current row 0 is sent.
        int current = mCurrentIndex < mVideoList.size() ? mVideoList.get(mCurrentIndex).videoId : 0;
        mRepository.switchWatchedVideo(moduleId, current, videoId);
        // Only marks and titles the matching row; nothing is played on the phone.
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).videoId == videoId) {
                setCurrentIndex(i);
                mView.setTitleText(mVideoList.get(i).videoName);
            }
        }
    }

    @Override
    public void switchVideoOrAudioModule(Context context, int moduleIndex) {
        // 2 means audio and 1 means video; asking for the mode already active only refreshes the
        // adapter.
        if (moduleIndex == 2 && !mIsAudioMode) {
            VideoListInfo.DataEntity entity = mCurrentIndex < mVideoList.size() ? mVideoList.get(mCurrentIndex) : null;
            // && binds tighter than ||, so the toast shows for no row, or for a row with neither
            // an audio URL nor a cached audio entry.
            if (entity == null || TextUtils.isEmpty(entity.audioUrl)
                    && mRepository.getCacheDownloadInfo(entity, DownloadType.AUDIO) == null) {
                mView.showNotSupportAudioToast();
                return;
            }
            mView.videoPause();
            mIsAudioMode = true;
            mView.setAudioPlayView();
            playAudio(context, mCurrentIndex);
        } else if (moduleIndex == 1 && mIsAudioMode) {
            stopAudio();
            mIsAudioMode = false;
            mView.setVideoPlayView();
            playVideo(context, mCurrentIndex);
        }
        mView.notifyAdapter();
    }

    @Override
    public boolean getIsAudioMode() {
        return mIsAudioMode;
    }

    @Override
    public boolean getCanUseMobileNetwork() {
        return mCanUseMobileNetwork;
    }

    @Override
    public void onCacheBtnClick(Context context) {
        // Downloads need a login; logged-out users go to the login screen instead.
        if (!mSpUtil.isLogin()) {
            mView.goLoginFromCache();
            return;
        }
        // The names may still be null when neither the intent nor the list's first row had them.
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.subjectId = mSubjectId;
        videoInfo.subjectName = mSubjectName;
        videoInfo.moduleId = mModuleId;
        videoInfo.moduleName = mModuleName;
        mView.goSelectDownload(mVideoList, mSubjectId, mSubjectName, mModuleId, mModuleName, mIsAudioMode, videoInfo, mIsIntegralCourse);
    }

    // ---------------------------------------------------------------- network

    @Override
    public void onNetworkEvent(String state) {
        // Only online video that is actually playing is paused on disconnect; local files and
        // audio go on.
        if ("DISCONNECT".equals(state)) {
            if (!mPlayingLocal && !mIsAudioMode && mView.isPlaying()) {
                mView.videoPause();
                mView.showNoNetworkView();
            }
        } else if ("IN_MONET".equals(state)) {
            // The prompt shows unless the user already agreed or the saved setting allows mobile
            // data.
            if (!mPlayingLocal && !mCanUseMobileNetwork && !mSpUtil.isMonet() && mView.isPlaying()) {
                mView.showUsingMobileNetworkUI(mCurrentIndex);
            }
        } else if ("IN_WIFI".equals(state)) {
            // Back on Wi-Fi the prompt is hidden, but a video it stopped is not restarted here.
            mView.hideUsingMobileNetworkUI();
        }
    }

    @Override
    public void onMobileNetworkContinueBtnCLick(Context context, int duration) {
        // The argument is the list position the prompt was shown for.
        mCanUseMobileNetwork = true;
        mView.hideUsingMobileNetworkUI();
        // The index given back by the prompt is replayed in the current mode.
        if (mIsAudioMode) {
            playAudio(context, duration);
        } else {
            playVideo(context, duration);
        }
    }

    @Override
    public void onReloadBtnClick(Context context) {
        mView.hideNoNetworkView();
        // An empty list means the server request failed earlier, so it is repeated.
        if (mVideoList.size() == 0) {
            loadVideoList(context);
        } else if (mPlayingLocal) {
            playLocalVideo();
        } else {
            playVideo(context, mCurrentIndex);
        }
    }

    // ---------------------------------------------------------------- watching on a PC

    @Override
    public void onWatchOnPcBtnClick(Context context) {
        if (!mSpUtil.isLogin()) {
            mView.goLoginFromCache();
            return;
        }
        // The reset time is written by onWatchOnCellphoneClick, so coming back from the PC blocks
        // a new request for 5000 ms.
        if (System.currentTimeMillis() - mRepository.getWatchOnPCStatusResetTime() < WATCH_ON_PC_INTERVAL) {
            mView.showClickAfter5SecToast();
            return;
        }
        // Nothing is asked for without a current row.
        if (mCurrentIndex >= mVideoList.size()) {
            return;
        }
        mView.showLoadingDialog();
        mRepository.getWatchOnPcCode(1, mVideoList.get(mCurrentIndex).videoId, mModuleId, new VideoDataSource.OnGetWatchOnPcCodeCallback() {
            @Override
            public void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean data) {
                if (mView == null) {
                    return;
                }
                mView.hideLoadingDialog();
                mView.videoPause();
                // The saved flag keeps onResume from restarting the phone's player while the PC
                // shows the video.
                mSpUtil.setWatchOnPc(true);
                mView.showWatchOnPcView();
                mView.showWatchOnPcDialog(data);
            }

            @Override
            public void onGetWatchOnPcCodeFailed() {
                if (mView == null) {
                    return;
                }
                mView.hideLoadingDialog();
                mView.showRequestErrorToast();
            }
        });
    }

    @Override
    public void onWatchOnCellphoneClick(Context context) {
        // Ending PC viewing clears the flag and stamps the reset time that onWatchOnPcBtnClick
        // compares against.
        mRepository.endWatchOnPc();
        mSpUtil.setWatchOnPc(false);
        mSpUtil.setWatchOnPCStatusResetTime(System.currentTimeMillis());
        mView.hideWatchOnPcView();
        mView.showWatchOnPcBtn();
        mView.videoResume();
        mView.showVideoPlayingUI();
    }

    @Override
    public void onWatchOnPcPromptClick() {
        mView.hideWatchOnPcGuideView();
    }

    // ---------------------------------------------------------------- ads

    @Override
    public void onTopAdvCloseClick() {
        mView.hideTopAdvView();
    }

    /**
     * Same rules as the study page's banners: type 0 a web page, 1 a live by id, 2 a goods (kind
     * 5 a book, else a course); logged-out users are sent to log in.
     */
    @Override
    public void onAdvClick(final Context context, boolean isFromCache) {
        // true picks the top ad and false the bottom one; a position with no ad ignores the click.
        Advo advo = isFromCache ? mTopAdvo : mBottomAdvo;
        if (advo == null) {
            return;
        }
        // Login is checked before the type, so every ad type needs a login.
        if (!mSpUtil.isLogin()) {
            mView.goLoginFromAdv();
            return;
        }
        // Types other than 0, 1 and 2 are ignored.
        if (advo.type == 0) {
            mView.goRewardDetails(advo.contentUrl);
        } else if (advo.type == 1) {
            // A live ad without a live id shows the wrong-parameter toast and makes no request.
            if (advo.advParam == null || advo.advParam.liveId == 0) {
                mView.showWrongParamToast();
                return;
            }
            mView.showLoadingDialog();
            mRepository.getLiveById(advo.advParam.liveId, new VideoDataSource.OnGetLiveByIdCallback() {
                @Override
                public void onGetLiveById(LiveCourse liveCourse) {
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoadingDialog();
                    // status 1: on air now.
                    if (liveCourse.status == 1) {
                        mView.goLivingActivity(true, "liveInfo", liveCourse);
                    } else {
                        mView.goLivingActivity(false, "liveInfo", liveCourse);
                    }
                }

                @Override
                public void onGetLiveByIdFailed(String msg) {
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoadingDialog();
                    mView.showToast(msg);
                }
            });
        } else if (advo.type == 2) {
            // A zero goods id counts as missing.
            if (advo.advParam == null || advo.advParam.goodsId == 0) {
                mView.showWrongParamToast();
            } else if (advo.advParam.goodsKind == 5) {
                mView.goGoodsInfo(advo.advParam.goodsId);
            } else {
                mView.goLiveInfo(advo.advParam.goodsId);
            }
        }
    }

    // ---------------------------------------------------------------- screen

    @Override
    public void onFullScreenBtnClick(Context context) {
        // Only requests the other orientation; the layout change happens in
        // onConfigurationChanged.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Landscape fills the screen with the video and hides the list; portrait gives the video a
     * 16:9 box above the list.
     */
    @Override
    public void onConfigurationChanged(Context context, int getNewConfig) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (getNewConfig == Configuration.ORIENTATION_LANDSCAPE) {
            mView.hideRecyclerView();
            mView.videoFullScreen(metrics.heightPixels);
        } else {
            mView.showRecyclerView();
            // Uses the shorter screen side, so a 1080 by 1920 screen gives a 1080 * 9 / 16 = 607
            // px tall video with integer division.
            mView.videoNormalScreen(Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16, mBottomAdvo != null);
        }
    }

    @Override
    public boolean onBackPressed(Context context) {
        // In landscape, back only turns the screen to portrait and reports the press as handled.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        // Before leaving, the record is saved and audio stopped; false tells callers to finish the
        // screen.
        saveRecord();
        stopAudio();
        return false;
    }

    @Override
    public void onBackClick(Context context) {
        if (!onBackPressed(context)) {
            mView.doFinish();
        }
    }

    @Override
    public void onResume(Context context, boolean isClickAdvInPause) {
        // Resumes only a video that onPause paused, and not after an ad click during pause or
        // while watching on a PC.
        if (mPausedByPause && !isClickAdvInPause && !mSpUtil.isWatchOnPc()) {
            mView.videoResume();
            mView.showVideoPlayingUI();
        }
        // Cleared every time, so one pause leads to at most one resume.
        mPausedByPause = false;
    }

    @Override
    public void onPause(IMediaPlayer player) {
        // A null or already-paused player leaves the flag unset.
        if (player != null && player.isPlaying()) {
            mView.videoPause();
            mView.showVideoPauseUI();
            mPausedByPause = true;
        }
    }

    @Override
    public void onStop() {
        saveRecord();
    }

    @Override
    public void onDestroy() {
        // Runs while mView is still set, because saveRecord needs the view and returns early
        // without it.
        saveRecord();
        stopWatchTimer();
        stopAudio();
        // Removes the service callback so the service no longer calls this presenter.
        onVlcDisconnected();
        // From here on every callback that checks mView returns without touching the screen.
        mView = null;
    }

    // ---------------------------------------------------------------- audio

    @Override
    public void onVlcConnected(PlaybackService playbackService) {
        mPlaybackService = playbackService;
        // Registers for progress and media events before playback starts.
        mPlaybackService.addCallback(this);
        // Plays the current row when audio mode was entered, but playAudio could not load it
        // because the service was not yet bound.
        if (mIsAudioMode && !mPlaybackService.hasMedia() && mView != null) {
            playAudio(mView.getContext(), mCurrentIndex);
        }
    }

    @Override
    public void onVlcDisconnected() {
        // The service is dropped even when it was never set.
        if (mPlaybackService != null) {
            mPlaybackService.removeCallback(this);
        }
        mPlaybackService = null;
    }

    @Override
    public void onAudioPlayBtnClick(Context context) {
        if (mPlaybackService == null) {
            return;
        }
        // Pauses if playing, resumes loaded media, or loads the current row when the service holds
        // nothing.
        if (mPlaybackService.isPlaying()) {
            mPlaybackService.pause();
            mView.showAudioPauseUI();
        } else if (mPlaybackService.hasMedia()) {
            mPlaybackService.play();
            mView.showAudioPlayingUI();
        } else {
            playAudio(context, mCurrentIndex);
        }
    }

    @Override
    public void onAudioBackClick(Context context) {
        onBackClick(context);
    }

    @Override
    public void onAudioBackwardClick() {
        // No wrap-around: the first track has no previous one and the last has no next.
        if (mCurrentIndex > 0 && mView != null) {
            playAudio(mView.getContext(), mCurrentIndex - 1);
        }
    }

    @Override
    public void onAudioForwardClick() {
        if (mCurrentIndex < mVideoList.size() - 1 && mView != null) {
            playAudio(mView.getContext(), mCurrentIndex + 1);
        }
    }

    @Override
    public void onAudioSpeedClick() {
        // Cycles 1, 2, 3, 1: e.g. 3 % 3 + 1 = 1 returns to normal speed.
        mAudioSpeed = mAudioSpeed % 3 + 1;
        if (mPlaybackService != null) {
            mPlaybackService.setRate(AUDIO_RATES[mAudioSpeed - 1]);
        }
        mView.setAudioSpeedText(mAudioSpeed);
    }

    @Override
    public void seekAudioProgressStop(Context context, int progress) {
        // The seek goes straight to the service, and with no service it is dropped.
        if (mPlaybackService != null) {
            mPlaybackService.seek(progress);
        }
    }

    // PlaybackService.Callback

    @Override
    public void update() {
    }

    @Override
    public void updateProgress() {
        // Progress from the service is cast to int, and reaches the view only in audio mode.
        if (mPlaybackService != null && mView != null && mIsAudioMode) {
            mView.updateAudioProgressUI((int) mPlaybackService.getTime(), (int) mPlaybackService.getLength());
        }
    }

    @Override
    public void onMediaEvent(Media.Event event) {
    }

    @Override
    public void onMediaPlayerEvent(MediaPlayer.Event event) {
        // Service events change the view only in audio mode and while the screen exists.
        if (mView == null || !mIsAudioMode) {
            return;
        }
        if (event.type == MediaPlayer.Event.Playing) {
            mView.audioPause();
        } else if (event.type == MediaPlayer.Event.Paused) {
            mView.audioResume();
        }
    }

    @Override
    public void end() {
        // End of media reaches the view only in audio mode.
        if (mView != null && mIsAudioMode) {
            mView.audioResume();
        }
    }
}
