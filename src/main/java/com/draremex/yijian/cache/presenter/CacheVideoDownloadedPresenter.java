/*
 * A presenter for the finished-downloads screen of one module; it also plays audio in place
 * through a bound PlaybackService. obtainParam must run first to read the module id and group from
 * the Intent. start then loads the module's downloads, which organizeData splits into a video list
 * and an audio list. The audio/video mode picks which list is shown, selected, counted and
 * deleted. Audio playback needs onVlcConnected to have supplied the service. Positions are saved
 * through the repository whenever playback pauses, switches or stops, and playAudio seeks back to
 * them.
 */
package com.draremex.yijian.cache.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadedContract;
import com.draremex.yijian.cache.repository.CacheVideoDownloadedRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadedDataSource;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.bean.AudioRecord;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;

/**
 * Function: 课程缓存 已缓存 (one module). Lists the finished video or audio downloads of the module
 * the screen was opened with, opens a video in the player, and plays audios in place through the
 * VLC PlaybackService, remembering where each audio was left.
 */
public class CacheVideoDownloadedPresenter implements CacheVideoDownloadedContract.Presenter, PlaybackService.Callback {

    /**
     * Audio speeds the speed button cycles through, with their labels.
     */
    private static final float[] AUDIO_SPEEDS = {1.0f, 1.5f, 2.0f};
    /**
     * The entries line up index by index with AUDIO_SPEEDS, and mSpeedIndex indexes both arrays.
     */
    private static final String[] AUDIO_SPEED_TEXTS = {"语速x1.0", "语速x1.5", "语速x2.0"};

    private CacheVideoDownloadedContract.View mView;
    private CacheVideoDownloadedRepository mRepository;
    private DownloadManager mDownloadManager;
    private PlaybackService mService;

    private int mFrom;
    private int mModuleID;
    private DownloadGroup mGroup;
    private boolean mIsEditMode;
    private boolean mIsAudioMode;
    private ArrayList<DownloadInfo> mVideoList = new ArrayList<>();
    private ArrayList<DownloadInfo> mAudioList = new ArrayList<>();
    /**
     * This is the audio loaded in the service, or null. It is compared by path because
     * organizeData builds the lists again from fresh objects.
     */
    private DownloadInfo mPlayingAudio;
    /**
     * The speed index starts at 0 (1.0x) and is kept across audios, because playAudio applies it
     * to each newly loaded file.
     */
    private int mSpeedIndex;

    public CacheVideoDownloadedPresenter(CacheVideoDownloadedContract.View view, CacheVideoDownloadedRepository repository) {
        this.mView = view;
        this.mRepository = repository;
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
    }

    @Override
    public void obtainParam(Intent intent) {
        // A missing extra defaults to 0.
        mFrom = intent.getIntExtra("from", 0);
        mModuleID = intent.getIntExtra("module_id", 0);
        mGroup = (DownloadGroup) intent.getSerializableExtra("download_group");
        if (mGroup == null) {
            // Without a group extra, an empty group is built that carries only the module id.
            mGroup = new DownloadGroup();
            mGroup.moduleID = mModuleID;
        }
    }

    /**
     * Runs before the list view exists, so the views are only touched from start on.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void start() {
        // The order is: switch bar first, then storage figures, then the asynchronous list load,
        // whose callback fills the list or shows the empty view.
        changeVideoAudioSwitchBar();
        getStorageUsePercent();
        loadDownloadData(mModuleID);
    }

    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheVideoDownloadedDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize, long availableSize) {
                if (mView != null) {
                    mView.refreshStorageView(usedPercent, availablePercent, usedSize, availableSize);
                }
            }
        });
    }

    @Override
    public void loadDownloadData(int id) {
        mRepository.loadDownloadedData(id, new CacheVideoDownloadedDataSource.LoadDownloadedDataCallback() {
            @Override
            public void onLoadDownloadedData(ArrayList<DownloadInfo> downloadedData) {
                // Each load rebuilds both lists before showing the list that matches the current
                // mode.
                organizeData(downloadedData);
                showList();
            }
        });
    }

    /**
     * Splits the module's downloads into the video and the audio list, keeping the playing audio
     * marked.
     */
    private void organizeData(ArrayList<DownloadInfo> list) {
        mVideoList = new ArrayList<>();
        mAudioList = new ArrayList<>();
        if (list == null) {
            return;
        }
        for (DownloadInfo info : list) {
            // Downloads of any type other than AUDIO or NORMAL end up in neither list.
            if (info.type == DownloadType.AUDIO) {
                // The play mark is recomputed here so a reload keeps the playing audio
                // highlighted.
                info.isPlay = mPlayingAudio != null && mPlayingAudio.path.equals(info.path);
                mAudioList.add(info);
            } else if (info.type == DownloadType.NORMAL) {
                mVideoList.add(info);
            }
        }
    }

