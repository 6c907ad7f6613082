/*
 * Drives the live-course downloading screen. It hooks this presenter into the VodDownLoader
 * callback chain, reloads the download list from the repository on every download event or
 * delete-all broadcast, and pushes the result to the view. Repository results pass through
 * PresenterHandler, so view updates run on the thread that built the presenter. Batch and per-item
 * start or stop go through the repository or VodDownLoader, and state counts are read from the
 * repository's shared list. registerVod must run before any start, stop or delete call, since
 * those use mVodDownLoader.
 */
package com.draremex.yijian.cache.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadingContract;
import com.draremex.yijian.cache.repository.CacheLiveDownloadingRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveDownloadingDataSource;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.LiveDownloadCallbackManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the contract presenter and the download listener, so every download event lands in
 * the onDL methods below.
 */
public class CacheLiveDownloadingPresenter implements VodDownLoader.OnDownloadListener, CacheLiveDownloadingContract.Presenter {

    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    private CacheLiveDownloadingContract.View mView;
    private CacheLiveDownloadingRepository mRepository;

    private VodDownLoader mVodDownLoader;

    private LiveDownloadCallbackManager mLiveDownloadCallbackManager;

    private boolean mIsEditMode;

    private PresenterHandler mHandler;

    public CacheLiveDownloadingPresenter(CacheLiveDownloadingContract.View view, CacheLiveDownloadingRepository repository) {
        this.mView = view;
        this.mRepository = repository;
        // Handler's no-arg constructor binds to the current thread's Looper, so the presenter must
        // be built on a Looper thread, and queued view updates run on that thread.
        this.mHandler = new PresenterHandler(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void registerVod(Context context) {
        LiveDownloadCallbackManager liveDownloadCallbackManager = LiveDownloadCallbackManager.getInstance(context
                , DownloadService.getDownloadManager(YiJianApplication.getInstance()));
        liveDownloadCallbackManager.setOnDownloadListener(this);
        mLiveDownloadCallbackManager = liveDownloadCallbackManager;
        // The user's uid, as a string, is passed to VodDownLoader.instance. The callback manager
        // given to it relays download events to this presenter through setOnDownloadListener.
        mVodDownLoader = VodDownLoader.instance(context, String.valueOf(SpUtil.getInstance(context).getUid()), liveDownloadCallbackManager, null);

        // Queued downloads start automatically only on Wi-Fi or when the isMonet flag is set;
        // otherwise they wait for a user action.
        if (NetworkUtils.isInWifi(context) || SpUtil.getInstance(context).isMonet()) {
            mVodDownLoader.download();
        }
    }

    @Override
    public void registerReceiver(final Context context) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draremex.yijian.ACTION_DELETE_ALL");
        // The receiver reacts only to the delete-all action, reloading the list so the view shows
        // the state after deletion.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.draremex.yijian.ACTION_DELETE_ALL")) {
                    loadDownloadData();
                }
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent inside this process; onDestroy
        // unregisters through this same instance.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);

        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheLiveDownloadingDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float downloadPercent, float freePercent, long totalSize, long downloadSize) {
                if (mView != null) {
                    mView.refreshStorageView(downloadPercent, freePercent, totalSize, downloadSize);
                }
            }
        });
    }

    @Override
    public void loadDownloadData() {
        mRepository.loadDownloadedData(new CacheLiveDownloadingDataSource.LoadDownloadedDataCallback() {
            @Override
            public void onLoadDownloadedData(List<DownloadInfo> downloadedDataList) {
                // Once the view is detached, nothing is queued.
                if (mView != null) {
                    // A null or empty list sends message 2 (no-data view) instead of 1 (list
                    // view). Message 3 always follows, and the handler processes messages in
                    // order, so the bottom button changes after the list or empty view is shown.
                    if (downloadedDataList != null && downloadedDataList.size() != 0) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = downloadedDataList;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    private void notifyCacheLiveManageDownloadView(List<DownloadInfo> downloadedDataList) {
        for (DownloadInfo downloadInfo : downloadedDataList) {
            if (downloadInfo.status == DownloadStatus.LOADING) {

            }
        }
    }

    @Override
    public void delete() {
        mRepository.delete(mVodDownLoader, new CacheLiveDownloadingDataSource.DeleteCallback() {
            @Override
            public void onDelete(int result) {
                if (mView != null) {
                    mView.refreshRecyclerView();
                    // Plain string event on the default EventBus, so other subscribers can refresh
                    // their data.
                    EventBus.getDefault().post("REFRESH_DATA");
                    // A result of 0 finishes the screen after the refresh and the event; any other
                    // value keeps it open.
                    if (result == 0) {
                        mView.doFinish();
                    }
                }
            }
        });
    }

    @Override
    public void startAll() {
        mRepository.startAll(mVodDownLoader, new CacheLiveDownloadingDataSource.StartOrStopAllCallback() {
            @Override
            public void onStartOrStopAll() {
                if (mView != null) {
                    mView.refreshRecyclerView();
                }
            }
        });
    }

    @Override
    public void stopAll() {
        mRepository.stopAll(mVodDownLoader, new CacheLiveDownloadingDataSource.StartOrStopAllCallback() {
            @Override
            public void onStartOrStopAll() {
                if (mView != null) {
                    mView.refreshRecyclerView();
                }
            }
        });

    }

    @Override
    public boolean checkSelectAll() {
        boolean isSelectAll = false;
        int currentSelectNum = 0;
        List<DownloadInfo> downloadList = mRepository.getDownloadInfoList();

        for (DownloadInfo downloadInfo : downloadList) {
            if (downloadInfo.selected) {
                currentSelectNum++;
            }
        }
        // An empty list also counts as all selected, since 0 selected equals size 0.
        if (currentSelectNum == downloadList.size()) {
            isSelectAll = true;
        }
        return isSelectAll;
    }

    @Override
    public void setSelectAll(boolean isSelectAll) {
        mRepository.setSelectAll(isSelectAll);
    }

    @Override
    public void onBottomButtonClick() {
        // Counts tasks that are LOADING, WAITING or START. Any such task makes the button stop
        // everything; otherwise it starts everything.
        int num = 0;
        List<DownloadInfo> downloadList = mRepository.getDownloadInfoList();
        for (DownloadInfo downloadInfo : downloadList) {
            if (downloadInfo.status == DownloadStatus.LOADING || downloadInfo.status == DownloadStatus.WAITING
                    || downloadInfo.status == DownloadStatus.START) {
                num++;
            }
        }
        if (mView != null) {
            if (num != 0) {
                stopAll();
            } else {
                // Without a network the start is refused, and the method returns before
                // calcDownloadingNum, so the button label is left as it was.
                if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())) {
                    mView.showNoNetworkToast();
                    return;
                }
                startAll();
            }
            // Re-reads the repository list after the start or stop call to flip the button between
            // stop-all and start-all.
            calcDownloadingNum();
        }
    }

    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    @Override
    public void setEditStatus(boolean isEdit) {
        mIsEditMode = isEdit;
    }

    @Override
    public void onItemDownloadBtnClick(Context context, DownloadInfo downloadInfo) {
        // Active states stop the item and PAUSE or ERROR resume it; any other status falls through
        // the switch and does nothing.
        switch (downloadInfo.status) {
            case LOADING:
            case START:
            case WAITING:
                mVodDownLoader.stop(downloadInfo.liveId);
                break;
            case PAUSE:
            case ERROR:
                // Resuming needs Wi-Fi or the isMonet flag, the same rule registerVod uses for the
                // automatic start.
                if (!NetworkUtils.isInWifi(context) && !SpUtil.getInstance(context).isMonet()) {
                    if (mView != null) {
                        mView.showMonetToast();
                    }
                    return;
                }
                // A paused item is not started while another item is LOADING; checkSingleTask
                // shows the toast in that case.
                if (!checkSingleTask()) {
                    mVodDownLoader.download(downloadInfo.liveId);
                }
                break;
        }
    }

    /**
     * Returns true when any item in the repository list is LOADING, calling
     * showSingleDownloadToast for each such item it finds.
     */
    private boolean checkSingleTask() {
        boolean isSingleTask = false;
        List<DownloadInfo> downloadInfoList = mRepository.getDownloadInfoList();
        for (DownloadInfo downloadInfo : downloadInfoList) {
            if (downloadInfo.status == DownloadStatus.LOADING) {
                isSingleTask = true;
                if (mView != null) {
                    mView.showSingleDownloadToast();
                }
            }
        }
        return isSingleTask;
    }

    @Override
    public void calcSelectedNum() {
        mRepository.calcSelectedNum(new CacheLiveDownloadingDataSource.CalcSelectedNumCallback() {
            @Override
            public void onCalcSelectedNum(int selectedNum) {
                if (mView != null) {
                    // A positive count enables delete with that count; zero or a negative count
                    // disables it.
                    if (selectedNum > 0) {
                        mView.setDeleteBtnEnable(selectedNum);
                    } else {
                        mView.setDeleteBtnUnable();
                    }
                }
            }
        });
    }

    @Override
    public void calcDownloadingNum() {
        int num = 0;
        List<DownloadInfo> downloadList = mRepository.getDownloadInfoList();
        for (DownloadInfo downloadInfo : downloadList) {
            if (downloadInfo.status == DownloadStatus.LOADING || downloadInfo.status == DownloadStatus.WAITING
                    || downloadInfo.status == DownloadStatus.START) {
                num++;
            }
        }
        if (mView != null) {
            if (num != 0) {
                mView.setStopAllBtn();
            } else {
                mView.setStartAllBtn();
            }
        }
    }

    @Override
    public void onDLFinish(String courseCwId, String filePath) {
        loadDownloadData();
    }

    @Override
    public void onDLPrepare(String courseCwId) {
        loadDownloadData();
    }

    @Override
    public void onDLPosition(String courseCwId, int position) {
        loadDownloadData();
        // Position updates also post LIVE_DOWNLOADING_POSITION on the default EventBus for other
        // subscribers.
        EventBus.getDefault().post("LIVE_DOWNLOADING_POSITION");
    }

    @Override
    public void onDLStart(String courseCwId) {
        loadDownloadData();
    }

    @Override
    public void onDLStop(String courseCwId) {
        loadDownloadData();
    }

    @Override
    public void onDLError(String courseCwId, int errorCode) {
        loadDownloadData();
    }

    @Override
    public void onDestroy() {
        // Clearing mView makes pending repository callbacks and queued handler messages skip the
        // view, since all of them check it for null.
        mView = null;
        if (mReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mReceiver);
        }
        if (mLiveDownloadCallbackManager != null) {
            // Detaching the listener stops download events from reaching this presenter after
            // destroy.
            mLiveDownloadCallbackManager.setOnDownloadListener(null);
        }
    }

    /**
     * Static, so it carries no implicit outer reference. The presenter is reached through the weak
     * reference, and message codes are 1 for the list, 2 for the empty view and 3 for the bottom
     * button.
     */
    private static class PresenterHandler extends Handler {

        private WeakReference<CacheLiveDownloadingPresenter> reference;
        private CacheLiveDownloadingPresenter presenter;

        private PresenterHandler(CacheLiveDownloadingPresenter presenter) {
            reference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // The presenter is taken from the weak reference on the first message and kept in the
            // field for later messages.
            if (presenter == null) {
                presenter = reference.get();
            }
            if (presenter != null) {
                switch (msg.what) {
                    case 1:
                        // For what == 1, loadDownloadData puts a non-empty list in msg.obj.
                        List<DownloadInfo> downloadedDataList = (List<DownloadInfo>) msg.obj;
                        if (presenter.mView != null) {
                            presenter.mView.showRecyclerView(downloadedDataList);
                            presenter.notifyCacheLiveManageDownloadView(downloadedDataList);
                        }
                        break;
                    case 2:
                        if (presenter.mView != null) {
                            presenter.mView.showNoDataView();
                        }
                        break;
                    case 3:
                        if (presenter.mView != null) {
                            presenter.mView.changeBottomBtn();
                        }
                        break;
                }
            }
        }
    }
}
