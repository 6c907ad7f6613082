/*
 * Shows the cached recorded-video management screen as the View side of a presenter contract:
 * CacheVideoManagePresenter decides what to show and calls back into the show/hide and set methods
 * here. Download progress arrives as DownloadInfo events on the main thread and updates the
 * "downloading" header. A DownloadingHandler timer re-rolls a random offset every 2 seconds so the
 * displayed speed moves between events. The chain runs only while the presenter's continueRandom
 * flag is true. When a video finishes, a delayed message makes the presenter reload the screen,
 * and each resume reloads it and leaves edit mode.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheVideoManageAdapter;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoManageContract;
import com.draremex.yijian.cache.presenter.CacheVideoManagePresenter;
import com.draremex.yijian.cache.repository.CacheVideoManageRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Click handling for the back area, the edit/cancel area, the downloading header and the delete
 * button all goes through onClick below.
 */
public class CacheVideoManageActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheVideoManageContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;      //顶部左边的按钮区域(包括左箭头).
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;                   //顶部左边的箭头按钮.
    @BindView(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;     //顶部右边的按键区域(包括编辑按钮或取消按钮).
    @BindView(R.id.tv_right_button)
    TextView tv_right_button;                   //顶部右边的按钮(例如: 编辑或取消).

    @BindView(R.id.tv_storage_info)
    TextView tv_storage_info;                   //显示存储空间的信息.
    @BindView(R.id.iv_left)
    ImageView iv_left;                          //左边的长条, 通过动态改变宽度表示已使用空间和剩余空间.
    @BindView(R.id.iv_right)
    ImageView iv_right;                         //右边的长条, 通过动态改变宽度表示已使用空间和剩余空间.

    @BindView(R.id.rl_error)
    RelativeLayout rl_error;                    //暂无缓存的界面.

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;                 //列表.
    private CacheVideoManageAdapter adapter;             //recycler_view的adapter.

    @BindView(R.id.tv_delete)
    TextView tv_delete;                         //底部的删除按钮.

    @BindView(R.id.include_ll_downloading)
    LinearLayout include_ll_downloading;        //正在下载的区域.
    @BindView(R.id.iv_download_icon)
    ImageView iv_download_icon;                 //视频icon.
    @BindView(R.id.ll_download_info_area)
    LinearLayout ll_download_info_area;         //下载信息区域(包括标题和进度区域)
    @BindView(R.id.ll_download_info_bottom)
    LinearLayout ll_download_info_bottom;       //下载信息底部区域
    @BindView(R.id.tv_downloading_name)
    TextView tv_downloading_name;               //正在下载数量的TextView.
    @BindView(R.id.tv_downloading_current_size)
    TextView tv_downloading_current_size;       //下载进度: xx.xxMB
    @BindView(R.id.tv_downloading_total_size)
    TextView tv_downloading_total_size;         //下载进度: /xx.xxMB
    @BindView(R.id.pb_downloading_progress)
    ProgressBar pb_downloading_progress;        //下载进度条.
    @BindView(R.id.tv_download_name)
    TextView tv_download_name;                  //正在下载的文件名.
    @BindView(R.id.tv_downloading_speed)
    TextView tv_downloading_speed;              //下载速度: xxK/S
    @BindView(R.id.iv_icon_next)
    ImageView iv_icon_next;   //箭头
    private CacheVideoManageContract.Presenter mPresenter;

    //下载速度随机数.
    private int randomBase;
    /**
     * Sign of the speed jitter set by changeRandom: 0 adds the offset, 1 subtracts it.
     */
    private int randomSign;

    /**
     * Per-video extra jitter of 0 to 4, kept for up to 2 seconds so repeated events for one video
     * reuse the same value.
     */
    private HashMap<Integer, Integer> tempParamsMap;
    /**
     * Per-video time in milliseconds when its extra jitter was last rolled; a missing entry counts
     * as 0, so the first call always rolls.
     */
    private HashMap<Integer, Long> timeMap;

    /**
     * Posts the 2-second speed refresh messages and the delayed reload after a download completes.
     */
    private DownloadingHandler handler;

    /**
     * Ids of videos whose completion already scheduled a reload; created on the first completed
     * event and never cleared, so each id triggers at most one reload.
     */
    private ArrayList<Integer> completeIdList;  //完成下载的视频列表.
    @BindView(R.id.rl_check_box)
    RelativeLayout rl_check_box;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cache_video_manage;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        include_ll_downloading.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration lets receiverEvent get download events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new CacheVideoManagePresenter(this, CacheVideoManageRepository.getInstance(this));
        handler = new DownloadingHandler(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("录播缓存管理");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        adapter = new CacheVideoManageAdapter(this, this);
        recycler_view.setAdapter(adapter);

        // The "no cache" view starts visible until the presenter calls hideNoDataView.
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent first, then dispatched on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area://退出activity.
                finish();
                break;
            case R.id.rl_top_right_click_area:
                // The presenter decides the edit or cancel state and calls back setEditViewStatus,
                // setAdapterEditStatus and the related methods.
                mPresenter.onTopRightClick();
                break;
            case R.id.include_ll_downloading: //跳转到下载列表
                Intent intent = new Intent(this, CacheVideoDownloadingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                delete();
                break;
            default:
                break;
        }
    }

    @Override
    public void randomLoadingView(DownloadInfo info) {
        // The flag guards against starting a second timer chain: only the call that flips it from
        // false to true posts RANDOM_TIMER, and removeMessages drops any stale one first.
        if (!mPresenter.getContinueRandom()) {
            mPresenter.setContinueRandom(true);
            handler.removeMessages(DownloadingHandler.RANDOM_TIMER);
            handler.sendEmptyMessageDelayed(DownloadingHandler.RANDOM_TIMER, 2 * 1000);
        }

    }

    @Override
    public void stopRandomLoading() {
        // Clearing the flag does not remove the pending message; the next RANDOM_TIMER sees false,
        // blanks the name and speed, and does not reschedule.
        mPresenter.setContinueRandom(false);
    }

    @Override
    public void showDownloadingCount(int count) {
        tv_downloading_name.setText(String.format(getResources().getString(R.string.downloading_count), count));
    }

    @Override
    public void showDownloadingStatusView(DownloadInfo info) {
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloading);
        tv_download_name.setText(info.name);
        tv_downloading_current_size.setText(StringUtils.formatFileSize(info.progress));
        tv_downloading_total_size.setText("/" + StringUtils.formatFileSize(info.size));

        // Percentage of bytes done, e.g. progress 30 MB of size 120 MB gives 25.
        int progress = (int) (info.progress * 100 / info.size);
        pb_downloading_progress.setProgress(progress);
        // The speed is divided by 8 before it is formatted to 2 decimals, unlike receiverEvent,
        // which passes the raw speed to formatSpeed.
        tv_downloading_speed.setText(StringUtils.formatDecimal(info.speed / 8f, 2) + "K/S");

        ll_download_info_area.setVisibility(View.VISIBLE);
        ll_download_info_bottom.setVisibility(View.VISIBLE);
        tv_downloading_current_size.setVisibility(View.VISIBLE);
        tv_downloading_total_size.setVisibility(View.VISIBLE);
        tv_downloading_speed.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideDownloadingStatusView() {
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloaded);

        ll_download_info_area.setVisibility(View.INVISIBLE);
        // The bottom row uses GONE so it takes no space, while the other parts use INVISIBLE and
        // keep their layout slots.
        ll_download_info_bottom.setVisibility(View.GONE);
        tv_downloading_current_size.setVisibility(View.INVISIBLE);
        tv_downloading_total_size.setVisibility(View.INVISIBLE);
        tv_downloading_speed.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDownloadingView() {
        include_ll_downloading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadingView() {
        include_ll_downloading.setVisibility(View.GONE);
    }

    @Override
    public void showRecyclerView(ArrayList<DownloadGroup> list, LinkedHashMap<Integer, ArrayList<DownloadInfo>> map) {
        recycler_view.setVisibility(View.VISIBLE);
        adapter.setData(list, map);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRecyclerView() {
        recycler_view.setVisibility(View.GONE);
        // With no list there is nothing to delete, so the delete button is hidden too.
        setDeleteViewStatus(false);//隐藏删除View.
    }

    @Override
    public void showNoDataView() {
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataView() {
        rl_error.setVisibility(View.GONE);
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public void setDeleteBtnEnable(int selectedNum) {
        tv_delete.setText(String.format(getString(R.string.delete_count), selectedNum));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.video_primary_color));
    }

    @Override
    public void setDeleteBtnDisable() {
        tv_delete.setText(getString(R.string.delete_all));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.c999999));
    }

    @Override
    public void setSelected(boolean selected) {
        mPresenter.setSelected(selected);
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public void afterDelete() {
    }

    @Override
    public void setDeleteViewStatus(boolean visible) {
        if (visible) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapterEditStatus(boolean isEditMode) {
        // The mode is set on the adapter before notifyDataSetChanged so every row is rebound with
        // the new mode.
        adapter.isEditMode = isEditMode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEditViewStatus(boolean editing) {
        if (editing) {
            tv_right_button.setText(getString(R.string.cancel));
        } else {
            tv_right_button.setText(getString(R.string.edit));
        }

    }

    @Override
    public void setEditViewVisible(boolean visible) {
        rl_top_right_click_area.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshStorageView(float left, float right, long leftSize, long rightSize) {
        // Width 0 with a weight makes the bar's share follow the weights, e.g. left 0.3 and right
        // 0.7 give the used bar 3/10 and the free bar 7/10 of the space the two share; height is
        // fixed at 40dp.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), left);
        iv_left.setLayoutParams(leftParams);

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), right);
        iv_right.setLayoutParams(rightParams);

        String leftStr = StringUtils.formatFileSize(leftSize);
        String rightStr = StringUtils.formatFileSize(rightSize);

        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), leftStr, rightStr));
    }

    /**
     * 取消编辑, 设置编辑View状态.
     */
    private void cancelEdit() {
        // Sets edit status to true and then runs the same path as a real tap on the top-right
        // area, so the presenter's onTopRightClick works out the resulting edit state and updates
        // the views.
        mPresenter.setEditStatus(true);
        onClick(rl_top_right_click_area);
    }

    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {
        // An unfinished download updates the header and makes sure the speed timer is running; a
        // finished one schedules a single reload.
        if (downloadInfo.status != (DownloadStatus.DONE)) {//视频未下载完成
            if (!mPresenter.getContinueRandom()) {
                mPresenter.setContinueRandom(true);
                handler.removeMessages(DownloadingHandler.RANDOM_TIMER);
                handler.sendEmptyMessageDelayed(DownloadingHandler.RANDOM_TIMER, 2 * 1000);
            }

            if (!ll_download_info_bottom.isShown()) {
                ll_download_info_bottom.setVisibility(View.VISIBLE);
            }

            // The id and speed are stored in the presenter so the RANDOM_TIMER handler can redraw
            // the speed between events.
            mPresenter.setDownloadVideoId(downloadInfo.vid);
            mPresenter.setDownloadSpeed(downloadInfo.speed);
            tv_download_name.setText(downloadInfo.name);
            tv_downloading_speed.setText(formatSpeed(downloadInfo.vid, downloadInfo.speed));

            int progress = (int) (downloadInfo.progress * 100 / downloadInfo.size);
            pb_downloading_progress.setProgress(progress);
        } else {
            if (completeIdList == null) {
                completeIdList = new ArrayList<>();
            }
            if (!completeIdList.contains(downloadInfo.vid)) {
                // The reload runs 2 seconds later through STATUS_CHANGE, which calls
                // mPresenter.start().
                handler.sendEmptyMessageDelayed(DownloadingHandler.STATUS_CHANGE, 2 * 1000);
                completeIdList.add(downloadInfo.vid);
            }

        }
    }

    /**
     * 生成下载速度随机数
     */
    private void changeRandom() {
        // Base offset 0 to 16 and sign 0 or 1, shared by all videos until the next timer tick.
        randomBase = new Random().nextInt(17);
        randomSign = new Random().nextInt(2);
    }

    /**
     * 给下载速度加上随机波动后格式化为 xxK/S
     */
    private String formatSpeed(int vid, float speed) {

        if (timeMap == null) {
            timeMap = new HashMap<>();
        }
        if (tempParamsMap == null) {
            tempParamsMap = new HashMap<>();
        }

        int tempInt = 0;

        if (tempParamsMap.get(vid) != null) {
            tempInt = tempParamsMap.get(vid);
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = 0;

        if (timeMap.get(vid) != null) {
            lastTime = timeMap.get(vid);
        }
        // The extra jitter is re-rolled only when more than 2 seconds have passed for this video,
        // so several events inside that window show the same offset.
        if (currentTime - lastTime > 2 * 1000) {
            tempInt = new Random().nextInt(5);

            timeMap.put(vid, currentTime);
            tempParamsMap.put(vid, tempInt);
        }
        // Sign 0 adds base plus extra, e.g. speed 120.5, base 10, extra 3 gives 133.5. Sign 1
        // subtracts them only if the result stays above 0; otherwise the speed is left unchanged.
        if (randomSign == 0) {
            speed += (randomBase + tempInt);
        } else {
            if (speed - randomBase - tempInt > 0) {
                speed -= (randomBase + tempInt);
            }
        }

        // Keeps only the text before the first dot, e.g. 133.5 becomes "133K/S".
        return String.valueOf(speed).split("\\.")[0] + "K/S";
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
        // Runs after start so each return to the screen also leaves edit mode.
        cancelEdit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

    /**
     * Static so it holds no implicit reference to the activity. The activity is reached through a
     * SoftReference, and a message is ignored once that reference is cleared.
     */
    private static class DownloadingHandler extends Handler {
        static final int RANDOM_TIMER = 1; //刷新下载速度随机数.
        static final int STATUS_CHANGE = 2; //用于处理有视频下载完成时的事件.

        SoftReference<CacheVideoManageActivity> reference;

        DownloadingHandler(CacheVideoManageActivity activity) {
            this.reference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CacheVideoManageActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case RANDOM_TIMER:
                        // While the flag is true, it re-rolls, redraws the speed from the
                        // presenter's stored id and speed, and posts itself again. Once the flag
                        // is false, it blanks the name and speed and the chain stops.
                        if (activity.mPresenter.getContinueRandom()) {
                            activity.changeRandom();
                            activity.tv_downloading_speed.setText(activity.formatSpeed(activity.mPresenter.getDownloadVideoId(), activity.mPresenter.getDownloadSpeed()));
                            sendEmptyMessageDelayed(RANDOM_TIMER, 2 * 1000);
                        } else {
                            activity.tv_download_name.setText("");
                            activity.tv_downloading_speed.setText("");
                        }
                        break;
                    case STATUS_CHANGE:
                        activity.mPresenter.start();
                        break;
                    default:
                        break;

                }
            }
        }

    }
}
