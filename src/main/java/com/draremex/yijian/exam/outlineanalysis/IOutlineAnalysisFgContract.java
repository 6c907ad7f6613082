/*
 * A narrower variant of the outline analysis contract in the same package. Its Model has no
 * video-list fetch. Its View reports request results as Boolean, does not extend the loading view,
 * and lacks the root-view, empty-view and outline-id members. Its Presenter drops list loading and
 * getAutoPlay, so the video to play arrives only as the argument to playVideo.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

public interface IOutlineAnalysisFgContract {

    /**
     * Same three server calls as the full contract's Model, with identical parameters, so one
     * implementation can serve both.
     */
    interface Model extends BaseMVPModel {
        void uploadVideoAnalysisUserComment(long userId,int outlineId,boolean isUderstand,int parsenumber, Callback<BaseInfo> callback);

        void collectionExamForServer(int examId, int examType, Callback<BaseInfo> callback);

        void collectionCancelExamForServer(int examId, int examType, Callback<BaseInfo> callback);
    }


    /**
     * BaseRequestView<Boolean> means the request result delivered here is a single flag, not a
     * video list.
     */
    interface View extends BaseRequestView<Boolean> {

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

        /**
         * This View has no outline-id getter, so the outlineId passed to the Model's upload has to
         * come from presenter state.
         */
        boolean getWeatherUnderstood();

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

    }

    /**
     * Has the same event handlers as the full contract's Presenter apart from
     * getVideoListByOutlineId and getAutoPlay, so handler logic can be kept in step across both.
     */
    interface Presenter {

        void uploadVideoAnalysisUserComment();

        /**
         * This is the only way a video entry reaches this presenter; the position says where
         * playback starts.
         */
        void playVideo(VideoListInfo.DataEntity videoInfo, long startPostion);

        void checkWeatherPlayComplete();

        void stopCheckPlayComplete();

        boolean judgeNetworkAndServiceState();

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
    }
}