    private ArrayList<DownloadInfo> currentList() {
        return mIsAudioMode ? mAudioList : mVideoList;
    }

    private void showList() {
        if (mView == null) {
            return;
        }
        if (currentList().size() > 0) {
            mView.showRecyclerView(currentList());
        } else {
            mView.showNoDataView();
        }
    }

    private void changeVideoAudioSwitchBar() {
        if (mView != null) {
            // The switch bar takes 2 for audio mode and 1 for video mode.
            mView.changeVideoAudioSwitchBar(mIsAudioMode ? 2 : 1);
        }
    }

    @Override
    public void onTopRightClick() {
        mIsEditMode = !mIsEditMode;
        if (mView != null) {
            mView.showEditView(mIsEditMode);
            if (mIsEditMode) {
                // Entering edit mode recounts the current selection. Leaving it clears the
                // selection of the shown list, so no stale checks remain the next time.
                calcSelectedNum();
            } else {
                selectAll(false);
            }
            mView.refreshRecyclerView();
        }
    }

    /**
     * In edit mode the left button selects all, or clears the selection when all are selected;
     * otherwise it closes the screen.
     */
    @Override
    public void onTopLeftClick(Context context) {
        if (mIsEditMode) {
            // On an empty list checkSelectAll returns true (0 == 0), so this branch clears the
            // selection.
            selectAll(!checkSelectAll());
            calcSelectedNum();
        } else {
            stopAudio();
            if (mView != null) {
                mView.doFinish();
            }
        }
    }

    @Override
    public void onSeekBarProgressChanged(int progress, boolean fromUser) {
        // Changes made by code arrive with fromUser false and are ignored, so only a user drag
        // makes the service seek.
        if (!fromUser || mService == null || mView == null) {
            return;
        }
        mService.seek(progress);
        mView.setAudioSeekBarCurrentTime(progress);
    }

