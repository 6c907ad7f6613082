/*
 * Defines the model–view–presenter contract for the outline video analysis screen. The Model makes
 * server calls and answers asynchronously through Callback. The View exposes show/hide toggles for
 * player overlays and getters for the current outline, video, progress and exam ids. The Presenter
 * receives player events, network events and user taps, and drives the View.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

public interface IOutlineAnalysisContract {

    /**
     * Results come back typed by response body: OutlineVideoVo for the list fetch and BaseInfo for
     * the comment upload and the collect/uncollect calls.
     */
    interface Model extends BaseMVPModel {

        void getVideoListByOutlineId(int outlineId, Callback<OutlineVideoVo> callback);

        /**
         * The flag and parse number come from the user's answer; they match the View getters
         * getWeatherUnderstood and getVideoProgress only by role, so check the caller before
         * reordering them.
         */
        void uploadVideoAnalysisUserComment(long userId,int outlineId,boolean isUderstand,int parsenumber, Callback<BaseInfo> callback);

        void collectionExamForServer(int examId, int examType, Callback<BaseInfo> callback);

        /**
         * Takes the same examId/examType pair as collectionExamForServer, so one call undoes the
         * other for the same item.
         */
        void collectionCancelExamForServer(int examId, int examType, Callback<BaseInfo> callback);
    }


    /**
     * Request results arrive as a list of VideoListInfo.DataEntity through BaseRequestView;
     * BaseLodingView adds the loading indicator callbacks.
     */
    interface View extends BaseLodingView, BaseRequestView<ArrayList<VideoListInfo.DataEntity>> {

        //显示视频列表
        void showVideoRootView();

        //隐藏视频列表
        void hideVideoRootView();

        //显示完成界面
        void showVideoCompleteView();

        //隐藏完成界面
        void hideVideoCompleteView();

        //显示封面和播放
        void showVideoStartLayout();

        //隐藏封面和播放
        void hideVideoStartLayout();

        //视频暂停操作
        void videoPause();

        //播放下一个并重置播放进度
        void playVideo();

        //跳转到上次播放位置
        void seekTo(long seektime);

        //显示缓冲进度条
        void showBufferingView();

        //隐藏缓冲进度条
        void hideBufferingView();

        //获取本解上传所需参数
        long getOutlineVideoId();

        boolean getWeatherUnderstood();

        int getOutlineId();

        long getVideoProgress();

        //显示弱网
        void showNoNetworkView();

        //隐藏弱网
        void hideNoNewworkView();

        //刷新视频url
        void setVideoUrl();

        //显示使用流量继续观看界面
        void showUsingMobileNetworkConfirmView();

        //隐藏使用流量继续观看界面
        void hideUsingMobileNetworkConfirmView();

        void showCollectIcon();

        void showNotCollectIcon();

        int getExamQuestionId();

        int getExamMaterialId();

        void showToast(String msg);

        /**
         * Takes a boxed Boolean, so a null value can reach the implementation.
         */
        void onCollectExamRequestSuccess(Boolean aBoolean);

        void showEmptyView();

    }

    /**
     * Only three methods here take arguments: playVideo, onInfo and onNetworkEvent. Every other
     * handler must get its data from presenter state or from the View's getters.
     */
    interface Presenter {
        void getVideoListByOutlineId();

        void uploadVideoAnalysisUserComment();

        void playVideo(VideoListInfo.DataEntity videoInfo, long startPostion);

        void checkWeatherPlayComplete();

        void stopCheckPlayComplete();

        boolean judgeNetworkAndServiceState();

        /**
         * Mirrors the media player's info listener: what is the event code and extra its detail
         * value, both passed through unchanged.
         */
        void onInfo(IMediaPlayer mp, int what, int extra);

        void onCompletion();

        void onError();

        void onReloadClick();

        void onPrepared();

        void onNetworkEvent(String event);

        void onSeekComplete();

        void onPageScrollStateChanged();

        void mobileContinueBtnClick();

        void onReplay();

        void cancelCollectExam();

        void collectExam();

        /**
         * Unlike the other members, this one reads state rather than handling an event.
         */
        boolean getAutoPlay();
    }
}
