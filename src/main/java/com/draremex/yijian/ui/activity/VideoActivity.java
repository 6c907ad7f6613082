/*
 * Plays course videos inside a portrait player that switches to fullscreen in landscape, with tab
 * fragments (list, handout, and self-test or rating) in a pager below it. The "from" extra picks
 * one of three entry modes. initData then loads the list from the network, from cached preferences
 * or from a single download record, builds the pager, and starts playback through playVideo or
 * playLocalVideo. Those methods read the latest local VideoRecord on a background thread and pass
 * it through VideoHandler to set the resume second in end, which onPrepared seeks to before it
 * starts the watch-time and trial-permit timers. Timer threads, the handler and UI callbacks all
 * share fields such as end, watchDuration, currentIndex and mCurrentDataEntity. Touch gestures on
 * the video mask change brightness, volume or position, and a watch-on-PC flag in preferences
 * keeps local playback paused while it is set.
 */
package com.draremex.yijian.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.YiJianApi;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.GenerateViewCodeResponse;
import com.draremex.yijian.bean.GetServerTimeResponse;
import com.draremex.yijian.bean.ShareAndGrabBean;
import com.draremex.yijian.bean.ShareAndGrabNotifyBean;
import com.draremex.yijian.bean.VideoListInfo;
import com.draremex.yijian.bean.VideoRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseActivity;
import com.draremex.yijian.ui.fragment.LectureFragment;
import com.draremex.yijian.ui.fragment.RatedFragment;
import com.draremex.yijian.ui.fragment.SelfExamFragment;
import com.draremex.yijian.ui.fragment.VideoListFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.GoodsUtil;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for the tab pager, clicks, touches, the bottom seek bar and six Vitamio
 * MediaPlayer callbacks; the player and view listeners are attached in initListener and the page
 * listener in initView.
 */
