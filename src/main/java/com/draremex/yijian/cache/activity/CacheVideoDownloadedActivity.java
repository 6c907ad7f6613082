/*
 * Shows the downloaded cache entries of one group as a list, with a storage usage bar, an edit
 * mode for selecting and deleting entries, a video/audio mode switch and an audio playback bar.
 * The activity is a passive view: every click, key and seek event goes to mPresenter, and the
 * presenter drives the screen back through the CacheVideoDownloadedContract.View methods. EventBus
 * is registered in initData and unregistered in onDestroy. The VLC helper is started and stopped
 * with onStart/onStop, and its connection is handed to the presenter. The handler runs
 * changeBottom's delayed recount of the delete button.
 */
package com.draremex.yijian.cache.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheVideoDownloadedAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadedContract;
import com.draremex.yijian.cache.presenter.CacheVideoDownloadedPresenter;
import com.draremex.yijian.cache.repository.CacheVideoDownloadedRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.presenter.VideoPresenter;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;

public class CacheVideoDownloadedActivity extends BaseNotifyColorActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CacheVideoDownloadedContract.View, PlaybackService.Client.Callback{


    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;//左边点击区域
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;//关闭按钮
    @BindView(R.id.tv_left_button)
    TextView tv_left_button;//全选
    @BindView(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;//右边点击区域
    @BindView(R.id.tv_right_button)
    TextView tv_right_button;//编辑按钮
    @BindView(R.id.tv_storage_info)
    TextView tv_storage_info;//内存容量显示
    /**
     * Left and right segments of the storage bar; refreshStorageView sizes them by layout weight.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_video_mode)
    LinearLayout ll_video_mode;//视频模式
    @BindView(R.id.tv_video_mode)
    TextView tv_video_mode;//视频模式
    @BindView(R.id.ll_audio_mode)
    LinearLayout ll_audio_mode;//音频模式
    @BindView(R.id.tv_audio_mode)
    TextView tv_audio_mode;//音频模式
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;//底部已选择
    @BindView(R.id.tv_button_bottom)
    TextView tv_button_bottom;//底部删除按钮
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;//空数据层
    @BindView(R.id.ll_audio_playing_area)
    LinearLayout ll_audio_playing_area;//音频模式时正在播放的区域
    /**
     * Holds the track position in milliseconds; setAudioPlayTimeView sets its max to the track
     * length.
     */
    @BindView(R.id.sk_bar_audio)
    SeekBar sk_bar_audio;
    @BindView(R.id.tv_audio_current_time)
    TextView tv_audio_current_time;//当前播放时间
    @BindView(R.id.tv_audio_time)
    TextView tv_audio_time;//总时长
    @BindView(R.id.iv_audio_preview)
    ImageView iv_audio_preview;//播放列表
    @BindView(R.id.iv_audio_play)
    ImageView iv_audio_play;//播放  暂停
    @BindView(R.id.iv_audio_next)
    ImageView iv_audio_next;//下一曲
    @BindView(R.id.tv_audio_speed)
    TextView tv_audio_speed;//播放速度

    private CacheVideoDownloadedAdapter recyclerAdapter;//适配器
    private CacheVideoDownloadedContract.Presenter mPresenter;
    /**
     * Only used to delay changeBottomBtn; see changeBottom.
     */
    private CacheVideoDownloadedHandler handler;

    //VLC连接
    private final PlaybackServiceActivity.Helper mHelper = new PlaybackServiceActivity.Helper(this, this);


    /**
     * Kept so onDestroy can dismiss a popup that is still showing.
     */
    private ExamAnswerStatusPopWindow pop;


    @Override
    protected void beforeSetContentView() {
        // Every later hook delegates to the presenter, so it is created here with the shared
        // repository instance before obtainParam, initData or initView can use it.
        mPresenter = new CacheVideoDownloadedPresenter(this, CacheVideoDownloadedRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_video_downloaded;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Intent parsing is left to the presenter; initView and showRecyclerView later read the
        // group it holds through getGroup().
        mPresenter.obtainParam(intent);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);
        ll_video_mode.setOnClickListener(this);
        ll_audio_mode.setOnClickListener(this);
        iv_audio_preview.setOnClickListener(this);
        iv_audio_play.setOnClickListener(this);
        iv_audio_next.setOnClickListener(this);
        tv_audio_speed.setOnClickListener(this);
        sk_bar_audio.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        // Balanced by the unregister in onDestroy; events arrive in receiverEvent.
        EventBus.getDefault().register(this);
        // changeBottom dereferences handler, so it is created before the presenter is initialised
        // and can call back into this view.
        handler = new CacheVideoDownloadedHandler(this);
        mPresenter.init(this);
    }

    @Override
    protected void initView() {
        // Relies on obtainParam having filled the presenter's group.
        tv_title.setText(mPresenter.getGroup().title);
        // Starts in the non-edit state: "编辑" on the right, close icon on the left and the
        // select-all text hidden, the same state showEditView(false) sets.
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        tv_left_button.setVisibility(View.GONE);
        //指定布局方式
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);//如果recycler的内容不改变LayoutRequest，建议设为true
        //初始化适配器
        recyclerAdapter = new CacheVideoDownloadedAdapter(this, this);
        recycler_view.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is restarted on every resume; receiverEvent also restarts it when a
        // download finishes.
        mPresenter.start();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent first, then dispatched by view id; unknown ids fall
        // through to default and do nothing.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            //关闭
            case R.id.rl_top_left_click_area:
                mPresenter.onTopLeftClick(this);
                break;

            //编辑   全选
            case R.id.rl_top_right_click_area:
                // The presenter toggles edit mode and answers through showEditView.
                mPresenter.onTopRightClick();
                break;

            //删除
            case R.id.tv_button_bottom:
                // Goes through this class's delete(), the same entry the View interface exposes.
                delete();
                break;

            //视频模式
            case R.id.ll_video_mode:
                mPresenter.onVideoModeClick(this);
                break;

            //音频模式
            case R.id.ll_audio_mode:
                mPresenter.onAudioModeClick();
                break;

            //播放列表
            case R.id.iv_audio_preview:
                mPresenter.onAudioPreviewClick();
                break;

            //音频模式播放按钮
            case R.id.iv_audio_play:
                mPresenter.onAudioPlayClick(this);
                break;

            //下一曲
            case R.id.iv_audio_next:
                mPresenter.onAudioNextClick();
                break;
            //设置播放速度
            case R.id.tv_audio_speed:
                mPresenter.onAudioSpeedClick();
                break;
            default:

                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees every key, but the key is still handled by super, whose result is
        // returned.
        mPresenter.onKeyDown(this,keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshStorageView(float number1, float number2, long availableBlocks, long blockCount) {
        //设置左侧使用空间区域
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40.0F), number1);
        iv_left.setLayoutParams(paramsLeft);
        //设置右侧剩余空间区域
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40.0F), number2);
        iv_right.setLayoutParams(paramsRight);
        //设置文字
        String useSize = StringUtils.formatFileSize(availableBlocks);
        String totalSize = StringUtils.formatFileSize(blockCount);
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), useSize, totalSize));
    }

    @Override
    public void changeVideoAudioSwitchBar(int mode) {
        // 1：视频模式  2：音频模式
        if (mode == 1) {
            tv_video_mode.setSelected(true);
            tv_audio_mode.setSelected(false);
            setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
            setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
            recyclerAdapter.setVideoAudioMode(false);
        } else if (mode == 2) {
            tv_video_mode.setSelected(false);
            tv_audio_mode.setSelected(true);
            setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
            setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
            recyclerAdapter.setVideoAudioMode(true);
        }
    }

    private void setVideoAudioSelected(TextView tv, int rawId){
        // setCompoundDrawables draws the drawable with its current bounds, so they are set to its
        // minimum size first; with empty bounds nothing would show.
        Drawable left = getResources().getDrawable(rawId);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        tv.setCompoundDrawables(left, null, null, null);
    }

    @Override
    public void showRecyclerView(ArrayList<DownloadInfo> dataSet) {
        //设置显示
        recycler_view.setVisibility(View.VISIBLE);
        rl_error.setVisibility(View.GONE);
        // The adapter gets the list together with the presenter's group, then redraws all rows.
        recyclerAdapter.setData(dataSet,mPresenter.getGroup().group);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoDataView() {
        recycler_view.setVisibility(View.GONE);
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshRecyclerView() {
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEditView(boolean isEdit) {
        // In edit mode the right button reads cancel, the close icon is replaced by the select-all
        // text and the bottom delete bar appears; leaving edit mode reverses all three.
        if (isEdit) {
            tv_right_button.setText(getString(R.string.cancel));
            iv_left_button.setVisibility(View.GONE);
            tv_left_button.setVisibility(View.VISIBLE);
            ll_choose.setVisibility(View.VISIBLE);
        } else {
            tv_right_button.setText(getString(R.string.edit));
            iv_left_button.setVisibility(View.VISIBLE);
            tv_left_button.setVisibility(View.GONE);
            ll_choose.setVisibility(View.GONE);
        }
    }

    /**-------------------------音频模式时的  辅助按钮点击----------start--------------*/
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the new progress and b tells whether the user moved the bar; the presenter decides
        // whether to seek.
        mPresenter.onSeekBarProgressChanged(i,b);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the VdsAgent hook runs when a drag ends.
        VdsAgent.onStopTrackingTouch(this, seekBar);
    }
    /*-------------------------音频模式时的  辅助按钮点击----------end--------------*/

    @Override
    public void selectAll(boolean isAll) {
        mPresenter.selectAll(isAll);
    }

    @Override
    public void changeBottomBtn() {
        // The selection count is only recomputed while in edit mode; outside it the call does
        // nothing.
        if(mPresenter.getEditStatus()){
            calcSelectedNum();
        }
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public void setDeleteEnableBtn(int select) {
        // Enabled state: black text showing the selected count, not selected and clickable. The
        // disabled state below sets the opposite.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), select));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteDisableBtn() {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }

    @Override
    public void setBottomBtnClickable(boolean isEnable) {
        tv_button_bottom.setClickable(isEnable);
    }

    /**
     * Not part of the View interface; both forward the chosen entry straight to the presenter.
     */
    public void playVideo(DownloadInfo info, String subject) {
        mPresenter.playVideo(info, subject);
    }

    public void playAudio(DownloadInfo info) {
        mPresenter.playAudio(info);
    }

    @Override
    public void goVideo(DownloadInfo info, String subject) {
        // putExtra only compiles here if DownloadInfo is Serializable or Parcelable; the extras
        // are keyed "from", "download_info" and "download_group".
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("from", VideoPresenter.FROM_CACHE);
        intent.putExtra("download_info", info);
        intent.putExtra("download_group", subject);
        startActivity(intent);
    }

    @Override
    public void showFileNotExistToast() {
        ToastUtil.show(this,R.string.file_not_exist);
    }

    @Override
    public void showGetPointPop() {
        // Showing a popup window on an activity that is finishing can fail, so nothing is shown
        // then.
        if(!this.isFinishing()) {
            // showPop returns the popup window, which is stored in pop so onDestroy can dismiss
            // it.
            pop = new ExamAnswerStatusPopWindow(this).showPop(recycler_view, 3);
            pop.setContent(getResources().getString(R.string.get_point_video));
            pop.disMissPop();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this,true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public boolean getEditStatus() {
        return mPresenter.getEditStatus();
    }

    @Override
    public void setAudioPlayBtnPlayView() {
        // While audio is playing, the button shows the pause image; setAudioPlayBtnPauseView below
        // restores the play image.
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void setAudioPlayBtnPauseView() {
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
    }

    @Override
    public void setAudioPlayTimeView(int time, int length) {
        // time and length are milliseconds. The max is set before the progress because a SeekBar
        // clamps progress to its current max: with an old max of 100, setting progress 120000
        // first would be cut to 100.
        tv_audio_current_time.setText(Strings.millisToString(time));
        sk_bar_audio.setMax(length);
        sk_bar_audio.setProgress(time);
        tv_audio_time.setText(Strings.millisToString(length));
    }

    @Override
    public void setAudioSeekBarCurrentTime(int time) {
        // Updates the text only and leaves the seek bar position alone.
        tv_audio_current_time.setText(Strings.millisToString(time));
    }

    @Override
    public void setAudioSpeedView(String speed) {
        tv_audio_speed.setText(speed);
    }

    @Override
    public void showAudioPlayView(){
        ll_audio_playing_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAudioPlayView(){
        ll_audio_playing_area.setVisibility(View.GONE);
    }

    @Override
    public void changeBottom() {
        // After 200 ms the handler calls changeBottomBtn. Each call queues its own message, so
        // several quick calls each cause a recount.
        handler.sendEmptyMessageDelayed(CacheVideoDownloadedHandler.CACHE_VIDEO_DOWNLOADED_HANDLER, 200);
    }

    /**--------------------------------------------eventBus接收事件-------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {
        // Only finished downloads trigger a reload; other statuses are ignored. The subscription
        // runs on the main thread, so the presenter calls can touch views.
        if(downloadInfo.status == DownloadStatus.DONE){
            mPresenter.start();
            mPresenter.loadDownloadData(mPresenter.getModuleID());
        }
    }

    /*-----------------------------vlc绑定service-----------start-----------*/
    @Override
    public void onConnected(PlaybackService service) {
        // The connected service is passed to the presenter, which controls audio playback through
        // it.
        mPresenter.onVlcConnected(service);
    }

    @Override
    public void onDisconnected() {
        mPresenter.onVlcDisconnected();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is started after super.onStart() and stopped after super.onStop(), keeping
        // the service connection tied to the visible period.
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }
    /*-----------------------------vlc绑定service-----------end-----------*/

    /**
     * --------------------------Activity生命周期---------------------------------
     */

    @Override
    protected void onDestroy() {
        // Cleanup: the popup is dismissed, EventBus is unregistered so no event reaches a
        // destroyed activity, and the presenter is released.
        super.onDestroy();
        if (pop != null) {
            pop.disMissPop();
            pop = null;
        }
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

    /**
     * Static and holding only a weak reference, so a queued delayed message does not keep the
     * activity from being collected.
     */
    private static class CacheVideoDownloadedHandler extends Handler {

        /**
         * The only message code; changeBottom sends it and handleMessage answers it.
         */
        public static final int CACHE_VIDEO_DOWNLOADED_HANDLER = 1;

        WeakReference<CacheVideoDownloadedActivity> reference;
        CacheVideoDownloadedActivity activity;

        private CacheVideoDownloadedHandler(CacheVideoDownloadedActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity has been collected, and the message is then
            // dropped.
            CacheVideoDownloadedActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case CACHE_VIDEO_DOWNLOADED_HANDLER:
                            activity.changeBottomBtn();
                        break;
                }
            }
        }
    }

}
