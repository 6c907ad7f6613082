/*
 * Declares the contract for an on-demand video and audio player screen as a nested View and
 * Presenter. View methods switch UI states, show toasts, navigate and report playback position.
 * Presenter methods take lifecycle, click, seek, network and player events, often with a Context.
 * The contract ties implementations to the project's IMediaPlayer and to VLC's PlaybackService,
 * which reaches the presenter through onVlcConnected. Call order and shared state are set by the
 * implementing classes.
 */
package com.draremex.yijian.video.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

import org.videolan.vlc.PlaybackService;

/**
 * Nested interfaces are implicitly static and their methods implicitly public, so implementations
 * must declare them public.
 */
public interface VideoContract {
    interface View extends BaseView {
         void doFinish();

        void setActivityRequestedOrientation(int type);

        void showBottomAdv(Advo advo, boolean canInit);

        void setTopAdvText(Advo advo);

        void showTopAdv();

        void showTopAdvView();

        void showTopTvProgress();

        void showVideoPlayingUI();

        void showVideoPauseUI();

        void showAudioPlayingUI();

        void showAudioPauseUI();

        void goLoginFromAdv();

        void showToast(String msg);

        void goLoginFromCache();

        void showWatchOnPcView();

        void showGetPointPop();

        void changePlaySpeedView(int speed);

        void hideNoNetworkView();

        void resetMediaViewEnable();

        void showController(boolean visible, boolean full);

        void setTitleText(String title);

        void showVideoNotExistToast();

        void showRequestErrorToast();

        /**
         * View reports position and duration as long, while Presenter.getDuration returns int, so
         * values passed between them need explicit conversion.
         */
        long getCurrentPosition();

        long getDuration();

        void goLiveInfo(long liveId);

        void showRecyclerView();

        /**
         * Takes the list together with the index to scroll to, so a single call does both the
         * refresh and the scroll.
         */
        void refreshView(ArrayList<VideoListInfo.DataEntity> data, int needScrollPos);

        void showNetworkDisableToast();

        void showBottomLoadingView();

        boolean isBuffering();

        void hideBottomLoadingView();

        boolean isPlaying();

        void updateAudioProgressUI(int position, int pos);

        void showUsingMobileNetworkUI(int duration);

        void hideTopAdvView();

        void hideRecyclerView();

        void hideTopTvProgress();

        void setFullScreen(int initPlaySpeedIndex);

        void showNoNetworkView();

        void hideTopLoadingView();

        void showTopLoadingView();

        /**
         * The only View method that returns a Context.
         */
        Context getContext();

        void hideWatchOnPcGuideView();

        void showWatchOnPcGuideView();
        void setAdapter2RecyclerView(int liveId, int currentIndex);

        void showPlayCompleteView();

        void hidePlayCompleteView();

        void seekTo(long position);

        void showNotSupportAudioToast();

        void setAudioPlayView();

        void setVideoPlayView();

        void showVideoAudioChangeBar();

        void audioResume();

        void audioPause();

        void videoFullScreen(int type);

        /**
         * Unlike videoFullScreen, which takes only a type, this also takes a boolean flag.
         */
        void videoNormalScreen(int type, boolean packaged);

        void videoResume();

        void videoPause();

        void setNormalScreen(int type);

        void setOnPrepareView(int type, String title);

        void play(String url);

        void showLoadingProgressText(int progress);

        void showProgressing(boolean show);

        void setAudioSpeedText(int speed);

        void notifyAdapter();

        void showWatchOnPcBtn();

        void showClickAfter5SecToast();

        void showWatchOnPcDialog(GenerateViewCodeResponse.DataBean data);

        void showMonetToast();

        void hideUsingMobileNetworkUI();

        void goLivingActivity(boolean isHasClass, String id, LiveCourse item);

        void goGoodsInfo(long id);

        void goRewardDetails(String url);

        void hideVideoAudioChangeBar();

        void showDeviceNotSupportDialog();

        void hideLoadingDialog();

