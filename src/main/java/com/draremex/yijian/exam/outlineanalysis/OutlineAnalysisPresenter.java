/*
 * Drives the outline-analysis screen. It fetches the video segments linked to an outline and
 * flattens them into one playable entry per time point, then runs segment playback through a few
 * shared flags. playVideo checks the device and network, clamps the start position and asks the
 * view to load the URL. The player's prepared callback then seeks, and its seek-complete callback
 * starts playback and marks it resumable, so calls must come in that order. Player info,
 * completion, network events and page changes read and clear the same flags to pause or resume,
 * while a Handler polls progress each second and posts an end event once the segment's end is
 * reached; other calls favorite or unfavorite the question and upload the user's feedback.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.ExamCollectEventBean;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OutlineAnalysisPresenter extends BaseMVPPresenter<IOutlineAnalysisContract.View, IOutlineAnalysisContract.Model> implements IOutlineAnalysisContract.Presenter {

    /**
     * True once a seek has finished and playback started; while set, the player's info events and
     * a return to Wi-Fi resume playback. Completion and leaving the page clear it.
     */
    private boolean mNeedResume;
    /**
     * Set by playVideo and read by onSeekComplete, so only a seek that follows playVideo starts
     * playback; it stays set until completion or a page change, and getAutoPlay reports it.
     */
    private boolean mSeekEndNeedPlay;
    /**
     * Set when the user accepts playing over mobile data; nothing in this class resets it, so the
     * confirmation is not asked again for this presenter.
     */
    private boolean mCanUseMobileNetwork;
    /**
     * The segment last passed to playVideo; replay, reload, the mobile-data confirm and the
     * end-of-segment poll all reuse it.
     */
    private VideoListInfo.DataEntity mVideo;
    /**
     * Position in milliseconds that onPrepared seeks to, kept inside the current segment by the
     * clamp in playVideo.
     */
    private long mSeekProgress;//视频播放进度

    public OutlineAnalysisPresenter(IOutlineAnalysisContract.Model model) {
        super(model);
    }

    @Override
    public void getVideoListByOutlineId() {
        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();
        // Offline, no request is made and only a toast is shown.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().getVideoListByOutlineId(view.getOutlineId(),new Callback<OutlineVideoVo>() {
                @Override
                public void onSuccess(OutlineVideoVo vo) {
                    // Each time point of each returned video becomes its own entry, so a video
                    // with three time points yields three entries that share every video field but
                    // differ in start, end and outline video id.
                    ArrayList<VideoListInfo.DataEntity> videos = new ArrayList<VideoListInfo.DataEntity>();
                    if (vo.data != null && vo.data.size() > 0) {
                        for (OutlineVideoVo.DataBean dataBean : vo.data) {
                            ArrayList<OutlineVideoVo.DataBean.OutlineVideoTimePointVosBean> timePoints = dataBean.outlineVideoTimePointVos;
                            if (timePoints != null && timePoints.size() > 0) {
                                for (OutlineVideoVo.DataBean.OutlineVideoTimePointVosBean timePoint : timePoints) {
                                    VideoListInfo.DataEntity baseVideo = new VideoListInfo.DataEntity();
                                    baseVideo.videoId = dataBean.videoVo.videoId;
                                    baseVideo.videoName = dataBean.videoVo.videoName ;
                                    baseVideo.moduleId = dataBean.videoVo.moduleId ;
                                    baseVideo.goodsModuleName = dataBean.videoVo.goodsModuleName ;
                                    baseVideo.keynoteTeacher = dataBean.videoVo.keynoteTeacher ;
                                    baseVideo.duration = dataBean.videoVo.duration ;
                                    baseVideo.videoUrl = dataBean.videoVo.videoUrl ;
                                    baseVideo.audioUrl = dataBean.videoVo.audioUrl ;
                                    baseVideo.progress = dataBean.videoVo.progress ;
                                    baseVideo.isLastWatchRecord = dataBean.videoVo.isLastWatchRecord ;
                                    baseVideo.activityCount = dataBean.videoVo.activityCount ;
                                    baseVideo.activityEndTime = dataBean.videoVo.activityEndTime ;
                                    baseVideo.activityStatus = dataBean.videoVo.activityStatus ;
                                    baseVideo.avgAppraiseScore = dataBean.videoVo.avgAppraiseScore ;
                                    baseVideo.canPlay = dataBean.videoVo.canPlay ;
                                    baseVideo.lastWarchRecord = dataBean.videoVo.lastWarchRecord ;
                                    baseVideo.playing = dataBean.videoVo.playing ;
                                    baseVideo.selected = dataBean.videoVo.selected ;
                                    baseVideo.size = dataBean.videoVo.size ;
                                    baseVideo.audioSize = dataBean.videoVo.audioSize ;
                                    baseVideo.createDate = dataBean.videoVo.createDate ;
                                    baseVideo.uploadDate = dataBean.videoVo.uploadDate ;
                                    baseVideo.countDownTime = dataBean.videoVo.countDownTime ;
                                    baseVideo.goodsCatalogName = dataBean.videoVo.goodsCatalogName ;
                                    baseVideo.subjectName = dataBean.videoVo.subjectName ;
                                    baseVideo.downloadInfoEnable = dataBean.videoVo.downloadInfoEnable ;

                                    baseVideo.downloadStatus = dataBean.videoVo.downloadStatus ;
                                    baseVideo.audioDownloadStatus = dataBean.videoVo.audioDownloadStatus ;
                                    baseVideo.downloadProgress = dataBean.videoVo.downloadProgress ;
                                    baseVideo.downloadSize = dataBean.videoVo.downloadSize ;


                                    // Server times are in seconds and are scaled to milliseconds
                                    // to match player progress; a point at 90 s becomes 90000, and
                                    // the seek clamp and end poll compare against these values.
                                    baseVideo.startTime = timePoint.startTime * 1000;
                                    baseVideo.endTime = timePoint.endTime * 1000;
                                    baseVideo.outlineVideoId = timePoint.outlineVideoId ;
                                    baseVideo.ridPrefix = dataBean.videoVo.ridPrefix ;
                                    videos.add(baseVideo);
                                }
                            }
                        }
                    }
                    // An empty response and a response whose videos carry no time points both end
                    // in the empty view.
                    if (videos.size() > 0) {
                        view.onRequestSuccess(videos);
                    } else {
                        view.showEmptyView();
                    }
                }
                @Override
                public void onFailure(String message) {
                    view.onRequestError(message);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void onPrepared() {
        checkViewAttachStatus();
        // Uses the position stored by the last playVideo; playback itself starts only in
        // onSeekComplete.
        getMvpView().seekTo(mSeekProgress);
    }

    @Override
    public void playVideo(VideoListInfo.DataEntity video, long seekProgress) {
        // Stored before the null check, so a null video is kept and later replay or reload calls
        // hit the same toast.
        mVideo = video;
        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();

        if(mVideo == null) {
            view.showToast("视频信息为空");
            return;
        }

        //判断当前播放环境
        if (judgeNetworkAndServiceState()) {
            // A position outside the open range between start and end restarts the segment: with
            // start 90000 and end 150000, a request of 0 or 150000 becomes 90000, while 120000 is
            // kept.
            if (seekProgress <= mVideo.startTime || seekProgress >= mVideo.endTime) {
                this.mSeekProgress = mVideo.startTime;
            } else {
                this.mSeekProgress = seekProgress ;
            }
            // Arms onSeekComplete to start playback once the player has prepared and finished
            // seeking.
            mSeekEndNeedPlay = true;
            view.setVideoUrl();
        }
    }

    @Override
    public boolean judgeNetworkAndServiceState() {
        checkViewAttachStatus();
        boolean result = true;
        IOutlineAnalysisContract.View view = getMvpView();
        String brand = DeviceUtils.getMarkboard();
        // x86_64 devices and brand strings matching the listed tablet model are refused before the
        // network is looked at.
        if (Build.CPU_ABI.equals("x86_64") || brand.equalsIgnoreCase("MI PAD 2") || (brand.contains("MI") && brand.contains("PAD") && brand.contains("2"))) {
            result = false;
            view.showToast("设备不支持");
        } else {
            if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {
                if(NetworkUtils.isInWifi(YiJianApplication.getInstance()) || mCanUseMobileNetwork) {
                    //继续往下走
                } else {
                    // When the stored setting disallows mobile data the user is only told; when it
                    // allows it, the view asks for confirmation and mobileContinueBtnClick retries
                    // after acceptance.
                    if(!mSpUtil.isMonet()) {
                        result = false;
                        view.showToast("已设置禁止在移动网络下播放");
                    } else {
                        view.showUsingMobileNetworkConfirmView();
                        result = false;
                    }
                }
            } else {
                view.hideBufferingView();
                view.showNoNetworkView();
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        // The what codes come from the player: 0 pauses and shows buffering only while playback is
        // resumable, 1 just hides buffering, and 2 hides it and resumes only if playback was
        // running; other codes are ignored.
        switch (what) {
            case 0:
                view.videoPause();
                if(mNeedResume) {
                    view.showBufferingView();
                }
                break;
            case 1:
                view.hideBufferingView();
                break;
            case 2:
                view.hideBufferingView();
                if(mNeedResume) {
                    view.playVideo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        // Clearing both flags stops later info and network events from restarting the finished
        // segment.
        mNeedResume = false;
        mSeekEndNeedPlay = false;
        view.videoPause();
        view.hideBufferingView();
        view.showVideoCompleteView();
    }

    @Override
    public void onError() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        view.showToast("播放视频错误");
    }

    @Override
    public void onReplay() {
        // A position of 0 is at or below any non-negative start time, so the clamp in playVideo
        // restarts from the segment start.
        playVideo(mVideo, 0);
    }

    @Override
    public void onSeekComplete() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        // Only seeks that follow playVideo start playback; completion and page changes clear the
        // flag.
        if(mSeekEndNeedPlay) {
            view.showVideoRootView();
            view.hideNoNewworkView();
            view.hideVideoCompleteView();
            view.playVideo();
            // From here on, the player's info events and Wi-Fi events may resume playback.
            mNeedResume = true;
        }
    }

    @Override
    public void collectExam() {
        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            // On success the icon is updated and an ExamCollectEventBean with favorite true is
            // posted on the default EventBus for any subscriber tracking the same question.
            getMvpModel().collectionExamForServer(view.getExamQuestionId(), view.getExamMaterialId(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo response) {
                    view.onCollectExamRequestSuccess(true);
                    view.showCollectIcon();

                    //发送收藏消息
                    ExamCollectEventBean eventBean = new ExamCollectEventBean();
                    eventBean.examQuestionId = view.getExamQuestionId();
                    eventBean.favorite = true;
                    EventBus.getDefault().post(eventBean);
                }


                @Override
                public void onFailure(String message) {
                    view.onRequestError(message);

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void cancelCollectExam() {
        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            // Mirrors collectExam: on success the icon is cleared and the posted event carries
            // favorite false.
            getMvpModel().collectionCancelExamForServer(view.getExamQuestionId(), view.getExamMaterialId(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo response) {
                    view.onCollectExamRequestSuccess(false);
                    view.showNotCollectIcon();

                    //发送状态消息
                    ExamCollectEventBean eventBean = new ExamCollectEventBean();
                    eventBean.examQuestionId = view.getExamQuestionId();
                    eventBean.favorite = false;
                    EventBus.getDefault().post(eventBean);
                }


                @Override
                public void onFailure(String message) {
                    view.onRequestError(message);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void onNetworkEvent(String event) {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();

        // Events arrive as plain strings; any value other than the three handled here is ignored.
        if ("IN_WIFI".equals(event)) {
            //可以继续往下走
            if (mNeedResume) {
                view.playVideo();
            }
        } else if ("IN_MONET".equals(event)) {
            //如果设置了不激活，则停止播放
            if (!mSpUtil.isMonet()) {
                // Reuses the page-leave teardown to pause, hide the player and cancel the
                // end-of-segment poll.
                onPageScrollStateChanged();
                view.showToast("已设置禁止在移动网络下播放");
            }
        } else if ("DISCONNECT".equals(event)) {
            //提示无网络，自动停止
            onPageScrollStateChanged();
            view.showToast("请检查您的网络设置!");
            view.showNoNetworkView();
        }
    }

    @Override
    public void mobileContinueBtnClick() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        // The acceptance lasts for this presenter, so later network checks pass on mobile data
        // without asking again.
        mCanUseMobileNetwork = true;
        view.hideUsingMobileNetworkConfirmView();
        //继续播放
        playVideo(mVideo, 0);
    }

    @Override
    public void onReloadClick() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        // Resumes from the view's current position; playVideo restarts the segment if that
        // position has left its range.
        playVideo(mVideo, view.getVideoProgress());
    }

    @Override
    public void uploadVideoAnalysisUserComment() {
        checkViewAttachStatus();
        final IOutlineAnalysisContract.View view = getMvpView();
        if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            // Success and failure are only logged; the view is not told either way.
            getMvpModel().uploadVideoAnalysisUserComment(view.getOutlineVideoId(),view.getExamQuestionId() ,view.getWeatherUnderstood() , 2,new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo response) {
                    Log.e("TAG", "OutlineAnalysisFgPresenter onSuccess() : .. " + " 上传成功");
                }

                @Override
                public void onFailure(String message) {
                    Log.e("TAG", "OutlineAnalysisFgPresenter onSuccess() : .. " + " 上传失败");
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void checkWeatherPlayComplete() {
        // Pending messages are dropped first, so repeated calls keep a single one-second polling
        // chain.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void stopCheckPlayComplete() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter, and its messages run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The chain stops without notice if the video or view is gone, and it is not
                    // rescheduled after the end event; with end 150000 and progress 151000 the
                    // event goes out once.
                    if(mVideo != null && getMvpView() != null) {
                        if(getMvpView().getVideoProgress() >= mVideo.endTime) {
                            EventBus.getDefault().post("VIDEO_PLAY_END");
                        } else {
                            sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onPageScrollStateChanged() {
        checkViewAttachStatus();
        IOutlineAnalysisContract.View view = getMvpView();
        view.videoPause();
        view.hideNoNewworkView();
        view.hideVideoCompleteView();
        mNeedResume = false;
        mSeekEndNeedPlay = false;
        view.hideVideoRootView();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean getAutoPlay() {
        // True from playVideo until completion or a page change.
        return mSeekEndNeedPlay;
    }
}
