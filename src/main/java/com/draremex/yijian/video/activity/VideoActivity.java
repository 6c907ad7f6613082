/*
 * Hosts a video and audio lesson player, a playlist, and the overlays around them: loading, no
 * network, mobile-network warning, play complete, top and bottom ads, and watch-on-PC. Nearly
 * every decision is made by the VideoContract.Presenter built in beforeSetContentView. The
 * activity forwards clicks, lifecycle events, player callbacks and EventBus network events to the
 * presenter, which calls back through the View methods to show or hide overlays, resize the video
 * area, seek, play or pause. Touch gestures on the video mask change brightness, volume or
 * position. A 10 s timer refreshes the seek bar each second and hides the controller when it runs
 * out. Any hook that uses mPresenter relies on beforeSetContentView having run first, and
 * videoView stays null until initListener runs.
 */
package com.draremex.yijian.video.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.mediaplayer.IMediaPlayer;
import com.draremex.mediaplayer.Media;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.OSUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.adapter.VideoListRecyclerAdapter;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.contract.VideoContract;
import com.draremex.yijian.video.presenter.VideoPresenter;
import com.draremex.yijian.video.repository.VideoRepository;
import com.draremex.yijian.widget.CancelAndSureDialog;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;

/**
 * 类描述：视频播放
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, VideoContract.View {

    private static final float STEP_PROGRESS = 1.0f;
    private static final float STEP_VOLUME = 0.1f;

    @BindView(R.id.iv_ad_top_close)
    ImageView iv_ad_top_close;
    @BindView(R.id.tv_ad_top)
    TextView tv_ad_top;
    @BindView(R.id.rl_ad_top)
    RelativeLayout rl_ad_top;
    @BindView(R.id.rl_ad_bottom)
    RelativeLayout rl_ad_bottom;
    @BindView(R.id.iv_ad_bottom)
    ImageView iv_ad_bottom;
    @BindView(R.id.iv_ad_bottom_close)
    ImageView iv_ad_bottom_close;
    @BindView(R.id.tv_video_name)
    TextView tv_video_name;
    @BindView(R.id.iv_audio_back)
    ImageView iv_audio_back;
    @BindView(R.id.tv_audio_speed)
    TextView tv_audio_speed;
    @BindView(R.id.tv_audio_time)
    TextView tv_audio_time;
    @BindView(R.id.sk_bar_audio)
    SeekBar sk_bar_audio;
    @BindView(R.id.ll_audio_mode)
    LinearLayout ll_audio_mode;
    @BindView(R.id.ll_download_btn)
    LinearLayout ll_download_btn;
    @BindView(R.id.ll_video_mode)
    LinearLayout ll_video_mode;
    @BindView(R.id.tv_audio_title)
    TextView tv_audio_title;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.iv_audio_play)
    ImageView iv_audio_play;
    /**
     * The field name differs from its view id; onClick matches on R.id.iv_audio_preview, so that
     * case handles this backward button.
     */
    @BindView(R.id.iv_audio_preview)
    ImageView iv_audio_backward;
    /**
     * Bound to R.id.iv_audio_next, so the iv_audio_next case in onClick handles this forward
     * button.
     */
    @BindView(R.id.iv_audio_next)
    ImageView iv_audio_forward;
    @BindView(R.id.ll_audio_layout)
    LinearLayout ll_audio_layout;
    @BindView(R.id.tv_audio_current_time)
    TextView tv_audio_current_time;
    @BindView(R.id.iv_watch_on_pc)
    ImageView iv_watch_on_pc;
    @BindView(R.id.iv_play_speed)
    ImageView iv_play_speed;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_total_time_touch)
    TextView tv_total_time_touch;
    @BindView(R.id.tv_current_progress)
    TextView tv_current_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_play1)
    ImageView iv_play1;
    @BindView(R.id.sk_bar)
    SeekBar sk_bar;
    @BindView(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @BindView(R.id.pb_loading_video)
    ProgressBar pb_loading_video;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.rl_loading_progress_box)
    RelativeLayout rl_loading_progress_box;
    @BindView(R.id.ll_replay_video)
    LinearLayout ll_replay_video;
    @BindView(R.id.ll_next_video)
    LinearLayout ll_next_video;
    @BindView(R.id.tv_next_video)
    TextView tv_next_video;
    @BindView(R.id.rl_play_complete_box)
    RelativeLayout rl_play_complete_box;
    @BindView(R.id.rl_using_mobile_network_box)
    RelativeLayout rl_using_mobile_network_box;
    @BindView(R.id.ll_continue_playing)
    LinearLayout ll_continue_playing;
    @BindView(R.id.rl_play_no_network_box)
    public RelativeLayout rl_play_no_network_box;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.ll_reload)
    LinearLayout ll_reload;
    @BindView(R.id.ll_video_mask)
    LinearLayout ll_video_mask;
    @BindView(R.id.fl_watch_on_pc_prompt_bg)
    FrameLayout fl_watch_on_pc_prompt_bg;
    @BindView(R.id.ll_watch_on_cellphone)
    LinearLayout ll_watch_on_cellphone;
    @BindView(R.id.rl_watch_on_pc_prompt)
    RelativeLayout rl_watch_on_pc_prompt;
    @BindView(R.id.rl_watch_on_pc_box)
    RelativeLayout rl_watch_on_pc_box;
    @BindView(R.id.ll_video_audio_change_bar)
    LinearLayout ll_video_audio_change_bar;

    @BindView(R.id.ll_play_controller_box)
    LinearLayout ll_play_controller_box;
    @BindView(R.id.ll_controller_bottom)
    LinearLayout ll_controller_bottom;
    @BindView(R.id.ll_title_top)
    LinearLayout ll_title_top;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.rl_list_content)
    LinearLayout rl_list_content;
    @BindView(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @BindView(R.id.rl_media_content)
    RelativeLayout rl_media_content;
    @BindView(R.id.pb_bottom_loading)
    ProgressBar pb_bottom_loading;
    @BindView(R.id.tv_audio_mode)
    TextView tv_audio_mode;
    @BindView(R.id.tv_video_mode)
    TextView tv_video_mode;
    @BindView(R.id.rl_touch_box_center)
    RelativeLayout rl_touch_box_center;
    @BindView(R.id.tv_touch_current_progress_touch)
    TextView tv_touch_current_progress_touch;
    @BindView(R.id.sk_touch_progress)
    SeekBar sk_touch_progress;
    @BindView(R.id.iv_touch_progress_icon)
    ImageView iv_touch_progress_icon;
    /**
     * Target surface for videoView; play() attaches it before setting the media.
     */
    @BindView(R.id.videoView)
    SurfaceView surfaceView;


    /**
     * Last scroll state seen by the list listener set in initListener; the auto-scroll timer only
     * acts while it is SCROLL_STATE_IDLE.
     */
    private int scrollStatus = 0;

    /**
     * Created in initListener, so it is null before then; onClick, onResume and onDestroy check
     * for null.
     */
    IMediaPlayer videoView;
    private VideoContract.Presenter mPresenter;
    /**
     * Gesture kinds for onTouch; MODE holds one of them from the first move past the 10 dp
     * threshold until the finger lifts.
     */
    private int VIDEO_MODE = 0;
    private int VOLUME_MODE = 1;
    private int LIGHT_MODE = 2;
    private int MODE;
    /**
     * Signed start minus end differences, so a positive distanceX means the finger moved left and
     * a positive distanceY means it moved up.
     */
    private float distanceX, distanceY;
    private float startX, startY, endX, endY;
    private int percent = 0;
    /**
     * Milliseconds moved per horizontal gesture step in onTouch, backward or forward.
     */
    private int VIDEO_STEP = 5000;
    /**
     * Brightness on a 0–255 scale; initData replaces the starting 103 with the system brightness
     * plus 20, and onTouch keeps it within 0..255 one step at a time.
     */
    private float currentLight = 103;
    /**
     * Divisor that turns currentLight into the 0–1 window brightness; for example 127 / 255 is
     * about 0.5.
     */
    private float maxLight = 255;
    private float defaultLight = (float)0.4;
    private AudioManager audioManager;
    /**
     * Music stream volume indexes from AudioManager, read once in initData.
     */
    private int maxVolume, currentVolume;
    /**
     * Volume gestures work on a 0..100 scale; changeVolume maps it back to a stream index between
     * 0 and maxVolume.
     */
    private int maxVolumeProgress = 100;
    private int currentVolumeProgress;
    /**
     * Target position in ms during a horizontal drag; set from the player on ACTION_DOWN and
     * applied by seekTo on ACTION_UP.
     */
    private int currentVideoProgress;
    /**
     * While true, the next onReady asks the presenter to seek to the earlier position; it is
     * cleared after that and set again by the reload button.
     */
    private boolean isFirstPlay = true;
    /**
     * Consumed by startScroll, so each drag allows at most one automatic scroll back.
     */
    private boolean couldScroll;    // 用户拖动过列表后，允许自动滚回当前项
    /**
     * Time of the last switch to SCROLL_STATE_IDLE, compared against 5000 ms when an auto-scroll
     * timer finishes.
     */
    private long lastStopScrollTime;

    private VideoListRecyclerAdapter mRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Set when smoothMoveToPosition had to scroll towards a target below the visible items;
     * mOnScrollListener then repeats the move to mToPosition once scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Controller auto-hide timer; startRefreshSeekBar replaces it, and stopTime cancels it.
     */
    private CountDownTimer countDownTimer;
    private TranslateAnimation titleInAnimation,controllerInAnimation;
    private TranslateAnimation titleOutAnimation,controllerOutAnimation;

    /**
     * Kept so onDestroy can dismiss the popup.
     */
    private ExamAnswerStatusPopWindow pop;

    /**
     * Forwards PlaybackService connection changes to the presenter, which gets the service
     * instance on connect.
     */
    private PlaybackService.Client.Callback playbackServiceClientCallback =
            new PlaybackService.Client.Callback() {
                @Override
                public void onConnected(PlaybackService service) {
                    mPresenter.onVlcConnected(service);
                }

                @Override
                public void onDisconnected() {
                    mPresenter.onVlcDisconnected();
                }
            };

    /**
     * Binds to PlaybackService with the callback above; onStart and onStop drive it.
     */
    private final PlaybackServiceActivity.Helper mHelper =
            new PlaybackServiceActivity.Helper(VideoActivity.this, playbackServiceClientCallback);


    @Override
    protected void beforeSetContentView() {
        mPresenter = new VideoPresenter(this, VideoRepository.getInstance(this));
        mPresenter.init(this);
    }

    /**
     * 隐藏底部虚拟导航栏
     */
    public static void hideNavigationBar(Activity activity) {
        // API 17–18 only hide the navigation bar. API 19 and up also go full screen with immersive
        // sticky, so the bars come back briefly on a swipe and hide again. API 16 and lower are
        // left alone, and any exception is only logged.
        try {
            if (android.os.Build.VERSION.SDK_INT > 16 && android.os.Build.VERSION.SDK_INT < 19) {
                // lower api
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mPresenter.obtainParam(intent);
    }

    @Override
    protected void findView() {
        initAnim();
    }

    @Override
    protected void initListener() {
        // The player is created here; the listener below is its only link back to the presenter.
        videoView = IMediaPlayer.Factory.createMediaPlayer(VideoActivity.this);
        sk_bar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        videoView.setMediaEventListener(new IMediaPlayer.MediaEventListener() {

            @Override
            public void onBuffering() {
            }

            @Override
            public void onReady(int msg1, int msg2) { //准备好开始播放的时候回调
                mPresenter.onPrepared(VideoActivity.this, videoView);
                Log.e("player seek","onReady"+msg2);
                if (isFirstPlay) {
                    mPresenter.onVideoSeekBeforePos();
                    isFirstPlay = false;
                }
                sk_bar.setMax(msg2);
                sk_touch_progress.setMax(msg2);
                mPresenter.onVideoSeekSucceed(msg1);

            }

            @Override
            public void onPlay() {
                Log.e("player seek","onPlay");
                mPresenter.onInfo(VideoActivity.this, 2);
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onNetWorse() {
            }

            @Override
            public void onError(Exception arg1) {
                mPresenter.onVideoError();
            }

            @Override
            public void onPositionChanged(int msg1, int msg2, int msg3) {
            }

            @Override
            public void onVideoSize(int width_pixels, int height_pixels) {
            }

            @Override
            public void onComplete() {
                mPresenter.onCompletion(VideoActivity.this);
            }
        });

        // The mask takes both touch and click. onTouch returns true after a drag, which consumes
        // the event so the drag isn't also taken as a tap.
        ll_video_mask.setOnTouchListener(this);
        ll_video_mask.setOnClickListener(this);
        ll_replay_video.setOnClickListener(this);
        ll_next_video.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_play1.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        ll_reload.setOnClickListener(this);
        ll_continue_playing.setOnClickListener(this);
        iv_watch_on_pc.setOnClickListener(this);
        iv_play_speed.setOnClickListener(this);
        fl_watch_on_pc_prompt_bg.setOnClickListener(this);
        ll_watch_on_cellphone.setOnClickListener(this);
        iv_ad_bottom_close.setOnClickListener(this);
        iv_ad_top_close.setOnClickListener(this);
        rl_ad_top.setOnClickListener(this);
        rl_ad_bottom.setOnClickListener(this);
        ll_video_mode.setOnClickListener(this);
        ll_audio_mode.setOnClickListener(this);
        ll_download_btn.setOnClickListener(this);

        iv_audio_back.setOnClickListener(this);
        tv_audio_speed.setOnClickListener(this);
        sk_bar_audio.setOnSeekBarChangeListener(audioSeekBarListener);
        iv_audio_play.setOnClickListener(this);
        iv_audio_backward.setOnClickListener(this);
        iv_audio_forward.setOnClickListener(this);

        // Legacy scroll listener that works alongside mOnScrollListener added in initRecyclerView.
        // Going idle records the time and starts a 7 s check for auto-scroll. Dragging marks that
        // the user moved the list.
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollStatus = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastStopScrollTime = System.currentTimeMillis();
                    scrollListenAction();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    couldScroll = true;
                }
            }


        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        try {
            currentLight = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) + 20; // 20是补偿值
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Turns the stream index into the 0..100 gesture scale with integer division; for example
        // max 15 and current 7 give 700 / 15 = 46.
        currentVolumeProgress = currentVolume * maxVolumeProgress / maxVolume;
        initRecyclerView();
        mPresenter.initData(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(String event) {
        mPresenter.onNetworkEvent(event);
    }


    @Override
    protected void initView() {

        ll_audio_layout.setVisibility(View.GONE);
        rl_video_box.setVisibility(View.VISIBLE);
        ll_video_audio_change_bar.setVisibility(View.GONE);
        setVideoPlayView();
    }



    private void initRecyclerView() {
        // Vertical list that scrolls the current item into place. Change animations are off, so
        // notifyDataSetChanged and item changes redraw without a cross-fade. The cast assumes the
        // default item animator.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addOnScrollListener(mOnScrollListener);
        ((DefaultItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void setAdapter2RecyclerView(int subjectId, int moduleId) {
        mRecyclerAdapter = new VideoListRecyclerAdapter(this, this, subjectId, moduleId);
        recycler_view.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void refreshView(ArrayList<VideoListInfo.DataEntity> mVideoList,int currentIndex) {
        mRecyclerAdapter.setData(mVideoList);
        mLayoutManager.scrollToPositionWithOffset(currentIndex, 0);
    }

    @Override
    public void play(String localVideoPath) {
        videoView.setSurface(surfaceView);
        videoView.setMedia(new Media(localVideoPath));
        mPresenter.onVideoStartInvoked();
    }

    @Override
    public void seekTo(long mProgress) {
        Log.e("player seek","seekto"+mProgress);
        videoView.seekTo(mProgress);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public boolean isBuffering() {
        return videoView.isBuffering();
    }

    /**
     * Public pass-throughs that let other objects holding this activity reach the presenter.
     */
    public void callPlay(int position) {
        mPresenter.playVideo(this, position);
    }

    public void callPlayAudio(int position) {
        mPresenter.playAudio(this, position);
    }

    public void callPlayLocal() {
        mPresenter.playLocalVideo();
    }

    public void setLocalDownloadInfo(DownloadInfo localDownloadInfo) {
        mPresenter.setLocalDownloadInfo(localDownloadInfo);
    }

    public void setTempLocalVideoId(int localVideoId) {
        mPresenter.setTempLocalVideoId(localVideoId);
    }

    public boolean getCanUseMobileNetwork() {
        return mPresenter.getCanUseMobileNetwork();
    }

    public boolean getIsAudioMode() {
        return mPresenter.getIsAudioMode();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.fl_watch_on_pc_prompt_bg://手机投屏
                mPresenter.onWatchOnPcPromptClick();
                break;

            case R.id.iv_ad_bottom_close://底部广告关闭
                rl_ad_bottom.setVisibility(View.GONE);
                break;

            case R.id.iv_ad_top_close://顶部广告关闭
                // The top ad close goes through the presenter, while the bottom one is hidden
                // directly.
                mPresenter.onTopAdvCloseClick();
                break;

            case R.id.iv_audio_back://音频后退
                mPresenter.onAudioBackClick(this);
                break;

            case R.id.iv_audio_next:
                mPresenter.onAudioForwardClick();
                break;

            case R.id.iv_audio_play:
                mPresenter.onAudioPlayBtnClick(this);
                break;

            case R.id.iv_audio_preview:
                mPresenter.onAudioBackwardClick();
                break;

            case R.id.iv_back:
                mPresenter.onBackClick(this);
                break;

            case R.id.iv_full_screen:
                mPresenter.onFullScreenBtnClick(this);
                break;

            case R.id.iv_play1:
                // Passes the current playing state so the presenter can toggle between play and
                // pause.
                if(videoView!=null)
                    mPresenter.onPlayBtnClick(this,videoView.isPlaying() );
                break;

            case R.id.iv_play_speed://点击控制播放速度
                mPresenter.onChangeSpeedClick();
                break;

            case R.id.iv_watch_on_pc:
                mPresenter.onWatchOnPcBtnClick(this);
                break;

            case R.id.ll_audio_mode://点击音频模式
                // 2 selects the audio module and 1 selects video (see ll_video_mode below).
                mPresenter.switchVideoOrAudioModule(this, 2);
                break;

            case R.id.ll_continue_playing://非wifi标示继续播放点击事件
                // Reads the list position stored in the tag by showUsingMobileNetworkUI.
                int position = (int) ll_continue_playing.getTag();
                mPresenter.onMobileNetworkContinueBtnCLick(this, position);
                break;

            case R.id.ll_download_btn://点击视频下载按钮
                mPresenter.onCacheBtnClick(this);
                break;

            case R.id.ll_reload://网络不佳，继续加载
                // Lets the next onReady seek back to the saved position after reloading.
                isFirstPlay = true;
                mPresenter.onReloadBtnClick(this);
                break;

            case R.id.ll_video_mask:
                // Passes whether the bottom controller is visible, so the presenter can choose
                // between showing and hiding it.
                mPresenter.onVideoMaskClick(ll_controller_bottom.isShown());
                break;

            case R.id.ll_video_mode://点击视频模式
                mPresenter.switchVideoOrAudioModule(this, 1);
                break;

            case R.id.ll_watch_on_cellphone:
                mPresenter.onWatchOnCellphoneClick(this);
                break;

            case R.id.rl_ad_bottom://底部广告点击事件
                // false marks the bottom ad and true the top ad.
                mPresenter.onAdvClick(this,false);
                break;

            case R.id.rl_ad_top://顶部广告点击事件
                mPresenter.onAdvClick(this,true);
                break;

            case R.id.tv_audio_speed://点击音频速度
                mPresenter.onAudioSpeedClick();
                break;
        }
    }

    private void setVideoAudioSelected(TextView view, int drawableID) {
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would not show.
        Drawable drawable = getResources().getDrawable(drawableID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }



    public void switchWatchedVideo(int currentIndex, int switchTo) {
        mPresenter.switchWatchedVideo(currentIndex, switchTo);
    }



    @Override
    public void showUsingMobileNetworkUI(int position) {
        videoPause();
        hideNoNetworkView();
        rl_using_mobile_network_box.setVisibility(View.VISIBLE);
        ll_continue_playing.setTag(position);
    }

    public void showToLoginDialog() {
        // Confirm opens login and closes the dialog. Cancel closes the whole activity. Touching
        // outside is disabled, so the user must choose.
        final CancelAndSureDialog dialog = new CancelAndSureDialog(this);
        dialog.setRightButtonName(getResources().getString(R.string.confirm));
        dialog.setTitleAndContent(getResources().getString(R.string.login), getResources().getString(R.string.login_to_watch));
        dialog.setDialogSureListener(new CancelAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                goLoginFromCache();
                dialog.dismiss();
            }
        });
        dialog.setDialogCancelListener(new CancelAndSureDialog.DialogCancelListener() {
            @Override
            public void setCancel() {
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void hideUsingMobileNetworkUI() {
        rl_using_mobile_network_box.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(this, newConfig.orientation);

    }


    /**
     * 视频普通尺寸
     */
    @Override
    public void videoNormalScreen(int normalVideoScreenHeight, boolean hasAdv) {
        // Above API 18 the status-bar spacer handling in onPortraitScreen is used; older versions
        // only clear the fullscreen and no-limits flags. With a navigation bar present the right
        // margins become 10, 10 and 15 dp. The bottom ad comes back only when hasAdv is set.
        if (SystemUtil.getSDKVersionNumber() > 18) {
            onPortraitScreen();

        } else {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setNormalScreen(normalVideoScreenHeight);
        iv_full_screen.setImageResource(R.drawable.play_full_screen);
        if (ScreenUtils.checkDeviceHasNavigationBar(this)) {
            setViewMarginRight(10, 10, 15);
        }
        if (hasAdv) {
            rl_ad_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 视频全屏尺寸
     */
    @Override
    public void videoFullScreen(int fullVideoScreenHeight) {
        // Mirror of videoNormalScreen. It uses wider right margins (60, 50 and 55 dp) when a
        // navigation bar is present, and it always hides the bottom ad.
        if (SystemUtil.getSDKVersionNumber() > 18) {
            onLandscapeScreen();

        } else {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(attr);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setFullScreen(fullVideoScreenHeight);
        iv_full_screen.setImageResource(R.drawable.play_small_screen);
        if (ScreenUtils.checkDeviceHasNavigationBar(this)) {
            setViewMarginRight(60, 50, 55);
        }
        rl_ad_bottom.setVisibility(View.GONE);
    }


    @Override
    public void setNormalScreen(int normalVideoScreenHeight) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, normalVideoScreenHeight);
        rl_media_content.setLayoutParams(params);
        RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, normalVideoScreenHeight);
        rl_video_box.setLayoutParams(params_);
        RelativeLayout.LayoutParams params_Surface = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, normalVideoScreenHeight);
        surfaceView.setLayoutParams(params_Surface);
    }

    @Override
    public void setFullScreen(int fullVideoScreenHeight) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, fullVideoScreenHeight);
        rl_media_content.setLayoutParams(params);
        RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, fullVideoScreenHeight);
        rl_video_box.setLayoutParams(params_);
        RelativeLayout.LayoutParams params_Surface = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, fullVideoScreenHeight);
        surfaceView.setLayoutParams(params_Surface);
    }

    private void setViewMarginRight(int watchOnPcMarginRight, int fullScreenMarginRight, int adTopCloseMarginRight) {
        // Each of the three buttons is rebuilt as a 30 dp square with only a right margin in dp.
        // The full-screen button is also aligned to its parent's end. The params types assume a
        // LinearLayout parent for the watch-on-PC button and RelativeLayout parents for the other
        // two.
        LinearLayout.LayoutParams iv_watch_on_pc_params = new LinearLayout.LayoutParams(DensityUtils.dip2px(VideoActivity.this, 30), DensityUtils.dip2px(VideoActivity.this, 30));
        iv_watch_on_pc_params.setMargins(0, 0, DensityUtils.dip2px(VideoActivity.this, watchOnPcMarginRight), 0);
        iv_watch_on_pc.setLayoutParams(iv_watch_on_pc_params);
        RelativeLayout.LayoutParams iv_full_screen_params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(VideoActivity.this, 30), DensityUtils.dip2px(VideoActivity.this, 30));
        iv_full_screen_params.setMargins(0, 0, DensityUtils.dip2px(VideoActivity.this, fullScreenMarginRight), 0);
        iv_full_screen_params.addRule(RelativeLayout.ALIGN_PARENT_END);
        iv_full_screen.setLayoutParams(iv_full_screen_params);
        RelativeLayout.LayoutParams iv_ad_top_close_params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(VideoActivity.this, 30), DensityUtils.dip2px(VideoActivity.this, 30));
        iv_ad_top_close_params.setMargins(0, 0, DensityUtils.dip2px(VideoActivity.this, adTopCloseMarginRight), 0);
        iv_ad_top_close.setLayoutParams(iv_ad_top_close_params);
    }

    /**
     * 竖屏
     */
    private void onPortraitScreen() {
        // With a translucent status bar, the first content child is pushed down by the status bar
        // height unless it is already the status-height spacer. For example, with a 24 px status
        // bar and topMargin 0, the margin becomes 24. Index 0 is then not a 24 px view, so a black
        // 24 px spacer is inserted to fill the gap and the fullscreen flags are cleared.
        Window window = getWindow();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarHeight = ScreenUtils.getStatusHeight(this);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
            if (lp != null && lp.topMargin < statusBarHeight && lp.height !=
                    statusBarHeight) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                lp.topMargin += statusBarHeight;
                mChildView.setLayoutParams(lp);
            }
        }

        View statusBarChildView = contentView.getChildAt(0);
        if (statusBarChildView != null && statusBarChildView.getLayoutParams() != null && statusBarChildView.getLayoutParams().height == statusBarHeight) {
            statusBarChildView.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            View statusSetView = new View(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusSetView.setBackgroundColor(getResources().getColor(R.color.black));
            contentView.addView(statusSetView, 0, layoutParams);
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 横屏
     */
    private void onLandscapeScreen() {
        // Undoes onPortraitScreen. A first child exactly as tall as the status bar is taken as the
        // spacer and removed. The next child's top margin drops by the status bar height if it is
        // at least that, for example 24 becomes 0. The fullscreen and no-limits flags are set on
        // every ROM except EMUI.
        Window window = getWindow();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
        int statusBarHeight = ScreenUtils.getStatusHeight(this);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (mChildView != null && (mChildView.getLayoutParams() != null && mChildView.getLayoutParams().height == statusBarHeight)) {
            contentView.removeView(mChildView);
            mChildView = contentView.getChildAt(0);
        }
        if (mChildView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
            if (lp != null && lp.topMargin >= statusBarHeight) {
                lp.topMargin -= statusBarHeight;
                mChildView.setLayoutParams(lp);
            }
        }
        if (!OSUtils.ROM_TYPE.EMUI.name().equals(OSUtils.getRomType().name())) {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(attr);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    @Override
    public void setVideoPlayView() {
        tv_video_mode.setSelected(true);
        tv_audio_mode.setSelected(false);
        setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
        setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
        ll_audio_layout.setVisibility(View.GONE);
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
        rl_video_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAudioPlayView() {
        tv_video_mode.setSelected(false);
        tv_audio_mode.setSelected(true);
        setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
        setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
        iv_play1.setImageResource(R.drawable.video_live_play);
        rl_video_box.setVisibility(View.GONE);
        ll_audio_layout.setVisibility(View.VISIBLE);
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void showRecyclerView() {
        recycler_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecyclerView() {
        recycler_view.setVisibility(View.GONE);
    }


    @Override
    public void showLoadingProgressText(int state) {
        tv_progress.setText(getResources().getString(R.string.progress_hint, state));
    }

    @Override
    public void showTopLoadingView() {
        rl_loading_progress_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopLoadingView() {
        rl_loading_progress_box.setVisibility(View.GONE);
    }

    @Override
    public void showTopTvProgress() {
        tv_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopTvProgress() {
        tv_progress.setVisibility(View.GONE);
    }

    @Override
    public void showBottomLoadingView() {
        rl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomLoadingView() {
        // Any running animation is cleared first, since a view still animating can stay drawn
        // after being set GONE.
        rl_loading.clearAnimation();
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkView() {
        rl_play_no_network_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetworkView() {
        rl_play_no_network_box.setVisibility(View.GONE);
    }

    @Override
    public void showWatchOnPcBtn() {
        iv_watch_on_pc.setVisibility(View.GONE);
    }

    @Override
    public void showWatchOnPcView() {
        iv_watch_on_pc.setVisibility(View.GONE);
        rl_watch_on_pc_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWatchOnPcView() {
        rl_watch_on_pc_box.setVisibility(View.GONE);
    }

    @Override
    public void showWatchOnPcGuideView() {
    }

    @Override
    public void hideWatchOnPcGuideView() {
        rl_watch_on_pc_prompt.setVisibility(View.GONE);
    }


    @Override
    public void showPlayCompleteView() {
        rl_play_complete_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayCompleteView() {
        rl_play_complete_box.setVisibility(View.GONE);
    }


    @Override
    public void showTopAdvView() {
        rl_ad_top.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopAdvView() {
        rl_ad_top.setVisibility(View.GONE);
    }

    @Override
    public void showRequestErrorToast() {
        ToastUtil.show(VideoActivity.this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showDeviceNotSupportDialog() {
        DialogUtil.showOneButtonDialog(VideoActivity.this, getResources().getString(R.string.not_support_device), getResources().getString(R.string.confirm), new DialogUtil.OnClickListener1() {
            @Override
            public void click() {
                DialogUtil.hideDialog();
                finish();
            }
        }, new DialogUtil.OnDialogCancelListener() {
            @Override
            public void cancel() {
                finish();
            }
        });
    }

    @Override
    public void showVideoNotExistToast() {
        ToastUtil.show(VideoActivity.this, getString(R.string.video_not_exists));
    }

    @Override
    public void showNetworkDisableToast() {
        ToastUtil.show(VideoActivity.this, getString(R.string.public_network_error_text));
    }

    @Override
    public void showWrongParamToast() {
        ToastUtil.show(VideoActivity.this, "参数错误");
    }

    @Override
    public void showMonetToast() {
        ToastUtil.show(VideoActivity.this, R.string.no_monet_watch);
    }

    @Override
    public void showNotSupportAudioToast() {
        ToastUtil.show(VideoActivity.this, "此视频暂不支持音频模式");
    }

    @Override
    public void showClickAfter5SecToast() {
        ToastUtil.show(VideoActivity.this, "请5秒后点击");
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(VideoActivity.this, text);
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    public void smoothMoveToPosition(int position) {
        // Three cases, shown with visible items 3..8. A target of 1 uses smoothScrollToPosition. A
        // target of 5 is child 5 - 3 = 2, and scrolling by its top brings it to the top. A target
        // of 12 first scrolls until it appears at the bottom and sets mShouldScroll; when
        // scrolling goes idle, mOnScrollListener calls again and the second case aligns it to the
        // top. Negative targets do nothing.
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (position < firstItem && position >= 0) {
            recycler_view.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recycler_view.getChildCount()) {
                int top = recycler_view.getChildAt(movePosition).getTop();
                recycler_view.smoothScrollBy(0, top);
            }
        } else if (position >= 0) {
            recycler_view.smoothScrollToPosition(position);
            mShouldScroll = true;
            mToPosition = position;
        }
    }

    /**
     * Completes the two-step move started by smoothMoveToPosition; mShouldScroll is cleared first,
     * so the move is repeated only once.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mToPosition);
                }
            }
        }
    };

    private void scrollListenAction() {
        // Each idle event starts its own one-shot 7 s timer. For example, stopping at 0 s,
        // dragging at 3 s and stopping at 4 s: the first timer fires at 7 s with 7 − 4 = 3 s ≤
        // 5000 ms and does nothing. The second fires at 11 s with 7 s and scrolls back.
        CountDownTimer countDownTimer = new CountDownTimer(7000, 7000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                long currentTime = System.currentTimeMillis();
                if (scrollStatus == RecyclerView.SCROLL_STATE_IDLE &&
                        currentTime - lastStopScrollTime > 5000) {
                    startScroll();
                }
            }
        };
        countDownTimer.start();
    }

    private void startScroll() {
        // Posted to the list's queue so the scroll runs on the UI thread after the timer. It only
        // moves back to the presenter's current index if the user dragged since the last
        // auto-scroll.
        recycler_view.post(new Runnable() {
            @Override
            public void run() {
                if (couldScroll) {
                    couldScroll = false;
                    smoothMoveToPosition(mPresenter.getCurrentIndex());
                }
            }
        });
    }

    public void setCurrentIndex(int index) {
        mPresenter.setCurrentIndex(index);
    }

    @Override
    public void doFinish() {


        finish();
    }

    /**
     * 切换速度UI变化
     */
    @Override
    public void changePlaySpeedView(int currentPlaySpeed) {
        // Speed codes 0, 1 and 2 each pick an icon; any other value leaves the current icon.
        if (currentPlaySpeed == 0) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_10);
        } else if (currentPlaySpeed == 1) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_12);
        } else if (currentPlaySpeed == 2) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_15);
        }
    }
    private void initAnim(){
        // The title slides in from one own-height above (500 ms, decelerate) and out upward (300
        // ms, accelerate); the controller does the same from below. Visibility changes only when
        // an animation ends, so isShown() keeps the old state while an animation runs.
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,-1.0f,Animation.RELATIVE_TO_SELF,0f);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_title_top.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,-1.0f);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_title_top.setVisibility(View.GONE);
            }
        });
        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0f);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller_bottom.setVisibility(View.VISIBLE);
            }
        });
        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,1.0f);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller_bottom.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;
        if (!spUtil.isWatchOnPc()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    isFirstScroll = true;
                    isMove = false;
                    currentVideoProgress = (int) videoView.getCurrentPosition();
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = event.getX();
                    endY = event.getY();
                    // 横向的距离变化大则调整进度，纵向的变化大则调整亮度或音量
                    distanceX = startX - endX;
                    distanceY = startY - endY;
                    int mLimit = DensityUtils.dip2px(VideoActivity.this, 10);
                    if (Math.abs(distanceX) < mLimit && Math.abs(distanceY) < mLimit) {
                        ret = true;
                        break;
                    }
                    if(isFirstScroll){
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {//横向移动
                            MODE = VIDEO_MODE;
                        } else {
                            if (ScreenUtils.getScreenWidth(VideoActivity.this) / 2 > startX) {// 左侧改变亮度
                                MODE = LIGHT_MODE;
                            } else {// 右侧改变声音
                                MODE = VOLUME_MODE;
                            }
                        }
                        isFirstScroll = false;
                    }

                    if (MODE == LIGHT_MODE) {
                        // Each upward move event of at least 0.1 dp raises brightness by 1 of 255,
                        // and startY is reset so the next step is measured from here.
                        if (distanceY >= DensityUtils.dip2px(VideoActivity.this, 0.1f)) { // 上滑，增加亮度
                            if(currentLight<255){
                                currentLight += 1;
                            }
                            startY = endY;
                            isMove = true;
                            float p = currentLight / maxLight;
                            if (p > 0) {
                                changeLight(currentLight / maxLight, true);
                            }
                        } else if (distanceY < 0 - DensityUtils.dip2px(VideoActivity.this, 0.1f)) { // 下滑，降低亮度
                            if(currentLight>0){
                                currentLight -= 1;
                            }
                            startY = endY;
                            isMove = true;
                            changeLight(currentLight / maxLight, false);
                        }
                    } else if (MODE == VOLUME_MODE) {
                        if (distanceY >= DensityUtils.dip2px(VideoActivity.this, 0.1f)) { // 上滑，增大音量
                            if (currentVolumeProgress < maxVolumeProgress) {
                                currentVolumeProgress += 1;
                            }
                            startY = endY;
                            isMove = true;
                            changeVolume();
                        } else if (distanceY < 0 - DensityUtils.dip2px(VideoActivity.this, 0.1f)) { // 下滑，减小音量
                            if (currentVolumeProgress > 0) {
                                currentVolumeProgress -= 1;
                            }
                            startY = endY;
                            isMove = true;
                            changeVolume();
                        }
                    } else {
                        // distanceX is positive for a leftward move, which steps back 5000 ms per
                        // move event of at least 1 dp, down to no less than 0. A rightward move
                        // steps forward, capped at the presenter's duration.
                        if (distanceX >= DensityUtils.dip2px(VideoActivity.this, 1)) { // 左滑，后退
                            // 方向改变，开始滑动时的坐标点要重新设置
                            if (currentVideoProgress > 0) {
                                currentVideoProgress -= VIDEO_STEP;
                                if (currentVideoProgress < 0) {
                                    currentVideoProgress = 0;
                                }
                                iv_touch_progress_icon.setImageResource(R.drawable.kt);
                            }
                            startX = endX;
                            isMove = true;
                            updateVideoPosition(currentVideoProgress);
                        } else if (distanceX < 0 - DensityUtils.dip2px(VideoActivity.this, 1)) { // 方向改变，开始滑动时的坐标点要重新设置
                            if (currentVideoProgress < mPresenter.getDuration()) {
                                currentVideoProgress += VIDEO_STEP;
                                if (currentVideoProgress > mPresenter.getDuration()) {
                                    currentVideoProgress = mPresenter.getDuration();
                                }
                                iv_touch_progress_icon.setImageResource(R.drawable.kj);
                            }
                            startX = endX;
                            isMove = true;
                            updateVideoPosition(currentVideoProgress);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a seek gesture applies its target. A target at or past the end seeks
                    // 1000 ms before it; for example, duration 60000 gives 59000. After a drag,
                    // true is returned so the mask's click does not fire; a plain tap returns
                    // false and the click goes through.
                    if (!isFirstScroll && MODE == VIDEO_MODE) {
                        rl_touch_box_center.setVisibility(View.GONE);
                        int position = currentVideoProgress;
                        if (position >= getDuration()) {
                            position = (int) (getDuration() - 1000);
                        }
                        if (position <= 0) {
                            position = 0;
                        }
                        videoView.seekTo(position);
                    }
                    if (isMove) {
                        ret = true;
                    }
                    break;
            }
        }

        return ret;
    }

    /**
     * isMove records that the gesture changed something; isFirstScroll stays true until MODE has
     * been chosen.
     */
    private boolean isMove, isFirstScroll;


    private void updateProgress(long currentProgress) {
        // Shared by user drags of the seek bar and by timer ticks; it updates the time label and
        // progress and reports the position to the presenter.
        Log.e("player seek","updateProgress"+currentProgress);
        tv_current_progress.setText(TimeUtils.getTime1((int)currentProgress));
        sk_bar.setProgress((int)currentProgress);
        mPresenter.updateProgress(currentProgress);
    }

    @Override
    public void showController(boolean isEnable, boolean show) {
        startRefreshSeekBar(isEnable);
        if(!ll_title_top.isShown()){
            ll_title_top.clearAnimation();
            ll_title_top.startAnimation(titleInAnimation);
        }
        if (!show) {
            ll_controller_bottom.clearAnimation();
            ll_controller_bottom.startAnimation(controllerInAnimation);
            if (rl_ad_top.isShown()) {
                moveTopAdv(true);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void notifyAdapter() {
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTopAdvText(Advo topAdvo) {
        tv_ad_top.setText(topAdvo.advParam.content);
    }

    @Override
    public void showBottomAdv(Advo bottomAdvo, boolean visible) {
        Glide.with(this).load(bottomAdvo.imgUrl).into(iv_ad_bottom);
        int visibility = visible ? View.VISIBLE : View.GONE;
        rl_ad_bottom.setVisibility(visibility);
    }

    @Override
    public void setTitleText(String text) {
        tv_video_name.setText(text);
        tv_audio_title.setText(text);
    }

    @Override
    public void setOnPrepareView(int duration, String strTotalTime) {
        tv_total_time.setText(strTotalTime);
        tv_total_time_touch.setText("/"+strTotalTime);
        sk_bar.setMax(duration);
        sk_touch_progress.setMax(duration);
    }

    @Override
    public void hideController() {
        ll_controller_bottom.clearAnimation();
        ll_controller_bottom.startAnimation(controllerOutAnimation);
        if (rl_ad_top.isShown()) {
            moveTopAdv(false);
        }
        ll_title_top.clearAnimation();
        ll_title_top.startAnimation(titleOutAnimation);
        stopTime();

    }

    private void moveTopAdv(boolean up) {
        // Animates translationY by 44 dp. Up: from 0 it moves to −44 dp, and when already moved it
        // stays. Down: from a moved position it returns by +44 dp, and at 0 it stays. At a density
        // of 3 that is 0 to −132 px and back. The durations match the 500 ms show and 300 ms hide
        // of the controller.
        float currentY = rl_ad_top.getTranslationY();
        int duration = 0;
        int advHeight = DensityUtils.dip2px(this, 44);
        if (up) duration = 500;
        else duration = 300;
        if(up){
            advHeight = currentY==0f?advHeight:0;
            advHeight= -advHeight;
        }else{
            advHeight = currentY==0f?0:advHeight;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rl_ad_top, "translationY", currentY, currentY + advHeight);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    @Override
    public void showTopAdv() {
        showTopAdvView();
        if (ll_controller_bottom.isShown()) {
            moveTopAdv(true);
        }
    }

    @Override
    public void showWatchOnPcDialog(GenerateViewCodeResponse.DataBean data) {
        DialogUtil.hideDialog();
        DialogUtil.showWatchOnPcDialog(VideoActivity.this, data.viewUrl, data.viewCode);
    }


    @Override
    public void showGetPointPop() {
        if (!isFinishing()) {
            pop = new ExamAnswerStatusPopWindow(VideoActivity.this).showPop(recycler_view, 3);
            pop.setContent(getResources().getString(R.string.get_point_video));
            pop.disMissPop();
        }
    }

    @Override
    public void goRewardDetails(String rewardUrl) {
        WebViewActivity.startAction(VideoActivity.this, rewardUrl, "");
    }

    @Override
    public void goGoodsInfo(long goodsId) {
        Intent intent = new Intent(this, GoodsInfoActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void goLiveInfo(long goodsId) {
        Intent intent = new Intent(this, LiveInfoActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void goLoginFromAdv() {
        LoginActivity.startAction(this, 3);
    }

    @Override
    public void goLoginFromCache() {
        LoginActivity.startAction(this, 3);
    }

    @Override
    public void goSelectDownload(ArrayList<VideoListInfo.DataEntity> mVideoList, int subjectId, String subjectName, int moduleId, String moduleName,boolean isAudioMode,VideoInfo videoInfo,boolean isIntegralCourse) {
        Intent intent = new Intent(this, VideoSelectDownloadActivity.class);
        intent.putExtra("video_list", mVideoList);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("module_id", moduleId);
        intent.putExtra("module_name", moduleName);
        intent.putExtra("IS_AUDIO_MODE",isAudioMode);
        intent.putExtra("video_info",videoInfo);
        intent.putExtra("INTEGRAL_COURSE", isIntegralCourse);
        startActivity(intent);
    }

    @Override
    public void goLivingActivity(boolean isLive, String description, LiveCourse liveCourse) {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("isLive", isLive);
        intent.putExtra(description, liveCourse);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void resetMediaViewEnable() {
        ll_video_mask.setClickable(true);
        iv_audio_play.setClickable(true);
        iv_audio_back.setClickable(true);
    }

    /**
     * While dragging, only the time label follows the thumb. The actual seek is left to the
     * presenter on release.
     */
    private SeekBar.OnSeekBarChangeListener audioSeekBarListener = new SeekBar.OnSeekBarChangeListener(){

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(fromUser){
                tv_audio_current_time.setText(Strings.millisToString(progress));
                sk_bar_audio.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
            mPresenter.seekAudioProgressStop(VideoActivity.this,seekBar.getProgress());
        }
    };


    @Override
    public void updateAudioProgressUI(int time,int length) {

        // Returns early while any target view is null. The maximum is set before the progress
        // because SeekBar clamps progress to the current max; for example, an old max of 100 would
        // cut a time of 150000 down to 100.
        if(tv_audio_time==null||sk_bar_audio==null||tv_audio_current_time==null){
            return;
        }
        tv_audio_current_time.setText(Strings.millisToString(time));
        sk_bar_audio.setMax(length);
        sk_bar_audio.setProgress(time);
        tv_audio_time.setText(Strings.millisToString(length));
    }

    @Override
    public void showVideoAudioChangeBar(){
        ll_video_audio_change_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoAudioChangeBar(){
        ll_video_audio_change_bar.setVisibility(View.GONE);
    }

    @Override
    public void setAudioSpeedText(int speed) {
        // Speed codes 1–3 set the label; any other code keeps the current text.
        switch (speed){
            case 1:
                tv_audio_speed.setText("语速x1.0");
                break;
            case 2:
                tv_audio_speed.setText("语速x1.5");
                break;
            case 3:
                tv_audio_speed.setText("语速x2.0");
                break;
            default:
                break;

        }
    }

    @Override
    public void audioResume() {
        // The presenter calls this when audio pauses or ends: the button offers to resume.
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
    }

    @Override
    public void audioPause() {
        // The presenter calls this when audio is playing: the button offers to pause.
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void setActivityRequestedOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // User drags update the label and progress live. Start and stop are reported to the
        // presenter, and release passes whether playback is running and the final progress.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                updateProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mPresenter.onSeekBarStartTrackingTouch();
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
            mPresenter.onSeekBarStopTrackingTouch(videoView.isPlaying(), seekBar.getProgress());
        }
    };

    private void startRefreshSeekBar(final boolean isEnable) {
        // The previous timer is cancelled so only one runs. Over 10 s it ticks about once a
        // second, updating progress only while playing and when isEnable is true, then hides the
        // controller.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 开启一个定时器，定期更新进度
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (videoView.isPlaying() && isEnable) {
                    updateProgress(videoView.getCurrentPosition());
                }
            }

            @Override
            public void onFinish() {
                hideController();
            }
        }.start();
    }

    private void stopTime() {
        // Cancels without clearing the field; startRefreshSeekBar replaces it on the next show.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showVideoPlayingUI() {
        iv_play1.setImageResource(R.drawable.video_live_pause);
        rl_loading_progress_box.setVisibility(View.GONE);
        rl_play_complete_box.setVisibility(View.GONE);

    }

    @Override
    public void showProgressing(boolean isResume) {
        tv_progress.setVisibility(View.VISIBLE);
        if (!isResume) {
            ll_controller_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoPauseUI() {
        iv_play1.setImageResource(R.drawable.video_live_play);
    }

    @Override
    public void showAudioPlayingUI() {
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void showAudioPauseUI() {
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
    }

    @Override
    public void videoResume() {
        videoView.resume();
        mPresenter.onVideoStartInvoked();
        tv_progress.setVisibility(View.GONE);
    }

    @Override
    public void videoPause() {
        videoView.pause();
        mPresenter.onVideoPauseInvoked();
    }

    private void changeLight(float bright, boolean isTouch) {
        // Sets brightness from 0 to 1 for this window only; the system brightness setting is left
        // unchanged.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = bright;
        getWindow().setAttributes(lp);
    }

    private void changeVolume() {
        // Scales the 0..100 gesture value to a stream index and truncates; for example max 15 and
        // progress 47 give 7.05, set as 7. FLAG_SHOW_UI shows the system volume panel.
        if (currentVolumeProgress == 0) {
            setVolume(0);
        } else {
            setVolume((int) (maxVolume * currentVolumeProgress / (float) maxVolumeProgress));
        }
    }

    private void setVolume(int i) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, AudioManager.FLAG_SHOW_UI);
    }

    private void updateVideoPosition(int currentVideoProgress) {
        // Shows the gesture overlay with the target time and progress; ACTION_UP hides it again.
        tv_touch_current_progress_touch.setText(StringUtils.getTimeInfo(currentVideoProgress));
        sk_touch_progress.setProgress(currentVideoProgress);
        rl_touch_box_center.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (!mPresenter.onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
        mPresenter.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (videoView != null) {
            mPresenter.onResume(this, videoView.isPlaying());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mPresenter.onPause(videoView);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        if (videoView != null) {
            videoView.stop();
        }
        if (pop != null) {
            pop.disMissPop();
            pop = null;
        }
        super.onDestroy();
    }
}