        void hideController();

        void hideWatchOnPcView();

        void showWrongParamToast();

        /**
         * Eight positional parameters that include two ints, two Strings and two booleans, so
         * swapping two arguments of the same type still compiles; check the order at every call
         * site.
         */
        void goSelectDownload(ArrayList<VideoListInfo.DataEntity> dataList, int currentPosition, String coursedTitle, int categoryId, String title, boolean cancreteFreeVideo, VideoInfo videoInfo, boolean hasList);

        void showLoadingDialog();
    }
    /**
     * Presenter implementations must also satisfy BasePresenter.
     */
    interface Presenter  extends BasePresenter{

        void setLocalDownloadInfo(DownloadInfo downloadInfo);

        void onNetworkEvent(String state);

        void onVideoPauseInvoked();

        void onMobileNetworkContinueBtnCLick(Context context, int duration);

        void onVideoStartInvoked();

        int getCurrentIndex();

        void initData(Context context);

        void onReloadBtnClick(Context context);

        void onVideoSeekSucceed(long seekTime);

        void onVideoSeekBeforePos();

        void onVideoError();

        void updateProgress(long currentPosition);

        void onWatchOnCellphoneClick(Context context);

        void onWatchOnPcBtnClick(Context context);

        void onWatchOnPcPromptClick();

        void onVideoMaskClick(boolean isShowWatchOnPc);

        /**
         * The argument order here is categoryId then duration, while
         * VideoRepository.switchWatchedVideo takes videoId, duration, categoryId, so arguments
         * must be reordered when passing them on.
         */
        void switchWatchedVideo(int categoryId, int duration);

        void init(Context context);

        void onSeekBarStopTrackingTouch(boolean fromUser, int progress);

        void seekAudioProgressStop(Context context, int progress);

        void onSeekBarStartTrackingTouch();

        /**
         * Pairs with onVlcConnected, and an implementation should drop any PlaybackService it kept
         * from that call.
         */
        void onVlcDisconnected();

        /**
         * The only entry point in this contract that receives VLC's PlaybackService.
         */
        void onVlcConnected(PlaybackService playbackService);

        void onCacheBtnClick(Context context);

        void onAdvClick(Context context, boolean isFromCache);

        void onPlayBtnClick(Context context, boolean isFromCache);

        void onFullScreenBtnClick(Context context);

        void onConfigurationChanged(Context context, int getNewConfig);

        void setTempLocalVideoId(int getTempVideoId);

        void onResume(Context context, boolean isClickAdvInPause);

        /**
         * Unlike onResume, which receives a Context and a flag, this receives the IMediaPlayer
         * itself.
         */
        void onPause(IMediaPlayer player);

        void onStop();

        void onAudioForwardClick();

        void onAudioPlayBtnClick(Context context);

        void onAudioBackClick(Context context);

        void onAudioSpeedClick();

        void onAudioBackwardClick();

        void switchVideoOrAudioModule(Context context, int moduleIndex);

        boolean getIsAudioMode();

        boolean getCanUseMobileNetwork();

        void playAudio(Context context, int currentIndex);

        void playLocalVideo();

        /**
         * Returns a boolean so the caller can tell whether the back press was handled, while
         * onBackClick returns nothing.
         */
        boolean onBackPressed(Context context);

        void onBackClick(Context context);

        void playVideo(Context context, int currentIndex);

        void onCompletion(Context context);

        void obtainParam(Intent intent);

        void onTopAdvCloseClick();

        /**
         * Receives the prepared IMediaPlayer, so an implementation can read player state at this
         * point without going through View.
         */
        void onPrepared(Context context, IMediaPlayer iMediaPlayer);

        void onBufferingUpdate();

        void onChangeSpeedClick();

        void onInfo(Context context, int info);

        void setCurrentIndex(int viewIndex);

        /**
         * Returns int, narrower than the long values View.getDuration and View.getCurrentPosition
         * report.
         */
        int getDuration();

    }
}
