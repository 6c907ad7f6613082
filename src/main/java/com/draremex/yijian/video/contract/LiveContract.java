/*
 * Declares the contract for a live and playback video screen as two nested interfaces and holds no
 * behaviour itself. View takes values that are ready to display, such as progress numbers,
 * visibility flags, titles and chat lists. Presenter takes raw Android inputs such as Context,
 * Intent and SeekBar, and answers queries such as isLive, getLiveCourse and getDownloadInfo. Types
 * from the imported media SDK (ChatMsg, InitParam, PlaySpeed, OnTaskRet) appear in both
 * interfaces, so every implementation depends on that SDK. The order of calls and any shared state
 * are set by the implementing classes.
 */
package com.draremex.yijian.video.contract;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

/**
 * Nested interfaces are implicitly static, and their methods are implicitly public and abstract,
 * so each implementing method must be declared public.
 */
public interface LiveContract {
    /**
     * An implementing class must provide every method here as well as whatever BaseView requires.
     */
    interface View extends BaseView {



        void initV();

        void initAnim();

        /******Video界面******/

        void refreshProgressVideoBottom(int progress, int speed);

        void setPurchaseViewVisible(boolean visible);

        void setChatSendViewVisible(boolean visible);

        void chatSend(String chat, String name);

        void goPurchase(Goods4SaleVo liveCourse, boolean isFreeGood);

        void hideDownloadAnim();

        void showWatchOnPcBtn();

        void showWatchOnPCView();

        void endWatchOnPc();

        void startDownloadAnim(boolean isSingleDownload);

        void updateProgress(long progress);

        void setDownloadBtnComplete();

        void setDownloadBtnVisible(boolean visible);

        void goLogin();

        void setTitleText(String title);

        void initChatOnlineAdapter(String groupId, String username, List<OnlineChatBean> list);

        /**
         * Unlike initChatOnlineAdapter, this takes no message list, only a long id;
         * refreshHistoryChatAdapter is the View method that accepts a ChatMsg list.
         */
        void initChatHistoryAdapter(String groupId, String username, long idFIrst4Server);

        void notifyOnlineChatAdapter();

        void setSwitchSpeedBtnVisible(boolean isVisible);

        void setVideoMaskClickEnable(boolean enabled);

        void initFloatWindowAnimation();

        void setChatSendAreaVisible(boolean isVisible);

        void livePlay();

        /**
         * Receives the LinearLayout.LayoutParams objects themselves plus an int, while the
         * Presenter method of the same name takes Context, duration and currentPosition instead.
         */
        void setViewMarginRight(LinearLayout.LayoutParams layoutParams, LinearLayout.LayoutParams left_bottomLayoutParams, int i);

        void scrollToBottom(boolean immediately);

        void showVideoBottomProgress();

        boolean isShowController();

        void setDownloadBtnPause();

        void resizeVideo(int whichVideo);

        void hideController();

        /**
         * Three independent flags, so a call such as showController(true, false, true) differs
         * from hideController, which takes no arguments.
         */
        void showController(boolean visible, boolean alllayout, boolean autoHide);

        /**
         * Receives both an index and the SDK's PlaySpeed value, and an implementation has to keep
         * the two consistent.
         */
        void switchSpeed(int playSpeedIdex, PlaySpeed playSpeed);

        /**
         * The line-switch result comes back through the SDK's OnTaskRet listener passed here, not
         * through a return value.
         */
        void switchLines(String currentLineWay, OnTaskRet onLineDelayLisener, String currentLinewayText);

        void videoFullScreen();

        void videoNormalScreen(int which_live);

        void showLiveController(LiveCourse liveCourse);

        void showPlaybackController();

        void showWrongNetworkToast();

        /**
         * Takes a plain int progress, whereas Presenter.onStopTrackingTouch takes the SeekBar
         * widget itself.
         */
        void onStopTrackingTouch(int progress);

        void vodPause();

        void vodResume();

        void vodPlay(String id);

        void vodSeekTo(int position);

        void showGetPointPop();

        void showMonetNetworkToast();

        void release();

        void releasePlayer();

        void onVodVideoInit(int videoType);

        void isShowLineSwitch(boolean isShowLineSwitch);

        void showCheckNetworkToast();

        void showSDCardErrorToast();

        void showSwitchViewGuide(int liveId);

        void refreshSelfChat(String msg, String chatType);

        void refreshHistoryChatAdapter(List<ChatMsg> chats);

        void showSingleDownloadToast();

        void showAuditionEndView();

        void showDownloadFinishView();

        void showFileNotExistToast();

        void showSwitchLineSuccessToast();

        void showSwitchLineFailedToast();

        void showAuditionPurchaseView(Goods4SaleVo goods, boolean canPurchase);

        void showNullDownloadUrlToast();

        void showObjectExistToast();

        void showStartDownloadToast();

        void showObjectNotExistToast();

        void showObjectIsNullToast();

        void showWatchOnPCDialog(String qrcode, String cid);
    }







    /**
     * Presenter implementations must also satisfy BasePresenter.
     */
    interface Presenter extends BasePresenter {
        boolean isLive();

        void onLeaveLive();
        /**
         * A final modifier on a parameter of an abstract method is not part of the signature and
         * does not bind implementations.
         */
        void onVodPosition(final int currentPosition);
        void onVideoEnd();
        void onVideoStart(Context context);
        void initData(Context context);
        void onVodVideoInit(int videoWidth);
        void onVodVideoStart();
        void onPurchaseClick();
        boolean couldShowWatchOnPcBtn();
        void onEndWatchOnPcClick(Context context);
        void onWatchOnPcClick(Context context);
        void startLive();
        void initVod(Context context);
        void obtainParam(Intent intent);
        void chatSend(String txt, String whichMode);
        void chatSendSuccess();
        void onVodPlayStop(Context context);
        void handleDownloadBtnCLick(Context context);
        void onFloatWindowAnimationStart();
        void videoNormalScreen();
        void touchVideoMask();
        void switchLines();
        void videoFullScreen();
        /**
         * Returns the media SDK's InitParam object rather than building any parameters in this
         * interface.
         */
        InitParam initParam();
        @Instrumented
        void onStopTrackingTouch(SeekBar seekBar);
        int getLiveDuration();
        void onVodHistoryChat(List<ChatMsg> chatMsgList);
        void onVodVideoSize(Context context, int videoWidth, int videoHeight);
        void onTitleAnimationEnd();
        /**
         * The signature does not fix the array length, so callers depend on the implementation for
         * how many entries it holds.
         */
        int[] calcReviewFloatBenLocation(Context context);
        void setViewMarginRight(Context context, int duration, int currentPosition);
        void setVideoPauseStatus(Context context, int currentPosition);
        void onVodOnlineChat(OnlineChatBean chatBean);
        void init(Context context);
        /**
         * Speed is exposed in two forms, the SDK enum here and a float from getPlaySpeedFloat, and
         * callers pick whichever their API needs.
         */
        PlaySpeed getPlaySpeed();
        void setCurrentLineWay(String lineWay);
        float getPlaySpeedFloat();
        LiveCourse getLiveCourse();
        DownloadInfo getDownloadInfo();
        void onVodSwitchSpeed();

        void onIvPlayClick(Context context);

        void onDestroy(Context context);

        String getPlaybackItemId();

        int getFromType();
    }
}