public class VideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    @Bind(R.id.view_pager)
    public ViewPager view_pager;
    @Bind(R.id.pager_tab_indicator)
    public SmartTabLayout pager_tab_indicator;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.videoView)
    VideoView videoView;
    /**
     * Seek bar inside the central gesture box; its max is set to the video duration in onPrepared
     * and updateVideoPosition moves it while a horizontal drag is in progress.
     */
    @Bind(R.id.sk_progress)
    SeekBar sk_progress;
    /**
     * Main seek bar in the bottom controller; dragging only updates the time label, and the actual
     * seek happens in onStopTrackingTouch.
     */
    @Bind(R.id.sk_bar)
    SeekBar sk_bar;
    @Bind(R.id.iv_loading)
    public ImageView iv_loading;
    /***
     * 中央区域
     **/
    @Bind(R.id.rl_touch_box_center)
    RelativeLayout rl_touch_box_center;
    @Bind(R.id.iv_progress_icon)
    ImageView iv_progress_icon;
    @Bind(R.id.tv_current_progress_touch)
    TextView tv_current_progress_touch;
    @Bind(R.id.tv_total_time_touch)
    TextView tv_total_time_touch;
    /***
     * 中间视频控制区域
     **/
    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;
    /**
     * 开始播放按钮
     **/
    @Bind(R.id.iv_play)
    ImageView iv_play;
    /**
     * Second play/pause button: videoNormalScreen shows it in portrait and videoFullScreen hides
     * it in landscape, and it shares its click handling with iv_play.
     */
    @Bind(R.id.iv_play1)
    ImageView iv_play1;
    /**
     * 下一个视频按钮布局
     **/
    @Bind(R.id.ll_next_video)
    LinearLayout ll_next_video;
    /**
     * 下一个视频文字
     **/
    @Bind(R.id.tv_next_video)
    TextView tv_next_video;
    /**
     * Replays the current entry from the start, because its click handler sets end to 0 before
     * restarting.
     */
    @Bind(R.id.ll_replay_video)
    LinearLayout ll_replay_video;
    /**
     * Speed and definition menu row; showVideoMenu makes it visible only in landscape and only
     * after the bottom controller has slid in.
     */
    @Bind(R.id.ll_menu_controller_center)
    LinearLayout ll_menu_controller_center;
    @Bind(R.id.ll_controller_bottom)
    LinearLayout ll_controller_bottom;
    /**
     * Full-area loading overlay shown while requestData waits for the video list.
     */
    @Bind(R.id.rl_loading)
    public RelativeLayout rl_loading;
    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @Bind(R.id.ll_title_top)
    LinearLayout ll_title_top;
    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;
    @Bind(R.id.tv_total_time)
    TextView tv_total_time;
    /**
     * Normal-definition option in the definition box; choosing it switches the player to
     * lowDefinitionURL.
     */
    @Bind(R.id.tv_video_code_rate_normal)
    TextView tv_video_code_rate_normal;
    @Bind(R.id.tv_video_code_rate_high)
    TextView tv_video_code_rate_high;
    /**
     * 全屏/非全屏按钮
     **/
    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @Bind(R.id.ll_code_rate_box)
    LinearLayout ll_code_rate_box;
    @Bind(R.id.ll_speed_box)
    LinearLayout ll_speed_box;
    /**
     * Opens the definition box. Handler messages 1 and 2 show or hide it, depending on whether the
     * low-definition probe in getVideoDefinitionInfo gets an HTTP 200.
     */
    @Bind(R.id.tv_video_header_high)
    TextView tv_video_header_high;
    @Bind(R.id.tv_video_speed)
    TextView tv_video_speed;
    @Bind(R.id.tv_video_speed_normal)
    TextView tv_video_speed_normal;
    @Bind(R.id.tv_video_speed_1)
    TextView tv_video_speed_1;
    @Bind(R.id.tv_video_speed_2)
    TextView tv_video_speed_2;
    @Bind(R.id.tv_video_title)
    TextView tv_video_title;
    @Bind(R.id.ll_reload)
    LinearLayout ll_reload;
    /**
     * Buffering percentage text inside rl_loading_progress_box; resume hides it, and
     * showProgressing shows it again with the latest percent.
     */
    @Bind(R.id.tv_progress)
    TextView tv_progress;
    /**
     * Box shown while a source is being fetched or while seeking; it is hidden again on buffering
     * end, on download-rate change or by showPlayingUI.
     */
    @Bind(R.id.rl_loading_progress_box)
    RelativeLayout rl_loading_progress_box;
    @Bind(R.id.pb_loading_video)
    ProgressBar pb_loading_video;
    @Bind(R.id.rl_play_no_network_box)
    public RelativeLayout rl_play_no_network_box;
    @Bind(R.id.rl_play_complete_box)
    RelativeLayout rl_play_complete_box;
    /**
     * Prompt shown before streaming over mobile data; its continue button carries the list index
     * to play as its view tag.
     */
    @Bind(R.id.rl_using_mobile_network_box)
    RelativeLayout rl_using_mobile_network_box;
    @Bind(R.id.ll_continue_playing)
    LinearLayout ll_continue_playing;
    @Bind(R.id.rl_change_endpoint_box)
    RelativeLayout rl_change_endpoint_box;
    @Bind(R.id.ll_change_endpoint)
    LinearLayout ll_change_endpoint;
    /**
     * Overlay shown while the watch-on-PC preference flag is set, covering local playback.
     */
    @Bind(R.id.rl_watch_on_pc_box)
    RelativeLayout rl_watch_on_pc_box;
    @Bind(R.id.iv_watch_on_pc)
    ImageView iv_watch_on_pc;

    /**
     * One-time prompt that introduces the watch-on-PC feature; onInfo shows it when the stored
     * prompt state equals 1.
     */
    @Bind(R.id.rl_watch_on_pc_prompt)
    RelativeLayout rl_watch_on_pc_prompt;

    @Bind(R.id.fl_watch_on_pc_prompt_bg)
    FrameLayout fl_watch_on_pc_prompt_bg;

    @Bind(R.id.ll_watch_on_cellphone)
    LinearLayout ll_watch_on_cellphone;


    /**
     * Source of download records; playVideo uses it to prefer a downloaded copy of an entry over
     * its stream.
     */
    private DownloadManager downloadManager;
    /**
     * Receives the fetched video list and finished watch records for logged-in users.
     */
    public SyncManager syncManager;

    public static final String VIDEO_LOCAL_DATA = "VIDEO_LOCAL_DATA";

    private static final String HTTP_PREFIX = "http://";
    private final static float STEP_VOLUME = 0.1f; // 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    private final static float STEP_PROGRESS = 1f;// 协调播放进度滑动滑时的步长，避免每次滑动都改变，导致改变过快

    /**
     * Touch anchor of the current gesture. After each applied step the start value is moved to the
     * end value, so the next step is measured from the last applied point rather than from the
     * original touch.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    private int currentVolume;
    /**
     * Brightness on a 0 to 255 scale; initData replaces it with the system brightness plus 20, and
     * it keeps 103 only when that setting cannot be read.
     */
    private float currentLight = 103.0F;
    private float maxLight = 255.0F;
    private float defaultLight = 0.4F;
    /**
     * Target position in milliseconds for a horizontal drag, taken from the player on ACTION_DOWN
     * and sought to on ACTION_UP.
     */
    private int currentVideoProgress;
    /**
     * Volume on a 0 to maxVolumeProgress (100) scale; changeVolume maps it back onto the stream's
     * own range.
     */
    private int currentVolumeProgress;
    private int maxVolumeProgress = 100;

    private float distanceX;
    private float distanceY;
    private int maxVolume;

    /**
     * Selected definition: 1 means the main videoUrl and 0 means lowDefinitionURL, as read by
     * refreshVideoCodeRateStatus.
     */
    private int videoHeightIndex = 1;
    /**
     * Index into speedsFloat, so 0, 1 and 2 select 1.0x, 1.2x and 1.5x.
     */
    private int videoSpeedIndex = 0;
    /**
     * True until the first move past the 10dp dead zone; the gesture mode is chosen once per
     * touch, at that first move.
     */
    private boolean isFirstScroll;
    /**
     * Set once any gesture step has been applied, so ACTION_UP consumes the event and the mask's
     * click handler does not also toggle the controller.
     */
    private boolean isMove;

    //模式 ，亮度和视频速度
    private int VIDEO_MODE = 0;
    /**
     * Gesture mode constants compared against MODE; they are instance fields holding fixed values
     * 0, 1 and 2.
     */
    private int VOLUME_MODE = 1;
    private int LIGHT_MODE = 2;
    /**
     * Mode chosen for the current touch; it is left over from the previous gesture until a new
     * first move sets it.
     */
    private int MODE;

    /**
     * Length of the prepared video in milliseconds, used as the max of both seek bars and as the
     * upper clamp of drag seeking.
     */
    private int duration;
    /**
     * Last buffering percentage from onBufferingUpdate, shown by showProgressing.
     */
    private int percent = 0;

    /**
     * Index of the playing entry in mDataEntityList, or -1 before anything has played; watch-on-PC
     * and the next button rely on it being valid.
     */
    public int currentIndex = -1;

    private LectureFragment lectureFragment;
    private SelfExamFragment selfExamFragment;
    private VideoListFragment videoListFragment;
    private RatedFragment ratedFragment;
    //滑动一次播放进度的变化量
    private int VIDEO_STEP = 1 * 1000;

    private AudioManager audioManager;

    /**
     * Cleared while the user drags sk_bar, so the countdown's periodic updateProgress does not
     * pull the thumb away from the finger.
     */
    private boolean isShow = true;

    /**
     * Decides what completion shows: it becomes true once onPrepared gets past the mobile-data
     * check, while onResume without a network sets it false so that a completion shows the
     * no-network box instead of the end screen.
     */
    private boolean mCouldShowCompleteUI;

    private SpUtil spUtil;

    /**
     * Time of the last periodic record save; the watch timer saves and refreshes the list at most
     * once per 5000 ms.
     */
    private long refreshVideoProgressInterval;

    private TranslateAnimation titleInAnimation, titleOutAnimation;
    private TranslateAnimation controllerInAnimation, controllerOutAnimation;

    /**
     * Either a stream URL or, for downloaded entries, a local file path; both are handed to
     * Uri.parse in play and playLocalVideo2.
     */
    private String videoUrl;
    private String lowDefinitionURL;
    /**
     * Height in pixels of the portrait player, starting from a dimension resource and recomputed
     * from the video's aspect ratio in onPrepared.
     */
    private int videoHeight;

    /**
     * Seconds of watched content scaled by playback speed. The timer thread increments it and the
     * main thread reads and resets it, and addWatchRecord only writes a record while it is above
     * 0.
     */
    private volatile int watchDuration;

    /**
     * Toggled by the change-endpoint button before the current entry is restarted.
     */
    private boolean isDefaultEndpoint = true;

    private String otherEndpoint = "http://m3.video-mirror.example";

    private VideoHandler handler;

    /**
     * Host and path of the last URL parsed by getHost.
     */
    private String realEndpoint;

    private String realPath;

    /**
     * Set when buffering starts while the player was playing, so the matching buffering end knows
     * to resume.
     */
    private boolean needResume;

    /**
     * Playlist for the current module; currentIndex points into it, and in cache mode it holds
     * exactly one entry built by prepareLocalData.
     */
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;

    /**
     * Id of the local video playLocalVideo last started; a second call for the same id is ignored
     * unless replay is set, and watchOnCellphoneRequest resets it to 0 to force a restart.
     */
    public int mTempLocalVideoID;

    /**
     * One of FROM_MASTER_TEACH, FROM_SPECIAL_EXAMPLE or FROM_CACHE, or 0 when the extra is
     * missing; initData, refreshView and the share code branch on it.
     */
    private int mFrom;

    public static final int FROM_MASTER_TEACH = 1;

    public static final int FROM_SPECIAL_EXAMPLE = 2;

    public static final int FROM_CACHE = 3;

    private int mVideoId;

    private int mSubjectID;

    /**
     * -1 means no module, in which case master-teach mode loads no list at all.
     */
    private int mModuleID = -1;

    /**
     * Start time of the current watch session; it is set from the device clock first and replaced
     * by the server time when getTimeFromService succeeds.
     */
    private long beginWatchTime;

    /**
     * Set after returning from login. While it is true, onResume and buffering end do not restart
     * playback, and the play button clears it again.
     */
    private boolean mNoResume;

    /**
     * Position in milliseconds captured by setVideoPosition just before a record is written on
     * exit or completion.
     */
    private long videoEnd;

    private Timer checkWatchPermitTimer;

    private TimerTask checkWatchPermitTimerTask;

    /**
     * Four tab titles; a pager only ever uses three of them, with index 2 for self-test and index
     * 3 for rating chosen per mode.
     */
    private final String[] TAB_NAMES = new String[]{"列表", "讲义", "自测", "评价"};

    /**
     * Guards against scheduling the watch-duration task twice on the same Timer; onPause clears it
     * when it cancels that Timer.
     */
    private boolean mIsTiming;

    private LiteOrm orm;

    private FragmentPagerItemAdapter pagerAdapter;

    private VideoListInfo.DataEntity mCurrentDataEntity;

    private CountDownTimer countDownTimer;

    /**
     * Resume point in seconds: onPrepared seeks to end * 1000, pause stores the current second
     * here, and the definition buttons store it before swapping the source.
     */
    private int end;

    private Timer countWatchDurationTimer;

    private TimerTask countWatchDurationTimerTask;

    public DownloadInfo mLocalDownloadInfo;

    private String mLocalVideoPath;

    /**
     * True while the source is a downloaded file, which skips the mobile-data prompt and the
     * trial-permit timer.
     */
    private boolean mPlayLocalVideo;

    /**
     * Entry whose percentage progress playVideo2 falls back on when no local record exists.
     */
    private VideoListInfo.DataEntity playCurrentPlayData;

    /**
     * While true, showController does not slide the bottom controller in, so it stays hidden
     * during buffering.
     */
    private boolean mIsBuffering;

    /**
     * List index to play once the user agrees to use mobile data.
     */
    private int mobileNetworkAlertIndex;

    /**
     * Once true it stays true for this activity, so the mobile-data prompt is not shown again.
     */
    public boolean canUseMobileNetwork;

    private int mShareVideoID;

    /**
     * Forces playVideo and playLocalVideo to restart even when the same entry is selected, and
     * skips the record lookup; play clears it.
     */
    private boolean replay;

    /**
     * Set when onPrepared returned early for the mobile-data prompt; the continue button then
     * calls onPrepared again with the saved mediaPlayer.
     */
    private boolean mPreparePending;

    /**
     * Fractional seconds carried between one-second ticks, so speeds such as 1.5x add up correctly
     * to watchDuration.
     */
    private float watchDurationRemainder;

    /**
     * Shows a toast for each share outcome reported by the Umeng share SDK.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A favourite action on that platform gets its own success message; any other
            // successful platform gets the shared one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(VideoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VideoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(VideoActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(VideoActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Shares a fixed text to whichever platform the share board returns, reporting through
     * umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(VideoActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("多平台分享").share();
        }
    };
    /**
     * Set by the next button. Because currentIndex is incremented before playVideo runs, the index
     * equals currentIndex, and this flag keeps the same-index shortcut from swallowing the switch.
     */
    private boolean nextPlay;


    @Override
    protected void beforeSetContentView() {
        // Keeps the screen on for the whole activity so the display does not sleep during
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // initData, refreshView and the share code all branch on this mode value.
        mFrom = intent.getIntExtra("from", 0);
        mSubjectID = intent.getIntExtra("subject_id", 0);
        mModuleID = intent.getIntExtra("module_id", -1);
        // The special-example list arrives with the intent; syncProgress runs here, before
        // initData has assigned orm, which is why syncProgress fetches the database itself when
        // orm is null.
        if (mFrom == FROM_SPECIAL_EXAMPLE) {
            mDataEntityList = intent.getParcelableArrayListExtra("video_list");
            syncProgress(mDataEntityList);
            mVideoId = intent.getIntExtra("video_id", 0);
        }

        if (mFrom == FROM_CACHE) {
            // Cache mode plays one downloaded file; its group text later decides which tab set
            // refreshView builds.
            mLocalDownloadInfo = (DownloadInfo) intent.getSerializableExtra("download_info");
            mGroup = intent.getStringExtra("download_group");
        }
    }

    @Override
    protected void findView() {
        initAnim();
        // Three pages with a limit of 2 keeps every tab alive, so the check*Fragment lookups can
        // find instances that have already been created.
        view_pager.setOffscreenPageLimit(2);
        // Above API 18 the status bar is made translucent and padded by hand; older versions use
        // the fullscreen window flags instead.
        if (SystemUtil.getSdkVersion() > 18) {
            onPortraitScreen();
        }
    }

    @Override
    protected void initListener() {
        sk_bar.setOnSeekBarChangeListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnSeekCompleteListener(this);

        ll_video_mask.setOnTouchListener(this);
        ll_video_mask.setOnClickListener(this);
        ll_replay_video.setOnClickListener(this);
        ll_next_video.setOnClickListener(this);
        tv_video_code_rate_normal.setOnClickListener(this);
        tv_video_code_rate_high.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_play1.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        ll_change_endpoint.setOnClickListener(this);
        tv_video_header_high.setOnClickListener(this);
        tv_video_speed.setOnClickListener(this);
        tv_video_speed_normal.setOnClickListener(this);
        tv_video_speed_1.setOnClickListener(this);
        tv_video_speed_2.setOnClickListener(this);
        ll_reload.setOnClickListener(this);
        ll_continue_playing.setOnClickListener(this);
        iv_watch_on_pc.setOnClickListener(this);
        fl_watch_on_pc_prompt_bg.setOnClickListener(this);
        ll_watch_on_cellphone.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Vitamio.isInitialized(this);
        orm = YiJianApplication.getDb();
        spUtil = SpUtil.getInstance(this);
        handler = new VideoHandler(this);
        // The screen width is passed on to the lecture tab through its arguments bundle.
        screenWidth = ScreenUtils.getScreenWidth((Context) this);
        try {
            // A system brightness of 83 gives 103, so the first upward swipe sets the window to
            // 104 / 255, about 0.41.
            currentLight = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) + 20;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取最大值
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
        // For example, a stream maximum of 15 at level 6 gives 6 * 100 / 15 = 40 on the 0 to 100
        // gesture scale.
        currentVolumeProgress = (currentVolume * maxVolumeProgress) / maxVolume;

        downloadManager = DownloadService.getDownloadManager(this);
        syncManager = SyncService.getSyncManager(this);

        // Placeholder player height until onPrepared derives the real one from the video's aspect
        // ratio.
        videoHeight = getResources().getDimensionPixelOffset(R.dimen.d_202);

        // The watch-on-PC flag lapses once the reset time stored by saveWatchOnPCStateResetTime
        // has passed.
        long resetTime = spUtil.getWatchOnPcResetTime();
        if (System.currentTimeMillis() >= resetTime) {
            spUtil.setWatchingOnPc(false);
        }

        // Master-teach mode fetches the list online. Offline it falls back to the list cached per
        // module id, and if that is empty only a toast appears and no pager is built.
        if (mFrom == FROM_MASTER_TEACH) {
            if (!isScreenPortrait(getResources().getConfiguration().orientation)) {
                videoFullScreen();
            }
            if (mModuleID != -1) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // true makes requestData rebuild the pager and start the last watched entry.
                    requestData(true);
                } else {
                    ArrayList<VideoListInfo.DataEntity> cachedList = spUtil.getVideoList(mModuleID);
                    if (cachedList != null && cachedList.size() != 0) {
                        mDataEntityList = cachedList;
                        refreshView();
                    }
                    ToastUtil.showToast(this, getString(R.string.network_error));
                }
            }
        } else if (mFrom == FROM_SPECIAL_EXAMPLE) {
            if (!isScreenPortrait(getResources().getConfiguration().orientation)) {
                videoFullScreen();
            }
            // The list from the intent is cached under the module id and synced for logged-in
            // users before the tabs are built.
            spUtil.saveVideoList(mModuleID, mDataEntityList);
            if (spUtil.isLogin()) {
                syncManager.syncVideoList(mDataEntityList);
            }
            refreshView();
            rl_loading_progress_box.setVisibility(View.VISIBLE);
            // Message 3 either shows the watch-on-PC box or plays the last watched entry after one
            // second.
            handler.sendEmptyMessageDelayed(3, 1000);
        } else if (mFrom == FROM_CACHE) {
            if (!isScreenPortrait(getResources().getConfiguration().orientation)) {
                videoFullScreen();
            }
            // Cache mode turns the download record into a one-entry list before either
            // playLocalVideo or refreshView uses it.
            prepareLocalData();
            if (spUtil.isWatchingOnPc()) {
                rl_watch_on_pc_box.setVisibility(View.VISIBLE);
            } else {
                playLocalVideo();
            }
            refreshView();
        }
        // Refreshes the global downloaded-bytes total for the current category.
        calculateSurplusMemory();
    }

    /**
     * Fetches the module's video list. With refresh true it rebuilds the pager and starts
     * playback; with false, as used after login, it only refreshes the list tab so the current
     * video keeps its state.
     */
    private void requestData(boolean refresh) {
        rl_loading_progress_box.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.GONE);
        rl_loading.setVisibility(View.VISIBLE);
        AnimationUtil.getInstance().startLoadingAnimation(iv_loading);
        ApiService.getApi().getVideoList(String.valueOf(mModuleID), false, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoListInfo>() {
                    @Override
                    public void call(VideoListInfo videoListInfo) {
                        handleVideoList(videoListInfo);
                    }

                    public void handleVideoList(VideoListInfo videoListInfo) {
                        // Only a status of 1 with a non-empty list counts as success; anything
                        // else ends in the empty-course dialog.
                        if (videoListInfo.s == 1 && videoListInfo.data != null && videoListInfo.data.size() != 0) {
                            mDataEntityList = videoListInfo.data;
                            // Stored entries are raised to local progress in the background and
                            // cached per module before they are shown.
                            syncProgress(mDataEntityList);
                            spUtil.saveVideoList(mModuleID, mDataEntityList);
                            if (spUtil.isLogin()) {
                                syncManager.syncVideoList(mDataEntityList);
                            }
                            rl_loading.setVisibility(View.GONE);
                            rl_play_no_network_box.setVisibility(View.GONE);
                            if (refresh) {
                                refreshView();
                                //如果是投屏需要再次投屏
                                if (spUtil.isWatchingOnPc()) {
                                    rl_watch_on_pc_box.setVisibility(View.VISIBLE);
                                } else {
                                    // Plays the first entry flagged as last watched, or entry 0.
                                    playVideo(getLastWatchIndex(mDataEntityList));
                                }

                            } else {
                                view_pager.setVisibility(View.VISIBLE);
                                if (checkVideoListFragment()) {
                                    videoListFragment.setVideos(mDataEntityList);
                                }
                            }

                            // Message 13 tells the handout and exam tabs which entry is current
                            // after 1500 ms, giving the newly set adapter time to create its
                            // pages.
                            Message message = Message.obtain();
                            message.what = 13;
                            message.arg1 = getLastWatchIndex(mDataEntityList);
                            handler.sendMessageDelayed(message, 1500);
                        } else {
                            // Both confirming and cancelling the dialog close the activity, since
                            // there is nothing to play.
                            DialogUtil.showHintDialog(VideoActivity.this, getResources().getString(R.string.course_empty_hint_dialog), getResources().getString(R.string.confirm),
                                    new DialogUtil.OnClickListener1() {
                                        @Override
                                        public void onConfirm() {
                                            DialogUtil.dismiss();
                                            finish();
                                        }
                                    },
                                    new DialogUtil.OnDialogCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            DialogUtil.dismiss();
                                            finish();
                                        }
                                    });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRequestError(throwable);
                    }

                    // A failed request shows the no-network box; because mDataEntityList is then
                    // still null, its reload button calls requestData again.
                    public void handleRequestError(Throwable throwable) {
                        rl_loading.setVisibility(View.GONE);
                        rl_loading_progress_box.setVisibility(View.GONE);
                        rl_play_no_network_box.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(VideoActivity.this, getResources().getString(R.string.video_no_network));
                    }
                });
    }

    /**
     * Forwards download progress events from EventBus to the list tab's adapter on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {
        if (checkVideoListFragment()) {
            videoListFragment.adapter.updateDownloadInfo(downloadInfo);
        }
    }

    /**
     * Network state arrives as one of the strings IN_WIFI, IN_MONET or DISCONNECT; Wi-Fi needs no
     * action, mobile data pauses unless the preference allows it, and a disconnect pauses and
     * shows the no-network box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(String network) {
        if ("IN_WIFI".equals(network)) {
            //在wifi下...
        } else if ("IN_MONET".equals(network)) {
            //不在wifi下
            if (!spUtil.isMobileNetworkAllowed()) {
                videoView.pause();
                ToastUtil.showToast(this, R.string.no_monet_watch);
            }
        } else if ("DISCONNECT".equals(network)) {
            //没网了
            videoView.pause();
            rl_play_no_network_box.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this, R.string.network_error);
        }
    }

    /**
     * Looks up pager page 0 lazily and caches it; it returns false until refreshView has set an
     * adapter and that page exists.
     */
    private boolean checkVideoListFragment() {
        if (videoListFragment == null && pagerAdapter != null) {
            videoListFragment = (VideoListFragment) pagerAdapter.getPage(0);
        }
        return videoListFragment != null;
    }

    private boolean checkLectureFragment() {
        if (lectureFragment == null && pagerAdapter != null) {
            lectureFragment = (LectureFragment) pagerAdapter.getPage(1);
        }
        return lectureFragment != null;
    }

    private boolean checkSelfExamFragment() {
        if (selfExamFragment == null && pagerAdapter != null) {
            selfExamFragment = (SelfExamFragment) pagerAdapter.getPage(2);
        }
        return selfExamFragment != null;
    }

    /**
     * Page 2 holds the rating tab only in the special-example pager, and notifyFragments calls
     * this only in that mode.
     */
    private boolean checkRatedFragment() {
        if (ratedFragment == null && pagerAdapter != null) {
            ratedFragment = (RatedFragment) pagerAdapter.getPage(2);
        }
        return ratedFragment != null;
    }

    @Override
    protected void initView() {
        pager_tab_indicator.setOnPageChangeListener(this);
    }

    /**
     * Builds the single-entry list for cache mode from the download record. The entry is marked
     * playing so the list highlights it, and the subject and module ids are taken from the record.
     */
    private void prepareLocalData() {
        mDataEntityList = new ArrayList<>();
        VideoListInfo.DataEntity dataEntity = new VideoListInfo.DataEntity();
        dataEntity.videoId = mLocalDownloadInfo.vid;
        dataEntity.videoName = mLocalDownloadInfo.name;
        dataEntity.duration = mLocalDownloadInfo.videoDuration;
        dataEntity.downloadInfoEnable = true;
        dataEntity.downloadStatus = mLocalDownloadInfo.status;
        dataEntity.downloadProgress = mLocalDownloadInfo.progress;
        dataEntity.downloadSize = mLocalDownloadInfo.size;
        dataEntity.progress = mLocalDownloadInfo.watchProgress;
        dataEntity.playing = true;
        mDataEntityList.add(dataEntity);
        // Raises the entry's progress to the latest local watch record in the background.
        syncProgress(mDataEntityList);
        mSubjectID = mLocalDownloadInfo.subjectId;
        mModuleID = mLocalDownloadInfo.moduleID;
    }

    /**
     * Creates a fresh three-tab pager for the current mode and requires a non-empty
     * mDataEntityList, because the handout and exam bundles read entry 0. In cache mode the tab
     * set is chosen by the group text, and a group matching neither keyword leaves pagerAdapter as
     * it was.
     */
    private void refreshView() {
        view_pager.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("video_list", mDataEntityList);
        bundle.putInt("subject_id", mSubjectID);
        bundle.putInt("module_id", mModuleID);
        bundle.putInt("from", mFrom);

        // The handout tab starts on entry 0; notifyFragments later moves it to the entry actually
        // playing.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("video_id", mDataEntityList.get(0).videoId);
        bundle1.putInt("screen_width", screenWidth);
        bundle1.putInt("from", mFrom);

        Bundle bundle2;
        if (mFrom == FROM_MASTER_TEACH) {
            bundle2 = new Bundle();
            bundle2.putInt("video_id", mDataEntityList.get(0).videoId);
            bundle2.putString("video_name", mDataEntityList.get(0).videoName);
            pagerAdapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(TAB_NAMES[0], VideoListFragment.class, bundle)
                    .add(TAB_NAMES[1], LectureFragment.class, bundle1)
                    .add(TAB_NAMES[2], SelfExamFragment.class, bundle2)
                    .create());
        } else if (mFrom == FROM_SPECIAL_EXAMPLE) {
            bundle2 = new Bundle();
            bundle2.putInt("video_id", mDataEntityList.get(0).videoId);
            pagerAdapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(TAB_NAMES[0], VideoListFragment.class, bundle)
                    .add(TAB_NAMES[1], LectureFragment.class, bundle1)
                    .add(TAB_NAMES[3], RatedFragment.class, bundle2)
                    .create());
        } else if (mFrom == FROM_CACHE) {
            bundle2 = new Bundle();
            bundle2.putInt("video_id", mDataEntityList.get(0).videoId);
            bundle2.putString("video_name", mDataEntityList.get(0).videoName);
            bundle2.putInt("from", mFrom);
            if (!TextUtils.isEmpty(mGroup)) {
                if (mGroup.contains("名师")) {
                    pagerAdapter = new FragmentPagerItemAdapter(
                            getSupportFragmentManager(), FragmentPagerItems.with(this)
                            .add(TAB_NAMES[0], VideoListFragment.class, bundle)
                            .add(TAB_NAMES[1], LectureFragment.class, bundle1)
                            .add(TAB_NAMES[2], SelfExamFragment.class, bundle2)
                            .create());
                } else if (mGroup.contains("案例")) {
                    pagerAdapter = new FragmentPagerItemAdapter(
                            getSupportFragmentManager(), FragmentPagerItems.with(this)
                            .add(TAB_NAMES[0], VideoListFragment.class, bundle)
                            .add(TAB_NAMES[1], LectureFragment.class, bundle1)
                            .add(TAB_NAMES[3], RatedFragment.class, bundle2)
                            .create());
                }
            }
        }
        view_pager.setAdapter(pagerAdapter);
        pager_tab_indicator.setViewPager(view_pager);
    }

    /**
     * Returns the first entry whose isLastWatchRecord is 1, else 0; for flags 0, 1, 0 it returns
     * 1, and an empty or null list also gives 0.
     */
    private int getLastWatchIndex(List<VideoListInfo.DataEntity> list) {
        if (list == null || list.size() == 0) return 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isLastWatchRecord == 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Starts streaming or local playback of list entry index. It rejects unsupported devices with
     * a closing dialog, skips a repeat of the current entry, saves a record for the outgoing
     * entry, and chooses a downloaded file over the stream. The resume point is then loaded from
     * the database asynchronously before play runs.
     */
    public void playVideo(int index) {
        if (mDataEntityList == null || mDataEntityList.size() == 0) return;
        mobileNetworkAlertIndex = index;
        mPlayLocalVideo = false;

        // An x86_64 ABI gets a dialog whose confirm and cancel both finish the activity.
        if (Build.CPU_ABI.equals("x86_64")) {
            DialogUtil.showHintDialog(this, getResources().getString(R.string.not_support_device), getResources().getString(R.string.confirm),
                    new DialogUtil.OnClickListener1() {
                        @Override
                        public void onConfirm() {
                            DialogUtil.dismiss();
                            finish();
                        }
                    },
                    new DialogUtil.OnDialogCancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
        } else {
            String model = DeviceUtils.getDeviceModel();
            // Listed tablet models are refused the same way as x86_64 devices.
            if (model.equalsIgnoreCase("MI PAD 2") || (model.contains("MI") && model.contains("PAD") && model.contains("2"))
                    || model.equalsIgnoreCase("GEM-703L")) {
                DialogUtil.showHintDialog(this, getResources().getString(R.string.not_support_device), getResources().getString(R.string.confirm),
                        new DialogUtil.OnClickListener1() {
                            @Override
                            public void onConfirm() {
                                DialogUtil.dismiss();
                                finish();
                            }
                        },
                        new DialogUtil.OnDialogCancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
            } else {
                //隐藏进度条
                rl_loading_progress_box.setVisibility(View.GONE);
                // Negative indexes fall through with only the progress box hidden.
                if (index >= 0) {
                    //展示进度条
                    rl_loading_progress_box.setVisibility(View.VISIBLE);
                    tv_progress.setText(getResources().getString(R.string.progress_hint, 0));
                    // Cache mode plays through playLocalVideo instead, so here it only hides the
                    // box.
                    if (mFrom == FROM_CACHE) {
                        rl_loading_progress_box.setVisibility(View.GONE);
                    } else {
                        // Selecting the entry that is already current does nothing, unless replay,
                        // next, or a pending watch-on-PC switch asks for a restart.
                        if (index == currentIndex && !replay && !nextPlay && !spUtil.isWatchingOnPc()) {
                            rl_loading_progress_box.setVisibility(View.GONE);
                        } else {
                            rl_play_complete_box.setVisibility(View.GONE);
                            showController();
                            // Before switching, the outgoing entry is unmarked, its watched time
                            // is recorded, and any prepared local file is released.
                            if (currentIndex != -1) {
                                mDataEntityList.get(currentIndex).playing = false;
                                addWatchRecord((int) videoView.getCurrentPosition());
                                if (mLocalVideoPath != null) {
                                    VideoUtils.releaseLocalVideo(mLocalVideoPath);
                                }
                            }
                            VideoListInfo.DataEntity dataEntity = mDataEntityList.get(index);
                            mCurrentDataEntity = dataEntity;
                            dataEntity.playing = true;
                            if (checkVideoListFragment()) {
                                if (videoListFragment.adapter != null) {
                                    videoListFragment.adapter.refresh();
                                }
                            }
                            // A download record is used when storage is internal, or when the
                            // external storage path resolves.
                            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(FileUtils.getDownloadId(dataEntity));
                            String storagePath = DeviceUtils.getExternalStoragePath(this);
                            if ((downloadInfo != null && spUtil.isInternalStorage()) || (downloadInfo != null && !spUtil.isInternalStorage() && !TextUtils.isEmpty(storagePath))) {
                                mLocalDownloadInfo = downloadInfo;
                                mPlayLocalVideo = true;
                                mLocalVideoPath = downloadInfo.path;
                                File file = new File(mLocalVideoPath);
                                // A missing file stops here, so currentIndex and the title keep
                                // pointing at the previous entry.
                                if (!file.exists()) {
                                    ToastUtil.showToast(this, getString(R.string.video_not_exists));
                                    return;
                                }
                                VideoUtils.prepareLocalVideo(mLocalVideoPath);
                                videoUrl = downloadInfo.path;
                                mVideoId = downloadInfo.vid;
                            } else {
                                videoUrl = dataEntity.videoUrl;
                                mVideoId = dataEntity.videoId;
                                // Only streams get the low-definition probe that shows or hides
                                // the definition button.
                                getVideoDefinitionInfo();
                            }
                            // A normal start looks up the newest record for this video off the
                            // main thread and continues in playVideo2 via message 12. Replay skips
                            // the lookup and plays from the current end, which the replay button
                            // has set to 0.
                            if (!replay) {
                                playCurrentPlayData = dataEntity;
                                new Thread() {
                                    @Override
                                    public void run() {
                                        ArrayList<VideoRecord> records = orm.query(QueryBuilder.create(VideoRecord.class).whereEquals("id", mVideoId).appendOrderDescBy("watchTime").limit(0, 1));
                                        Message message = Message.obtain();
                                        message.what = 12;
                                        message.obj = records;
                                        handler.sendMessage(message);
                                    }
                                }.start();
                            } else {
                                play();
                            }
                            tv_video_title.setText(dataEntity.videoName);
                            // currentIndex is updated only after playback has been started for the
                            // new entry.
                            currentIndex = index;
                        }
                    }
                }
            }
        }
    }


    /**
     * Picks the resume second: from the newest local record if there is one, otherwise from the
     * entry's percentage. For example, 40 percent of a 300-second video gives end = 120, which
     * onPrepared turns into seekTo(120000).
     */
    private void playVideo2(ArrayList<VideoRecord> videoRecords) {
        if (videoRecords != null && videoRecords.size() > 0) {
            end = videoRecords.get(0).end;
        } else {
            end = (int) ((playCurrentPlayData.progress / 100.0F) * playCurrentPlayData.duration);
        }
        play();
    }

    /**
     * Clears both restart flags so that later selections of the same index go back to being
     * no-ops.
     */
    private void play() {
        replay = false;
        nextPlay = false;
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    /**
     * Plays the downloaded file in mLocalDownloadInfo. It returns early when there is no record,
     * or when the same id is already loaded and replay is not set. It also points
     * mCurrentDataEntity at the matching list entry, so that progress updates land on it.
     */
    public void playLocalVideo() {//播放本地缓存视频
        if (mLocalDownloadInfo == null || (mLocalDownloadInfo.vid == mTempLocalVideoID && !replay)) return;
        mTempLocalVideoID = mLocalDownloadInfo.vid;
        if (mDataEntityList != null) {
            for (int i = 0; i < mDataEntityList.size(); i++) {
                VideoListInfo.DataEntity dataEntity = mDataEntityList.get(i);
                if (dataEntity.videoId == mLocalDownloadInfo.vid) {
                    mCurrentDataEntity = dataEntity;
                }
            }
        }
        mPlayLocalVideo = true;
        rl_play_no_network_box.setVisibility(View.GONE);
        rl_loading_progress_box.setVisibility(View.VISIBLE);
        showController();
        mLocalVideoPath = mLocalDownloadInfo.path;
        VideoUtils.prepareLocalVideo(mLocalVideoPath);
        videoUrl = mLocalDownloadInfo.path;
        File file = new File(videoUrl);
        if (file.exists()) {
            mVideoId = mLocalDownloadInfo.vid;
            // Without replay the resume second comes from the newest local record via message 11;
            // with replay it goes straight to playLocalVideo2 and keeps the current end.
            if (!replay) {
                new Thread() {
                    @Override
                    public void run() {
                        ArrayList<VideoRecord> records = orm.query(QueryBuilder.create(VideoRecord.class).whereEquals("id", mVideoId).appendOrderDescBy("watchTime").limit(0, 1));
                        Message message = Message.obtain();
                        message.what = 11;
                        message.obj = records;
                        handler.sendMessage(message);
                    }
                }.start();
            } else {
                replay = false;
                playLocalVideo2(null);
            }

            // Cache mode's list has one entry, so index 0 is always the current one here.
            currentIndex = 0;
            tv_video_title.setText(mLocalDownloadInfo.name);
        } else {
            ToastUtil.showToast(this, getString(R.string.video_not_exists));
        }
    }

    /**
     * Unlike playVideo2 there is no fallback to the entry's percentage; without a record, end
     * keeps its previous value.
     */
    private void playLocalVideo2(ArrayList<VideoRecord> videoRecords) {
        if (videoRecords != null && videoRecords.size() > 0) {
            end = videoRecords.get(0).end;
        }
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    /**
     * Runs once the source is ready. It stores the player for speed changes, sizes both seek bars
     * and the time labels, and then either stops at the mobile-data prompt or seeks to end and
     * starts the watch timer and, for streams, the trial-permit timer.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        videoView.setVideoQuality(10);

        duration = (int) mp.getDuration();
        String formatTime = TimeUtils.formatTime(duration);
        tv_total_time.setText(formatTime);
        tv_total_time_touch.setText("/" + formatTime);

        sk_bar.setMax((int) duration);
        sk_progress.setMax((int) duration);

        //使用移动网络播放网络视频时提示
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifi(this) && !canUseMobileNetwork && !mPlayLocalVideo) {
            // showUsingMobileNetworkUI calls pause, which overwrites end with the player's current
            // second; the saved value is put back so the later onPrepared can still seek to the
            // resume point.
            int preparedEnd = end;
            showUsingMobileNetworkUI(mobileNetworkAlertIndex);
            end = preparedEnd;
            mPreparePending = true;
            return;
        }
        mPreparePending = false;
        mCouldShowCompleteUI = true;

        // end is in seconds while seekTo takes milliseconds, so a stored 120 seeks to 120000.
        if (end > 0) {
            videoView.seekTo(end * 1000);
        }
        // true starts a new session: it resets watchDuration and beginWatchTime and asks the
        // server for its time.
        startCountUserWatchTime(true);
        if (!mPlayLocalVideo) {
            checkWatchPermit();
        }

        // In portrait the player height follows the video's aspect ratio; for example, a 640 x 360
        // video on a 1280-pixel-wide screen gives scale 0.5 and a height of 720.
        if (isScreenPortrait(getResources().getConfiguration().orientation)) {
            int mVideoWidth = mp.getVideoWidth();
            int mVideoHeight = mp.getVideoHeight();
            float scale = mVideoWidth / (float) ScreenUtils.getScreenWidth((Context) this);
            videoHeight = (int) (mVideoHeight / scale);
            setNormalScreen();
        }
    }

    /**
     * Translates Vitamio buffering events into UI changes and pauses or resumes around them; it
     * returns true in every case to mark the info as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (videoView.isPlaying()) {
                    needResume = true;
                }
                //缓冲开始
                if (!mNoResume) {
                    //展示"正在获取视频源"
                    showProgressing();
                }

                // Buffering pauses the player and stores the current second in end; needResume
                // remembers whether playback should continue afterwards.
                pause();

                startCountDownloadingTime();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (needResume) {
                    if (!mNoResume) {
                        resume();
                    }
                }
                // If buffering ends while another activity is on top, playback stays paused.
                if (!SystemUtil.isActivityOnTop(this, getClass().getName())) {
                    pause();
                }
                if (mNoResume) {
                    mIsBuffering = false;
                }

                //隐藏"正在获取视频源"
                if (rl_loading_progress_box.isShown()) {
                    rl_loading_progress_box.setVisibility(View.GONE);
                }
                // A prompt state of 1 means the watch-on-PC hint has not been shown yet; it is
                // marked shown and playback pauses behind it.
                if (spUtil.getWatchOnPcPromptState() == 1) {
                    spUtil.setWatchOnPcPromptShown();
                    rl_watch_on_pc_prompt.setVisibility(View.VISIBLE);
                    pause();
                }

                //投屏时暂停
                if (spUtil.isWatchingOnPc()) {
                    // While watching on PC the local player stays paused even after buffering.
                    pause();
                }
                if (!mNoResume) {
                    showPlayingUI();
                }

                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                //隐藏"正在获取视频源"
                if (rl_loading_progress_box.isShown()) {
                    rl_loading_progress_box.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }


    /**
     * Raises each entry's progress to the newest local record's progress if that is higher,
     * working on a background thread and changing the passed entities in place; entries without a
     * record are skipped.
     */
    private void syncProgress(final ArrayList<VideoListInfo.DataEntity> dataEntities) {
        if (orm == null) {
            orm = YiJianApplication.getDb();
        }
        new Thread() {
            @Override
            public void run() {
                for (VideoListInfo.DataEntity dataEntity : dataEntities) {
                    ArrayList<VideoRecord> records = orm.query(QueryBuilder.create(VideoRecord.class).whereEquals("id", dataEntity.videoId).appendOrderDescBy("watchTime").limit(0, 1));
                    if (records == null || records.size() == 0) continue;
                    VideoRecord videoRecord = records.get(0);
                    if (videoRecord.progress > dataEntity.progress) {
                        dataEntity.progress = videoRecord.progress;
                    }
                }
            }
        }.start();
    }

    private String mGroup;

    /**
     * Carries results from background threads and timers back to the main thread. The
     * SoftReference lets the activity be collected, and every message is dropped once the
     * reference is gone.
     */
    private static class VideoHandler extends Handler {

        SoftReference<VideoActivity> activityRef;

        VideoHandler(VideoActivity activity) {
            activityRef = new SoftReference<VideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final VideoActivity videoActivity = activityRef.get();
            if (videoActivity == null) return;
            switch (msg.what) {
                case 1://成功拿到高清视频源地址,展示"高清"
                    videoActivity.tv_video_header_high.setVisibility(View.VISIBLE);
                    break;
                case 2://没拿到高清视频源地址，隐藏"高清"
                    videoActivity.tv_video_header_high.setVisibility(View.GONE);
                    break;
                // Sent one second after initData in special-example mode.
                case 3:
                    if (videoActivity.spUtil.isWatchingOnPc()) {
                        videoActivity.rl_watch_on_pc_box.setVisibility(View.VISIBLE);
                    } else {
                        videoActivity.playVideo(videoActivity.getLastWatchIndex(videoActivity.mDataEntityList));
                    }
                    break;
                // Shares the first list entry on the platform given in arg1.
                case 6:
                    int platform = msg.arg1;
                    VideoListInfo.DataEntity dataEntity = videoActivity.mDataEntityList.get(0);
                    videoActivity.share(platform, dataEntity.videoName, dataEntity.videoId);
                    break;
                // Plays the list index in arg1 unless the watch-on-PC flag is set.
                case 7:
                    if (videoActivity.spUtil.isWatchingOnPc()) {
                        videoActivity.rl_watch_on_pc_box.setVisibility(View.VISIBLE);
                    } else {
                        videoActivity.playVideo(msg.arg1);
                    }
                    break;
                // Sent by the trial-permit timer with the position in milliseconds at which it
                // paused.
                case 8:
                    videoActivity.needShare((Integer) msg.obj);
                    break;
                // Sent by the watch-duration timer when the PC flag is set while the local player
                // is playing.
                case 9://投屏 暂停
                    videoActivity.pause();
                    videoActivity.rl_watch_on_pc_box.setVisibility(View.VISIBLE);
                    break;
                // Sent at most every five seconds by the watch-duration timer to redraw the
                // current entry's progress bar in the list.
                case 10:
                    videoActivity.videoListFragment.adapter.updateProgress(videoActivity.mCurrentDataEntity);
                    break;
                // Carries the record lookup made by playLocalVideo.
                case 11:

                    ArrayList<VideoRecord> records = (ArrayList<VideoRecord>) msg.obj;
                    videoActivity.playLocalVideo2(records);

                    break;
                // Carries the record lookup made by playVideo.
                case 12:

                    ArrayList<VideoRecord> videoRecords = (ArrayList<VideoRecord>) msg.obj;
                    videoActivity.playVideo2(videoRecords);
                    break;
                case 13:
                    int index = msg.arg1;
                    videoActivity.notifyFragments(index);
                    break;
            }

        }
    }

    /**
     * Points the handout tab and, depending on mode, the self-test or rating tab at entry index;
     * index must be valid for mDataEntityList.
     */
    public void notifyFragments(int index) {
        if (checkLectureFragment()) {
            lectureFragment.setVideoId(mDataEntityList.get(index).videoId);
        }
        if (mFrom == FROM_MASTER_TEACH) {
            if (checkSelfExamFragment()) {
                selfExamFragment.setVideo(mDataEntityList.get(index).videoId, mDataEntityList.get(index).videoName);
            }
        }
        if (mFrom == FROM_SPECIAL_EXAMPLE) {
            if (checkRatedFragment()) {
                ratedFragment.setVideoId(mDataEntityList.get(index).videoId);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sends an analytics event for the handout, self-test and rating tabs, labelled by mode;
     * selecting the list tab sends nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (mFrom == FROM_MASTER_TEACH) {
            if (position == 1) {
                //讲义
                AnalyzeUtils.trackEvent("名师精讲-点击讲义tab", "名师精讲", "点击讲义tab");
            } else if (position == 2) {
                //自测
                AnalyzeUtils.trackEvent("名师精讲-点击自测tab", "名师精讲", "点击自测tab");
            }
        } else if (mFrom == FROM_SPECIAL_EXAMPLE) {
            if (position == 1) {
                //点击讲义tab
                AnalyzeUtils.trackEvent("案例专讲-点击讲义tab", "案例专讲", "点击讲义tab");
            } else if (position == 2) {
                //点击评价tab
                AnalyzeUtils.trackEvent("案例专讲-点击评价tab", "案例专讲", "点击评价tab");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Single dispatcher for every clickable view registered in initListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the video area toggles the controllers based on whether the bottom bar is
            // currently shown.
            case R.id.ll_video_mask:
                if (ll_controller_bottom.isShown()) {
                    hideController();
                } else {
                    showController();
                }
                break;
            // Each speed option closes the box, applies the speed to the prepared player and
            // recolours the options.
            case R.id.tv_video_speed_normal:
                videoSpeedIndex = 0;
                closeSpeedBox();
                changePlaySpeed();
                refreshVideoSpeedStatus();
                break;
            case R.id.tv_video_speed:
                closeRateBox();
                showSpeedView();
                break;
            case R.id.tv_video_header_high:
                closeSpeedBox();
                showVideoHigh();
                break;
            // Clears mNoResume so the resume after login works again, then toggles playback.
            case R.id.iv_play:
            case R.id.iv_play1:
                if (videoView == null) return;
                mNoResume = false;
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    // Resuming needs a network unless the source is a downloaded file.
                    if (NetworkUtils.isNetworkAvailable(this) || mFrom == FROM_CACHE || mPlayLocalVideo) {
                        resume();
                    } else {
                        ToastUtil.showToast(this, getResources().getString(R.string.network_error));
                    }
                }
                refreshUIStatus();
                break;
            // Only the requested orientation changes here; the layout switch itself happens in
            // onConfigurationChanged.
            case R.id.iv_full_screen:
                if (isScreenPortrait(getResources().getConfiguration().orientation)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                break;
            // In landscape, back returns to portrait; in portrait it records the position and
            // closes.
            case R.id.iv_back:
                if (checkIfExit()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setVideoPosition();
                    doFinish();
                }
                break;
            case R.id.fl_watch_on_pc_prompt_bg:
                rl_watch_on_pc_prompt.setVisibility(View.GONE);
                resume();
                break;
            // Switching definition stores the current second in end, so that the new source's
            // onPrepared seeks back to it. Speed is reset to normal because the new source starts
            // at 1.0x.
            case R.id.tv_video_code_rate_normal:
                videoHeightIndex = 0;
                end = (int) (videoView.getCurrentPosition() / 1000);
                videoView.setVideoURI(Uri.parse(lowDefinitionURL));
                closeRateBox();
                refreshVideoCodeRateStatus();
                videoSpeedIndex = 0;
                tv_video_speed.setText(R.string.speed_normal);
                break;
            case R.id.tv_video_code_rate_high:
                videoHeightIndex = 1;
                end = (int) (videoView.getCurrentPosition() / 1000);
                videoView.setVideoURI(Uri.parse(videoUrl));
                closeRateBox();
                refreshVideoCodeRateStatus();
                videoSpeedIndex = 0;
                tv_video_speed.setText(R.string.speed_normal);
                break;
            case R.id.tv_video_speed_1:
                videoSpeedIndex = 1;
                closeSpeedBox();
                changePlaySpeed();
                refreshVideoSpeedStatus();
                break;
            case R.id.tv_video_speed_2:
                videoSpeedIndex = 2;
                closeSpeedBox();
                changePlaySpeed();
                refreshVideoSpeedStatus();
                break;
            // Requires a network except in cache mode. end = 0 makes the replay start from the
            // beginning.
            case R.id.ll_replay_video:
                if (!NetworkUtils.isNetworkAvailable(this) && mFrom != FROM_CACHE) {
                    ToastUtil.showToast(this, getResources().getString(R.string.network_error));
                    return;
                }
                replay = true;
                end = 0;
                onVideoListClick(currentIndex);
                break;
            // The current entry is unmarked and currentIndex moved before onVideoListClick, and
            // nextPlay lets playVideo treat the equal index as a switch.
            case R.id.ll_next_video:
                if (!NetworkUtils.isNetworkAvailable(this) && mFrom != FROM_CACHE) {
                    ToastUtil.showToast(this, getResources().getString(R.string.network_error));
                    return;
                }
                if (ifVideoNext()) {
                    mDataEntityList.get(currentIndex).playing = false;
                    nextPlay = true;
                    currentIndex++;
                    onVideoListClick(currentIndex);
                }
                break;
            // Without a list the fetch is retried. Otherwise onResume is invoked directly to clear
            // the overlays, and replay forces the entry to restart from its current end.
            case R.id.ll_reload:
                if (mDataEntityList == null) {
                    requestData(true);
                    return;
                }
                onResume();
                replay = true;
                if (mFrom == FROM_SPECIAL_EXAMPLE) {
                    playVideo(getLastWatchIndex(mDataEntityList));
                } else {
                    playVideo(currentIndex);
                }
                break;
            case R.id.ll_continue_playing:
                canUseMobileNetwork = true;
                rl_using_mobile_network_box.setVisibility(View.GONE);
                // The index saved by showUsingMobileNetworkUI; because canUseMobileNetwork is now
                // true, the repeated onPrepared passes its check and seeks to the resume point.
                int index = (Integer) ll_continue_playing.getTag();
                resume();
                if (mPreparePending && mediaPlayer != null) {
                    onPrepared(mediaPlayer);
                }
                playVideo(index);
                break;
            case R.id.ll_watch_on_cellphone:
                watchOnCellphoneRequest();
                break;
            // Only streamed playback toggles the endpoint and restarts; a local file just closes
            // the box.
            case R.id.ll_change_endpoint:
                if (mLocalVideoPath == null) {
                    isDefaultEndpoint = !isDefaultEndpoint;
                    onVideoListClick(currentIndex);
                }
                rl_change_endpoint_box.setVisibility(View.GONE);
                break;
            // clickEnable drops taps within one second of the previous accepted tap.
            case R.id.iv_watch_on_pc:
                if (clickEnable()) {
                    watchOnPcRequest();
                }
                break;
        }
    }

    /**
     * If the PC flag is already set, it only pauses and shows the overlay. Otherwise it needs a
     * current entry and a network; a locked entry leads to the share or login flow, and an
     * unlocked one records the watch and asks the server for a viewing code. The source is 1 for
     * master-teach and cache modes and 2 for special-example mode.
     */
    private void watchOnPcRequest() {
        AnalyzeUtils.trackEvent("点击投屏Icon", "点击投屏Icon", "点击投屏Icon");
        if (spUtil.isWatchingOnPc()) {
            if (videoView.isPlaying()) {
                pause();
            }
            rl_watch_on_pc_box.setVisibility(View.VISIBLE);
        } else {
            if (currentIndex == -1) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.showToast(this, getResources().getString(R.string.network_error));
            } else {
                if (!mDataEntityList.get(currentIndex).canPlay && mFrom != FROM_CACHE) {
                    needShare((int) videoView.getCurrentPosition());
                } else {
                    addWatchRecord((int) videoView.getCurrentPosition());
                    YiJianApi api = ApiService.getApi();
                    int source;
                    if (mFrom == FROM_MASTER_TEACH || mFrom == FROM_CACHE) {
                        source = 1;
                    } else {
                        source = 2;
                    }
                    api.generateViewCode(mVideoId, mModuleID, source)
                            .subscribeOn(Schedulers.io())
                            .observeOn(
                                    AndroidSchedulers.mainThread())
                            .subscribe(new Action1<GenerateViewCodeResponse>() {
                                @Override
                                public void call(GenerateViewCodeResponse generateViewCodeResponse) {
                                    handleViewCode(generateViewCodeResponse);
                                }

                                public void handleViewCode(GenerateViewCodeResponse generateViewCodeResponse) {
                                    // On success the PC flag is set and the local player paused;
                                    // the flag then expires at the next reset time, and the dialog
                                    // shows the server's view URL and code.
                                    if (generateViewCodeResponse != null && generateViewCodeResponse.s == 1) {
                                        spUtil.setWatchingOnPc(true);
                                        pause();
                                        rl_watch_on_pc_box.setVisibility(View.VISIBLE);
                                        saveWatchOnPCStateResetTime();
                                        DialogUtil.showViewCodeDialog(VideoActivity.this, generateViewCodeResponse.data.viewUrl, generateViewCodeResponse.data.viewCode);
                                    } else {
                                        ToastUtil.showToast(VideoActivity.this, getResources().getString(R.string.no_network_text));
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleViewCodeError(throwable);
                                }

                                public void handleViewCodeError(Throwable throwable) {
                                    ToastUtil.showToast(VideoActivity.this, getResources().getString(R.string.no_network_text));
                                }
                            });
                }
            }
        }
    }

    /**
     * Stores 04:00:00 of the following day as the time the PC flag lapses; a call at 22:00 on the
     * 31st rolls over to 04:00 on the 1st of the next month, since Calendar accepts day 32.
     */
    private void saveWatchOnPCStateResetTime() {
        Calendar ca = Calendar.getInstance();
        ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH) + 1, 4, 0, 0);
        long resetTime = ca.getTimeInMillis();
        spUtil.setWatchOnPcResetTime(resetTime);
    }

    /**
     * Reports a video switch to the server, with type 1 for master-teach and cache modes and 2
     * otherwise; both the result and any error are ignored.
     */
    public void switchWatchedVideo(int videoId, int i) {
        AnalyzeUtils.trackEvent("投屏点击手机播放", "投屏点击手机播放", "投屏点击手机播放");
        int type;
        if (mFrom == FROM_MASTER_TEACH || mFrom == FROM_CACHE) {
            type = 1;
        } else {
            type = 2;
        }
        ApiService.getApi().switchWatchedVideo(videoId, i, type)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        handleSwitchResult(baseInfo);
                    }

                    public void handleSwitchResult(BaseInfo baseInfo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSwitchError(throwable);
                    }

                    public void handleSwitchError(Throwable throwable) {

                    }
                });
    }

    /**
     * Tells the server to end PC viewing and restores local playback at once without waiting for
     * the reply. The PC flag is cleared only after playVideo runs, so its isWatchingOnPc test
     * still passes and the current index is reloaded instead of being skipped as a repeat.
     */
    private void watchOnCellphoneRequest() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.network_error));
        } else {
            ApiService.getApi().watchOnCellphone(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseInfo>() {
                        @Override
                        public void call(BaseInfo baseInfo) {
                            handleCellphoneResult(baseInfo);
                        }

                        public void handleCellphoneResult(BaseInfo baseInfo) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleCellphoneError(throwable);
                        }

                        public void handleCellphoneError(Throwable throwable) {
                        }
                    });
            rl_watch_on_pc_box.setVisibility(View.GONE);
            if (mFrom == FROM_MASTER_TEACH || mFrom == FROM_SPECIAL_EXAMPLE) {
                if (currentIndex != -1) {
                    playVideo(currentIndex);
                } else {
                    playVideo(getLastWatchIndex(mDataEntityList));
                }
            } else if (mFrom == FROM_CACHE) {
                // Resetting the remembered id stops playLocalVideo from skipping the already
                // loaded file.
                mTempLocalVideoID = 0;
                playLocalVideo();
            }
            spUtil.setWatchingOnPc(false);
        }
    }

    /**
     * Pauses, swaps the no-network box for the mobile-data prompt and tags the continue button
     * with the index to play afterwards.
     */
    public void showUsingMobileNetworkUI(int index) {
        pause();
        rl_play_no_network_box.setVisibility(View.GONE);
        rl_using_mobile_network_box.setVisibility(View.VISIBLE);
        ll_continue_playing.setTag(index);
    }

    /**
     * Drives the fullscreen and normal layouts from the orientation change requested by the
     * buttons and the back key.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
        } else {
            videoNormalScreen();
        }
    }

    /**
     * Restores the portrait window, then resizes the player to videoHeight; the centre menu is
     * hidden because it belongs to landscape.
     */
    private void videoNormalScreen() {
        if (SystemUtil.getSdkVersion() > 18) {
            onPortraitScreen();
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setNormalScreen();
        iv_play1.setVisibility(View.VISIBLE);
        ll_menu_controller_center.setVisibility(View.GONE);
        if (ll_controller_bottom.isShown()) {
            showVideoMenu();
        }
    }

    /**
     * Gives the player box and the video view the full screen height and hides the portrait-only
     * play button.
     */
    private void videoFullScreen() {
        if (SystemUtil.getSdkVersion() > 18) {
            onLandscapeScreen();
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        int screenHeight = ScreenUtils.getScreenHeight((Context) this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
        rl_video_box.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        videoView.setLayoutParams(layoutParams2);

        iv_play1.setVisibility(View.GONE);
        if (ll_controller_bottom.isShown()) {
            showVideoMenu();
        }
    }

    /**
     * Makes the status bar translucent and then restores the space it covers. The root view is
     * pushed down by the status bar height, and a black view of that height is placed at index 0
     * of the content frame, unless one is already there.
     */
    private void onPortraitScreen() {
        Window window = getWindow();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            if (layoutParams != null) {
                // The margin check stops a repeated call from adding the status bar height twice.
                if (layoutParams.topMargin < statusBarHeight && layoutParams.height != statusBarHeight) {
                    //不过分适配
                    ViewCompat.setFitsSystemWindows(rootView, false);
                    layoutParams.topMargin += statusBarHeight;
                    rootView.setLayoutParams(layoutParams);
                }
            }
        }
        View firstChild = contentView.getChildAt(0);
        if (firstChild != null && firstChild.getLayoutParams() != null && firstChild.getLayoutParams().height == statusBarHeight) {
            firstChild.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            View statusBarView = new View(this);//增加statusView
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.black));
            contentView.addView(statusBarView, 0, layoutParams);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Undoes onPortraitScreen: it removes the black status view if it is the first child and takes
     * the status bar height back off the root margin before going fullscreen.
     */
    private void onLandscapeScreen() {
        Window window = getWindow();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, false);
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (rootView != null && rootView.getLayoutParams() != null && rootView.getLayoutParams().height == statusBarHeight) {
            contentView.removeView(rootView);
            rootView = contentView.getChildAt(0);
        }
        if (rootView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.topMargin >= statusBarHeight) {
                    layoutParams.topMargin -= statusBarHeight;
                    rootView.setLayoutParams(layoutParams);
                }
            }
        }
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Playback rates selected by videoSpeedIndex; the watch timer also uses them to scale watched
     * seconds.
     */
    private final static float speedsFloat[] = {1.0f, 1.2f, 1.5f};

    /**
     * Recomputes GlobalVariable.downloadedSize as the sum of the sizes of the download records in
     * the current category, which is keyed by customer id when logged in and by an empty key
     * otherwise.
     */
    private void calculateSurplusMemory() {
        GlobalVariable.downloadedSize = 0L;
        List<DownloadInfo> downloadInfos = downloadManager.getDownloadDao().queryByCategory(spUtil.isLogin() ?
                spUtil.getCategoryId(spUtil.getCustomerId() + "") : spUtil.getCategoryId(""));
        for (DownloadInfo downloadInfo : downloadInfos) {
            GlobalVariable.downloadedSize += downloadInfo.size;
        }
    }

    /**
     * Releases any prepared local file, writes a final record when something has been watched, and
     * closes the activity.
     */
    public void doFinish() {
        if (!TextUtils.isEmpty(mLocalVideoPath)) {
            VideoUtils.releaseLocalVideo(mLocalVideoPath);
        }
        if (watchDuration > 0) {
            setVideoPosition();
            addWatchRecord((int) videoEnd);
        }
        finish();
    }

    /**
     * Needs the player saved by onPrepared; before the first prepare only the selection changes.
     */
    private void changePlaySpeed() {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speedsFloat[videoSpeedIndex]);
        }
    }

    private void showSpeedView() {
        if (ll_speed_box.isShown()) {
            closeSpeedBox();
        } else {
            ll_speed_box.setVisibility(View.VISIBLE);
            refreshVideoSpeedStatus();
        }
    }

    private void refreshVideoSpeedStatus() {
        if (videoSpeedIndex == 0) {
            setSelectItem(tv_video_speed_normal);
            setNormal(tv_video_speed_1);
            setNormal(tv_video_speed_2);
            tv_video_speed.setText(R.string.speed_normal);
        } else if (videoSpeedIndex == 1) {
            setNormal(tv_video_speed_normal);
            setSelectItem(tv_video_speed_1);
            setNormal(tv_video_speed_2);
            tv_video_speed.setText(R.string.speed_1_2);
        } else {
            setNormal(tv_video_speed_normal);
            setNormal(tv_video_speed_1);
            setSelectItem(tv_video_speed_2);
            tv_video_speed.setText(R.string.speed_1_5);
        }
    }

    private void showVideoHigh() {
        if (ll_code_rate_box.isShown()) {
            closeRateBox();
        } else {
            ll_code_rate_box.setVisibility(View.VISIBLE);
            refreshVideoCodeRateStatus();
        }
    }

    /**
     * Stores the player position in milliseconds in videoEnd for the next addWatchRecord call.
     */
    private void setVideoPosition() {
        long currentPosition = videoView.getCurrentPosition();
        videoEnd = currentPosition;
    }

    /**
     * True in landscape, where back and close first return to portrait instead of leaving.
     */
    private boolean checkIfExit() {
        return !isScreenPortrait(getResources().getConfiguration().orientation);
    }

    /**
     * The selected definition option is coloured and the header label follows it.
     */
    private void refreshVideoCodeRateStatus() {
        if (videoHeightIndex == 1) {
            setSelectItem(tv_video_code_rate_high);
            setNormal(tv_video_code_rate_normal);
            tv_video_header_high.setText(R.string.definition_high);
        } else {
            setSelectItem(tv_video_code_rate_normal);
            setNormal(tv_video_code_rate_high);
            tv_video_header_high.setText(R.string.definition_normal);
        }
    }

    private void setSelectItem(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.chapter_hint1));
    }

    private void setNormal(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white_skin));
    }

    /**
     * Builds the slide animations: the title enters from above and the controller from below over
     * 500 ms, and both leave over 300 ms. Visibility changes only in the end callbacks, so the
     * views stay in place while they animate.
     */
    private void initAnim() {
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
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

        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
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

        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Once the controller has slid in, the centre menu row appears if the screen is in
            // landscape.
            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller_bottom.setVisibility(View.VISIBLE);
                showVideoMenu();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Hiding the bottom controller also hides the centre menu row.
            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller_bottom.setVisibility(View.GONE);
                ll_menu_controller_center.setVisibility(View.GONE);
            }
        });
    }

    private void showVideoMenu() {
        if (isScreenPortrait(getResources().getConfiguration().orientation)) {
            ll_menu_controller_center.setVisibility(View.GONE);
        } else {
            ll_menu_controller_center.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares a Configuration orientation with ActivityInfo constants; portrait shares the value
     * 1 in both, so a portrait configuration returns true and landscape (2) returns false.
     */
    private boolean isScreenPortrait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Only user drags update the label and thumb; the seek waits until the finger is lifted.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            updateProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isShow = false;
    }

    /**
     * While playing, the progress box is shown without its percentage text until the seek finishes
     * buffering; either way the controller starts hiding.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView.isPlaying()) {
            videoView.seekTo(seekBar.getProgress());
            rl_loading_progress_box.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.GONE);
        } else {
            videoView.seekTo(seekBar.getProgress());
        }

        isShow = true;
        hideController();
    }

    /**
     * Stores the buffering percentage and refreshes the play-state UI with it.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.percent = percent;
        refreshUIStatus();
    }

    /**
     * A normal completion shows the end screen and writes the final record; after an offline
     * onResume the no-network box is shown instead.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCouldShowCompleteUI) {
            showCompleteUI();
            setVideoPosition();
            addWatchRecord((int) videoEnd);
        } else {
            rl_play_no_network_box.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning false leaves the error unhandled by this listener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    private void startCountDownloadingTime() {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    private long lastClickTime = 0L;

    /**
     * Turns drags on the video area into brightness, volume or seek changes and returns true after
     * a drag so the tap handler does not also run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
                distanceX = startX - endX;
                distanceY = startY - endY;

                int mThreadSize = DensityUtils.dp2px(this, 10.0F);

                // Moves within 10dp of the touch point are consumed without choosing a mode, so
                // small jitters don't count as a drag.
                if (Math.abs(distanceX) < mThreadSize && Math.abs(distanceY) < mThreadSize)// 过滤触摸
                    return true;
                // The first real move decides the mode: a mostly horizontal drag seeks, and a
                // vertical drag changes brightness on the left half of the screen and volume on
                // the right.
                if (isFirstScroll) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {// 横向移动，播放进度
                        MODE = VIDEO_MODE;
                    } else {
                        if (ScreenUtils.getScreenWidth((Context) VideoActivity.this) / 2 > startX) {
                            MODE = LIGHT_MODE;// 左侧改变亮度
                        } else {
                            MODE = VOLUME_MODE;// 右侧改变音量
                        }
                    }
                    isFirstScroll = false;
                }
                if (MODE == LIGHT_MODE) {
                    // distanceY is start minus end, so dragging up is positive; each step of at
                    // least STEP_VOLUME dp changes brightness by one unit out of 255.
                    if (distanceY >= DensityUtils.dp2px(this, STEP_VOLUME)) {// 上滑增加亮度，下滑降低亮度
                        if (currentLight < maxLight) {
                            currentLight += 1;
                        }
                        startY = endY;
                        isMove = true;
                        // For example, 128 / 255 gives a window brightness of about 0.50.
                        float currentLight2 = currentLight / maxLight;
                        if (currentLight2 > 0) {
                            changeLight(currentLight2, true);
                        }
                    } else if (distanceY < 0 - DensityUtils.dp2px(this, STEP_VOLUME)) {
                        if (currentLight > 0) {
                            currentLight -= 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeLight(currentLight / maxLight, false);
                    }
                } else if (MODE == VOLUME_MODE) {// 改变音量
                    // Each upward step adds one point on the 0 to 100 scale, and changeVolume
                    // converts that to a stream level.
                    if (distanceY >= DensityUtils.dp2px(this, STEP_VOLUME)) {
                        if (currentVolumeProgress < maxVolumeProgress) {
                            currentVolumeProgress = currentVolumeProgress + 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();// 向上滑，增大音量
                    } else if (distanceY < 0 - DensityUtils.dp2px(this, STEP_VOLUME)) {
                        if (currentVolumeProgress > 0) {
                            currentVolumeProgress = currentVolumeProgress - 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();// 向下滑，降低音量
                    }
                } else {// 改变播放进度
                    // distanceX is start minus end, so dragging left is positive and rewinds one
                    // VIDEO_STEP (1000 ms) per step, clamped at 0; dragging right moves forward,
                    // clamped at duration.
                    if (distanceX >= DensityUtils.dp2px(this, STEP_PROGRESS)) {
                        // 改变播放进度
                        showProgressBox();
                        if (currentVideoProgress > 0) {
                            currentVideoProgress = currentVideoProgress
                                    - VIDEO_STEP;
                            if (currentVideoProgress < 0) {
                                currentVideoProgress = 0;
                            }
                            iv_progress_icon.setImageResource(R.drawable.kt);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    } else if (distanceX < 0 - DensityUtils.dp2px(this, STEP_PROGRESS)) {
                        if (currentVideoProgress < duration) {
                            currentVideoProgress = currentVideoProgress + VIDEO_STEP;
                            if (currentVideoProgress > duration) {
                                currentVideoProgress = duration;
                            }
                            iv_progress_icon.setImageResource(R.drawable.kj);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    }
                }
                break;
            // The player only seeks once the finger lifts, to the last position shown by the drag.
            case MotionEvent.ACTION_UP:
                if (!isFirstScroll) {
                    if (MODE == VIDEO_MODE) {
                        rl_touch_box_center.setVisibility(View.GONE);
                        videoView.seekTo(currentVideoProgress);
                    }
                }
                // A tap with no applied step returns false and the mask's click toggles the
                // controller.
                if (isMove) {//移动之后不用再执行单击事件
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void showProgressBox() {
    }

    /**
     * Parses an endpoint into realEndpoint and realPath, returning the host, or null when the URL
     * is malformed.
     */
    private String getHost(String endpoint) {
        try {
            URL url = new URL(endpoint);
            realEndpoint = url.getHost();
            realPath = url.getPath();
            return realEndpoint;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shares video videoName on platform index 0 to 4 with a link carrying the encoded name and
     * id. It then records the share on the server, unlocks every entry in the list, and in
     * special-example mode posts an event for other screens.
     */
    public void share(int index, String videoName, int videoId) {
        mShareVideoID = videoId;
        String encodedVideoName = null;
        String url;
        String shareContent = null;
        String shareTitle = null;
        String urlBase = null;
        if (mFrom == FROM_MASTER_TEACH) {//名师精讲列表进入
            ArrayList<Integer> moduleIdList = spUtil.getShareModuleIds();
            ArrayList<String> shareContentList = spUtil.getShareContents();
            ArrayList<String> shareTitleList = spUtil.getShareTitles();
            // For index 2 the stored title and content are taken crosswise, and the QZONE case
            // below passes them to withText and withTitle crosswise again, so QZONE ends up with
            // the stored title as title and content as text, like the other platforms.
            if (index == 2) {
                int size = moduleIdList.size();
                for (int i = 0; i < size; i++) {
                    int moduleId = moduleIdList.get(i);
                    if (moduleId == mModuleID) {
                        shareContent = shareTitleList.get(i);
                        shareTitle = shareContentList.get(i);
                    }
                }
            } else {
                int size = moduleIdList.size();
                for (int i = 0; i < size; i++) {
                    int moduleId = moduleIdList.get(i);
                    if (moduleId == mModuleID) {
                        shareContent = shareContentList.get(i);
                        shareTitle = shareTitleList.get(i);
                    }
                }
            }
            urlBase = "http://api.course-share.example/share/share-jing.html?name=";
        } else if (mFrom == FROM_SPECIAL_EXAMPLE) {//案例专讲列表进入
            // Special-example text depends on whether the customer's category id equals 16; as
            // above, index 2 swaps the pair here and QZONE swaps it back.
            if (index == 2) {
                shareTitle = "通过考试的小伙伴们都向我推荐它";
                shareContent = spUtil.getCategoryId(spUtil.getCustomerId() + "") == 16 ? "让二建实务变简单" : "让一建实务变简单";
            } else {
                shareTitle = spUtil.getCategoryId(spUtil.getCustomerId() + "") == 16 ? "让二建实务变简单" : "让一建实务变简单";
                shareContent = "通过考试的小伙伴们都向我推荐它";
            }
            urlBase = "http://api.course-share.example//share/share-zhuan.html?name=";
        }

        try {
            encodedVideoName = URLEncoder.encode(videoName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With a master-teach module the link is the share page followed by the encoded name and
        // then &id= with the video id.
        url = urlBase + encodedVideoName + "&id=" + videoId;

        UMImage image = new UMImage(this, R.drawable.share_icon);
        // Indexes 0 and 1 both go to QQ, 2 to QZONE, 3 to WEIXIN_CIRCLE and 4 to WEIXIN; other
        // values share nothing but still run the unlocking below.
        switch (index) {
            case 0:
            case 1:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withMedia(image).withTargetUrl(url).share();
                break;
            case 2:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener).withText(shareTitle).withTitle(shareContent)
                        .withMedia(image).withTargetUrl(url).share();
                break;
            case 3:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withMedia(image).withTargetUrl(url).share();
                break;
            case 4:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withMedia(image).withTargetUrl(url).share();
                break;
        }

        // The server record and local unlocking happen right after the share is launched, without
        // waiting for umShareListener's result.
        shareAndGrabRecord();

        for (VideoListInfo.DataEntity dataEntity :
                mDataEntityList) {
            dataEntity.canPlay = true;
        }
        if (checkVideoListFragment()) {
            videoListFragment.adapter.refresh();
        }

        if (mFrom == FROM_SPECIAL_EXAMPLE) {
            ShareAndGrabNotifyBean shareAndGrabNotifyBean = new ShareAndGrabNotifyBean();
            shareAndGrabNotifyBean.type = 2;
            shareAndGrabNotifyBean.videoID = mShareVideoID;
            EventBus.getDefault().post(shareAndGrabNotifyBean);
        }

    }

    /**
     * The Umeng SDK gets every result first. A result code of 111 from the login screen leaves
     * playback paused with the controller shown and reloads the list without restarting the video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            mNoResume = true;
            showPauseUI();
            showController();
            requestData(false);
        }
    }

    /**
     * Opens login for a result; onActivityResult acts only when the login screen returns a result
     * code of 111.
     */
    public void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("VIDEO_TO_LOGIN", true);
        startActivityForResult(intent, 111);
    }

    /**
     * Uploads a one-element JSON list describing the share. Master-teach and cache modes use sub
     * type 1 with the module id, special-example mode uses sub type 2 with the video id, and the
     * shared video id goes in as content. Replies and errors are ignored.
     */
    private void shareAndGrabRecord() {
        ArrayList<ShareAndGrabBean> shareAndGrabBeenList = new ArrayList<>();
        ShareAndGrabBean shareAndGrabBean = new ShareAndGrabBean();
        shareAndGrabBean.customerId = spUtil.getCustomerId();
        shareAndGrabBean.type = 2;
        if (mFrom == FROM_MASTER_TEACH) {
            shareAndGrabBean.subType = 1;
            shareAndGrabBean.involvedId = mModuleID;
        } else if (mFrom == FROM_SPECIAL_EXAMPLE) {
            shareAndGrabBean.subType = 2;
            shareAndGrabBean.involvedId = mVideoId;
        } else {
            shareAndGrabBean.subType = 1;
            shareAndGrabBean.involvedId = mModuleID;
        }
        shareAndGrabBean.content = mShareVideoID;
        shareAndGrabBean.createTime = System.currentTimeMillis();
        shareAndGrabBeenList.add(shareAndGrabBean);
        String shareAndGrabStr = GsonUtils.toJson(shareAndGrabBeenList);
        ApiService.getApi().uploadShareAndGrab(shareAndGrabStr)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        handleShareRecordResult(baseInfo);
                    }

                    public void handleShareRecordResult(BaseInfo baseInfo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleShareRecordError(throwable);
                    }

                    public void handleShareRecordError(Throwable throwable) {

                    }
                });
    }

    /**
     * Only stream URLs containing _phone.m3u8 have a low-definition variant. Its URL is probed
     * with a GET and a 10-second connect timeout; a 200 shows the definition button through
     * message 1, any other code hides it through message 2, and an IOException leaves it as it
     * was.
     */
    private void getVideoDefinitionInfo() {
        if (videoUrl == null) return;
        if (videoUrl.lastIndexOf("_phone.m3u8") != -1) {
            tv_video_header_high.setEnabled(true);
            lowDefinitionURL = VideoUtils.getLowDefinitionUrl(videoUrl);
            // 检查低清视频源是否可用
            new Thread() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(lowDefinitionURL);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(10000);
                        connection.connect();
                        if (connection.getResponseCode() == 200) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }.start();
        } else {
            tv_video_header_high.setVisibility(View.GONE);
        }
    }


    /**
     * Moves the bottom seek bar and its time label to a position in milliseconds.
     */
    private void updateProgress(long progress) {
        tv_current_progress.setText(TimeUtils.formatTime((int) progress));
        sk_bar.setProgress((int) progress);
    }

    /**
     * If the speed or definition box is open, the first call closes it and restarts the 10-second
     * auto-hide; otherwise the title and bottom bar slide out and the countdown stops.
     */
    private void hideController() {
        //如果切换倍速和码率页面展示，那么就先关闭
        if (ll_code_rate_box.isShown() || ll_speed_box.isShown()) {
            closeRateBox();
            closeSpeedBox();
            startRefreshSeekBar();
        } else {//如果切换倍速和码率没有展示的
            ll_controller_bottom.clearAnimation();
            ll_controller_bottom.startAnimation(controllerOutAnimation);
            ll_title_top.clearAnimation();
            ll_title_top.startAnimation(titleOutAnimation);
            stopTime();
        }
    }

    private void closeRateBox() {
        ll_code_rate_box.setVisibility(View.GONE);
    }

    private void closeSpeedBox() {
        ll_speed_box.setVisibility(View.GONE);
    }

    /**
     * Replaces any running countdown with a 10-second one that ticks each second. Each tick
     * updates the seek bar while playing and not dragging, and at the end it hides the controller,
     * so controls auto-hide about 10 seconds after they appear.
     */
    private void startRefreshSeekBar() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (videoView.isPlaying() && isShow) {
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
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Chooses the playing, buffering or paused look from the player's current state and keeps
     * mIsBuffering in step with it.
     */
    public void refreshUIStatus() {
        if (videoView.isPlaying()) {
            if (!mNoResume) {
                showPlayingUI();
            }
            mIsBuffering = false;
        } else if (videoView.isBuffering()) {
            showProgressing();
            mIsBuffering = true;
        } else {
            showPauseUI();
        }
    }

    private void showPlayingUI() {
        iv_play.setImageResource(R.drawable.live_pause);
        iv_play1.setImageResource(R.drawable.live_pause);
        rl_loading_progress_box.setVisibility(View.GONE);
        rl_play_complete_box.setVisibility(View.GONE);
    }

    /**
     * While mNoResume is set, the bottom bar stays visible so the user can press play.
     */
    private void showProgressing() {
        tv_progress.setVisibility(View.VISIBLE);
        tv_progress.setText(getResources().getString(R.string.progress_hint, percent));
        if (!mNoResume) {
            ll_controller_bottom.setVisibility(View.GONE);
        }
    }

    private void showPauseUI() {
        iv_play.setImageResource(R.drawable.live_play);
        iv_play1.setImageResource(R.drawable.live_play);
    }

    /**
     * Shows the end screen labelled with the next entry's name, or a no-next label at the end of
     * the list. In master-teach mode a dialog also offers to jump to the handout tab (page 1) or
     * the self-test tab (page 2).
     */
    private void showCompleteUI() {
        rl_play_complete_box.setVisibility(View.VISIBLE);
        if (ifVideoNext()) {
            VideoListInfo.DataEntity dataEntity = mDataEntityList.get(currentIndex + 1);
            tv_next_video.setText(getResources().getString(R.string.next_video, dataEntity.videoName));
        } else {
            tv_next_video.setText(R.string.not_next_video);
        }

        if (mFrom == FROM_MASTER_TEACH) {
            DialogUtil.showPlayCompleteDialog(this, new DialogUtil.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    view_pager.setCurrentItem(1);
                    DialogUtil.dismiss();
                }
            }, new DialogUtil.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    view_pager.setCurrentItem(2);
                    DialogUtil.dismiss();
                }
            });
        }

    }


    /**
     * For a list of 5 entries, index 3 gives true and index 4 gives false.
     */
    private boolean ifVideoNext() {
        return mDataEntityList != null && currentIndex < mDataEntityList.size() - 1;
    }

    /**
     * Writes a record of this session only if some time was watched: the start second end, the
     * stop second, watchDuration, beginWatchTime and the entry's progress. Logged-in users get the
     * record queued for sync, watchDuration reset, and the download's watch percentage raised; for
     * example, stopping at 150000 ms of a 600-second download gives 25.
     */
    private void addWatchRecord(int currentPosition) {
        if (watchDuration > 0) {
            VideoRecord videoRecord = new VideoRecord(mVideoId, end, currentPosition / 1000, watchDuration,
                    beginWatchTime, mCurrentDataEntity.progress);
            videoRecord.genId();
            if (spUtil.isLogin()) {
                watchDuration = 0;
                syncManager.addRecord(videoRecord);
                if (mLocalDownloadInfo != null && mLocalDownloadInfo.watchProgress <
                        (currentPosition / 1000 / (float) mLocalDownloadInfo.videoDuration) * 100) {
                    mLocalDownloadInfo.watchProgress = (currentPosition / 1000 / (float) mLocalDownloadInfo.videoDuration) * 100;
                    downloadManager.getDownloadDao().update(mLocalDownloadInfo);
                }
            }
        }
    }

    /**
     * Over mobile data without permission it shows the prompt instead of playing; otherwise it
     * starts the player and continues the current watch session (false keeps watchDuration). It
     * also shows the progress box without its percentage text until playing or buffering end hides
     * it.
     */
    private void resume() {
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifi(this) && !canUseMobileNetwork && mDataEntityList != null
                && !mPlayLocalVideo) {//使用移动网络播放网络视频
            showUsingMobileNetworkUI(mobileNetworkAlertIndex);
        } else {
            refreshVideoSpeedStatus();
            videoView.start();
            startCountUserWatchTime(false);
            refreshUIStatus();
            rl_loading_progress_box.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Besides pausing, it stores the current second in end, which later records and resumes use as
     * the starting point.
     */
    public void pause() {
        videoView.pause();
        end = (int) (videoView.getCurrentPosition() / 1000);
        stopCountTime();
    }

    /**
     * Schedules a task each second, starting after one second, that pauses a locked entry once it
     * reaches 300000 ms (5 minutes) and sends message 8 with the position, so the share or login
     * flow appears. Each call adds another task to the shared Timer.
     */
    private void checkWatchPermit() {
        checkWatchPermitTimerTask = new TimerTask() {
            @Override
            public void run() {
                // 无权限的视频只能试看5分钟
                if (videoView.isPlaying() && !mDataEntityList.get(currentIndex).canPlay) {
                    long currentPosition = videoView.getCurrentPosition();
                    if (currentPosition >= 5 * 60 * 1000) {
                        pause();
                        Message message = Message.obtain();
                        message.obj = (int) currentPosition;
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                }
            }
        };
        if (checkWatchPermitTimer == null) {
            checkWatchPermitTimer = new Timer();
        }
        checkWatchPermitTimer.schedule(checkWatchPermitTimerTask, 1000, 1000);
    }

    /**
     * Freezes the seek bar at the given position. A logged-in user gets the share dialog for entry
     * 0, after the screen is rotated back to portrait, and sharing unlocks the list; a logged-out
     * user is sent to login.
     */
    public void needShare(int currentPosition) {
        refreshUIStatus();
        if (rl_loading_progress_box.isShown()) {
            rl_loading_progress_box.setVisibility(View.GONE);
        }

        tv_current_progress.setText(TimeUtils.formatTime(currentPosition));
        sk_bar.setProgress(currentPosition);

        if (SpUtil.getInstance(this).isLogin()) {
            final VideoListInfo.DataEntity dataEntity = mDataEntityList.get(0);
            // Master-teach mode passes a non-empty dialog title and the other modes an empty one.
            String dialogTitle = mFrom == FROM_MASTER_TEACH ? "全部" : mFrom == FROM_SPECIAL_EXAMPLE ? "" : "";
            if (!DialogUtil.isShowing()) {
                if (checkIfExit()) {
                    changeScreenOrientation();
                }
                DialogUtil.showShareDialog(this, dialogTitle, "观看", new DialogUtil.OnShareClickListener() {
                    @Override
                    public void onShareClick(int platform) {
                        if (mFrom == FROM_MASTER_TEACH) {
                            AnalyzeUtils.trackEvent("名师精讲-视频页-点击分享", "视频名称", dataEntity.videoName);
                        } else if (mFrom == FROM_SPECIAL_EXAMPLE) {
                            AnalyzeUtils.trackEvent("案例专讲-视频页-点击分享", "视频名称", dataEntity.videoName);
                        }
                        share(platform, dataEntity.videoName, dataEntity.videoId);
                        DialogUtil.dismiss();
                    }
                });
            }
        } else {
            if (checkIfExit()) {
                changeScreenOrientation();
            }
            goLogin();
        }
    }


    /**
     * With shouldGetTime true it starts a new session, resetting watchDuration and taking a fresh
     * start time. The timer task then runs each second: it adds speed-scaled seconds, raises the
     * entry's progress, saves a record every five seconds and pauses for watch-on-PC. mIsTiming
     * stops a second schedule while one is running.
     */
    private void startCountUserWatchTime(boolean shouldGetTime) {
        if (shouldGetTime) {
            beginWatchTime = System.currentTimeMillis();
            getTimeFromService();
            watchDuration = 0;
        }

        countWatchDurationTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (videoView.isPlaying()) {
                    //实时计算watchDuration
                    watchDurationRemainder += 1 * speedsFloat[videoSpeedIndex];
                    // At 1.5x the first tick leaves 1 whole second and 0.5 carried over, and the
                    // second tick reaches 2.0 and adds 2, so two real seconds count as 3.
                    int wholeSeconds = (int) watchDurationRemainder;
                    watchDuration += wholeSeconds;
                    watchDurationRemainder -= wholeSeconds;
                    //实时计算播放进度
                    float progress = (((float) (videoView.getCurrentPosition() / 1000)) / mCurrentDataEntity.duration) * 100;
                    // Progress uses whole seconds against the entry's duration in seconds; 90500
                    // ms into a 600-second video gives 90 / 600 * 100 = 15.
                    if (progress > mCurrentDataEntity.progress) {
                        mCurrentDataEntity.progress = progress;
                    }
                    if (checkVideoListFragment()) {
                        // Saving and list refresh run at most once per 5000 ms, and only once the
                        // list tab exists.
                        if (System.currentTimeMillis() - refreshVideoProgressInterval > 5000) {
                            VideoRecord videoRecord = new VideoRecord(mVideoId, end, (int) videoView.getCurrentPosition() / 1000, watchDuration,
                                    beginWatchTime, mCurrentDataEntity.progress);
                            videoRecord.genId();

                            saveWatchRecord(videoRecord);

                            handler.sendEmptyMessage(10);
                            refreshVideoProgressInterval = System.currentTimeMillis();
                        }
                    }

                }
                // If the PC flag gets set elsewhere, message 9 pauses the local player within
                // about a second.
                if (spUtil.isWatchingOnPc()) {
                    if (videoView.isPlaying()) {
                        handler.sendEmptyMessage(9);
                    }
                }
            }
        };
        if (countWatchDurationTimer == null) {
            countWatchDurationTimer = new Timer();
        }

        // A resume made while the task is still scheduled only creates a new, unscheduled task
        // object, leaving the running one in place.
        if (!mIsTiming) {
            countWatchDurationTimer.schedule(countWatchDurationTimerTask, 1000, 1000);
            mIsTiming = true;
        }
    }

    /**
     * Saves the record on a new thread so the timer and main threads don't block on the database.
     */
    private void saveWatchRecord(final VideoRecord videoRecord) {
        new Thread() {
            @Override
            public void run() {
                orm.save(videoRecord);
            }
        }.start();
    }

    private void stopCountTime() {
    }

    /**
     * Replaces beginWatchTime with the server time when the status is 1; on other statuses or
     * errors the device time set earlier remains.
     */
    private void getTimeFromService() {
        ApiService.getApi().getServerTime(mModuleID)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetServerTimeResponse>() {
                    @Override
                    public void call(GetServerTimeResponse getServerTimeResponse) {
                        handleServerTime(getServerTimeResponse);
                    }

                    public void handleServerTime(GetServerTimeResponse getServerTimeResponse) {
                        if (getServerTimeResponse.s == 1) {
                            beginWatchTime = getServerTimeResponse.data;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleServerTimeError(throwable);
                    }

                    public void handleServerTimeError(Throwable throwable) {

                    }
                });
    }

    /**
     * Posts message 4 when there is an active network and message 5 otherwise.
     */
    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (connectivityManager.getActiveNetworkInfo() != null) {
                handler.sendEmptyMessage(4);
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    }

    private int screenWidth;

    /**
     * Sizes the player box and video view to the full width and videoHeight for portrait.
     */
    private void setNormalScreen() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
        rl_video_box.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
        videoView.setLayoutParams(layoutParams2);
    }


    private MediaPlayer mediaPlayer;

    /**
     * Changes only this window's brightness, on a 0 to 1 scale, leaving the system setting
     * untouched.
     */
    private void changeLight(float screenBrightness, boolean increase) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = screenBrightness;
        getWindow().setAttributes(lp);
    }

    /**
     * For example, with a stream maximum of 15, a gesture value of 41 sets level (int) 6.15 = 6,
     * and 0 mutes the stream.
     */
    private void changeVolume() {
        if (currentVolumeProgress == 0) {
            setVolume(0);
        } else {
            setVolume((int) (maxVolume * currentVolumeProgress / (float) maxVolumeProgress));
        }
    }

    /**
     * FLAG_SHOW_UI makes the system volume panel appear while the gesture changes the music
     * stream.
     */
    private void setVolume(int index) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Shows the centre box with the drag target's time and thumb position; the seek itself waits
     * for ACTION_UP.
     */
    private void updateVideoPosition(int currentVideoProgress) {
        tv_current_progress_touch.setText(StringUtils.formatDuration(currentVideoProgress));
        sk_progress.setProgress(currentVideoProgress);
        rl_touch_box_center.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the opposite sensor orientation; the layout follows in onConfigurationChanged.
     */
    public void changeScreenOrientation() {
        setRequestedOrientation(isScreenPortrait(getResources().getConfiguration().orientation) ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Restarts the 10-second auto-hide, slides the title in if it is hidden, and slides the bottom
     * bar in unless buffering.
     */
    private void showController() {
        startRefreshSeekBar();
        if (!ll_title_top.isShown()) {
            ll_title_top.clearAnimation();
            ll_title_top.startAnimation(titleInAnimation);
        }
        if (!mIsBuffering) {
            ll_controller_bottom.clearAnimation();
            ll_controller_bottom.startAnimation(controllerInAnimation);
        }
    }

    /**
     * Refuses indexes that GoodsUtil reports as disabled for the stored goods. Streaming modes
     * play the entry and retarget the tabs at once, while cache mode restarts its single local
     * file.
     */
    public void onVideoListClick(int index) {
        if (GoodsUtil.isVideoDisabled(spUtil.getGoods(), index)) {
            ToastUtil.showToast(this, R.string.goods_disable_hint);
        } else {
            if (mFrom != FROM_CACHE) {
                playVideo(index);
                notifyFragments(index);
            } else {
                playLocalVideo();
            }
        }
    }

    /**
     * Accepts a tap only when more than 1000 ms have passed since the last accepted one; taps at
     * 0, 600 and 1200 ms give true, false, true.
     */
    private boolean clickEnable() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 1000) {
            lastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }

    /**
     * In landscape, back is consumed and rotates to portrait; in portrait a record is written
     * before the default handling closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (checkIfExit()) {
                changeScreenOrientation();
                return true;
            } else {
                setVideoPosition();
                addWatchRecord((int) videoEnd);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resumes analytics and, if the player is stopped, clears the overlays. Offline outside cache
     * mode it shows the no-network box and turns completion into that box; otherwise it resumes
     * unless mNoResume is set after login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().a(getApplicationContext());
        if (videoView != null && !videoView.isPlaying()) {
            rl_play_no_network_box.setVisibility(View.GONE);
            rl_using_mobile_network_box.setVisibility(View.GONE);
            if (!NetworkUtils.isNetworkAvailable(this) && mFrom != FROM_CACHE) {
                rl_play_no_network_box.setVisibility(View.VISIBLE);
                mCouldShowCompleteUI = false;
                ToastUtil.showToast(this, getResources().getString(R.string.network_error));
            } else {
                if (!mNoResume) {
                    resume();
                }
            }
        }
    }

    /**
     * Pauses playback and cancels the watch-duration Timer. The Timer is set to null because a
     * cancelled java.util.Timer cannot schedule again, so startCountUserWatchTime creates a new
     * one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (videoView != null && videoView.isPlaying()) {
            pause();
        }
        mIsTiming = false;
        if (countWatchDurationTimer != null) {
            countWatchDurationTimer.cancel();
            countWatchDurationTimer = null;
        }
    }

    /**
     * Stops EventBus delivery and the trial-permit Timer before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mLocalDownloadInfo = null;
        if (checkWatchPermitTimer != null) {
            checkWatchPermitTimer.cancel();
            checkWatchPermitTimer = null;
        }
        super.onDestroy();
    }
}
