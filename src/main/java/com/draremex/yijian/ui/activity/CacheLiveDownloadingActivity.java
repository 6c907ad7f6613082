/*
 * Lists the in-progress entries of the download queue and lets the user select and delete them in
 * an edit mode. initData gets the shared DownloadManager, registers this activity with
 * LiveDownloadCallbackManager and builds the VodDownLoader around that callback manager, then
 * starts downloading when allowed. Every download callback and the delete-all local broadcast go
 * through queryData, which posts refreshDownloadingUI to re-read the queue into the adapter.
 * Selection is held as the selected flag on each DownloadInfo in downloadingInfos, which the edit,
 * select-all and delete paths set or read. The broadcast receiver registered in initData is
 * unregistered in onDestroy.
 */
package com.draremex.yijian.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.CacheLiveDownloadingAdapter;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.LiveDownloadCallbackManager;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载
 */
public class CacheLiveDownloadingActivity extends BaseNotifyColorActivity implements View.OnClickListener, VodDownLoader.OnDownloadListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    @Bind(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.ll_normal_menu)
    LinearLayout ll_normal_menu;
    @Bind(R.id.tv_all_start)
    TextView tv_all_start;
    @Bind(R.id.tv_all_stop)
    TextView tv_all_stop;
    @Bind(R.id.ll_edit_menu)
    LinearLayout ll_edit_menu;
    @Bind(R.id.tv_all_select)
    TextView tv_all_select;
    @Bind(R.id.tv_delete)
    TextView tv_delete;


    private CacheLiveDownloadingAdapter liveDownloadingListAdapter;

    /**
     * True while the edit menu is shown. The top-right button toggles it, and exitEditModel and
     * checkIfExitEditModel reset it to false.
     */
    public boolean isEditMode;
    private SpUtil spUtil;
    private DownloadManager downloadManager;

    /**
     * Assigned only in refreshDownloadingUI and stays null until the first posted refresh runs.
     * Afterwards it is never null, because an empty or null queue result is replaced with an empty
     * list.
     */
    private List<DownloadInfo> downloadingInfos;

    private VodDownLoader mVodDownLoader;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;

    private List<DownloadInfo> downdata = new ArrayList<>();
    private List<DownloadInfo> videoselected = new ArrayList<>();
    private List<DownloadInfo> audioselected = new ArrayList<>();

    private DownloadType type = DownloadType.NORMAL;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live_downloading;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_all_select.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        // The listener is registered before VodDownLoader is created with this callback manager,
        // so its download events reach the onDL* methods below.
        LiveDownloadCallbackManager callbackManager = LiveDownloadCallbackManager.getInstance(this, downloadManager);
        callbackManager.registerListener(this);
        // The downloader instance is tied to the current user id, turned into a string.
        mVodDownLoader = VodDownLoader.instance(this, String.valueOf(spUtil.getUserId()), callbackManager, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        liveDownloadingListAdapter = new CacheLiveDownloadingAdapter(this, this, mVodDownLoader);
        recycler_view.setAdapter(liveDownloadingListAdapter);

        // Downloading starts here only on Wi-Fi or when the saved setting allows mobile data.
        // Otherwise the list is still shown, but nothing is started.
        if (NetworkUtils.isWifiConnected(this) || spUtil.isMobileDownloadAllowed()) {
            mVodDownLoader.download();
        }
        // Runs after the adapter is attached, because refreshDownloadingUI writes into
        // liveDownloadingListAdapter.
        queryData();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draremex.yijian.ACTION_DELETE_ALL");
        // Lets any component that sends the delete-all action through the local broadcast manager
        // force this list to reload.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.draremex.yijian.ACTION_DELETE_ALL")) {
                    queryData();
                }
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {
        tv_title.setText("正在缓存");
        iv_left_button.setImageResource(R.drawable.imageview_back_black_selector);
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
    }

    private void queryData() {
        // The refresh is deferred to downloadHandler's queue instead of running inline. Views are
        // then touched on that handler's thread whichever thread made the call, and each call
        // queues one full refresh.
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshDownloadingUI();
            }
        });
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * activity. It ignores messages and is only used to post Runnables.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void refreshDownloadingUI() {
        // Replaces the whole list on each call, so selected flags set on the old objects carry
        // over only if the queue returns the same DownloadInfo instances.
        downloadingInfos = downloadManager.getDownloadQueue().getDownloadingInfos();
        if (downloadingInfos != null && downloadingInfos.size() > 0) {
            // Logs the progress of the first entry only.
            Log.v("LiveDownload:", "刷新界面iiiiiiii" + downloadingInfos.get(0).percent);
            liveDownloadingListAdapter.setDownloads(downloadingInfos);
        } else {
            downloadingInfos = new ArrayList<DownloadInfo>();
            liveDownloadingListAdapter.setDownloads(downloadingInfos);
        }
        liveDownloadingListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:    //删除
                delete();
                // delete has already left edit mode through checkIfExitEditModel, so only the
                // button text and the menu visibility are reset here.
                tv_right_button.setText(getString(R.string.edit));
                ll_edit_menu.setVisibility(View.GONE);
                break;
            case R.id.rl_top_right_click_area:    // 编辑
                isEditMode = !isEditMode;
                if (isEditMode) {
                    tv_right_button.setText(getString(R.string.cancel));
                    ll_edit_menu.setVisibility(View.VISIBLE);
                } else {
                    tv_right_button.setText(getString(R.string.edit));
                    // The two selection lists are only cleared here. The selected flags on the
                    // rows are cleared by exitEditModel.
                    videoselected.clear();
                    audioselected.clear();
                    ll_edit_menu.setVisibility(View.GONE);
                    exitEditModel();
                }
                liveDownloadingListAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_top_left_click_area:
                finish();
                break;
            case R.id.tv_all_select:
                // Marks every current row as selected and redraws, but does not change isEditMode.
                changeSelectStatus(true, true);
                break;
        }
    }

    public void delete() {
        // Collects the flagged rows. For example, three rows with rows 0 and 2 selected give a
        // list of two, and deleteDownloads is skipped when none are flagged. The list is not
        // re-read here.
        List<DownloadInfo> download = new ArrayList<>();
        for (int position = 0; position < downloadingInfos.size(); position++) {
            if (downloadingInfos.get(position).selected) {
                download.add(downloadingInfos.get(position));
            }
        }
        if (download.size() > 0) {
            downloadManager.deleteDownloads(download);
        }
        checkIfExitEditModel();
    }

    /**
     * Same steps as exitEditModel, but a no-op when not in edit mode, so calling delete outside
     * edit mode leaves the flags untouched.
     */
    public void checkIfExitEditModel() {
        if (isEditMode) {
            changeSelectStatus(false, false);
            isEditMode = false;
            liveDownloadingListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always clears all flags and redraws, whatever the current mode.
     */
    public void exitEditModel() {
        changeSelectStatus(false, false);
        isEditMode = false;
        liveDownloadingListAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the same flag on every row. The edit-exit callers pass false and call
     * notifyDataSetChanged themselves afterwards.
     */
    private void changeSelectStatus(boolean selectStatus, boolean isNofityDataSetChaged) {
        // Iterates downloadingInfos, so it depends on refreshDownloadingUI having run at least
        // once.
        int size = downloadingInfos.size();
        for (int i = 0; i < size; i++) {
            downloadingInfos.get(i).selected = selectStatus;
        }
        if (isNofityDataSetChaged) {
            liveDownloadingListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDLFinish(String zoneId, String filePath) {
        // Each of the six download callbacks ignores its arguments and queues a full reload, so
        // every progress tick from onDLPosition rebuilds the whole list.
        queryData();
    }

    @Override
    public void onDLPrepare(String id) {
        queryData();
    }

    @Override
    public void onDLPosition(String id, int percent) {
        queryData();
    }

    @Override
    public void onDLStart(String id) {
        queryData();
    }

    @Override
    public void onDLStop(String id) {
        queryData();
    }

    @Override
    public void onDLError(String id, int errorCode) {
        queryData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here, onPause in the method below.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().a(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never reached the registration step.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }
}
