/*
 * Shows the explanation videos for one exam outline item in a ViewPager and plays the selected
 * video inline through an IMediaPlayer. It is the View in an MVP setup, and its presenter is built
 * by a loader. startAction packs the outline entity, question and material ids, the favorite flag
 * and the subject id into the Intent, and getArguments reads them back. onStart resets the header
 * and asks the presenter for the video list; onRequestSuccess stores that list, selects its first
 * video and installs the pager adapter. Player callbacks, clicks and EventBus events go to the
 * presenter, which drives the show/hide methods and reads mVideo, mUnderstood, mFavorite and the
 * playback position through the getters.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.mediaplayer.Media;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.AskQuestionActivity;
import com.draremex.yijian.exam.adapter.OutlineAnalysisPagerAdapter;
import com.draremex.yijian.exam.bean.ExamCollectEventBean;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutlineAnalysisActivity extends BaseMVPActivity<OutlineAnalysisPresenter,
                                        IOutlineAnalysisContract.View,
                                        IOutlineAnalysisContract.Model>
                                        implements IOutlineAnalysisContract.View{

    @BindView(R.id.tv_outline_analysis_collect_exam)
    TextView mTvOutlineAnalysisCollectExam;
    @BindView(R.id.iv_collect_icon)
    ImageView mIvCollectIcon;
    @BindView(R.id.tv_outline_analysis_video_position)
    TextView mTvOutlineAnalysisVideoPosition;
    @BindView(R.id.tv_outline_analysis_video_total)
    TextView mTvOutlineAnalysisVideoTotal;
    @BindView(R.id.tv_outline_analysis_content)
    TextView mTvOutlineAnalysisContent;
    @BindView(R.id.vp_outline_analysis_content)
    ViewPager mVpOutlineAnalysisContent;
    @BindView(R.id.rl_outline_analysis_title)
    RelativeLayout mRlOutlineAnalysisTitle;
    @BindView(R.id.iv_outline_analysis_video_play)
    ImageView mIvOutlineAnalysisVideoPlay;
    @BindView(R.id.tv_outline_analysis_video_title)
    TextView mTvOutlineAnalysisVideoTitle;
    @BindView(R.id.tv_outline_analysis_hint)
    TextView mTvOutlineAnalysisHint;
    @BindView(R.id.iv_play_btn)
    ImageView mIvPlayBtn;
    @BindView(R.id.videoView)
    SurfaceView surfaceView;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.sk_bar)
    SeekBar mSkBar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.ll_controller_bottom)
    LinearLayout mLlControllerBottom;
    @BindView(R.id.ll_bottom_area)
    RelativeLayout mLlBottomArea;
    @BindView(R.id.iv_replay_btn)
    ImageView mIvReplayBtn;
    @BindView(R.id.tv_video_end_title)
    TextView mTvVideoEndTitle;
    @BindView(R.id.rl_answer_yes)
    RelativeLayout mRlAnswerYes;
    @BindView(R.id.rl_answer_no)
    RelativeLayout mRlAnswerNo;
    @BindView(R.id.ll_video_end_question_layout)
    LinearLayout mLlVideoEndQuestionLayout;
    @BindView(R.id.tv_video_end_try_title)
    TextView mTvVideoEndTryTitle;
    @BindView(R.id.ll_watch_on_cellphone)
    LinearLayout mLlWatchOnCellphone;
    @BindView(R.id.ll_video_end_try_layout)
    LinearLayout mLlVideoEndTryLayout;
    @BindView(R.id.rl_play_complete_box)
    RelativeLayout mRlPlayCompleteBox;
    @BindView(R.id.ll_video_mask)
    LinearLayout mLlVideoMask;
    @BindView(R.id.pb_loading_video)
    ProgressBar mPbLoadingVideo;
    @BindView(R.id.rl_loading_progress_box)
    RelativeLayout mRlLoadingProgressBox;
    @BindView(R.id.ll_continue_playing)
    LinearLayout mLlContinuePlaying;
    @BindView(R.id.ll_reload)
    LinearLayout mLlReload;
    @BindView(R.id.rl_using_mobile_network_box)
    RelativeLayout mRlUsingMobileNetworkBox;
    @BindView(R.id.tv_current_progress)
    TextView mTvCurrentProgress;
    @BindView(R.id.ll_outline_analysis_root)
    LinearLayout mLlOutlineAnalysisRoot;
    @BindView(R.id.rl_video_start_layout)
    RelativeLayout mRlVideoStartLayout;
    @BindView(R.id.rl_watch_on_pc_box)
    RelativeLayout mRlWatchOnPcBox;
    @BindView(R.id.rl_video_play_root)
    RelativeLayout mRlVideoPlayRoot;
    @BindView(R.id.rl_play_no_network_box)
    RelativeLayout mRlPlayNoNetworkBox;
    @BindView(R.id.default_common_view)
    DefaultCommonView mDefaultCommonView;
    @BindView(R.id.iv_outline_analysis_close_icon)
    ImageView mIvOutlineAnalysisCloseIcon;
    @BindView(R.id.ll_option_collection)
    LinearLayout mLlOptionCollection;
    @BindView(R.id.ll_option_ask_question)
    LinearLayout mLlOptionAskQuestion;


    /**
     * Stays null until initListener creates it, so setVideoUrl, playVideo, videoPause and
     * getVideoProgress, which use it without a null check, must not run before initListener.
     */
    IMediaPlayer mVideoView;
    /**
     * Both ids fall back to -1 when the Intent lacks the extra, and receiveEvent compares
     * mExamQuestionId against incoming event ids.
     */
    private int mExamQuestionId;
    private int mMaterialId;
    /**
     * Null until the first onRequestSuccess; onPageSelected indexes it directly, so pages must
     * only exist once this is set.
     */
    private ArrayList<VideoListInfo.DataEntity> mVideoList;
    private ExamLib.OutlineVosEntity mOutlineVosEntity;
    /**
     * The video the rest of the screen acts on: set to element 0 on success and to the selected
     * page after a swipe, then used by playVideo, getOutlineVideoId, the play button and the
     * VideoActivity hand-off.
     */
    private VideoListInfo.DataEntity mVideo;
    /**
     * Set by the yes/no answer buttons just before the comment upload, so the presenter reads the
     * fresh answer through getWeatherUnderstood.
     */
    private boolean mUnderstood;
    /**
     * Decides whether the collection button collects or cancels; it changes only when the
     * presenter reports success or an ExamCollectEventBean for this question arrives.
     */
    private boolean mFavorite;
    private int mSubjectId;

    /**
     * The extra keys here must match those read in getArguments; the entity comes back through
     * getSerializableExtra and a cast.
     */
    public static void startAction(Context context,
                                   ExamLib.OutlineVosEntity outlineVosEntity,
                                   int examQuestionId, int materialId, boolean isFavorite, int subjectId) {
        Intent intent = new Intent(context, OutlineAnalysisActivity.class);
        intent.putExtra("OUTLINE_ENTITY", outlineVosEntity);
        intent.putExtra("EXAM_QUESTION_ID", examQuestionId);
        intent.putExtra("EXAM_MATERIAL_ID", materialId);
        intent.putExtra("EXAM_IS_FAVORITE", isFavorite);
        intent.putExtra("subject_id", subjectId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outline_analysis;
    }

    @Override
    public void getArguments(Intent intent) {
        // A missing entity leaves this null, and then onStart and the reload listener never
        // request the video list.
        mOutlineVosEntity = (ExamLib.OutlineVosEntity) intent.getSerializableExtra("OUTLINE_ENTITY");
        mExamQuestionId = intent.getIntExtra("EXAM_QUESTION_ID", -1);
        mMaterialId = intent.getIntExtra("EXAM_MATERIAL_ID", -1);
        mFavorite = intent.getBooleanExtra("EXAM_IS_FAVORITE", false);
        mSubjectId = intent.getIntExtra("subject_id",-1);
    }

    @Override
    public void initView() {
        // Tints the status bar with the primary colour each time initView runs, which includes
        // every onStart.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        // Resets the counter to "1" and "/1" until onRequestSuccess writes the real total, so a
        // three-video list later shows "/3".
        if (mOutlineVosEntity != null) {
            if (mTvOutlineAnalysisContent != null) {
                mTvOutlineAnalysisContent.setText(mOutlineVosEntity.outlineName);
            }
            if(mTvOutlineAnalysisVideoPosition != null){
                mTvOutlineAnalysisVideoPosition.setText("1");
            }
            if(mTvOutlineAnalysisVideoTotal != null){
                mTvOutlineAnalysisVideoTotal.setText("/1");
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The player is created here and not in a field initializer, so everything that touches
        // mVideoView depends on this method having run.
        mVideoView = IMediaPlayer.Factory.createMediaPlayer(this);
        mVpOutlineAnalysisContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mTvOutlineAnalysisVideoPosition != null) {
                    // ViewPager positions are zero-based while the counter is one-based: selecting
                    // position 2 shows "3" over the "/3" total.
                    mTvOutlineAnalysisVideoPosition.setText(String.valueOf(position + 1));
                }
                //记录当前视频对象
                mVideo = mVideoList.get(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Only the start of a drag is forwarded; the same presenter call is made
                    // before leaving for AskQuestionActivity or VideoActivity.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if(mPresenter != null){
                            mPresenter.onPageScrollStateChanged();
                        }
                        break;
                }
            }
        });
        // The retry button of the error view repeats the request that onStart makes, under the
        // same entity check.
        mDefaultCommonView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                if(mPresenter != null && mOutlineVosEntity != null){
                    mPresenter.getVideoListByOutlineId();
                }
            }
        });
        mVideoView.setMediaEventListener(new IMediaPlayer.MediaEventListener() {
            @Override
            public void onBuffering() {
                //播放器缓冲监听
                mPresenter.onPrepared();
            }

            @Override
            public void onReady(int duration, int width) {
                //播放器准备好播放时的监听
            }

            @Override
            public void onPlay() {
                //播放中的监听
                if (mPresenter != null) {
                    // Passes the player together with the fixed arguments 2 and 0 to the
                    // presenter's onInfo each time playback starts.
                    mPresenter.onInfo(mVideoView, 2, 0);
                }
            }

            @Override
            public void onPause() {
                //暂停的事件监听
            }

            @Override
            public void onError(Exception e) {
                //异常的事件监听
                if (mPresenter != null) {
                    // Player errors and completion are forwarded, and the presenter chooses which
                    // views to show through the show/hide methods below.
                    mPresenter.onError();
                }
            }

            @Override
            public void onComplete() {
                //播放完成的事件监听
                if (mPresenter != null) {
                    mPresenter.onCompletion();
                }
            }

            @Override
            public void onPositionChanged(int duration, int currentPosition, int currentBuffer) {
                //播放进度的监听
            }

            @Override
            public void onVideoSize(int videoWidth, int videoHeight) {
                //播放器画面宽高监听回调
            }

            @Override
            public void onNetWorse() {
                //网络状态差的监听
            }
        });
    }

    @OnClick(R.id.iv_outline_analysis_close_icon)
    public void onViewClicked() {
        // The close icon simply finishes the screen; onPause and onDestroy then stop the
        // completion check and the player.
        finish();
    }

    /**
     * 页面开始并且请求视频列表
     */
    @Override
    protected void onStart() {
        super.onStart();
        //页面开始时重新初始化View
        initView();
        //页面开始并且请求视频列表
        if (mPresenter != null && mOutlineVosEntity != null) {
            // The list is requested on every onStart, so returning from AskQuestionActivity
            // reloads it and onRequestSuccess installs a fresh adapter.
            mPresenter.getVideoListByOutlineId();
        }
    }

    /**
     * 注册EventBus
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so both subscriber methods
        // receive events for the whole life of the activity, on the main thread.
        EventBus.getDefault().register(this);
    }


    /**
     * 注销EventBus
     */
    @Override
    protected void onDestroy() {
        // Unregisters and stops the player before super.onDestroy, so no late event or playback
        // outlives the screen.
        EventBus.getDefault().unregister(this);
        if (null != mVideoView) {
            mVideoView.stop();
        }
        super.onDestroy();
    }

    /**
     * 请求视频列表成功
     */
    @Override
    public void onRequestSuccess(ArrayList<VideoListInfo.DataEntity> dataEntities) {
        // The list reference is kept because onPageSelected later indexes this same list.
        mVideoList = dataEntities;
        if (null != mLlOutlineAnalysisRoot) {
            mLlOutlineAnalysisRoot.setVisibility(View.VISIBLE);
        }
        if (null != mVpOutlineAnalysisContent) {
            mVpOutlineAnalysisContent.setVisibility(View.VISIBLE);
        }
        if (mTvOutlineAnalysisVideoTotal != null) {
            // The total reflects the delivered list; for five entries the counter reads "1" "/5".
            mTvOutlineAnalysisVideoTotal.setText("/" + dataEntities.size());
        }
        // Expects a non-empty list, since element 0 becomes the current video.
        mVideo = mVideoList.get(0);
        // The adapter receives mFavorite as it stands at this moment; later favorite changes are
        // applied only through the icon methods.
        mVpOutlineAnalysisContent.setAdapter(new OutlineAnalysisPagerAdapter(getSupportFragmentManager(),
                dataEntities , mExamQuestionId, mMaterialId, mFavorite));
    }

    /**
     * 请求视频列表错误
     */
    @Override
    public void onRequestError(String errorMsg) {
        // Hides the content and shows the network-error state, whose reload listener triggers
        // getVideoListByOutlineId again.
        if (mLlOutlineAnalysisRoot != null) {
            mLlOutlineAnalysisRoot.setVisibility(View.GONE);
        }
        if(mDefaultCommonView != null){
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showNetworkError();
        }
        showToast(errorMsg);
    }

    /**
     * 获取视频列表页面大纲id
     */
    @Override
    public int getOutlineId() {
        // Dereferences the entity without a check; every request in this class is made only after
        // testing it for null.
        return mOutlineVosEntity.outlineId;
    }

    /**
     * 显示Toast
     */
    @Override
    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    /**
     * 显示视频列表为空页面
     */
    @Override
    public void showEmptyView() {
        if (mLlOutlineAnalysisRoot != null) {
            mLlOutlineAnalysisRoot.setVisibility(View.VISIBLE);
        }
        if (mVpOutlineAnalysisContent != null) {
            mVpOutlineAnalysisContent.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏考题请求成功
     */
    @Override
    public void onCollectExamRequestSuccess(Boolean isFavorite) {
        // Only records the new state; the icon and label change through showCollectIcon or
        // showNotCollectIcon.
        mFavorite = isFavorite;
    }

    /**
     * 停止当前播放
     */
    @Override
    public void setVideoUrl() {
        // Despite its name this only stops the player; the media is set later in playVideo.
        mVideoView.stop();
    }

    /**
     * 播放视频
     */
    @Override
    public void playVideo() {
        // The surface and media are set before the completion check starts, and playback is muted.
        mVideoView.setSurface(surfaceView);
        mVideoView.setMedia(new Media(mVideo.videoUrl));
        mVideoView.setMute(true);
        if(mPresenter != null){
            // Starts the presenter's completion check; videoPause and onPause stop it, so the two
            // calls stay paired.
            mPresenter.checkWeatherPlayComplete();
        }
    }

    /**
     * 暂停播放器
     */
    @Override
    public void videoPause() {
        mVideoView.pause();
        if(mPresenter != null){
            mPresenter.stopCheckPlayComplete();
        }
    }

    /**
     * 隐藏视频缓冲视图
     */
    @Override
    public void hideBufferingView() {
        if (mRlLoadingProgressBox != null) {
            mRlLoadingProgressBox.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频缓冲视图
     */
    @Override
    public void showBufferingView() {
        if (mRlLoadingProgressBox != null) {
            mRlLoadingProgressBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示播放页启动Layout
     */
    @Override
    public void showVideoStartLayout() {
        if (mRlVideoStartLayout != null) {
            mRlVideoStartLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏播放页启动Layout
     */
    @Override
    public void hideVideoStartLayout() {
        if (mRlVideoStartLayout != null) {
            mRlVideoStartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示完成观看Layout
     */
    @Override
    public void showVideoCompleteView() {
        if (mRlPlayCompleteBox != null) {
            mRlPlayCompleteBox.setVisibility(View.VISIBLE);
            if (mLlVideoEndQuestionLayout != null) {
                mLlVideoEndQuestionLayout.setVisibility(View.VISIBLE);
            }
            if (mLlVideoEndTryLayout != null) {
                mLlVideoEndTryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏播放结束页面
     */
    @Override
    public void hideVideoCompleteView() {
        if (mRlPlayCompleteBox != null) {
            mRlPlayCompleteBox.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动视频到某一帧
     */
    @Override
    public void seekTo(long progress) {
        if (null != mVideoView) {
            mVideoView.seekTo(progress);
        }
    }

    /**
     * 显示正在使用流量对话框
     */
    @Override
    public void showUsingMobileNetworkConfirmView() {
        if (mRlUsingMobileNetworkBox != null) {
            mRlUsingMobileNetworkBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏正在使用流量对话框
     */
    @Override
    public void hideUsingMobileNetworkConfirmView() {
        if (mRlUsingMobileNetworkBox != null) {
            mRlUsingMobileNetworkBox.setVisibility(View.GONE);
        }
    }

    /**
     * 显示收藏考题图标
     */
    @Override
    public void showCollectIcon() {
        // The icon is swapped only while it is visible, but the label text is always updated.
        if (mIvCollectIcon != null && mIvCollectIcon.getVisibility() == View.VISIBLE) {
            mIvCollectIcon.setImageResource(R.drawable.outline_analysis_collection_click);
        }
        if (mTvOutlineAnalysisCollectExam != null) {
            // The label switches to the collected wording; showNotCollectIcon restores the default
            // wording.
            mTvOutlineAnalysisCollectExam.setText(getResources().getString(R.string.outline_analysis_fg_has_collect_exam));
        }
    }

    /**
     * 显示未收藏考题图标
     */
    @Override
    public void showNotCollectIcon() {
        if (mIvCollectIcon != null && mIvCollectIcon.getVisibility() == View.VISIBLE) {
            mIvCollectIcon.setImageResource(R.drawable.outline_analysis_collection_default);
        }
        if (mTvOutlineAnalysisCollectExam != null) {
            mTvOutlineAnalysisCollectExam.setText(getResources().getString(R.string.outline_analysis_fg_collection_exam));
        }
    }

    /**
     * 显示无网络部分
     */
    @Override
    public void showNoNetworkView() {
        if (mRlPlayNoNetworkBox != null) {
            mRlPlayNoNetworkBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏无网部分
     */
    @Override
    public void hideNoNewworkView() {
        if (mRlPlayNoNetworkBox != null) {
            mRlPlayNoNetworkBox.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频视图
     */
    @Override
    public void showVideoRootView() {
        if (mRlVideoPlayRoot != null) {
            mRlVideoPlayRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏视频视图
     */
    @Override
    public void hideVideoRootView() {
        if (mRlVideoPlayRoot != null) {
            mRlVideoPlayRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 获取Intent传递进来的考题id
     */
    @Override
    public int getExamQuestionId() {
        return mExamQuestionId;
    }

    /**
     * 获取Intent传递进来的考题materialId
     */
    @Override
    public int getExamMaterialId() {
        return mMaterialId;
    }

    /**
     * 获取当前视频的outlineVideoId
     */
    @Override
    public long getOutlineVideoId() {
        // Dereferences mVideo, which is set only after the first successful list request.
        return mVideo.outlineVideoId;
    }

    /**
     * 获取是否理解
     */
    @Override
    public boolean getWeatherUnderstood() {
        return mUnderstood;
    }

    /**
     * 获取播放视频进度
     */
    @Override
    public long getVideoProgress() {
        // Reads the position straight from the player, so it needs initListener to have run.
        return mVideoView.getCurrentPosition();
    }

    @Override
    public Loader<OutlineAnalysisPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<OutlineAnalysisPresenter>() {
            @Override
            public OutlineAnalysisPresenter create() {
                // The loader builds the presenter with a new model, and BaseMVPActivity supplies
                // mPresenter from it.
                return new OutlineAnalysisPresenter(new OutlineAnalysisModel());
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        if (mDefaultCommonView != null) {
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        // Hides the shared default view only when it is showing; onRequestError shows that same
        // view again for errors.
        if (mDefaultCommonView != null && mDefaultCommonView.getVisibility() == View.VISIBLE) {
            mDefaultCommonView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_option_ask_question, R.id.ll_option_collection, R.id.ll_continue_playing, R.id.rl_answer_no,
            R.id.rl_answer_yes, R.id.iv_outline_analysis_video_play, R.id.iv_replay_btn, R.id.ll_reload,
            R.id.tv_outline_analysis_license_try})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_continue_playing:
                if (mPresenter != null) {
                    mPresenter.mobileContinueBtnClick();
                }
                break;
            case R.id.ll_option_ask_question:
                if (mPresenter != null) {
                    // The presenter is notified before AskQuestionActivity opens, the same call
                    // made when a drag starts.
                    mPresenter.onPageScrollStateChanged();
                }
                Intent intent = new Intent(this, AskQuestionActivity.class);
                intent.putExtra("EXAM_QUESTION_ID", mExamQuestionId);
                startActivity(intent);
                break;
            case R.id.ll_option_collection:
                // A favorite question is cancelled and any other is collected; mFavorite itself
                // changes only when the result comes back.
                if (mFavorite) {
                    if (mPresenter != null) {
                        mPresenter.cancelCollectExam();
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.collectExam();
                    }
                }
                break;
            case R.id.rl_answer_no:
                // The flag is set before the upload so the presenter reads false, and the end box
                // then switches from the question layout to the try layout.
                mUnderstood = false;
                if (mPresenter != null) {
                    mPresenter.uploadVideoAnalysisUserComment();
                }
                if (mLlVideoEndQuestionLayout != null) {
                    mLlVideoEndQuestionLayout.setVisibility(View.GONE);
                }
                if (mLlVideoEndTryLayout != null) {
                    mLlVideoEndTryLayout.setVisibility(View.VISIBLE);
                    // Refreshes the collection icon and label from mFavorite once the try layout
                    // is visible.
                    if (mFavorite) {
                        showCollectIcon();
                    } else {
                        showNotCollectIcon();
                    }
                }
                break;
            case R.id.rl_answer_yes:
                // The flag is set true before the upload, then the screen closes.
                mUnderstood = true;
                if (mPresenter != null) {
                    mPresenter.uploadVideoAnalysisUserComment();
                }
                finish();
                break;
            case R.id.iv_outline_analysis_video_play:
                if (mPresenter != null) {
                    // Starts the current video from position 0 through the presenter rather than
                    // calling playVideo directly.
                    mPresenter.playVideo(mVideo, 0);
                }
                break;
            case R.id.iv_replay_btn:
                if (mPresenter != null) {
                    mPresenter.onReplay();
                }
                break;
            case R.id.ll_reload:
                if (mPresenter != null) {
                    mPresenter.onReloadClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus事件接受方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(ExamCollectEventBean event) {
        /**
         * 比较考题id是否相等
         */
        if (mExamQuestionId == event.examQuestionId) {
            // Events for other question ids are ignored; a match updates both the flag and the
            // icon.
            mFavorite = event.favorite;
            if (mFavorite) {
                showCollectIcon();
            } else {
                showNotCollectIcon();
            }
        }
    }

    /**
     * EventBus传递String事件接受方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStringEvent(String event) {
        if(mPresenter != null){
            // Strings are matched ignoring case. The end and start events are handled by the first
            // if chain; because the TO_VIDEO_ACTIVITY test is a separate if, every string other
            // than TO_VIDEO_ACTIVITY, including VIDEO_PLAY_END and VIDEO_PLAY_START, also reaches
            // onNetworkEvent.
            if(event.equalsIgnoreCase("VIDEO_PLAY_END")){
                mPresenter.onCompletion();
            }else if(event.equalsIgnoreCase("VIDEO_PLAY_START")){
                showVideoRootView();
                // The video root is shown before playback starts from 0 with the current mVideo.
                mPresenter.playVideo(mVideo, 0);
            }
            if(event.equalsIgnoreCase("TO_VIDEO_ACTIVITY")){
                mPresenter.onPageScrollStateChanged();
                Intent intent = new Intent(this,VideoActivity.class);
                // Sends VideoActivity a one-element list holding only the current video, with the
                // fixed "from" value 2 and the subject id, then finishes this screen.
                intent.putExtra("from",2);
                intent.putExtra("subject_id", mSubjectId);
                ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>();
                list.add(mVideo);
                intent.putExtra("video_list",list);
                startActivity(intent);
                finish();
            }else {
                mPresenter.onNetworkEvent(event);
            }
        }
    }

    @Override
    protected void onPause() {
        if(mPresenter != null){
            // Stops the completion check before the activity pauses, which pairs with the check
            // started in playVideo.
            mPresenter.stopCheckPlayComplete();
        }
        super.onPause();
    }
}
