/*
 * Pairs a view and a presenter for the finished video downloads of one group, which can be played
 * as video or as audio. The presenter reads its parameters from an Intent and loads the list by
 * id. Like the other cache screens, it drives selection, deletion and storage figures. For audio
 * it receives the VLC PlaybackService through onVlcConnected and returns time, seek-bar, speed and
 * play or pause state to the view. Switching modes goes through onVideoModeClick and
 * onAudioModeClick, together with the view's changeVideoAudioSwitchBar.
 */
package com.draremex.yijian.cache.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.ArrayList;

import org.videolan.vlc.PlaybackService;

public interface CacheVideoDownloadedContract {
    interface View extends BaseView {
        Context getContext();

        void doFinish();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showNoDataView();

        void showEditView(boolean visible);

        void showRecyclerView(ArrayList<DownloadInfo> downloadInfoList);

        void refreshRecyclerView();

        void refreshStorageView(float usagePercent, float freePercent, long used, long total);

        void changeBottom();

        /**
         * Takes the item to play and a list passed as a String, matching playVideo on the
         * presenter.
         */
        void goVideo(DownloadInfo downloadInfo, String list);

        void setAudioPlayBtnPlayView();

        void selectAll(boolean selected);

        void changeBottomBtn();

        void calcSelectedNum();

        void delete();

        void setDeleteEnableBtn(int size);

        void setDeleteDisableBtn();

        void showGetPointPop();

        void showFileNotExistToast();

        boolean getEditStatus();

        void setAudioPlayTimeView(int currentTime, int totalTime);

        void setAudioSpeedView(String queryAllList);

        void setAudioSeekBarCurrentTime(int currentTime);

        void changeVideoAudioSwitchBar(int currentType);

        void setAudioPlayBtnPauseView();

        void setBottomBtnClickable(boolean clickable);

        void hideAudioPlayView();

        void showAudioPlayView();
    }

    interface Presenter extends BasePresenter {
        void loadDownloadData(int id);

        void obtainParam(Intent intent);

        void init(Context context);

        void onTopRightClick();

        void onTopLeftClick(Context context);

        void getStorageUsePercent();

        void onSeekBarProgressChanged(int progress, boolean fromUser);

        /**
         * Receives raw Android key codes from the screen, together with a Context.
         */
        void onKeyDown(Context context, int keyCode);

        void selectAll(boolean selected);

        boolean checkSelectAll();

        void calcSelectedNum();

        void delete();

        boolean getEditStatus();

        void setEditStatus(boolean edit);

        int getModuleID();

        int getFrom();

        void playVideo(DownloadInfo downloadInfo, String list);

        void onVideoModeClick(Context context);

        void playAudio(DownloadInfo downloadInfo);

        void onAudioModeClick();

        /**
         * Hands over the VLC PlaybackService once it is connected; onVlcDisconnected marks the end
         * of that connection.
         */
        void onVlcConnected(PlaybackService service);

        void onVlcDisconnected();

        void onAudioPlayClick(Context context);

        void onAudioPreviewClick();

        void onAudioNextClick();

        void onAudioSpeedClick();

        DownloadManager getDownloadManager();

        DownloadGroup getGroup();

        ArrayList<DownloadInfo> getDownloadInfoList();
    }
}
