/*
 * Shows how much storage cached videos use, groups finished downloads by module, shows the current
 * in-progress download, and lets the user delete whole groups. refreshData reads the download
 * database and the file system into fields, and refreshView pushes those fields into the views and
 * the adapter; onResume runs both, in that order, every time the screen returns. EventBus download
 * events and DownloadingHandler messages update the speed line every two seconds; the shown speed
 * is the reported speed shifted by random amounts. Old-module downloads still in progress are
 * removed from the manager, while finished ones are kept in a separate map under key 0.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.CacheClassifyAdapter;
import com.draremex.yijian.bean.DownloadGroup;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the click listener for the title bar, the downloading row and the delete
 * bar, and it is also passed to the adapter.
 */
public class CacheClassifyActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @BindView(R.id.iv_left_button)
    public ImageView iv_left_button;
    @BindView(R.id.rl_top_left_click_area)
    public RelativeLayout rl_top_left_click_area;
    @BindView(R.id.tv_right_button)
    public TextView tv_right_button;
    @BindView(R.id.rl_top_right_click_area)
    public RelativeLayout rl_top_right_click_area;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * 错误页面
     */
    @BindView(R.id.rl_error)
    public RelativeLayout rl_error;

    @BindView(R.id.tv_storage_info)
    public TextView tv_storage_info;

    @BindView(R.id.rl_downloading_info)
    public RelativeLayout rl_downloading_info;

    @BindView(R.id.iv_left)
    public ImageView iv_left;

    @BindView(R.id.iv_right)
    public ImageView iv_right;

    @BindView(R.id.iv_divide)
    public ImageView iv_divide;

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    @BindView(R.id.tv_delete)
    public TextView tv_delete;

    @BindView(R.id.rl_downloading_click_area)
    public RelativeLayout rl_downloading_click_area;

    @BindView(R.id.tv_downloading_title)
    public TextView tv_downloading_title;

    @BindView(R.id.tv_downloading_content)
    public TextView tv_downloading_content;

    @BindView(R.id.tv_downloading_speed)
    public TextView tv_downloading_speed;

    /**
     * Obtained in initData and used both for database queries and for removeAll when entries are
     * deleted.
     */
    private DownloadManager mDownloadManager;

    /**
     * Every finished download returned for the current key, old modules included; refreshView uses
     * it only for the empty-page check.
     */
    private List<DownloadInfo> mDownloadedVideos;

    /**
     * In-progress downloads whose module is not in Common.OLD_MODULE_IDS.
     */
    private List<DownloadInfo> mDownloadingVideos;

    /**
     * Finished non-old downloads keyed by moduleID; LinkedHashMap keeps keys in the order each
     * module first appears in the query result.
     */
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> mDownloadedInfoMap;

    /**
     * Holds at most one entry, key 0, with all finished old-module downloads, or stays empty when
     * there are none.
     */
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> mOldDownloadedVideos;

    /**
     * One DownloadGroup per key of mDownloadedInfoMap, in the same order; the per-group isSelected
     * flags used by edit mode live here.
     */
    private ArrayList<DownloadGroup> mDownloadGroupList;

    /**
     * Root path whose free space becomes availableSize.
     */
    private String mDownloadPath;

    /**
     * Flipped by the top-right button; it is copied to adapter.editMode on each toggle.
     */
    private boolean isEditMode;

    private CacheClassifyAdapter adapter;

    /**
     * Bytes taken by the download folder's children; zero when no storage is usable.
     */
    private long usedSize;

    /**
     * Share of used plus available space, used directly as a layout weight in refreshView.
     */
    private float usedPercent;

    private long availableSize;

    private float availablePercent;

    private SpUtil spUtil;

    /**
     * Created in initData, before onResume can post to it from refreshData or receiverEvent.
     */
    private DownloadingHandler handler;

    //文字要改变的随机数。速度会随机给加一个或者减一个。
    private int randomOffset;

    // 为了实现速度实时变化，并且不规则变化
    private HashMap<Integer,Integer> tempParamsMap;

    /**
     * Per video id, the time in milliseconds when its random step in tempParamsMap was last
     * redrawn.
     */
    private  HashMap<Integer,Long> timeMap;

    //加减变化的数
    private int randomSign = 0;

    //正在下载的ID
    private int downloadVideoID;

    //正在下载的视频速度
    private float downloadSpeed;

    //是否需要随机变化
    private boolean continueRandom = false;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_classify;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    /**
     * All five clickable views route to onClick, which branches on the view id.
     */
    @Override
    protected void initListener() {
        iv_left_button.setOnClickListener(this);
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        rl_downloading_click_area.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void findView() {

    }

    /**
     * Registering here must be balanced by the unregister in onDestroy, otherwise the bus keeps
     * delivering to a destroyed activity.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        handler = new DownloadingHandler(this);
        spUtil = SpUtil.getInstance(this);
        // The manager comes from the application context, so it is shared beyond this screen's
        // lifetime.
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        mDownloadPath = SpUtil.getInstance(this).getUserDownloadRootPath();
    }

    @Override
    protected void initView() {
        tv_title.setText("缓存管理");
        iv_left_button.setImageResource(R.drawable.imageview_back_black_selector);

        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);

        adapter = new CacheClassifyAdapter(this, this);
        recycler_view.setAdapter(adapter);

    }

    /**
     * Rebuilds every data field in three stages: storage totals, the downloading list with old
     * modules purged, and the finished groups; it does not touch views, so refreshView must
     * follow.
     */
    private void refreshData() {

        String externalSdCardPath = DeviceUtils.getSDCardAPPPath(this);

        // Storage numbers are computed only when inner storage is chosen or an external SD app
        // path exists; otherwise used, available and used percent are zeroed.
        if (spUtil.getDownloadInner() || !TextUtils.isEmpty(externalSdCardPath)) {
            usedSize = 0;
            // The direct children of the download folder are summed with their contents.
            File videoParent = new File(SpUtil.getInstance(this).getString("downloadVideo"));
            if (videoParent.exists()) {
                // File.list returns null when the path is not a readable directory, which the null
                // check covers.
                String[] videos = videoParent.list();
                if (!(videos == null || videos.length == 0)) {
                    for (int i = 0; i < videos.length; i++) {
                        File file = new File(videoParent, videos[i]);
                        usedSize = usedSize + FileUtils.getFileSize(file);
                    }
                }
            }

            availableSize = FileUtils.getAvailableSize(mDownloadPath);

            long totalSize = usedSize + availableSize;

            // For example, 1 GB used and 3 GB available give a total of 4 GB, so usedPercent is
            // 0.25 and availablePercent is 0.75.
            usedPercent = (float) usedSize / (float) totalSize;

            availablePercent = (float) availableSize /(float) totalSize;
        } else {
            usedSize = 0;
            availableSize = 0;
            usedPercent = 0;
        }

        /*******数据处理 开始******/

        SpUtil spUtil = SpUtil.getInstance(this);

        int downloadKey;

        // Logged-in users read the database key from an int preference stored under their uid;
        // otherwise another fixed preference key is read.
        if (spUtil.isLogin()){
            String account = "" + spUtil.getUid();
            downloadKey = spUtil.getInt(account);
        }else {
            downloadKey = spUtil.getInt("");
        }

        mDownloadedVideos = mDownloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(downloadKey);
        mDownloadingVideos = new ArrayList<>();
        List<DownloadInfo> tempDownloadingVideos = mDownloadManager.getDb().queryDownloadingInfosByCategoryIdNeLive(downloadKey);

        ArrayList<DownloadInfo> tempDownloadingList = new ArrayList<>();

        // Splits in-progress rows into old-module ones, which are removed below, and current ones
        // kept for display.
        for (DownloadInfo downloadInfo : tempDownloadingVideos) {
            if (Common.OLD_MODULE_IDS.contains(downloadInfo.moduleID)) {
                tempDownloadingList.add(downloadInfo);
            } else {
                mDownloadingVideos.add(downloadInfo);
            }
        }

        //把老版本的正在缓存的视频都删掉
        if (tempDownloadingList.size() != 0) {
            mDownloadManager.removeAll(tempDownloadingList);
        }

        //显示下载的速度
        if (mDownloadingVideos.size() != 0 && !continueRandom) {
            DownloadStatus tempDownloadingStatus = null;
            for (DownloadInfo downloadInfo : mDownloadingVideos) {
                tempDownloadingStatus = downloadInfo.status;
                if (downloadInfo.status == DownloadStatus.LOADING) {
                    continueRandom = true;
                    handler.sendEmptyMessageDelayed(1, 2000);
                    break;
                }
            }
            // tempDownloadingStatus holds the status of the last item checked; it equals LOADING
            // only when the loop broke on one, so otherwise the flag stays false.
            if (tempDownloadingStatus != DownloadStatus.LOADING) {
                continueRandom = false;
            }
        }

        mDownloadedInfoMap = new LinkedHashMap<>();
        mOldDownloadedVideos = new LinkedHashMap<>();

        ArrayList<DownloadInfo> tempDownloadedList = new ArrayList<>();

        for (DownloadInfo downloadInfo : mDownloadedVideos) {
            if (Common.OLD_MODULE_IDS.contains(downloadInfo.moduleID)) {
                tempDownloadedList.add(downloadInfo);
            } else {
                // Appends to the module's list, creating it on the first download seen for that
                // moduleID.
                if (mDownloadedInfoMap.get(downloadInfo.moduleID) == null) {
                    ArrayList<DownloadInfo> downloadInfoList = new ArrayList<>();
                    downloadInfoList.add(downloadInfo);
                    mDownloadedInfoMap.put(downloadInfo.moduleID, downloadInfoList);
                } else {
                    mDownloadedInfoMap.get(downloadInfo.moduleID).add(downloadInfo);
                }
            }
        }

        if (tempDownloadedList.size() != 0) {
            // Old-module finished downloads are lumped under key 0 instead of their own module
            // ids.
            mOldDownloadedVideos.put(0, tempDownloadedList);
        }

        mDownloadGroupList = new ArrayList<>();

        Set<Map.Entry<Integer, ArrayList<DownloadInfo>>> entrySet = mDownloadedInfoMap.entrySet();

        Iterator<Map.Entry<Integer, ArrayList<DownloadInfo>>> it = entrySet.iterator();

        while (it.hasNext()) {
            DownloadGroup downloadGroup = new DownloadGroup();

            Map.Entry<Integer, ArrayList<DownloadInfo>> entry = it.next();
            int key = entry.getKey();
            ArrayList<DownloadInfo> value = entry.getValue();

            downloadGroup.moduleID = key;

            // Module metadata comes from parallel lists indexed alike; an id not in MODULE_IDS
            // leaves image, title and group unset, and the last matching index wins.
            for (int i = 0; i < Common.MODULE_IDS.size(); i++) {
                if (key == Common.MODULE_IDS.get(i)) {
                    downloadGroup.image = Common.MODULE_IMAGES.get(i);
                    downloadGroup.title = Common.MODULE_TITLES.get(i);
                    downloadGroup.group = Common.MODULE_GROUPS.get(i);
                }
            }

            // For example, three videos of 10, 20 and 30 MB give downloadedNum 3 and downloadSize
            // 60 MB.
            downloadGroup.downloadedNum = value.size();
            long tempTotalSize = 0;
            for (DownloadInfo downloadInfo : value) {
                tempTotalSize = tempTotalSize + downloadInfo.size;
            }
            downloadGroup.downloadSize = tempTotalSize;

            mDownloadGroupList.add(downloadGroup);
        }

        /*******数据处理 结束******/
    }

    /**
     * Applies the fields set by refreshData; it reads mDownloadingVideos and the maps directly, so
     * refreshData must have run first.
     */
    private void refreshView() {

        // Width 0 with a weight lets the LinearLayout split the bar by share; weights 0.25 and
        // 0.75 give the used part a quarter of the width.
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), usedPercent);
        iv_left.setLayoutParams(leftLayoutParams);

        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), availablePercent);
        iv_right.setLayoutParams(rightLayoutParams);

        String leftSize = StringUtils.formatFileSize(usedSize);
        String rightSize = StringUtils.formatFileSize(availableSize);

        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), leftSize, rightSize));

        tv_downloading_title.setText(String.format(getResources().getString(R.string.downloading_count), mDownloadingVideos.size()));

        // Same LOADING scan as in refreshData: the first loading item fills the info row, and if
        // none is loading the row is hidden.
        if (mDownloadingVideos.size() != 0) {
            rl_downloading_click_area.setVisibility(View.VISIBLE);
            DownloadStatus tempDownloadingStatus = null;
            if (mDownloadingVideos.size() != 0) {
                for (DownloadInfo downloadInfo : mDownloadingVideos) {
                    tempDownloadingStatus = downloadInfo.status;
                    if (downloadInfo.status == DownloadStatus.LOADING) {
                        rl_downloading_info.setVisibility(View.VISIBLE);
                        tv_downloading_content.setText(downloadInfo.name);
                        // Before changeRandom has ever run, randomOffset and randomSign are both
                        // zero, so only the per-video step is added.
                        tv_downloading_speed.setText(formatSpeed(downloadInfo.vid, downloadInfo.speed));
                        break;
                    }
                }
                if (tempDownloadingStatus != DownloadStatus.LOADING) {
                    rl_downloading_info.setVisibility(View.GONE);
                }
            }
        }else {
            rl_downloading_click_area.setVisibility(View.GONE);
        }

        // With no finished groups the edit button and list are hidden, the downloading row gets no
        // bottom margin and the divider is shown instead.
        if (mDownloadedInfoMap.size() == 0 && mOldDownloadedVideos.size() == 0) {
            rl_top_right_click_area.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);

            RelativeLayout.LayoutParams relativeLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 60));
            relativeLayoutParams3.setMargins(0, 0, 0, 0);
            relativeLayoutParams3.addRule(RelativeLayout.BELOW, R.id.rl_download_info);
            rl_downloading_click_area.setLayoutParams(relativeLayoutParams3);
            iv_divide.setVisibility(View.VISIBLE);
            // Resets only the button text and delete bar; isEditMode and adapter.editMode keep
            // their values.
            editView(false);

        } else {
            rl_top_right_click_area.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams relativeLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 60));
            relativeLayoutParams3.setMargins(0, 0, 0, DensityUtils.dip2px(this, 10));
            relativeLayoutParams3.addRule(RelativeLayout.BELOW, R.id.rl_download_info);
            rl_downloading_click_area.setLayoutParams(relativeLayoutParams3);
            iv_divide.setVisibility(View.GONE);

            // The adapter gets both maps plus the group list built from mDownloadedInfoMap.
            adapter.setData(mDownloadGroupList, mDownloadedInfoMap, mOldDownloadedVideos);
            adapter.notifyDataSetChanged();
        }

        //如果没有数据，显示错误页面
        if (mDownloadingVideos.size() == 0 && mDownloadedVideos.size() == 0) {
            rl_error.setVisibility(View.VISIBLE);
        } else {
            rl_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_button:
            case R.id.rl_top_left_click_area:
                finish();
                break;
            case R.id.rl_top_right_click_area:
                // Each tap flips between edit and normal mode and redraws the list in that mode.
                isEditMode = !isEditMode;
                editView(isEditMode);

                if (isEditMode){
                    //每次进编辑模式都重新计算一下选中的数量
                    calcSelectedNum();
                }else {
                    // Leaving edit mode clears every selection so the next edit session starts
                    // empty.
                    for (DownloadGroup downloadGroup : mDownloadGroupList){
                        downloadGroup.isSelected = false;
                    }
                }

                adapter.editMode = isEditMode;
                adapter.notifyDataSetChanged();
                break;
            case R.id.rl_downloading_click_area:
                AnalyzeUtils.trackEvent("缓存管理-点击正在缓存","点击正在缓存","点击正在缓存");
                // Passes from=1 to CacheManageActivity; changes made there show when onResume
                // refreshes this screen.
                Intent intent = new Intent(this, CacheManageActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                AnalyzeUtils.trackEvent("缓存管理-点击删除","点击删除","点击删除");
                //删除选中分组下的所有已缓存视频
                ArrayList<Integer> deleteVideoIds = new ArrayList<>();
                // Collects selected module ids, then every finished download under those ids; the
                // old-module map is not searched here.
                for (DownloadGroup downloadGroup : mDownloadGroupList){
                    if (downloadGroup.isSelected){
                        deleteVideoIds.add(downloadGroup.moduleID);
                    }
                }
                ArrayList<DownloadInfo> deleteDownloadInfos = new ArrayList<>();
                Set<Map.Entry<Integer, ArrayList<DownloadInfo>>> entrySet = mDownloadedInfoMap.entrySet() ;

                for (Map.Entry<Integer, ArrayList<DownloadInfo>> entry : entrySet){
                    if (deleteVideoIds.contains(entry.getKey())){
                        deleteDownloadInfos.addAll(entry.getValue());
                    }
                }
                mDownloadManager.removeAll(deleteDownloadInfos);
                // calcSelectedNum runs on the current group list, before refreshData replaces it
                // with new DownloadGroup objects.
                calcSelectedNum();
                refreshData();
                refreshView();
                break;
        }
    }

    /**
     * Only switches the button label and the delete bar; tracking is sent each time edit mode is
     * shown.
     */
    private void editView(boolean isEdit) {
        if (isEdit) {
            AnalyzeUtils.trackEvent("缓存管理-点击编辑","点击编辑","点击编辑");
            tv_right_button.setText(getString(R.string.cancel));
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_right_button.setText(getString(R.string.edit));
            tv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * With two selected groups the bar shows delete_count formatted with 2 on a blue background;
     * with none it shows delete_all on grey.
     */
    public void calcSelectedNum(){
        int selectedNum = 0;
        for (DownloadGroup downloadGroup : mDownloadGroupList){
            if (downloadGroup.isSelected){
                selectedNum ++;
            }
        }
        if (selectedNum != 0){
            tv_delete.setText(String.format(getString(R.string.delete_count),selectedNum));
            tv_delete.setBackgroundColor(getResources().getColor(R.color.c139cd8));
        }else {
            tv_delete.setText(getString(R.string.delete_all));
            tv_delete.setBackgroundColor(getResources().getColor(R.color.c999999));
        }

    }

    /**
     * Refreshing on every resume picks up downloads changed while the screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
        refreshData();
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData so no further events reach this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {

        // While a download is not done it starts the speed loop if needed and stores the vid and
        // speed that message 1 keeps redrawing.
        if (downloadInfo.status != DownloadStatus.DONE) {
            //判断是否在速度不变化，如果没变化，改变一下开关
            if (!continueRandom){
                continueRandom = true;
                handler.sendEmptyMessageDelayed(1, 2000);
            }
            if (!rl_downloading_info.isShown()) {
                rl_downloading_info.setVisibility(View.VISIBLE);
            }
            downloadVideoID = downloadInfo.vid;
            downloadSpeed = downloadInfo.speed;
            tv_downloading_content.setText(downloadInfo.name);
            tv_downloading_speed.setText(formatSpeed(downloadInfo.vid, downloadInfo.speed));
        } else {
            // A finished download triggers a full refreshData and refreshView two seconds later
            // through message 2.
            handler.sendEmptyMessageDelayed(2,2000);
        }
    }

    /**
     * Sets randomOffset to 0 through 16 and randomSign to 0 (add) or 1 (subtract), used by
     * formatSpeed.
     */
    private void changeRandom(){
        randomOffset = new Random().nextInt(17);
        randomSign = new Random().nextInt(2);
    }

    /**
     * Combines the stored random offset with a per-video step from 0 to 4 that is redrawn only
     * when more than two seconds have passed since the last draw for that video.
     */
    private String formatSpeed(int videoId,float speed){

        if (timeMap == null){
            timeMap = new HashMap<>();
        }

        if (tempParamsMap == null){
            tempParamsMap = new HashMap<>();
        }

        int times = 0;

        if (tempParamsMap.get(videoId) != null){
            times = tempParamsMap.get(videoId);
        }

        long currentTime = System.currentTimeMillis();

        long oldTime = 0;

        if (timeMap.get(videoId) != null){
            oldTime = timeMap.get(videoId);
        }

        //距上次更新超过2秒，重新取0-4之间的随机数
        if (currentTime - oldTime > 2000){
             times = new Random().nextInt(5);
            timeMap.put(videoId,currentTime);
            tempParamsMap.put(videoId,times);
        }

        // Sign 0 adds; otherwise it subtracts only if the result stays positive. With speed 120.5,
        // offset 10 and step 3 this gives 133.5 or 107.5; with speed 8 the subtraction is skipped.
        if (randomSign == 0){
            speed = speed + (randomOffset + times);
        } else {
            if (speed - randomOffset - times > 0){
                speed = speed - (randomOffset + times);
            }
        }

        String format = String.valueOf(speed);

        // split takes a regex, so the dot is escaped; the integer part is kept, turning 133.5 into
        // 133K/S.
        String[] formatSplit = format.split("\\.");

        String result = formatSplit[0] + "K/S";

        return result;
    }

    /**
     * Holds the activity only through a SoftReference, and drops a message when that reference has
     * been cleared.
     */
    private static class DownloadingHandler extends Handler{

        SoftReference<CacheClassifyActivity> activityRef;

        DownloadingHandler(CacheClassifyActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CacheClassifyActivity activity = activityRef.get();
            if (activity != null){
                switch (msg.what){
                    // Message 1 reschedules itself every two seconds while continueRandom is true,
                    // redrawing the speed with new random values; otherwise it clears both text
                    // views and does not repost.
                    case 1:
                        if (activity.continueRandom){
                            activity.changeRandom();
                            activity.tv_downloading_speed.setText(activity.formatSpeed(activity.downloadVideoID,activity.downloadSpeed));
                            sendEmptyMessageDelayed(1, 2000);
                        }else {
                            activity.tv_downloading_content.setText("");
                            activity.tv_downloading_speed.setText("");
                        }
                        break;
                    // Message 2 is the last case, so the missing break has no effect.
                    case 2:
                        activity.refreshData();
                        activity.refreshView();
                }
            }
        }
    }

}
