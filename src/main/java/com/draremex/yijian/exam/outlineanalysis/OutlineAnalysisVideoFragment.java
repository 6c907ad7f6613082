/*
 * Shows one outline video segment as a page. A factory packs the segment and exam ids into
 * arguments, getArguments unpacks them, and initView renders the name, start, end and rounded
 * length. Its two buttons post plain string events on the default EventBus and leave playback and
 * navigation to whichever subscriber handles them.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonFragment;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.bean.VideoListInfo;

import org.greenrobot.eventbus.EventBus;

public class OutlineAnalysisVideoFragment extends BaseCommonFragment {

    @BindView(R.id.tv_video_name)
    TextView mTvVideoName;
    @BindView(R.id.tv_video_start_time)
    TextView mTvVideoStartTime;
    @BindView(R.id.tv_video_end_time)
    TextView mTvVideoEndTime;
    @BindView(R.id.tv_video_total_time)
    TextView mTvVideoTotalTime;
    @BindView(R.id.tv_show_whole_video)
    TextView mTvShowWholeVideo;

    private int mIndex;
    private VideoListInfo.DataEntity mVideo;
    private int mExamQuestionId;
    private boolean mUnderstood;
    private int mMaterialId;
    private boolean mFavorite;

    /**
     * The video entity travels as a Serializable, so its type must implement Serializable for
     * putSerializable to accept it.
     */
    public static OutlineAnalysisVideoFragment newInstance (int index, VideoListInfo.DataEntity video, int questionId, int materialId,
                                                           boolean favorite) {
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_INDEX", index);
        bundle.putSerializable("video_entity", video);
        bundle.putInt("EXAM_QUESTION_ID", questionId);
        bundle.putInt("EXAM_MATERIAL_ID", materialId);
        bundle.putBoolean("EXAM_IS_FAVORITE", favorite);

        OutlineAnalysisVideoFragment mFragment = new OutlineAnalysisVideoFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_outline_analysis_video;
    }

    @Override
    public void getArguments(Bundle bundle) {
        mIndex = bundle.getInt("PAGE_INDEX");
        mVideo = (VideoListInfo.DataEntity) bundle.getSerializable("video_entity");
        // Missing ids read as -1 and a missing favorite flag reads as false.
        mExamQuestionId = bundle.getInt("EXAM_QUESTION_ID" , -1);
        mMaterialId = bundle.getInt("EXAM_MATERIAL_ID" , -1);
        mFavorite = bundle.getBoolean("EXAM_IS_FAVORITE" , false);
    }

    @Override
    public void initView() {
        // Views are null-checked but mVideo is read directly, so the arguments must hold a video
        // before this runs.
        if(mTvVideoName != null) {
            mTvVideoName.setText(mVideo.videoName);
        }

        if(mTvVideoStartTime != null) {
            mTvVideoStartTime.setText(TimeUtils.getVideoFormatTime(mVideo.startTime));
        }

        if(mTvVideoEndTime != null) {
            // The end time is shown with a leading minus sign.
            mTvVideoEndTime.setText("-" + TimeUtils.getVideoFormatTime(mVideo.endTime));
        }

        if(mTvVideoTotalTime != null) {
            // Milliseconds become whole seconds, then adding 30 before dividing by 60 rounds to
            // the nearest minute: 90000 to 185000 ms is 95 s, and (95 + 30) / 60 gives 2, while 89
            // s gives 1.
            int videoLength = (int) ((mVideo.endTime - mVideo.startTime) / 1000);
            videoLength = (videoLength + 30) / 60;
            mTvVideoTotalTime.setText("共" + videoLength + "分钟");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_outline_analysis_video_play, R.id.tv_show_whole_video})
    public void onViewClicked(View view) {
        // The play button posts VIDEO_PLAY_START and the whole-video link posts TO_VIDEO_ACTIVITY;
        // subscribers match these exact strings.
        switch (view.getId()) {
            case R.id.iv_outline_analysis_video_play:
                //播放视频
                EventBus.getDefault().post("VIDEO_PLAY_START");
                break;
            case R.id.tv_show_whole_video:
                //查看完整视频
                EventBus.getDefault().post("TO_VIDEO_ACTIVITY");
                break;
            default:
                break;
        }
    }


}