    @Override
    public void onKeyDown(Context context, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving with the back key saves the audio position and stops playback, as the
            // top-left close does.
            stopAudio();
        }
    }

    @Override
    public void selectAll(boolean selected) {
        for (DownloadInfo info : currentList()) {
            info.selected = selected;
        }
        if (mView != null) {
            mView.refreshRecyclerView();
        }
    }

    @Override
    public boolean checkSelectAll() {
        int selected = 0;
        for (DownloadInfo info : currentList()) {
            if (info.selected) {
                selected++;
            }
        }
        // This is true only when every row of the shown list is selected, and also when the list
        // is empty.
        return selected == currentList().size();
    }

    @Override
    public void calcSelectedNum() {
        int selected = 0;
        for (DownloadInfo info : currentList()) {
            if (info.selected) {
                selected++;
            }
        }
        if (mView != null) {
            // With zero rows selected the delete button is disabled; otherwise it shows the count,
            // for example 3.
            if (selected != 0) {
                mView.setDeleteEnableBtn(selected);
            } else {
                mView.setDeleteDisableBtn();
            }
        }
    }

    /**
     * Deletes the selected downloads of the list shown; the screen closes when the module has no
     * download left.
     */
    @Override
    public void delete() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        for (DownloadInfo info : currentList()) {
            // If the playing audio is among the selected rows, it is stopped and its position
            // saved before its file is deleted.
            if (info.selected && mPlayingAudio != null && mPlayingAudio.path.equals(info.path)) {
                stopAudio();
            }
        }
        mRepository.delete(new CacheVideoDownloadedDataSource.DeleteCallback() {
            @Override
            public void onDelete(int downloadNum) {
                // The lists are rebuilt from the repository's list after the delete, because
                // deleted rows are dropped from there rather than from mVideoList or mAudioList.
                organizeData(mRepository.getDownloadInfoList());
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.changeBottom();
                    if (downloadNum > 0) {
                        showList();
                    } else {
                        mView.showNoDataView();
                        mView.doFinish();
                    }
                }
                // The refresh event is posted even when the view is gone, so other screens can
                // reload their download data.
                EventBus.getDefault().post("REFRESH_DATA");
            }
        });
    }

    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    @Override
    public void setEditStatus(boolean edit) {
        mIsEditMode = edit;
    }

    @Override
    public int getModuleID() {
        return mModuleID;
    }

    @Override
    public int getFrom() {
        return mFrom;
    }

    @Override
    public void playVideo(DownloadInfo downloadInfo, String list) {
        if (mView == null) {
            return;
        }
        // The file is checked on disk because a finished record can outlive its file. Audio is
        // stopped so it does not keep playing under the video player.
        if (new File(downloadInfo.path).exists()) {
            stopAudio();
            mView.goVideo(downloadInfo, list);
        } else {
            mView.showFileNotExistToast();
        }
    }

    @Override
    public void onVideoModeClick(Context context) {
        // Leaving audio mode stops playback, saves the position and hides the player bar. Entering
        // audio mode leaves the bar as it is until an audio is played.
        stopAudio();
        mIsAudioMode = false;
        changeVideoAudioSwitchBar();
        if (mView != null) {
            mView.hideAudioPlayView();
        }
        showList();
    }

    @Override
    public void onAudioModeClick() {
        mIsAudioMode = true;
        changeVideoAudioSwitchBar();
        showList();
    }

    /**
     * Plays the audio from where it was last left, if the player service is connected.
     */
    @Override
    public void playAudio(DownloadInfo downloadInfo) {
        if (mView == null) {
            return;
        }
        if (!new File(downloadInfo.path).exists()) {
            mView.showFileNotExistToast();
            return;
        }
        // Until onVlcConnected has run, a tap on an audio does nothing.
        if (mService == null) {
            return;
        }
        // The position is saved before mPlayingAudio is replaced, so it is stored under the
        // previous audio's vid and not the new one's.
        saveAudioTime();
        mPlayingAudio = downloadInfo;
        for (DownloadInfo info : mAudioList) {
            info.isPlay = info.path.equals(downloadInfo.path);
        }
        MediaWrapper media = new MediaWrapper(Uri.fromFile(new File(downloadInfo.path)));
        media.setTitle(downloadInfo.name);
        mService.load(media);
        ArrayList<AudioRecord> records = mRepository.getAudioPlayTime(downloadInfo);
        // Only the first record is read, and a stored end of 0 or less starts the audio from the
        // beginning.
        if (records != null && records.size() > 0 && records.get(0).end > 0) {
            mService.seek(records.get(0).end);
        }
        // The rate is set after load so each new file plays at the chosen speed.
        mService.setRate(AUDIO_SPEEDS[mSpeedIndex]);
        mView.showAudioPlayView();
        mView.setAudioPlayBtnPlayView();
        mView.setAudioSpeedView(AUDIO_SPEED_TEXTS[mSpeedIndex]);
        mView.refreshRecyclerView();
    }

    @Override
    public void onVlcConnected(PlaybackService service) {
        mService = service;
        // Registering this presenter as a callback is what makes updateProgress and the media
        // events reach the player bar.
        mService.addCallback(this);
    }

    @Override
    public void onVlcDisconnected() {
        if (mService != null) {
            mService.removeCallback(this);
        }
        mService = null;
    }

    @Override
    public void onAudioPlayClick(Context context) {
        if (mService == null || mView == null) {
            return;
        }
        // There are three cases: a playing audio pauses and saves its position; a loaded but
        // paused audio resumes; with nothing loaded, the last audio (or else the first in the
        // list) starts through playAudio.
        if (mService.isPlaying()) {
            mService.pause();
            saveAudioTime();
            mView.setAudioPlayBtnPauseView();
        } else if (mService.hasMedia()) {
            mService.play();
            mView.setAudioPlayBtnPlayView();
        } else if (mAudioList.size() > 0) {
            playAudio(mPlayingAudio != null ? mPlayingAudio : mAudioList.get(0));
        }
    }

    @Override
    public void onAudioPreviewClick() {
        int index = playingIndex();
        // The first audio (index 0) has no previous one, and when nothing is playing the index is
        // -1, so the tap does nothing.
        if (index > 0) {
            playAudio(mAudioList.get(index - 1));
        }
    }

    @Override
    public void onAudioNextClick() {
        int index = playingIndex();
        // Example: with 4 audios, index 3 is the last one and has no next; an index of -1 also
        // does nothing.
        if (index >= 0 && index < mAudioList.size() - 1) {
            playAudio(mAudioList.get(index + 1));
        }
    }

    @Override
    public void onAudioSpeedClick() {
        // The speed cycles 0 → 1 → 2 → 0, that is 1.0x → 1.5x → 2.0x → 1.0x. The new index is kept
        // even without a service and is applied on the next playAudio.
        mSpeedIndex = (mSpeedIndex + 1) % AUDIO_SPEEDS.length;
        if (mService != null) {
            mService.setRate(AUDIO_SPEEDS[mSpeedIndex]);
        }
        if (mView != null) {
            mView.setAudioSpeedView(AUDIO_SPEED_TEXTS[mSpeedIndex]);
        }
    }

    private int playingIndex() {
        if (mPlayingAudio == null) {
            return -1;
        }
        for (int i = 0; i < mAudioList.size(); i++) {
            if (mAudioList.get(i).path.equals(mPlayingAudio.path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Remembers where the playing audio is, keyed by its video id.
     */
    private void saveAudioTime() {
        // A position is saved only when an audio is loaded in a connected service.
        if (mService == null || mPlayingAudio == null || !mService.hasMedia()) {
            return;
        }
        AudioRecord record = new AudioRecord();
        record.audioId = mPlayingAudio.vid;
        // The service time is stored as the end position, and playAudio later seeks to it.
        record.end = mService.getTime();
        record.watchTime = System.currentTimeMillis();
        mRepository.saveAudioListenerTime(record);
    }

    private void stopAudio() {
        if (mService != null && mPlayingAudio != null) {
            saveAudioTime();
            mService.stop();
        }
        // The playing state and the marks are cleared even without a service, so the list never
        // shows a stale playing row.
        mPlayingAudio = null;
        for (DownloadInfo info : mAudioList) {
            info.isPlay = false;
        }
    }

    @Override
    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    @Override
    public DownloadGroup getGroup() {
        return mGroup;
    }

    @Override
    public ArrayList<DownloadInfo> getDownloadInfoList() {
        // The list returned is the live list for the current mode, so the adapter and this
        // presenter share the same objects.
        return currentList();
    }

    @Override
    public void onDestroy() {
        // stopAudio runs first because it needs mService to save the position. Clearing mView
        // afterwards makes later callbacks do nothing.
        stopAudio();
        onVlcDisconnected();
        mView = null;
    }

    // ---- PlaybackService.Callback ----

    @Override
    public void update() {
    }

    @Override
    public void updateProgress() {
        // This runs on each progress tick from the service while an audio is loaded, and feeds the
        // time and length shown under the player.
        if (mService != null && mView != null && mPlayingAudio != null) {
            mView.setAudioPlayTimeView((int) mService.getTime(), (int) mService.getLength());
        }
    }

    @Override
    public void onMediaEvent(Media.Event event) {
    }

    @Override
    public void onMediaPlayerEvent(MediaPlayer.Event event) {
        // When the end of the file is reached, the button goes back to the play state, so the next
        // tap finds the media loaded and replays it through the hasMedia branch.
        if (mView != null && event.type == MediaPlayer.Event.EndReached) {
            mView.setAudioPlayBtnPauseView();
        }
    }

    @Override
    public void end() {
        if (mView != null) {
            mView.setAudioPlayBtnPauseView();
        }
    }
}
