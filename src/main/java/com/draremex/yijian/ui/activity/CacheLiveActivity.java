/*
 * Shows the live-replay cache screen: a storage bar split between space used by downloaded videos
 * and space still free, and a list of finished live downloads headed by one summary row while
 * downloads are running. initData registers with EventBus, gives the shared DownloadManager to the
 * adapter and to a LiveDownloadCallbackManager, and may start the VodDownLoader at once. Each
 * onResume rebuilds the list and the bar through refreshData and then refreshView, since
 * refreshView only reads the shares refreshData stores. Progress arrives both as EventBus
 * DownloadInfo events and as onDL* callbacks, and both end by updating the adapter's first-row
 * download info. Tapping the summary row opens the downloading screen, and any other row opens the
 * downloaded screen for that item.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.CacheLiveAdapter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.LiveDownloadCallbackManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.cache.activity.CacheLiveDownloadingActivity;
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData makes this activity the listener of LiveDownloadCallbackManager, so the onDL* methods
 * below receive its download events.
 */
public class CacheLiveActivity extends BaseNotifyColorActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, VodDownLoader.OnDownloadListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;
    @BindView(R.id.tv_right_button)
    TextView tv_right_button;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.rl_download_info)
    RelativeLayout rl_download_info;
    @BindView(R.id.iv_cache_left)
    ImageView iv_cache_left;
    @BindView(R.id.iv_cache_right)
    ImageView iv_cache_right;
    @BindView(R.id.tv_storage_info)
    TextView tv_storage_info;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;

    /**
     * Holds both kinds of row: the summary placeholder (otherStatus 1) and completed DownloadInfo
     * items.
     */
    private CacheLiveAdapter cacheLiveAdapter;

    private SpUtil spUtil;
    private DownloadManager mDownloadManager;
    private VodDownLoader mVodDownLoader;
    private boolean isEditMode;
    private String mDownloadPath;//下载文件所在文件夹的目录地址

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live;
    }

    @Override
    protected void obtainParam(Intent paramIntent) {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        list_view.setOnItemClickListener(this);
    }

    /**
     * Order matters: spUtil must be set before the VodDownLoader call reads the uid and the
     * auto-start setting, and the adapter needs mDownloadManager, so the manager is fetched first.
     */
    @Override
    protected void initData() {

        // Paired with the unregister in onDestroy; without that the bus would keep delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        //下载模块初始化
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        // Free space for the storage bar is measured on this path in refreshData.
        mDownloadPath = SpUtil.getInstance(this).getUserDownloadRootPath();
        cacheLiveAdapter = new CacheLiveAdapter(this, mDownloadManager);
        list_view.setAdapter(cacheLiveAdapter);

        // Built on the same DownloadManager as the adapter, so the callbacks and the list queries
        // work on one set of downloads.
        LiveDownloadCallbackManager liveDownloadCallbackManager = LiveDownloadCallbackManager.getInstance(this, mDownloadManager);
        liveDownloadCallbackManager.setOnDownloadListener(this);
        // The downloader instance is keyed by the user id turned into a string.
        mVodDownLoader = VodDownLoader.instance(this, String.valueOf(spUtil.getUid()), liveDownloadCallbackManager, null);
        // Downloads start automatically only on Wi-Fi or when spUtil.isMonet() is true; otherwise
        // nothing is started from this screen.
        if (NetworkUtils.isInWifi(this) || spUtil.isMonet()) {
            mVodDownLoader.download();//自动开启下载
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("缓存管理");
        iv_left_button.setImageResource(R.drawable.imageview_back_black_selector);
    }

    /**
     * Filled by refreshData; turned into the two shares below that refreshView uses as layout
     * weights.
     */
    private long usedSize;
    private long availableSize;

    private float usedPercent;
    private float availablePercent;

    /**
     * Rebuilds the storage figures and the list from the download database; onResume calls it
     * before refreshView.
     */
    private void refreshData() {
        String mCachePath = DeviceUtils.getSDCardAPPPath(this);
        if (!spUtil.getDownloadInner() && TextUtils.isEmpty(mCachePath)) {//如果SD卡没插上,并且使用SD卡作为内存进行存储就是这种情况
            usedSize = 0;
            availableSize = 0;
            usedPercent = 0;
            availablePercent = 0;
        } else {
            usedSize = 0;
            // Used space is summed over the "downloadVideo" folder under the download root, while
            // free space is measured on mDownloadPath, so the two figures may come from different
            // paths.
            File file = new File(SpUtil.getInstance(this).getDownloadRootPath("downloadVideo"));
            if (file.exists()) {
                // Each direct child is summed with its contents. list() returns null when the path
                // is not a readable directory, and the check below covers that case.
                String[] files = file.list();
                if (null != files && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        File itemFile = new File(file, files[i]);
                        usedSize += FileUtils.getFileSize(itemFile);
                    }
                }
            }
            availableSize = FileUtils.getAvailableSize(mDownloadPath);
            // Math.max keeps the divisor at least 1, so the divisions below cannot divide by zero.
            long totalSize = Math.max(1, usedSize + availableSize);
            // These are shares of the combined total: 2 GB used and 6 GB free give 0.25 and 0.75.
            // If both sizes are 0, both shares are 0.
            usedPercent = (float) usedSize / totalSize;
            availablePercent = (float) availableSize / totalSize;
        }

        // Final order: the summary row at index 0 when anything is downloading, then the completed
        // items in database order.
        List<DownloadInfo> datas = new ArrayList<>();
        List<DownloadInfo> downloadedInfoList = mDownloadManager.getDb().queryDownloadInfosLiveComplete();
        if (null != downloadedInfoList && downloadedInfoList.size() > 0) {
            for (DownloadInfo item : downloadedInfoList) {
                datas.add(item);
            }
            Log.v("LiveDownload:", "已下载有");
        } else {
            Log.v("LiveDownload:", "已下载无");
        }

        // 有正在下载的任务时，在列表首位插入一个汇总项
        DownloadInfo firstDownloadInfo = new DownloadInfo();
        List<DownloadInfo> downloadingList = mDownloadManager.getDb().queryDownloadingInfosLive();
        if (null != downloadingList && downloadingList.size() > 0) {
            firstDownloadInfo.downloadVideoCount = downloadingList.size();
            firstDownloadInfo.otherStatus = 1;
            datas.add(0, firstDownloadInfo);
            Log.v("LiveDownload:", "正在有");
        } else {
            Log.v("LiveDownload:", "正在无");
        }
        // datas is never null here; when it is empty the adapter keeps its previous rows and only
        // the ListView is hidden.
        if (null != datas && datas.size() > 0) {
            list_view.setVisibility(View.VISIBLE);
            cacheLiveAdapter.setDatas(datas);
        } else {
            list_view.setVisibility(View.GONE);
        }
    }

    /**
     * The two bars are weighted children of a LinearLayout with width 0 and height 40dp, so shares
     * of 0.25 and 0.75 give the left bar a quarter of the row and the right bar the rest.
     */
    private void refreshView() {
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40),
                usedPercent);
        iv_cache_left.setLayoutParams(llParams);
        LinearLayout.LayoutParams llParams2 = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40),
                availablePercent);
        iv_cache_right.setLayoutParams(llParams2);
    }

    /**
     * Runs on the main thread. When the event reports DONE, queryData posts a requery that may
     * replace this event's info with the next running task, or with null; that requery runs after
     * this method returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo event) {
        cacheLiveAdapter.setFirstDownInfo(event);
        if (event.status == DownloadStatus.DONE) {
            queryData();
        }
        cacheLiveAdapter.notifyDataSetChanged();
    }

    /**
     * Only used to post runnables; the no-argument constructor ties it to the Looper of the thread
     * creating the activity, which is the main thread.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Posting instead of calling directly means the adapter is updated on the handler's thread
     * even when the caller runs on another one.
     */
    private void queryData() {
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshDownloadingUI();
            }
        });
    }

    /**
     * The first running task from the database becomes the summary row's info, or null when
     * nothing is running. The list itself is not rebuilt here, so rows only change on the next
     * refreshData.
     */
    private void refreshDownloadingUI() {
        List<DownloadInfo> downloadingList = mDownloadManager.getDb().queryDownloadingInfosLive();
        if (null != downloadingList && downloadingList.size() > 0) {
            DownloadInfo firstDownload = downloadingList.get(0);
            //刷新界面
            Log.v("LiveDownload:", "刷新界面" + firstDownload.percent);
            cacheLiveAdapter.setFirstDownInfo(firstDownload);
            cacheLiveAdapter.notifyDataSetChanged();
        } else {
            Log.v("LiveDownload:", "刷新界面无");
            cacheLiveAdapter.setFirstDownInfo(null);
            cacheLiveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the back area is handled; other clicks do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_left_click_area:
                finish();
                break;
        }
    }

    /**
     * The summary row opens the downloading screen with no extras. Any other row sends its item
     * under "downloadInfo", the key CacheLiveDownloadedActivity reads in initData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        DownloadInfo downloadItem = cacheLiveAdapter.getData(position);
        if (downloadItem.otherStatus == 1) {
            Intent intent = new Intent(this,
                    CacheLiveDownloadingActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,
                    CacheLiveDownloadedActivity.class);
            intent.putExtra("downloadInfo", (Serializable) cacheLiveAdapter.getDatas().get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onDLPrepare(String s) {
    }

    /**
     * Every position update costs a database query and a list redraw; the percentage value is only
     * logged.
     */
    @Override
    public void onDLPosition(String s, int i) {
        Log.v("LiveDownload:", "百分" + i);
        queryData();
    }

    /**
     * Finish, start, stop and error all just requery the running tasks.
     */
    @Override
    public void onDLFinish(String s, String s1) {
        queryData();
    }

    @Override
    public void onDLStart(String s) {
        queryData();
    }

    @Override
    public void onDLStop(String s) {
        queryData();
    }

    @Override
    public void onDLError(String s, int i) {
        queryData();
    }

    /**
     * Refreshing on every return means deletions made in the downloaded screen show up here;
     * refreshData must run before refreshView, which reads its shares.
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
        EventBus.getDefault().unregister(this);
    }

}
