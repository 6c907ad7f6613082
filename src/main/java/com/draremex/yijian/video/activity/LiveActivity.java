/*
 * Plays one course either as a live webcast or as recorded playback, with a draggable
 * picture-in-picture box, chat, speed control, line switching and download. obtainParam reads
 * isLive and the course from the intent. initData then builds the float box, chat adapter and
 * animations, checks the network rule and branches: live creates a Player through livePlay plus a
 * TimerCount that rejoins until the stream begins, while playback either plays a downloaded path
 * or asks VodSite for an id and feeds it to vodPlayer. Playback callbacks are posted as messages
 * to vodHandler, which owns the seek bar, pause state and chat history; live callbacks reach views
 * through runOnUiThread. initParam reads mUser, so nothing may join or resolve before initData has
 * loaded it, and onDestroy leaves and releases both players and the timer.
 */
package com.draremex.yijian.video.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.QAMsg;
import com.gensee.entity.UserInfo;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.LiveLineWays;
import com.draremex.yijian.common.Constants;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.adapter.ChatHistoryAdapter;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.LiveDownloadCallbackManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: LiveActivity
 * @Description: 直播Activity
 */
public class LiveActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Tag for the GenseeLog calls in initVod's listener.
     */
    private final String TAG=LiveActivity.class.getSimpleName();
    //播放相关
    private ServiceType serviceType = ServiceType.WEBCAST; //直播还是点播
    /**
     * Replaced by a new instance on every livePlay call; only TimerCount and onDestroy leave and
     * release an earlier one.
     */
    private Player mPlayer;//直播的播放者
    /**
     * Created once by vodPlayer and reused for later recordings; release() releases it but keeps
     * the reference.
     */
    private VODPlayer mVodPlayer;//点播的播放者
    /**
     * Key for both the local download path lookup and downloadLive; initVod's onVodObject
     * overwrites it with the resolved vod id.
     */
    private String liveId = "";//点播时的id
    private String liveName = "";//点播时的名字
    private LiveCourse liveCourse; //通过上个界面带过来的直播课程内容
    /**
     * Read in initData; initParam dereferences it for the nickname and uid, so joining or
     * resolving playback before initData would fail.
     */
    private LoginResponse.DataBean mUser;
    private String localVideoPath = "";//本地下载的录播存储地址
    /**
     * Video view inside the float box, not the bound gs_video_view; both players start out
     * rendering here.
     */
    private GSVideoView mGSVideoView;
    /**
     * Document view inside the float box; switchLiveView swaps it with gs_doc_view_gx as the
     * player's render target.
     */
    private GSDocViewGx mGlDocView;
    private VodSite vodSite;
    /**
     * Playback chat in the order produced by vodHandler's SHOW_HISTORY merge; the list object may
     * be replaced during a merge, so no other reference to it should be kept.
     */
    public List<ChatMsg> historyChatData = new ArrayList<>();//回放的聊天历史

    //下载相关
    private DownloadManager downloadManager;
    /**
     * Only set in initDownloadInfo, which runs just for playback; downloadLive returns early while
     * it is null.
     */
    private VodDownLoader mVodDownLoader;//录播下载器

    //控件
    @BindView(R.id.rl_live_root_box)
    RelativeLayout rl_live_root_box;
    /**
     * Its height is rewritten by videoNormalScreen, videoFullScreen and the RESIZE_VIDEO message.
     */
    @BindView(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @BindView(R.id.gs_doc_view_gx)
    GSDocViewGx gs_doc_view_gx;
    @BindView(R.id.gs_video_view)
    GSVideoView gs_video_view;
    /**
     * Click target that toggles the title and controller bars through touchVideoMask.
     */
    @BindView(R.id.ll_video_mask)
    LinearLayout ll_video_mask;
    @BindView(R.id.ll_menu_controller)
    LinearLayout ll_menu_controller;
    @BindView(R.id.iv_play_in_menu)
    ImageView iv_play_in_menu;
    @BindView(R.id.ll_speed_box)
    LinearLayout ll_speed_box;
    @BindView(R.id.tv_video_speed_normal)
    TextView tv_video_speed_normal;
    @BindView(R.id.tv_video_speed_12)
    TextView tv_video_speed_12;
    @BindView(R.id.tv_video_speed_15)
    TextView tv_video_speed_15;
    @BindView(R.id.tv_video_speed)
    TextView tv_video_speed;
    /**
     * Its visibility is the state isShowController reads; it only becomes GONE when
     * controllerOutAnimation ends.
     */
    @BindView(R.id.ll_controller)
    LinearLayout ll_controller;
    @BindView(R.id.tv_time_info)
    TextView tv_time_info;
    @BindView(R.id.ll_play_controller_box)
    RelativeLayout ll_play_controller_box;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    /**
     * Max is the playback duration from MSG_ON_INIT, so progress uses the same milliseconds the
     * player reports and seekTo accepts.
     */
    @BindView(R.id.sk_bar)
    SeekBar sk_bar;
    @BindView(R.id.tv_current_progress)
    TextView tv_current_progress;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @BindView(R.id.ll_play_mask)
    LinearLayout ll_play_mask;
    @BindView(R.id.tv_play_time)
    TextView tv_play_time;
    @BindView(R.id.rl_progress_box)
    RelativeLayout rl_progress_box;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    /**
     * Shown while the webcast has not started; hidden by setNotStartLayoutVisible from several
     * player callbacks.
     */
    @BindView(R.id.rl_live_unstart_remind)
    RelativeLayout rl_live_unstart_remind;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.rl_touch_box)
    RelativeLayout rl_touch_box;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.sk_touch_progress)
    SeekBar sk_touch_progress;
    @BindView(R.id.iv_touch_progress_icon)
    ImageView iv_touch_progress_icon;
    @BindView(R.id.tv_touch_current_progress_touch)
    TextView tv_touch_current_progress_touch;
    @BindView(R.id.tv_touch_live_time)
    TextView tv_touch_live_time;
    @BindView(R.id.ll_progress_video_bottom)
    LinearLayout ll_progress_video_bottom;
    @BindView(R.id.iv_progress_left)
    ImageView iv_progress_left;
    @BindView(R.id.iv_progress_right)
    ImageView iv_progress_right;
    @BindView(R.id.rl_watch_on_pc_box)
    RelativeLayout rl_watch_on_pc_box;
    @BindView(R.id.ll_watch_on_cellphone)
    LinearLayout ll_watch_on_cellphone;
    @BindView(R.id.rl_play_speed)
    RelativeLayout rl_play_speed;
    @BindView(R.id.iv_play_speed)
    ImageView iv_play_speed;
    @BindView(R.id.rl_switch_line)
    RelativeLayout rl_switch_line;
    /**
     * Line switch button, shown only for a live stream that has begun; its text is the label
     * chosen in switchLines.
     */
    @BindView(R.id.tv_switch_line)
    TextView tv_switch_line;
    @BindView(R.id.rl_switch_window)
    RelativeLayout rl_switch_window;
    @BindView(R.id.iv_switch_window_top)
    ImageView iv_switch_window_top;
    @BindView(R.id.rl_small_window_revive)
    RelativeLayout rl_small_window_revive;
    @BindView(R.id.iv_small_window_revive)
    ImageView iv_small_window_revive;
    @BindView(R.id.rl_watch_on_pc)
    RelativeLayout rl_watch_on_pc;
    @BindView(R.id.rl_vod_download)
    RelativeLayout rl_vod_download;
    @BindView(R.id.iv_vod_download)
    ImageView iv_vod_download;
    @BindView(R.id.iv_vod_download_arrow)
    ImageView iv_vod_download_arrow;
    @BindView(R.id.iv_switch_window)
    ImageView iv_switch_window;
    @BindView(R.id.rl_chat_box)
    RelativeLayout rl_chat_box;
    @BindView(R.id.lv_chat)
    ListView lv_chat;
    @BindView(R.id.gs_impl_chat_view)
    GSImplChatView gs_impl_chat_view;
    @BindView(R.id.ll_chat_send_msg)
    LinearLayout ll_chat_send_msg;
    @BindView(R.id.et_chat)
    ChatEditText et_chat;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;
    @BindView(R.id.btn_send1)
    Button btn_send1;
    @BindView(R.id.btn_send2)
    Button btn_send2;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.ll_purchase)
    LinearLayout ll_purchase;
    @BindView(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @BindView(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @BindView(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @BindView(R.id.ll_new_customer_area)
    LinearLayout ll_new_customer_area;
    @BindView(R.id.tv_new_customer_price)
    TextView tv_new_customer_price;
    @BindView(R.id.ll_qa)
    LinearLayout ll_qa;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.rl_audition_end)
    RelativeLayout rl_audition_end;
    @BindView(R.id.tv_audition_end_buy)
    TextView tv_audition_end_buy;
    @BindView(R.id.tv_audition_buy_price)
    TextView tv_audition_buy_price;

    // 自定义浮动
    RelativeLayout rl_ll_view;
    /**
     * Draggable container of the float box; its position is set through left and top margins in
     * reLayout.
     */
    LinearLayout rl_float_box;

    //聊天
    private ChatHistoryAdapter chatAdapter;

    //播放控制
    private boolean isTouch;
    /**
     * Auto-hide timer for the controller bars, restarted by showController through startTime.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Last playback position in milliseconds from MSG_ON_POSITION; the auto-hide timer copies it
     * to the seek bar once per second.
     */
    private int currentVideoProgress;
    /**
     * Starts true, but obtainParam replaces it with the intent extra, which defaults to false.
     */
    private boolean isLive = true;
    /**
     * 0 while playing, 1 while paused. Set only by vodHandler from the player's pause and resume
     * callbacks, and read by the play button.
     */
    private int VIEDOPAUSEPALY = 0;
    private TranslateAnimation titleInAnimation;//头部显示动画
    private TranslateAnimation titleOutAnimation;//头部底部动画
    private TranslateAnimation controllerInAnimation;//底部显示动画
    private TranslateAnimation controllerOutAnimation;//底部消失动画
    /**
     * Live rejoin timer created in initData; cancelled once the stream begins and again in
     * onDestroy.
     */
    private TimerCount timerCount;
    /**
     * Speed step: 1 is normal, 2 is 1.25x, 3 is 1.5x, cycled by switchSpeed.
     */
    private int vodSpeed = 1;//1,2,3 三挡
    /**
     * Set by onVideoBegin or onPublish(true). It stops TimerCount from leaving the room on each
     * tick and lets showController display the line button.
     */
    private boolean isLiveBegin;//直播是否已经开始
    //线路切换
    //主线路1 ctc 主线路2 cnc 备用1 cmc 备用2 gwbn 备用3 gdctc 海外 usa
    private String currentLineWay = "ctc";
    /**
     * Lines reported by onIdcList; entries are appended on every report and never removed.
     */
    private ArrayList<LiveLineWays> liveLineWays = new ArrayList<LiveLineWays>();
    //当前播放的录播序号
    private int currentLiveIndex = 0;
    //SharePreference
    private SpUtil mSpUtil;
    //屏幕属性
    private int screenWidth;
    private int screenHeight;
    /**
     * Height for the video box: a fixed 540 px in portrait, or derived from the video's aspect
     * ratio in onVideoSize.
     */
    private int videoHeight;
    // 存放用户的选择的商品id和课程id
    private LiveGoods.DataEntity goods; //商品数据
    /**
     * Height used to clamp vertical dragging of the float box, taken from R.dimen.d_210.
     */
    private int floatBoxMaxHeight;
    private int floatBoxWidth;
    private int floatBoxHeight;
    /**
     * Gap kept under the float box in landscape: d_30 plus 20 px.
     */
    private int floatBottomOffset;
    //float view
    private View floatView;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live;
    }

    /**
     * Reads the launch extras before any view work. Playback also expects GOODS_DATA_BEAN because
     * downloadLive dereferences goods, while the live branch never sets it.
     */
    @Override
    protected void obtainParam(Intent intent) {
        // 用于区分视频分类，直播传值不同
        isLive = intent.getBooleanExtra("isLive", false);

        // Live entry needs liveInfo; on-demand entry reads liveId, liveName, liveInfo and the
        // goods bean.
        if (isLive) {
            // Live mode reads the course under Constants.LIVE_INFO, playback under the literal key
            // liveInfo; the caller must use the key that matches isLive.
            liveCourse = (LiveCourse) intent.getSerializableExtra(Constants.LIVE_INFO);
        } else {
            liveId = intent.getStringExtra("liveId");
            liveName = intent.getStringExtra("liveName");
            liveCourse = (LiveCourse) intent.getSerializableExtra("liveInfo");
            //获得商品信息
            goods = (LiveGoods.DataEntity) intent.getSerializableExtra("GOODS_DATA_BEAN");
        }
    }

    @Override
    protected void findView() {

    }

    /**
     * Wires each clickable control to onClick; both rl_switch_line and tv_switch_line lead to
     * switchLines.
     */
    @Override
    protected void initListener() {
        iv_switch_window.setOnClickListener(this);
        iv_play_speed.setOnClickListener(this);
        iv_vod_download.setOnClickListener(this);
        ll_video_mask.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_switch_line.setOnClickListener(this);
        rl_switch_line.setOnClickListener(this);
        //滑动进度条
        sk_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While isTouch is true, MSG_ON_POSITION reports are ignored so the player cannot
                // move the thumb under the finger. Only MSG_ON_SEEK clears the flag again.
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without a playback player, as in live mode, releasing the bar only moves it and
                // nothing is sought.
                if (mVodPlayer != null) {
                    int progress = seekBar.getProgress();
                    mVodPlayer.seekTo(progress);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Registered before any player starts so network events reach onNetworkEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(LiveActivity.this);

        mSpUtil = SpUtil.getInstance(this);

        //初始化屏幕数据
        initV();
        // DownloadManager负责管理后台下载相关类目。为了实现看课页面和下载管理页面的联动，下载服务操作相关方法
        downloadManager = DownloadService.getDownloadManager(this);

        // 获取聊天昵称
        mUser = mSpUtil.getUser();
        String nickName = mUser.nickName;
        String photoUrl = mUser.headImageUrl;
        // The chat adapter receives the course start time, or 0 when no course was passed.
        chatAdapter = new ChatHistoryAdapter(this, nickName, photoUrl, liveCourse != null ? liveCourse.startTime : 0);
        lv_chat.setAdapter(chatAdapter);
        //初始化动画
        initAnim();
        //点击播放窗口,显示/关闭操作窗口
        touchVideoMask();

        //网络连接检测
        if (NetworkUtils.isInWifi(this) || mSpUtil.isMonet()){
        }else {
            // With neither Wi-Fi nor the user's permission to use mobile data, the method warns
            // and returns. No player, timer or downloader is created, and the null checks in later
            // handlers cover that state. The title, adapter, animations and float box set up above
            // stay in place.
            ToastUtil.show(LiveActivity.this, R.string.no_monet_cache);
            return;
        }

        GenseeConfig.isNeedChatMsg = true;
        // Live branch: playback-only controls are hidden, and the line button stays hidden until
        // the stream begins.
        if (isLive) {
            //当前直播，直接播放
            tv_video_title.setText(liveCourse.liveName);
            liveName = liveCourse.liveName;
            gs_impl_chat_view.setVisibility(View.VISIBLE);
            lv_chat.setVisibility(View.GONE);
            ll_play_controller_box.setVisibility(View.GONE);
            // Shows the course start and end times, formatted by TimeUtils.getDate.
            tv_time_info.setText(getString(R.string.live_time, TimeUtils.getDate(liveCourse.startTime), TimeUtils.getDate(liveCourse.endTime)));
            tv_time_info.setVisibility(View.VISIBLE);
            tv_switch_line.setVisibility(View.GONE);
            rl_vod_download.setVisibility(View.GONE);
            //开启定时器进行直播正式开始前后状态的控制
            timerCount = new TimerCount(1 * 60 * 60 * 1000, 30 * 1000);
            // Runs one hour in total with a tick every 30 s. CountDownTimer posts its first tick
            // right after start, so that tick runs after livePlay below and already finds an
            // mPlayer.
            timerCount.start();
            livePlay();
        }else{
            //非当前直播
            gs_impl_chat_view.setVisibility(View.GONE);
            // Playback branch: recorded chat in lv_chat replaces the live chat view, and the seek
            // controls become visible.
            lv_chat.setVisibility(View.VISIBLE);
            ll_play_controller_box.setVisibility(View.VISIBLE);
            tv_time_info.setVisibility(View.GONE);
            tv_switch_line.setVisibility(View.GONE);
            //截取本地存在的locationUrl
            if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(mSpUtil.getDownloadLivePath(liveId))) {
                tv_video_title.setText(liveName);
                iv_vod_download.setVisibility(View.GONE);
                rl_vod_download.setVisibility(View.VISIBLE);
                //播放
                vodPlayer(mSpUtil.getDownloadLivePath(liveId));
            } else {
                tv_video_title.setText(liveCourse.liveName);
                liveName = liveCourse.liveName;
                rl_vod_download.setVisibility(View.VISIBLE);
                // Starts from the first recording; onPlayStop advances this index for the later
                // ones.
                currentLiveIndex = 0;
                initVod();//初始化点播获取点播内容
            }
            // The downloader is prepared in both playback cases, after playback has been started
            // or requested.
            initDownloadInfo();//初始化下载信息
        }
    }

    /**
     * 初始化屏幕数据
     * */
    private void initV(){
        // 获取配置选项的尺寸
        floatBoxMaxHeight = getResources().getDimensionPixelSize(R.dimen.d_210);
        floatBoxWidth = getResources().getDimensionPixelSize(R.dimen.d_200);
        floatBoxHeight = getResources().getDimensionPixelSize(R.dimen.d_140);
        floatBottomOffset = getResources().getDimensionPixelSize(R.dimen.d_30)+20;

        // Screen size must be known before the float box is created, because its drag clamps read
        // it.
        getScreenSize();

        createFloatBoxView();
    }

    @Override
    protected void initView() {
        // If the screen is already in landscape, the full-screen layout is applied at once.
        if (!isScreenPortrait(this.getResources().getConfiguration().orientation)) {
            videoFullScreen();
        }
    }

    /**
     * 初始化点播获取内容
     */
    private void initVod() {
        // A single VodSite is kept; each call replaces its listener and requests the vod object
        // again.
        if (vodSite == null) {
            vodSite = new VodSite(this);
        }
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(String vodId) {
                GenseeLog.d(TAG, "onVodObject vodId = " + vodId);
                // The resolved id becomes liveId, so a later download targets this recording.
                liveId = vodId;
                // The vod id itself is passed to vodPlayer as the play path.
                vodPlayer(vodId);//地址
            }

            @Override
            public void onVodDetail(VodObject detail) {
                GenseeLog.d(TAG, "onVodDetail " + detail);
            }

            @Override
            public void onVodErr(int errCode) {
            }

            @Override
            public void onChatHistory(String chatId, List<ChatMsg> chats, int type, boolean more) {

            }

            @Override
            public void onQaHistory(String qaId, List<QAMsg> qas, int type, boolean more) {

            }
        });
        // The request is built by initParam, which picks the recording at currentLiveIndex; the
        // answer arrives in onVodObject or onVodErr.
        vodSite.getVodObject(initParam());
    }

    /**
     * 获取InitParam：获取直播和登陆信息
     * @return InitParam
     */
    private InitParam initParam() {
        // The domain is fixed. Which id and token are filled in depends on isLive and, for
        // playback, on playBackList and currentLiveIndex.
        InitParam paran = new InitParam();
        paran.setDomain("live-site.example");
        if (isLive) {
            paran.setLiveId(liveCourse.webcastId);
            paran.setJoinPwd(liveCourse.token);
        } else {
            // With no course or an empty playBackList, no id or token is set at all. A single
            // entry always uses index 0; more entries use currentLiveIndex, which must stay below
            // the list size.
            if (liveCourse != null && liveCourse.playBackList.size() > 0) {
                //播放
                if (liveCourse.playBackList.size() == 1) {
                    paran.setLiveId(liveCourse.playBackList.get(0).webcastId);
                    paran.setJoinPwd(liveCourse.playBackList.get(0).token);
                } else if (liveCourse.playBackList.size() > 1) {
                    paran.setLiveId(liveCourse.playBackList.get(currentLiveIndex).webcastId);
                    paran.setJoinPwd(liveCourse.playBackList.get(currentLiveIndex).token);
                }
            }
        }
        String nickNameW = mUser.nickName;
        // An empty nickname is replaced by the user's uid in decimal, and a toast tells the user
        // about it.
        if(!TextUtils.isEmpty(nickNameW)){
            paran.setNickName(nickNameW);
        }else{
            nickNameW = getRandomString(5);
            paran.setNickName(mUser.uid+"");
            ToastUtil.show(LiveActivity.this,"您的昵称是随机的哦!");
        }
        // The SDK user id is the app uid offset by 2000000000; for example, uid 15 becomes
        // 2000000015.
        paran.setUserId(mUser.uid+2000000000);
        paran.setServiceType(serviceType);
        Log.v("LIVEPLAY:",paran.getDomain()+"="+paran.getLiveId()+"="+paran.getNickName()+"="+paran.getUserId());
        return paran;
    }

    /**
     * A null path only shows a toast; an empty string is passed on to the player unchanged.
     */
    private void vodPlayer(String path) {
        if (path == null) {
            Toast.makeText(this, "路径不对", Toast.LENGTH_SHORT).show();
            return;
        }
        GenseeConfig.isNeedChatMsg = true;
        // One player instance serves all recordings; its views are set again on every call.
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
        }
        // Video renders into the float box and the document into the main area until
        // switchLiveView swaps them.
        mVodPlayer.setGSVideoView(mGSVideoView);
        mVodPlayer.setGSDocViewGx(gs_doc_view_gx);
        // Each callback that affects the UI posts a message to vodHandler, which was created on
        // the main thread, instead of changing views directly.
        GSOLPlayer.OnOLPlayListener onPlayListener = new GSOLPlayer.OnOLPlayListener() {

            @Override
            public void onVideoStart() {
            }

            /**
             * 初始化，可拿到文档信息
             * @param result 是否成功
             * @param isH5 是否h5文档
             * @param duration 回放时长
             * @param docInfos 文档信息列表
             */
            @Override
            public void onInit(int result, boolean isH5, int duration, List<DocInfo> docInfos) {
                Message msgDur=new Message();
                // The bundle key must match the DURATION key that vodHandler reads.
                msgDur.what=MSG_ON_INIT;
                Bundle dur=new Bundle();
                dur.putInt("DURATION",duration);
                msgDur.setData(dur);
                vodHandler.sendMessage(msgDur);
            }

            @Override
            public void onCaching(boolean started) {
            }

            @Override
            public void onVideoSize(int position, int width, int height) {
                // Scales the video to the screen width while keeping its aspect ratio. For
                // example, a 1280×720 video on a 1080 px wide screen gives 1080/1280 = 0.84375 and
                // a height of 607 px.
                float temp = ScreenUtils.getScreenWidth(LiveActivity.this)/ (float) width;
                videoHeight = (int) (height * temp);
                vodHandler.sendEmptyMessage(RESIZE_VIDEO);
            }

            @Override
            public void onPlayPause() {
                // Pause and resume only flip VIEDOPAUSEPALY and the play icon, via vodHandler.
                vodHandler.obtainMessage(MSG_PAUSE).sendToTarget();
            }

            // Only courses with several recordings chain. The next index is played after releasing
            // the player and resetting the bar to 0, going through initVod again. After the last
            // recording the index returns to 0 without starting playback, and a single recording
            // simply stops.
            @Override
            public void onPlayStop() {
                //播放多个录播时，当前录播完毕后自动播放下一个录播
                if (liveCourse != null && liveCourse.playBackList.size() > 1) {
                    int nextIndex = currentLiveIndex + 1;
                    if (liveCourse.playBackList.size() > nextIndex) {
                        currentLiveIndex++;
                        release();
                        updateProgress(0);
                        initVod();
                    } else {
                        currentLiveIndex = 0;
                    }
                }
            }

            @Override
            public void onPlayResume() {
                vodHandler.obtainMessage(MSG_PLAY).sendToTarget();
            }

            @Override
            public void onPageSize(int docid, int pageid, int total) {
            }

            @Override
            public void onError(int errCode) {
            }

            @Override
            public void onSeek(int position) {
                // The seek result carries the new position in milliseconds; vodHandler also clears
                // isTouch when it handles it.
                vodHandler.obtainMessage(MSG_ON_SEEK, position).sendToTarget();
            }

            @Override
            public void onPosition(int position) {
                // Position reports are stored, not drawn; the auto-hide timer draws them.
                vodHandler.obtainMessage(MSG_ON_POSITION, position).sendToTarget();
            }

            @Override
            public void onDocInfo(List<DocInfo> docs) {
            }

            @Override
            public void onAudioLevel(int audioLevel) {

            }

            @Override
            public void onChat(List<ChatMsg> msgs) {
                // Chat batches are merged into historyChatData on the handler's thread.
                Message msg = new Message();
                msg.what = SHOW_HISTORY;
                msg.obj = msgs;
                vodHandler.sendMessage(msg);
            }
        };

        mVodPlayer.play(path, onPlayListener, "", false);
    }

    /**
     * Message code for vodHandler, posted by onVideoSize. It must differ from the other codes
     * vodHandler switches on (0 to 4 and SHOW_HISTORY).
     */
    @SuppressWarnings("unused")
    public static final int RESIZE_VIDEO = 895;

    /**
     * 直播播放
     */
    private void livePlay() {
        // Each call makes a new Player and joins again. An older Player is left and released only
        // where the caller does so first, as TimerCount does before the stream begins.
        mPlayer = new Player();
        mPlayer.setGSVideoView(mGSVideoView);
        mPlayer.setGSDocViewGx(gs_doc_view_gx);
        //文档配置
        gs_doc_view_gx.showFillView();    //设置文档显示比例
        //音视频配置
        mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        // Every chat callback is empty; live chat is shown through the chat view handed to the
        // player below.
        mPlayer.setOnChatListener(new OnChatListener() {

            @Override
            public void onReconnection() {

            }

            @Override
            public void onMute(boolean mute) {

            }

            @Override
            public void onChatWithPublic(long arg0, String arg1, int arg2,
                                         String arg3, String arg4, int arg5) {

            }

            @Override
            public void onChatWithPerson(long arg0, String arg1, int arg2,
                                         String arg3, String arg4, int arg5) {

            }

            @Override
            public void onRoomMute(boolean arg0) {

            }

            @Override
            public void onPublish(boolean on) {
            }
        });
        //直播聊天
        mPlayer.setGSChatView(gs_impl_chat_view);
        // Joins with initParam's live id and token; the outcome arrives in onJoin, onErr or
        // onLeave.
        mPlayer.join(getApplicationContext(), initParam(), new OnPlayListener() {
            @Override
            public void onVideoBegin() {
                Log.v("LIVEPLAYING:","video---begin");
                // The stream has video, so it is marked as begun, the waiting layout is hidden and
                // the rejoin timer stopped; then the line button is shown on the UI thread.
                isLiveBegin = true;
                setNotStartLayoutVisible(false);
                stopCountDownTimer();
                //设置线路
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_switch_line.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onVideoEnd() {
                Log.v("LIVEPLAYING:","video-----end");
            }

            @Override
            public void onVideoSize(int x, int y, boolean arg2) {

            }

            @Override
            public void onLiveText(String content, String arg1) {

            }

            @Override
            public void onPageSize(int docId, int pageid, int total) {

            }

            @Override
            public void onAudioLevel(int audioLevel) {

            }

            @Override
            public void onPublish(boolean on) {
                // A publish start also counts as begun, and the player's current line id becomes
                // the starting point for switchLines. An id that matches none of switchLines'
                // cases stays unchanged there, and the label falls back to 主线路1.
                if (on) {
                    //直播状态
                    isLiveBegin = true;
                    stopCountDownTimer();
                    setNotStartLayoutVisible(false);
                    currentLineWay = mPlayer.getCurIdc();
                }
            }

            @Override
            public void onFileShareDl(int groupId, String savePath, String file) {

            }

            @Override
            public void onFileShare(int resultCode, String fileName, String downPath) {

            }

            @Override
            public void onDocSwitch(int docId, String docName) {
            }

            @Override
            public void onErr(int err) {
                Log.v("LIVEPLAYING:","eeeeeeeeeee"+err);
                String errMsg = "";
                // Known join error codes map to fixed messages; any other code is shown as its raw
                // number.
                switch (err) {
                    case -108:
                        errMsg = "第三方认证失败";
                        break;
                    case 5:
                        errMsg = "站点登录帐号或登录密码错误";
                        break;
                    case 0:
                        errMsg = "编号不存在";
                        break;
                    case -100:
                        errMsg = "域名domain不正确";
                        break;
                    case 4:
                        errMsg = "口令错误";
                        break;
                    case -103:
                        errMsg = "站点不可用，请联系客服或相关人员";
                        break;
                    case -101:
                        errMsg = "请求超时，稍后重试";
                        break;
                    case -104:
                        errMsg = "网络不可用，请检查网络连接正常后再试";
                        break;
                    case -106:
                        errMsg = "service  错误，请确认是webcast还是training";
                        break;
                    case -107:
                        errMsg = "initparam参数不全";
                        break;
                    default:
                        errMsg = "错误：errCode = " + err;
                }
                ToastUtil.show(LiveActivity.this, errMsg);
                Log.v("LIVEPLAYING:","err---"+errMsg);
            }

            @Override
            public void onCaching(boolean start) {
                // Buffering means the room is active, so the not-started layout is hidden.
                setNotStartLayoutVisible(false);
            }

            @Override
            public void onUserUpdate(UserInfo arg0) {
            }

            @Override
            public void onUserLeave(UserInfo arg0) {
            }

            @Override
            public void onUserJoin(UserInfo arg0) {
            }

            @Override
            public void onSubject(String msg) {
            }

            @Override
            public void onScreenStatus(boolean arg0) {
            }

            @Override
            public void onModuleFocus(int module) {
            }

            @Override
            public void onReconnecting() {
                ToastUtil.show(LiveActivity.this, "网络异常,连接中断");
            }

            @Override
            public void onRollcall(int arg0) {

            }

            @Override
            public void onRosterTotal(int arg0) {
            }

            @Override
            public void onPublicMsg(long arg0, String arg1) {

            }

            @Override
            public void onMicNotify(int micId) {
            }

            @Override
            public void onLottery(int arg0, String arg1) {
            }

            @Override
            public void onLeave(int arg0) {
                String msg = "";
                // Code 2 also posts RESULT.codeFive, which produces a second toast through
                // mHandler. Codes 3 and 5 call isShowLineSwitch(true), which hides the line button
                // and the controller bars. Any code not listed produces a toast with an empty
                // message.
                switch (arg0) {
                    case 1:
                        msg = "您已经退出直播间";
                        break;
                    case 2:
                        msg = "您已被踢出直播间";
                        mHandler.sendEmptyMessage(RESULT.codeFive);
                        break;
                    case 3:
                        msg = "连接超时，您已经退出直播间";
                        isShowLineSwitch(true);
                        break;
                    case 4:
                        msg = "直播已经停止";
                        break;
                    case 5:
                        msg = "您已退出直播间，请检查网络、直播间等状态";
                        isShowLineSwitch(true);
                        break;
                }
                ToastUtil.show(LiveActivity.this, msg);
                Log.v("LIVEPLAYING:","leave----");
            }

            @Override
            public void onJoin(int arg0) {
                // Only code 11 changes the layout, by showing the waiting screen. The other codes
                // only toast, and code 6 also posts RESULT.codeFour to mHandler.
                switch (arg0) {

                    case 6:
                        mHandler.sendEmptyMessage(RESULT.codeFour);
                        Log.v("LIVEPLAYING:","joinSuccess");
                        ToastUtil.show(LiveActivity.this, "加入成功");
                        break;
                    case 7:
                        ToastUtil.show(LiveActivity.this, "正在加入");
                        break;
                    case 8:
                        ToastUtil.show(LiveActivity.this, "连接失败");
                        Log.v("LIVEPLAYING:","connectedfail");
                        break;
                    case 10:
                        ToastUtil.show(LiveActivity.this, "连接服务器失败");
                        Log.v("LIVEPLAYING:","servicefail");
                        break;
                    case 11:
                        ToastUtil.show(LiveActivity.this, "直播还未开始");
                        Log.v("LIVEPLAYING:","notstart");
                        setNotStartLayoutVisible(true);
                        break;
                    case 12:
                        ToastUtil.show(LiveActivity.this, "人数已满");
                        break;
                    default:
                        ToastUtil.show(LiveActivity.this, "加入返回错误"+ arg0);
                        Log.v("LIVEPLAYING:","erriiii"+arg0);
                }
            }

            @Override
            public void onInvite(int arg0, boolean arg1) {
            }

            //上报下载所有支持的线路
            @Override
            public void onIdcList(List<PingEntity> list) {
                // Each description must contain a full-width （, because the name is the text
                // before the last one. For example, A（B） gives A, while a description without it
                // makes substring(0, -1) throw.
                for (int i = 0; i < list.size(); i++) {
                    LiveLineWays liveLineWays = new LiveLineWays();
                    liveLineWays.setCid(list.get(i).getIdcId());
                    liveLineWays.setCname(list.get(i).getDescription().substring(0, list.get(i).getDescription().lastIndexOf("（")));
                    LiveActivity.this.liveLineWays.add(liveLineWays);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the play, speed and download actions do nothing without their
        // player or downloader.
        switch (v.getId()) {
            case R.id.ll_video_mask:// 触摸视频，弹出或隐藏播放控制
                touchVideoMask();
                break;
            case R.id.iv_play:// 控制视频开始，暂停
                if (mVodPlayer != null) {
                    // The state flag, not the icon, decides between pause and resume; it changes
                    // only after the player reports back.
                    if (VIEDOPAUSEPALY == 0) {
                        //当前播放
                        mVodPlayer.pause();
                    } else if (VIEDOPAUSEPALY == 1) {
                        //当前暂停
                        mVodPlayer.resume();
                    }
                }
                break;
            case R.id.iv_full_screen://显示全屏效果
                fullScreen();
                break;
            case R.id.rl_switch_line://切换播放路线
                switchLines();
                break;
            case R.id.iv_back://横屏时退出全屏，否则退出视频播放界面
                // In landscape, the back icon rotates to portrait; in portrait, it stops playback
                // and closes the screen.
                if (!isScreenPortrait(this.getResources().getConfiguration().orientation)) {
                    fullScreen();
                } else {
                    release();
                    finish();
                }
                break;
            case R.id.iv_switch_window://播放视频或PPT
                switchLiveView();
                break;
            case R.id.iv_vod_download://下载视频
                downloadLive();
                break;
            case R.id.iv_play_speed://切换播放速度
                switchSpeed();
                break;
            case R.id.tv_switch_line://切换链路
                switchLines();
                break;
        }
    }

    /**
     * 网络状态变化
     * @param networkEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(String networkEvent) {
        // Network state arrives as plain strings on the main thread. Switching to mobile data
        // pauses playback unless the user allowed mobile data, and the live player keeps running
        // either way.
        if ("IN_WIFI".equals(networkEvent)) {

        }else if ("IN_MONET".equals(networkEvent)) {
            if (!mSpUtil.isMonet()) {
                ToastUtil.show(this,R.string.no_monet_watch);
                if(mVodPlayer != null){
                    mVodPlayer.pause();
                }
            }
        } else if ("DISCONNECT".equals(networkEvent)) {
            ToastUtil.show(this,R.string.network_error);
        }
    }

    /**
     * 初始化下载相关信息
     */
    private void initDownloadInfo(){
        // Every download listener callback here is empty.
        LiveDownloadCallbackManager callback = LiveDownloadCallbackManager.getInstance(this, downloadManager);
        callback.setOnDownloadListener(new VodDownLoader.OnDownloadListener() {
            @Override
            public void onDLStart(String recordId) {
            }
            @Override
            public void onDLStop(String recordId) {
            }
            @Override
            public void onDLFinish(String recordId, String path) {
            }

            @Override
            public void onDLPrepare(String recordId) {

            }

            @Override
            public void onDLError(String recordId, int errorCode) {

            }

            @Override
            public void onDLPosition(String recordId, int position) {
            }
        });
        GenseeConfig.isNeedChatMsg = true;

        // The downloader instance is keyed by the user's uid as a string.
        mVodDownLoader = VodDownLoader.instance(this,String.valueOf(mSpUtil.getUid()), callback, null);

        // Uses the same network rule as initData: download() is called only on Wi-Fi or when
        // mobile data is allowed.
        if (NetworkUtils.isInWifi(this) || mSpUtil.isMonet()) {
            mVodDownLoader.download();
            mHandler.sendEmptyMessage(MSG_ON_POSITION);
        }
    }
    /**
     * 下载当前录播
     */
    private void downloadLive() {
        if (mVodDownLoader == null) {
            return;
        }
        mVodDownLoader.setAutoDownloadNext(true);//设置是否自动下载录播，课程中有多个录播，自动下载下一个录播
        if (!TextUtils.isEmpty(liveId)) {
            switch (mVodDownLoader.download(liveId)) {
                //0开始下载 1当前在下载队列 2当前有其它任务 3SD卡异常 4目标不存在 5参数为空 6下载地址为空
                case 0:
                    ToastUtil.show(LiveActivity.this, "开始下载，您可以在[我-直播缓存]中查看");

                    int mode = 0;
                    // The mode is the user's chosen category, by which the live cache lists its
                    // downloads.
                    mode = mSpUtil.getCategoryId();

                    // Needs both goods and liveCourse, so the screen must have been opened for
                    // playback with GOODS_DATA_BEAN. The record stores the uid, goods, subject,
                    // category mode, liveId and liveName.
                    DownloadInfo downloadInfo = FileUtils.createDownloadInfo(this, String.valueOf(mSpUtil.getUid()), 0, "", (int) goods.getId(), goods.getGoodsName(),
                            (int) liveCourse.subjectId, liveCourse.subjectName, 0, mode, liveId, liveName);// live

                    // The record is added to the app's download manager, so the task is also
                    // tracked outside this screen.
                    downloadManager.addNot(downloadInfo);

                    Log.v("LiveDownload:","开始下载");
                    break;
                case 1:
                    ToastUtil.show(LiveActivity.this, "录制件已在下载队列中");
                    break;
                case 2:
                    ToastUtil.show(LiveActivity.this, "当前已有下载任务 。目前的机制是单任务下载");
                    break;
                case 3:
                    ToastUtil.show(LiveActivity.this, "SD卡异常");
                    break;
                case 4:
                    ToastUtil.show(LiveActivity.this, "目标不存在");
                    break;
                case 5:
                    ToastUtil.show(LiveActivity.this, "传入参数为空");
                    break;
                case 6:
                    ToastUtil.show(LiveActivity.this, "下载地址为空");
                    break;
            }
        }

    }
    /**
     * 切换视频线路
     */
    private void switchLines() {
        String lineWay = "主线路1";
        // The six lines form a fixed cycle: ctc → cnc → cmc → gwbn → gdctc → usa → ctc. For
        // example, cmc moves to gwbn, labelled 备用线路2.
        switch (currentLineWay) {//切换链路，切换 ctc主  cnc主   cmc备1   gwbn备2  gdctc备3  usa 美国
            case "ctc":
                currentLineWay = "cnc";
                lineWay = "主线路2";
                break;
            case "cnc":
                currentLineWay = "cmc";
                lineWay = "备用线路1";
                break;
            case "cmc":
                currentLineWay = "gwbn";
                lineWay = "备用线路2";
                break;
            case "gwbn":
                currentLineWay = "gdctc";
                lineWay = "备用线路3";
                break;
            case "gdctc":
                currentLineWay = "usa";
                lineWay = "海外线路";
                break;
            case "usa":
                currentLineWay = "ctc";
                lineWay = "主线路1";
                break;
        }
        // isShowLineSwitch(false) shows the line button and the controllers, which restarts their
        // auto-hide.
        isShowLineSwitch(false);

        OnTaskRet taskRetCallBack=new OnTaskRet(){
            @Override
            public void onTaskRet(boolean success, int ret, String msg) {
                Log.v("LIVEPLAYING",success+"切换线路"+ret+"=="+msg);
                if (success) {
                    ToastUtil.show(LiveActivity.this, "切换线路成功");
                }else {
                    ToastUtil.show(LiveActivity.this, "切换线路失败");
                }
            }
        };
        if (mPlayer != null) {
            // Only a live Player is asked to switch; the callback above reports the result by
            // toast.
            mPlayer.setIdcId(currentLineWay, taskRetCallBack);//切换线路
        }

        if(tv_switch_line!=null ){
            tv_switch_line.setText(lineWay);
        }
    }
    /**
     * 设置未开始布局显示
     */
    private void setNotStartLayoutVisible(final boolean visible) {
        // Called from player callbacks, so the visibility change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_live_unstart_remind != null) {
                    rl_live_unstart_remind.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 关闭计时器
     */
    private void stopCountDownTimer() {
        // Posted to the UI thread like the layout changes; cancelling a timer that has finished or
        // never started has no effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timerCount != null) {
                    timerCount.cancel();
                }
            }
        });
    }

    /**
     * 设置切换线路的的显示状态
     */
    private void isShowLineSwitch(final boolean isShowline) {
        // The flag is inverted for the button: true hides it along with the controllers, false
        // shows both.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tv_switch_line != null) {
                    tv_switch_line.setVisibility(isShowline ? View.GONE : View.VISIBLE);
                }
                if (isShowline) {
                    hideController();
                } else {
                    showController();
                }
            }
        });
    }

    /**
     * 播放倍速控制
     */
    private void switchSpeed() {
        // Cycles 1 → 2 → 3 → 1; for example, from step 2 the next press sets 1.5x and the label
        // 1.5x语速. The label changes even when no playback player exists.
        PlaySpeed playSpeed = PlaySpeed.SPEED_NORMAL;
        if (vodSpeed == 1) {
            vodSpeed = 2;
            playSpeed = PlaySpeed.SPEED_125;
        } else if (vodSpeed == 2) {
            vodSpeed = 3;
            playSpeed = PlaySpeed.SPEED_150;
        } else {
            vodSpeed = 1;
            playSpeed = PlaySpeed.SPEED_NORMAL;
        }
        tv_video_speed.setText((vodSpeed == 1 ? "1" : vodSpeed == 2 ? "1.25" : "1.5")+"x语速");
        if (mVodPlayer != null) {
            mVodPlayer.setSpeed(playSpeed, null);
        }
    }
    /**
     *  PPT和视频切换 视频分为画中画和全屏直播
     * */
    private void switchLiveView() {
        // There are two render pairs: the main area (gs_video_view, gs_doc_view_gx) and the float
        // box (mGSVideoView, mGlDocView). When the main video is visible, the main area switches
        // to the document and the float box to the video; otherwise the reverse. changeShowSource
        // then points the player at the visible pair.
        if (gs_video_view.getVisibility() == View.VISIBLE) {
            //隐藏视频,显示PPT 视频画中画 ，切换画面
            gs_video_view.setVisibility(View.GONE);
            gs_doc_view_gx.setVisibility(View.VISIBLE);
            mGSVideoView.setVisibility(View.VISIBLE);
            mGlDocView.setVisibility(View.GONE);
            changeShowSource(mGSVideoView, gs_doc_view_gx);

        } else {
            //显示视频,隐藏PPT 视频全屏模式
            gs_video_view.setVisibility(View.VISIBLE);
            gs_doc_view_gx.setVisibility(View.GONE);

            mGSVideoView.setVisibility(View.GONE);
            mGlDocView.setVisibility(View.VISIBLE);
            changeShowSource(gs_video_view, mGlDocView);
        }
    }

    private void changeShowSource(GSVideoView videoView, GSDocViewGx docView) {
        // A live Player takes precedence; the playback player is retargeted only when no live
        // Player exists.
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(docView);
            mPlayer.setGSVideoView(videoView);
        } else if (mVodPlayer != null) {
            mVodPlayer.setGSDocViewGx(docView);
            mVodPlayer.setGSVideoView(videoView);
        }
    }

    private void createFloatBoxView() {   // 创建可拖动的小浮动窗口
        // Inflates the float box only once; later calls do nothing.
        if(floatView == null){
            floatView = View.inflate(this, R.layout.item_live_float_box, null);
            rl_float_box = (LinearLayout) floatView.findViewById(R.id.rl_float_box);
            rl_ll_view = (RelativeLayout) floatView.findViewById(R.id.id_ll_view);
            mGSVideoView = (GSVideoView) floatView.findViewById(R.id.imvideoview);
            mGlDocView = (GSDocViewGx) floatView.findViewById(R.id.imGlDocView);
            mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
            mGlDocView.showFillView();
            rl_live_root_box.addView(floatView);
            // Both float views draw their surfaces on top of the window, so they stay visible over
            // the main video and document.
            mGSVideoView.setZOrderOnTop(true);
            mGlDocView.setZOrderOnTop(true);

            rl_float_box.setOnTouchListener(new View.OnTouchListener() {
                public int downX;
                public int downY;
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // Movement is measured from the last raw touch point rather than the start of
                    // the drag, and that anchor is reset after each move.
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int moveX = (int ) event.getRawX();
                            int moveY =  (int ) event.getRawY();
                            int changeX = moveX - downX;
                            int changeY = moveY - downY;
                            left = v.getLeft() + changeX;
                            top = v.getTop() + changeY;
                            right = v.getRight() + changeX;
                            bottom = v.getBottom() + changeY;

                            // The clamps keep the box on screen. On a 1080 px wide screen, a 400
                            // px box whose left would be 700 gets right = 1080 and left = 680.
                            // Vertical clamping uses floatBoxMaxHeight rather than the view's own
                            // height.
                            if (left < 0) {
                                left = 0;
                                right = left + v.getWidth();
                            }
                            if (right > screenWidth) {
                                right = screenWidth;
                                left = right - v.getWidth();
                            }
                            if (top < 0) {
                                top = 0;
                                bottom = top + floatBoxMaxHeight;
                            }
                            if (bottom > screenHeight) {
                                bottom = screenHeight;
                                top = bottom - floatBoxMaxHeight;
                            }
                            reLayout();
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                    }
                    // The touch is always consumed, so the box's children never receive it.
                    return true;
                }
            });
        }
    }
    private void getScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    /**
     * 显示全屏视频
     */
    private void fullScreen() {
        // Requests the opposite orientation; the layout itself changes in onConfigurationChanged,
        // or in initView when the screen starts in landscape.
        if (isScreenPortrait(this.getResources().getConfiguration().orientation))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape gets the full-screen layout; every other orientation is treated as
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            videoFullScreen();
        } else {
            //竖屏
            videoNormalScreen();
        }
    }

    /**
     * 是否是当前竖屏状态
     * @return
     */
    private boolean isScreenPortrait(int orientation) {
        // Compares a Configuration orientation against ActivityInfo constants. Portrait (1) equals
        // SCREEN_ORIENTATION_PORTRAIT (1) and returns true, while landscape (2) matches neither 1
        // nor SENSOR_PORTRAIT (7) and returns false.
        return isSensorPortrait(orientation) || isPortraitUser(orientation);
    }

    private boolean isSensorPortrait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    private boolean isPortraitUser(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Float box position shared by dragging and the preset positions. Only left and top reach
     * reLayout; right and bottom serve the drag clamps.
     */
    private int top = 0;
    private int left = 0;
    private int right = 0;
    private int bottom = 0;

    private void normalPosition() {
        // Example: a 1920×1080 portrait screen with a 400 px box gives top 930 and left 680.
        top = screenHeight / 2 - 30;

        left = screenWidth - floatBoxWidth;
        reLayout();
    }

    private void fullscreenPosistion(){
        // Pins the box to the bottom-right corner, floatBottomOffset above the lower edge.
        top = screenHeight-floatBoxHeight - floatBottomOffset;
        left = screenWidth - floatBoxWidth;
        reLayout();
    }

    private void reLayout(){
        // Both branches build the same params. A top below screenHeight - floatBoxHeight is
        // rejected, which leaves the box where it was.
        if (!isScreenPortrait(this.getResources().getConfiguration().orientation)) {
            //横屏的位置，显示的内容跟竖屏不一样
            if(top > screenHeight-floatBoxHeight){
                return;
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(floatBoxWidth, floatBoxHeight);
            lp.setMargins(left, top, 0, 0);
            rl_float_box.setLayoutParams(lp);
        } else {
            if(top > screenHeight-floatBoxHeight){
                return;
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(floatBoxWidth, floatBoxHeight);
            lp.setMargins(left, top, 0, 0);
            rl_float_box.setLayoutParams(lp);
        }
    }

    private void videoNormalScreen() {
        getScreenSize();
        // Clears the full-screen flags that videoFullScreen set.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setAttributes(lp);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Portrait always resets the video height to 540 px, discarding any height computed by
        // onVideoSize.
        videoHeight = 540;
        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        rl_video_box.setLayoutParams(fl);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        gs_doc_view_gx.setLayoutParams(lp1);
        gs_video_view.setLayoutParams(lp1);
        Log.v("LIVEPLAYER:",videoHeight+"=="+gs_doc_view_gx.getHeight());
        iv_play.setVisibility(View.VISIBLE);
        normalPosition();
    }

    private void videoFullScreen() {

        // Measured again after rotation, so screenHeight is the landscape height.
        getScreenSize();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //video
        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        rl_video_box.setLayoutParams(fl);
        //ppt
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        gs_doc_view_gx.setLayoutParams(lp1);
        gs_video_view.setLayoutParams(lp1);
        iv_play.setVisibility(View.GONE);
        fullscreenPosistion();
    }

    /**
     * 聊天消息定位到底部
     */
    private void scrollToBottom() {
        lv_chat.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the list has taken the new data; with an empty adapter
                // the selection is -1.
                lv_chat.setSelection(chatAdapter.getCount() - 1);
            }
        });
    }
    /**
     * Bundle key for the duration; onInit and vodHandler use the same literal.
     */
    private static final String DURATION = "DURATION";
    private static final int MSG_ON_INIT = 2;
    private static final int MSG_ON_POSITION = 4;
    private static final int SHOW_HISTORY = 853;

    /**
     * 点播播放状态处理
     */
    private Handler vodHandler = new Handler() {

        // Every playback UI change runs here on the main thread: layout size, chat merge, pause
        // state, duration, seeks and positions.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESIZE_VIDEO:{//适配视屏的高度
                    LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                    rl_video_box.setLayoutParams(fl);
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                    gs_video_view.setLayoutParams(lp1);
                    gs_doc_view_gx.setLayoutParams(lp1);
                    break;
                }
                case SHOW_HISTORY:
                    if (msg.obj != null) {
                        List<ChatMsg> chatData = (List<ChatMsg>) msg.obj;
                        if(historyChatData.size()==0){//初始化历史记录
                            historyChatData.addAll(chatData);
                        }else {//添加当前对话到历史对话中
                            ChatMsg historyFirstMsg = historyChatData.get(0);
                            ChatMsg dataLastMsg = chatData.get(chatData.size()-1);
                            // Example of an older batch: with stored [30, 100] and batch [40, 60],
                            // 60 < 100, so 30 is kept, then at 100 the batch and the rest follow,
                            // giving [30, 40, 60, 100]. A batch whose last stamp is not older than
                            // the first stored one is appended at the end. The batch must not be
                            // empty, since its last element is read.
                            if(dataLastMsg.getTimeStamp()<historyFirstMsg.getTimeStamp()){
                                int len=historyChatData.size();
                                List<ChatMsg> newhistoryChatData = new ArrayList<>();
                                // Stored messages older than the batch's last message are kept in
                                // order. At the first one that is not older, the whole batch and
                                // the remaining stored messages are attached, and historyChatData
                                // is replaced by the new list.
                                for (int i = 0; i <len; i++) {
                                    ChatMsg historyMsg = historyChatData.get(i);
                                    ChatMsg msgone = dataLastMsg;
                                    if((historyMsg.getTimeStamp())<(msgone.getTimeStamp())){
                                        newhistoryChatData.add(historyMsg);
                                    }else{
                                        //将新获取的聊天记录接到后面
                                        newhistoryChatData.addAll(chatData);
                                        newhistoryChatData.addAll(historyChatData.subList(i, len));
                                        historyChatData = newhistoryChatData;
                                        break;
                                    }
                                }
                            }else {
                                historyChatData.addAll(chatData);
                            }
                        }

                        chatAdapter.setDatas(historyChatData);
                        scrollToBottom();//跳转到底部
                    }
                    break;
                case MSG_PAUSE://暂停
                    VIEDOPAUSEPALY=1;
                    iv_play.setImageResource(R.drawable.live_play);
                    break;
                case MSG_PLAY://播放
                    VIEDOPAUSEPALY=0;
                    iv_play.setImageResource(R.drawable.live_pause);
                    break;
                case MSG_ON_INIT://初始化点播内容
                    // Duration is in milliseconds; 125000 sets the bar max to 125000 and shows 125
                    // seconds as formatted by TimeUtils.
                    int duration =msg.getData().getInt("DURATION");
                    if (sk_bar != null) {
                        sk_bar.setMax(duration);                //获得视频总时长
                    }
                    tv_live_time.setText("/"+TimeUtils.getTime(duration/1000));
                    iv_play.setImageResource(R.drawable.live_pause);
                    break;
                case MSG_ON_SEEK:
                    // A completed seek ends the drag guard set in onStartTrackingTouch.
                    isTouch = false;
                    int pos = (Integer) msg.obj;
                    if (sk_bar != null) {
                        sk_bar.setProgress(pos);                //当前的播放位置
                    }
                    tv_current_progress.setText(TimeUtils.getTime(pos/1000));

                    break;
                case MSG_ON_POSITION:
                    // Skipped while the user drags, so the stored progress does not jump back
                    // under the finger.
                    if (!isTouch) {
                        int position = (Integer) msg.obj;
                        currentVideoProgress = position;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes for vodHandler; together with the codes above they must all stay distinct.
     */
    private static final int MSG_PAUSE = 0;
    private static final int MSG_PLAY = 1;
    private static final int MSG_ON_SEEK = 3;

    /**
     * 触摸视频
     * @param
     */
    private void touchVideoMask() {
        //如果当前控制器显示则隐藏，否则显示
        if (isShowController()) {
            // Toggles based on ll_controller's visibility. During a hide animation it still reads
            // as visible, so a tap at that moment hides the bars again.
            hideController();
        } else {
            showController();
        }
    }

    /**
     * 几秒后隐藏控制条
     */
    private void startTime() {
        stopTime();
        // Runs ten seconds with one-second ticks: the progress display is refreshed about ten
        // times, then the bars hide. The timer runs only while the bars are shown, so progress is
        // not drawn while they are hidden.
        mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                //刷新播放进度
                updateProgress(currentVideoProgress);
            }

            public void onFinish() {
                hideController();
            }
        };

        mCountDownTimer.start();
    }

    /**
     * 关闭时间控制
     */
    private void stopTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void updateProgress(final long playVideoProgress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tv_current_progress != null) {
                    // The bar stores milliseconds; the text shows whole seconds.
                    tv_current_progress.setText(TimeUtils.getTime((int) (playVideoProgress / 1000)));
                }
                if (sk_bar != null) {
                    sk_bar.setProgress((int) playVideoProgress);
                }
            }
        });
    }

    /**
     * 是否显示顶部和地步控制器
     * @return
     */
    private boolean isShowController() {
        if (ll_controller.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏顶部和控制器
     */
    private void hideController() {

        if (ll_controller != null) {
            // Visibility is not changed here; the out animations' listeners set ll_controller and
            // ll_title to GONE when they end.
            ll_controller.clearAnimation();
            ll_controller.startAnimation(controllerOutAnimation);
        }
        if (ll_title != null) {
            ll_title.clearAnimation();
            ll_title.startAnimation(titleOutAnimation);
        }
        if (tv_switch_line != null) {
            tv_switch_line.setVisibility(View.GONE);
        }
        if (rl_vod_download != null) {
            rl_vod_download.setVisibility(View.GONE);
        }
        stopTime();
    }

    /**
     * 显示视屏底部控制栏
     */
    private void showController() {

        // Restarts the auto-hide countdown on every show.
        startTime();

        if (ll_title != null) {
            ll_title.setVisibility(View.VISIBLE);
            ll_title.clearAnimation();
            ll_title.startAnimation(titleInAnimation);
        }
        if (ll_controller != null) {
            ll_controller.setVisibility(View.VISIBLE);
            ll_controller.clearAnimation();
            ll_controller.startAnimation(controllerInAnimation);
        }
        if (tv_switch_line != null) {
            if (isLive && isLiveBegin) {
                tv_switch_line.setVisibility(View.VISIBLE);
            } else {
                tv_switch_line.setVisibility(View.GONE);
            }
        }
        if (rl_vod_download != null) {
            // Download is offered only in playback.
            rl_vod_download.setVisibility(isLive ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示头部控制显示（用于顶部动画与点击显示控制）
     */
    private void showTitle() {
        if (ll_title != null) {
            ll_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏头部控制栏
     */
    private void hiddenTitle() {
        if (ll_title != null) {
            ll_title.setVisibility(View.GONE);
        }
    }

    /**
     * The title slides in from one own height above and leaves upwards; the controller slides in
     * from one own height below and leaves downwards. Entry takes 500 ms decelerating, exit 300 ms
     * accelerating.
     */
    private void initAnim() {

        //显示活动栏布局
        //设置移动动画
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        titleInAnimation.setDuration(500);
        //accelerate:越来越快  decelerate：越来越慢
        titleInAnimation.setInterpolator(new DecelerateInterpolator());

        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //隐藏活动栏布局
        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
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
                hiddenTitle();
            }
        });

        //显示底部布局
        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //隐藏底部布局
        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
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
                ll_controller.setVisibility(View.GONE);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // In landscape, back rotates to portrait instead of leaving; in portrait the base class
        // handles it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!isScreenPortrait(this.getResources().getConfiguration().orientation)) {
                fullScreen();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    /**
     * Returns length characters drawn uniformly from 26 lower-case letters and 10 digits; length 0
     * gives an empty string.
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 当前页面定时器计数器
     */
    private class TimerCount extends CountDownTimer {
        /**
         * Rejoin timer for the live room.
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Until the stream begins, each tick leaves and releases the current Player and joins
            // again with a new one, so a room that opens later is picked up within about 30
            // seconds.
            if (mPlayer != null) {
                if (!isLiveBegin) {//直播还未开始,leave then enter
                    mPlayer.leave();
                    mPlayer.release(LiveActivity.this);
                }
            }
            livePlay();
        }

        @Override
        public void onFinish() {
            // After the full hour, the Player is left and released whatever the value of
            // isLiveBegin, and a new one joins.
            if (mPlayer != null) {
                mPlayer.leave();
                mPlayer.release(LiveActivity.this);
            }
            livePlay();
        }
    }

    /**
     * 播放结束
     */
    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
    }

    /**
     * 释放播放状态
     */
    private void release() {
        // Releases only the playback player; the live Player is handled in onDestroy.
        stopPlay();
        if (mVodPlayer != null) {
            mVodPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics are paused, and playback is paused while the screen is hidden; a live stream
        // keeps going.
        MobclickAgent.onPause(this);
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The analytics SDK is initialised on every resume.
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Places the float box at its portrait position whenever the screen starts.
        normalPosition();
    }

    @Override
    protected void onDestroy() {
        // Both players and the timer are stopped before EventBus unregisters and the base class
        // runs.
        release();
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(this);
        }
        if (timerCount != null) {
            timerCount.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * CODE
     */
    interface HandlerCode {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeEight = 8;
    }

    /**
     * Message codes for mHandler; onLeave posts codeFive and onJoin posts codeFour.
     */
    public interface RESULT {
        int codeHundred = 100;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
    }

    @SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
    private Handler mHandler = new Handler() {
        // Toasts use the application context; codes without a case are ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RESULT.codeHundred:
                    String path = (String)msg.obj;
                    break;
                case RESULT.codeTwo:
                    Toast.makeText(LiveActivity.this.getApplicationContext(),"下载出错", Toast.LENGTH_SHORT).show();

                    break;
                case RESULT.codeThree:
                    Toast.makeText(LiveActivity.this.getApplicationContext(),"下载停止", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT.codeFive:
                    Toast.makeText(LiveActivity.this.getApplicationContext(),"您已被踢出直播间", Toast.LENGTH_SHORT).show();
                   break;
            }
        }

    };
}
