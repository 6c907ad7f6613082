/*
 * Shows a cache-management screen in one of three modes picked by the "from" extra: mode 1 hosts
 * one downloading-list fragment, and modes 2 and 3 host one downloaded-list fragment, with mode 3
 * passing in a video list. initData measures used and free storage, and initView turns those
 * figures into the title, a weighted storage bar and a one-page pager. The click handler toggles
 * an edit mode that drives select-all, delete, and start or pause-all on the hosted fragment.
 * Download updates arrive through EventBus on the main thread and are forwarded to the fragment.
 * The bottom button's label, colours and clickability are recomputed from the fragment's items, at
 * times after a 200 ms delay through the static handler.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.bean.DownloadGroup;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.fragment.CacheDownloadedFragment;
import com.draremex.yijian.ui.fragment.CacheDownloadingFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 缓存管理
 */
public class CacheManageActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Index 0 labels the downloading page used in mode 1, and index 1 labels the downloaded page
     * used in modes 2 and 3.
     */
    private final String[] TAB_NAMES = new String[]{"正在缓存", "已缓存"};

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_left_button)
    public ImageView iv_left_button;
    @BindView(R.id.tv_left_button)
    public TextView tv_left_button;
    @BindView(R.id.rl_top_left_click_area)
    public RelativeLayout rl_top_left_click_area;
    @BindView(R.id.tv_right_button)
    public TextView tv_right_button;
    @BindView(R.id.rl_top_right_click_area)
    public RelativeLayout rl_top_right_click_area;
    @BindView(R.id.tv_storage_info)
    public TextView tv_storage_info;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.tv_button_bottom)
    public TextView tv_button_bottom;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.pager_tab_indicator)
    public SmartTabLayout pager_tab_indicator;

    private FragmentPagerItemAdapter adapter;

    /**
     * Starts false and is flipped only by the top-right button; most branches of the click handler
     * and of the bottom-button refresh read it together with mFrom.
     */
    private boolean isEditMode;
    /**
     * Read from the "from" extra with a default of 1; values 1, 2 and 3 select the three modes,
     * and nearly every method here branches on it.
     */
    private int mFrom;
    private int mPosition;
    /**
     * Filled by initData and read only by initView to size and label the storage bar;
     * availablePercent keeps its default 0 when storage is unavailable.
     */
    private float usedPercent;
    private float availablePercent;
    private long usedSize;
    private long availableSize;
    /**
     * Set only in mode 2; initView builds the page title from its title and group.
     */
    public DownloadGroup mGroup;
    public int mModuleID;
    /**
     * Root download path from preferences; it is used for the free-space figure in initData and
     * again in checkSize.
     */
    private String mDownloadPath;
    /**
     * Set only in mode 3 and handed unchanged to the downloaded fragment as its "video_list"
     * argument.
     */
    private ArrayList<DownloadInfo> mDownloadedList;
    private SpUtil spUtil;

    private DownloadManager mDownloadManager;

    /**
     * Static and shared; initData and onResume replace it with one bound to the current instance.
     */
    public static ManageHandler handler;
    /**
     * Cached lazily by the two check methods below; each stays null until a lookup finds the
     * pager's page.
     */
    private CacheDownloadingFragment cacheDownloadingFragment;
    private CacheDownloadedFragment cacheDownloadedFragment;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_manage;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Any value other than 1 goes on to read mode-specific extras; a value above 3 reads none
        // of them.
        mFrom = intent.getIntExtra("from", 1);  //from 1:正在缓存管理页面
        //2: 已缓存管理页面
        //3: 已缓存管理页面
        if (mFrom != 1) {
            if (mFrom == 2) {
                mModuleID = intent.getIntExtra("module_id",0);
                mGroup = (DownloadGroup) intent.getSerializableExtra("download_group");
            } else if (mFrom == 3)
                mDownloadedList = (ArrayList<DownloadInfo>) intent.getSerializableExtra("video_list");
        }
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroy; from here on receiverEvent can be called.
        EventBus.getDefault().register(this);
        // Bound to this instance through a weak reference, so delayed messages from changeBottom
        // reach this screen.
        handler = new ManageHandler(this);

        spUtil = SpUtil.getInstance(this);
        mDownloadPath = spUtil.getUserDownloadRootPath();
        String deviceId = DeviceUtils.getSDCardAPPPath(this);

        // When downloads are not set to internal storage and no SD-card app path exists, every
        // figure is zeroed, and availablePercent stays 0, so both bars get weight 0.
        if (!spUtil.getDownloadInner() && TextUtils.isEmpty(deviceId)) {
            usedSize = 0;
            availableSize = 0;
            usedPercent = 0;
        } else {
            usedSize = 0;
            // Used space is the sum over each direct child of the folder stored under
            // "downloadVideo"; a null result from list() is guarded in the loop condition.
            File videoFolder = new File(spUtil.getString("downloadVideo"));
            if (videoFolder.exists()) {
                String[] fileList = videoFolder.list();
                for (int i = 0; fileList != null && i < fileList.length; i++) {
                    File dirFile = new File(videoFolder, fileList[i]);
                    usedSize += FileUtils.getFileSize(dirFile);
                }
            }

            availableSize = FileUtils.getAvailableSize(mDownloadPath);
            // The denominator is clamped to at least 1 so the ratios below never divide by zero
            // when both sizes are 0.
            long totalSize = Math.max(1, usedSize + availableSize);
            // These ratios become the layout weights of the two storage bars. For example, 1 GB
            // used and 3 GB free gives 0.25 and 0.75; with both 0, both are 0.
            usedPercent = (float) usedSize / totalSize;
            availablePercent = (float) availableSize / totalSize;
        }

        // Fetched from the download service with the application context.
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
    }


    /**
     * Reads mFrom, mGroup, mDownloadedList and the storage figures set by obtainParam and
     * initData, so those values have to be in place first.
     */
    @Override
    protected void initView() {

        //标题
        if (mFrom == 1)
            tv_title.setText("正在缓存");
        else if (mFrom == 2)
            tv_title.setText(mGroup.title + "(" + mGroup.group + ")");
        else if (mFrom == 3)
            tv_title.setText("2016年旧视频");

        iv_left_button.setImageResource(R.drawable.imageview_back_black_selector);

        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);

        // The select-all text starts hidden and replaces the back icon only while edit mode is on.
        tv_left_button.setText("全选");
        tv_left_button.setTextColor(getResources().getColor(R.color.c139cd8));
        tv_left_button.setVisibility(View.GONE);

        // A width of 0 with a weight lets the LinearLayout split the row by usedPercent and
        // availablePercent; the height is 40 dp converted to pixels.
        LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), usedPercent);
        iv_left.setLayoutParams(llParams1);
        LinearLayout.LayoutParams llParams2 = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), availablePercent);
        iv_right.setLayoutParams(llParams2);

        String used = StringUtils.formatFileSize(usedSize);
        String available = StringUtils.formatFileSize(availableSize);

        // The storage_info format takes the formatted used size first and the available size
        // second.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), used, available));

        // Each mode builds a pager with exactly one page, which is why both fragment lookups fetch
        // page 0.
        if (mFrom == 1)
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(TAB_NAMES[0], CacheDownloadingFragment.class)
                    .create());
        else if (mFrom == 2)
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(TAB_NAMES[1], CacheDownloadedFragment.class)
                    .create());
        else if (mFrom == 3) {
            // Mode 3 passes its mode and the incoming video list as fragment arguments; mode 2
            // passes none.
            Bundle bundle = new Bundle();
            bundle.putInt("from", mFrom);
            bundle.putSerializable("video_list", mDownloadedList);
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                    FragmentPagerItems.with(this)
                            .add(TAB_NAMES[1], CacheDownloadedFragment.class, bundle)
                            .create());
        }

        // Only modes 2 and 3 set visibility here, and mode 1 keeps the layout's setting. On a
        // first build isEditMode is still false, so these branches hide the button.
        if (mFrom == 2 && isEditMode)
            tv_button_bottom.setVisibility(View.VISIBLE);
        else if (mFrom == 2 && !isEditMode)
            tv_button_bottom.setVisibility(View.GONE);
        else if (mFrom == 3 && isEditMode)
            tv_button_bottom.setVisibility(View.VISIBLE);
        else if (mFrom == 3 && !isEditMode)
            tv_button_bottom.setVisibility(View.GONE);

        view_pager.setAdapter(adapter);
        pager_tab_indicator.setViewPager(view_pager);
        // The page-change callbacks below are empty, so the listener has no effect.
        pager_tab_indicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:

                // Outside edit mode the top-left area acts as back and closes the screen.
                if (isEditMode) {
                    if (mFrom == 1) {
                        if (checkCacheDownloadingFragment()) {
                            // Toggles select-all: if every item is already selected all are
                            // cleared, otherwise all are selected. For example, 3 of 5 selected
                            // gives false, so all 5 become selected; 5 of 5 gives true, so all are
                            // cleared.
                            cacheDownloadingFragment.allSelected = checkFragmentSelectAll(cacheDownloadingFragment.downloadInfos);
                            cacheDownloadingFragment.setAllSelected(cacheDownloadingFragment.allSelected ? false : true);
                        }
                    } else if (mFrom == 2 || mFrom == 3) {
                        if (checkCacheDownloadedFragment()) {
                            cacheDownloadedFragment.allSelected = checkFragmentSelectAll(cacheDownloadedFragment.downloadInfos);
                            cacheDownloadedFragment.setAllSelected(cacheDownloadedFragment.allSelected ? false : true);
                        }
                    }
                    //刷新界面
                    calcSelectedNum();

                } else //判断是否在编辑模式
                    finish();

                break;

            case R.id.rl_top_right_click_area:

                // Edit mode is flipped first so the branches and refresh calls below all see the
                // new value.
                isEditMode = !isEditMode;

                if (mFrom == 1) {
                    if (isEditMode) {
                        //统计
                        AnalyzeUtils.trackEvent("正在缓存页-点击编辑", "点击编辑", "点击编辑");

                        tv_right_button.setText(getString(R.string.cancel));
                        iv_left_button.setVisibility(View.GONE);
                        tv_left_button.setVisibility(View.VISIBLE);
                    } else {
                        tv_right_button.setText(getString(R.string.edit));
                        iv_left_button.setVisibility(View.VISIBLE);
                        tv_left_button.setVisibility(View.GONE);
                        // Leaving edit mode clears every selection, so no item stays marked for
                        // the next edit.
                        if (checkCacheDownloadingFragment())
                            cacheDownloadingFragment.setAllSelected(false);
                    }
                } else if (mFrom == 2 || mFrom == 3) {
                    if (isEditMode) {
                        //统计
                        AnalyzeUtils.trackEvent("已缓存页-点击编辑", "点击编辑", "点击编辑");

                        tv_right_button.setText(getString(R.string.cancel));
                        iv_left_button.setVisibility(View.GONE);
                        tv_left_button.setVisibility(View.VISIBLE);
                        // In modes 2 and 3 the bottom button is a delete action, shown only while
                        // editing; mode 1 keeps it for start or pause-all.
                        tv_button_bottom.setVisibility(View.VISIBLE);
                    } else {
                        tv_right_button.setText(getString(R.string.edit));
                        iv_left_button.setVisibility(View.VISIBLE);
                        tv_left_button.setVisibility(View.GONE);
                        tv_button_bottom.setVisibility(View.GONE);
                        if (checkCacheDownloadedFragment())
                            cacheDownloadedFragment.setAllSelected(false);
                    }

                }

                //更改底部按钮状态
                changeBottomBtn();

                //刷新页面
                checkFragmentEditStatus();

                // calcSelectedNum may have left the button unclickable with nothing selected; it
                // is re-enabled after edit mode ends so mode 1's start or pause-all works again.
                if (!isEditMode)
                    tv_button_bottom.setClickable(true);

                break;

            case R.id.tv_button_bottom:

                // In edit mode this deletes the selected items; otherwise it pauses all when any
                // item is loading, waiting or starting, and starts all if none is.
                if (mFrom == 1) {
                    if (isEditMode) {
                        //统计
                        AnalyzeUtils.trackEvent("正在缓存页-点击删除", "点击删除", "点击删除");
                        if (checkCacheDownloadingFragment()) {
                            cacheDownloadingFragment.deleteSelected();
                        }

                    } else {
                        if (checkCacheDownloadingFragment()) {
                            // Counts active items; for example, one LOADING item and two paused
                            // ones give 1, so everything is paused.
                            int num = 0;
                            for (DownloadInfo downloadItem : cacheDownloadingFragment.adapter.downloadInfos) {
                                if (downloadItem.status == DownloadStatus.LOADING || downloadItem.status == DownloadStatus.WAITING
                                        || downloadItem.status == DownloadStatus.START) {
                                    num++;
                                }
                            }

                            if (num != 0) {
                                cacheDownloadingFragment.pauseAll();
                            } else {

                                if (NetworkUtils.isNetworkAvailable(this)) {//判断是否有网络

                                    // Start-all runs only with a network and enough free space;
                                    // both failure paths return before changeBottom, so the label
                                    // is not refreshed on them.
                                    if (!checkSize()) {
                                        return;
                                    } else {
                                        cacheDownloadingFragment.startAll();
                                    }
                                } else {
                                    ToastUtil.show(this, getResources().getString(R.string.network_error));
                                    return;
                                }

                            }
                        }
                    }
                } else if (mFrom == 2 || mFrom == 3) {
                    //统计
                    AnalyzeUtils.trackEvent("已缓存页-点击删除", "点击删除", "点击删除");

                    if (checkCacheDownloadedFragment()) {
                        cacheDownloadedFragment.deleteSelected();
                    }
                }

                // Schedules a refresh of the bottom button 200 ms later through the handler
                // instead of at once.
                changeBottom();
                break;

            default:
                break;
        }
    }

    /**
     * Free space is read fresh on each call, and compared with the sizes of every item in the
     * current downloading list. For example, 200 MB + 300 MB needs at least 500 MB free.
     */
    private boolean checkSize() {
        boolean temp = true;
        // 获取需要下载的文件的总大小
        long downloadStorageSize = 0;
        // Sums the sizes of all items in the list, whatever their status.
        for (DownloadInfo info : cacheDownloadingFragment.adapter.downloadInfos) {
            downloadStorageSize = downloadStorageSize + info.size;
        }
        //判断存储空间大小
        if (downloadStorageSize > FileUtils.getAvailableSize(mDownloadPath)) {

            ToastUtil.show(this, R.string.no_memory);
            // An equal total still passes; only a total strictly larger than the free space fails.
            temp = false;
        }
        return temp;
    }


    /**
     * Returns true when every item is selected; an empty list also returns true, because a count
     * of 0 equals a size of 0.
     */
    private boolean checkFragmentSelectAll(ArrayList<DownloadInfo> infos) {
        int num = 0;

        for (DownloadInfo item : infos) {

            if (item.selected)
                num++;
        }

        return num == infos.size();
    }


    /**
     * Goes through the static handler, so the message reaches whichever instance last assigned it.
     */
    public void changeBottom() {
        handler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Holds the activity weakly, so a delayed message that arrives after the activity is gone does
     * nothing; only message code 1 is handled, and it calls changeBottomBtn.
     */
    private static class ManageHandler extends Handler {

        WeakReference<CacheManageActivity> activityRef;
        public ManageHandler(CacheManageActivity activity) {
            activityRef = new WeakReference<CacheManageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CacheManageActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    if (activity != null) {
                        activity.changeBottomBtn();
                    }
                    break;
            }
        }
    }

    /**
     * In edit mode every mode shows the selection count. Outside it only mode 1 updates, labelling
     * the button stop-all when any item is loading, waiting or starting and start-all otherwise;
     * modes 2 and 3 leave it as it is.
     */
    public void changeBottomBtn() {
        int num = 0;
        if (mFrom == 1) {
            if (isEditMode) {
                //刷新界面
                calcSelectedNum();
            } else {
                if (checkCacheDownloadingFragment()) {
                    for (DownloadInfo item : cacheDownloadingFragment.downloadInfos) {
                        if (item.status == DownloadStatus.LOADING || item.status == DownloadStatus.WAITING
                                || item.status == DownloadStatus.START) {
                            num++;
                        }
                    }
                }
                if (num != 0) {
                    tv_button_bottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_selector_black));
                    tv_button_bottom.setText(getString(R.string.stop_all));
                } else {
                    tv_button_bottom.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_selector_black));
                    tv_button_bottom.setText(getString(R.string.start_all));
                }
            }
        }
        // 已缓存的Fragment
        else if (mFrom == 2 || mFrom == 3) {
            if (isEditMode)
                calcSelectedNum();
        }
    }

    /**
     * Counts the selected items of the hosted fragment. A nonzero count, say 2, fills delete_count
     * with 2 and makes the button highlighted and clickable; zero shows delete_all greyed out and
     * unclickable.
     */
    public void calcSelectedNum() {
        int num = 0;
        if (mFrom == 1) {
            if (checkCacheDownloadingFragment()) {
                for (DownloadInfo item : cacheDownloadingFragment.downloadInfos) {
                    if (item.selected)
                        num++;
                }
            }
        }
        //已缓存Fragment
        else if (mFrom == 2 || mFrom == 3) {
            if (checkCacheDownloadedFragment()) {
                for (DownloadInfo item : cacheDownloadedFragment.downloadInfos) {
                    if (item.selected)
                        num++;
                }
            }
        }
        if (num != 0) {
            tv_button_bottom.setText(String.format(getString(R.string.delete_count), num));
            tv_button_bottom.setTextColor(getResources().getColor(R.color.white));
            tv_button_bottom.setBackgroundColor(getResources().getColor(R.color.c139cd8));
            tv_button_bottom.setClickable(true);

        } else {
            tv_button_bottom.setText(getString(R.string.delete_all));
            tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
            tv_button_bottom.setBackgroundColor(getResources().getColor(R.color.c999999));
            tv_button_bottom.setClickable(false);
        }
    }

    /**
     * Pushes the current edit flag into the hosted fragment's list adapter and redraws its list.
     */
    private void checkFragmentEditStatus() {
        if (mFrom == 1) {
            if (checkCacheDownloadingFragment()) {
                cacheDownloadingFragment.adapter.editMode = isEditMode;
                cacheDownloadingFragment.adapter.notifyDataSetChanged();
            }
        } else if (mFrom == 2 || mFrom == 3) {
            //已经下载完成fragment
            if (checkCacheDownloadedFragment()) {
                cacheDownloadedFragment.adapter.editMode = isEditMode;
                cacheDownloadedFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called on the main thread for each posted DownloadInfo. Mode 1 forwards every update to the
     * list adapter; modes 2 and 3 act only on DONE and reload the downloaded list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {

        if (mFrom == 1) {
            if (checkCacheDownloadingFragment())
                cacheDownloadingFragment.adapter.updateDownloadInfo(downloadInfo);
        } else if (mFrom == 2 || mFrom == 3) {
            if (downloadInfo.status == DownloadStatus.DONE) {
                if (checkCacheDownloadedFragment()) {
                    cacheDownloadedFragment.loadDownloadedList();
                    // 已缓存页面没有正在缓存的Fragment
                    if (cacheDownloadingFragment != null)
                        cacheDownloadingFragment.updateEmptyView();
                }
            }
        }
    }

    /**
     * Fetches page 0 from the adapter once and caches it; it returns false while the pager has not
     * yet created that page, and callers then skip their work.
     */
    public boolean checkCacheDownloadingFragment() {
        if (cacheDownloadingFragment == null) {
            cacheDownloadingFragment = (CacheDownloadingFragment) adapter.getPage(0);
        }

        return cacheDownloadingFragment != null;
    }

    public boolean checkCacheDownloadedFragment() {
        if (cacheDownloadedFragment == null) {

            // In modes 2 and 3 page 0 is the downloaded fragment, matching the single page
            // initView builds for those modes.
            cacheDownloadedFragment = (CacheDownloadedFragment) adapter.getPage(0);
        }

        return cacheDownloadedFragment != null;
    }

    /**
     * Unregisters from EventBus to match the registration in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止监听
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static handler is re-pointed at this instance on every resume, so delayed refreshes
        // from changeBottom reach it.
        handler = new ManageHandler(this);

        if (mFrom == 2 || mFrom == 3) {
            if (checkCacheDownloadedFragment()) {
                // Reloads the downloaded list on every resume in modes 2 and 3.
                cacheDownloadedFragment.loadDownloadedList();
            }
        }
        // The analytics session resumed here is paused in onPause, and the second analytics SDK is
        // initialised again on each resume.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
