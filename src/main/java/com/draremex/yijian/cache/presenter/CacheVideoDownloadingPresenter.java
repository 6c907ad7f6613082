/*
 * Drives the "downloading" page of the course cache. Download records come from the repository,
 * and organizeData splits them into a video list (NORMAL) and an audio list (AUDIO). showRecycler
 * then hands the view whichever list matches mIsAudioMode. The selected count and the
 * active-download count are taken over the repository's whole list, not the filtered one, and they
 * decide the delete button and the start-all/stop-all bottom button. The view reference is cleared
 * by onDestroy, and each repository callback checks it before use, so late callbacks skip UI work.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadingContract;
import com.draremex.yijian.cache.repository.CacheVideoDownloadingRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadingDataSource;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 课程缓存 正在缓存
 */
public class CacheVideoDownloadingPresenter implements CacheVideoDownloadingContract.Presenter{

    /**
     * Nulled in onDestroy; every callback tests it before calling into the view.
     */
    private CacheVideoDownloadingContract.View mView;
    private CacheVideoDownloadingRepository mRepository;

    private boolean mIsEditMode;
    /**
     * Both lists are rebuilt from scratch by organizeData and stay null until the first non-empty
     * load, so showRecycler must only follow organizeData.
     */
    private ArrayList<DownloadInfo> mDownloadingVideos;
    private ArrayList<DownloadInfo> mDownloadingAudios;
    /**
     * False means video mode (switch bar value 1); true means audio mode (value 2).
     */
    private boolean mIsAudioMode;
    private DownloadManager mDownloadManager;


    public CacheVideoDownloadingPresenter(CacheVideoDownloadingContract.View view, CacheVideoDownloadingRepository repository){
        this.mView = view;
        this.mRepository = repository;
        // Fetched once per presenter and only exposed through getDownloadManager.
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
    }

    @Override
    public void start() {
        // The switch bar is drawn first so it reflects the current mode before the storage and
        // list callbacks update the page.
        changeVideoAudioSwitchBar();
        getStorageUsePercent();
        loadDownloadData();
    }

    // 加载磁盘占用
    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheVideoDownloadingDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float useAppPercent, float freePercent, long totalStorage, long freeStorage) {
                if(mView != null){
                    mView.refreshStorageView(useAppPercent, freePercent, totalStorage, freeStorage);
                }
            }
        });
    }

    // 加载下载数据
    @Override
    public void loadDownloadData() {
        mRepository.loadDownloadedData(new CacheVideoDownloadingDataSource.LoadDownloadedDataCallback() {
            @Override
            public void onLoadDownloadedData(ArrayList<DownloadInfo> list) {
                if(mView != null){
                    // An empty result shows the no-data view, but calcDownloadingNum still runs in
                    // both cases so the bottom button always matches the current records.
                    if(list.size() > 0){
                        organizeData(list);
                        showRecycler();
                    } else {
                        // 无数据
                        mView.showNoDataView();
                    }
                    calcDownloadingNum();
                }
            }
        });
    }

    /**
     * Does not check mView itself; every caller has already done so.
     */
    private void showRecycler(){
        if(!mIsAudioMode){
            mView.showRecyclerView(mDownloadingVideos);
        } else {
            mView.showRecyclerView(mDownloadingAudios);
        }
    }

    // 组织数据
    private void organizeData(ArrayList<DownloadInfo> list ){
        mDownloadingVideos = new ArrayList<>();
        mDownloadingAudios = new ArrayList<>();

        // Records whose type is neither NORMAL nor AUDIO land in neither list and are never shown.
        for(DownloadInfo downloadInfo: list){
            if(downloadInfo.type == DownloadType.NORMAL){
                mDownloadingVideos.add(downloadInfo);
            } else if( downloadInfo.type == DownloadType.AUDIO){
                mDownloadingAudios.add(downloadInfo);
            }
        }
    }

    // 检测全选
    @Override
    public boolean checkSelectAll() {
        // Counts over the full repository list, not the current mode's list. An empty list gives 0
        // == 0 and so reports true.
        boolean isSelectAll = false;
        int selectCount = 0;
        ArrayList<DownloadInfo> list = mRepository.getDownloadInfoList();
        for(DownloadInfo downloadInfo: list){
            if(downloadInfo.selected){
                selectCount++;
            }
        }
        if(selectCount == list.size()){
            isSelectAll = true;
        }
        return isSelectAll;
    }

    // 全选
    @Override
    public void selectAll(boolean isSelect) {
        mRepository.selectAll(isSelect);
        if(mView != null){
            mView.refreshRecyclerView();
        }
    }

    // 检测下载容量
    @Override
    public boolean checkSize() {
        // Space check for start-all. For example, needSize 500 and availableSize 400 gives false,
        // while equal sizes are allowed.
        long needSize = mRepository.getDownloadStorageSize();
        boolean canDownload = false;
        long availableSize = FileUtils.getAvailableSize(mRepository.getDownloadPath());
        if(needSize <= availableSize){
            canDownload = true;
        }else {
            canDownload = false;
        }
        return canDownload;
    }

    // 统计删除数量
    @Override
    public void calcSelectedNum() {
        // Selection is counted across all records, videos and audios alike.
        ArrayList<DownloadInfo> list = mRepository.getDownloadInfoList();
        int selectedNum = 0;
        for(DownloadInfo downloadInfo: list){
            if(downloadInfo.selected){
                selectedNum++;
            }
        }
        if(mView != null){
            if(selectedNum != 0){
                mView.setDeleteEnableBtn(selectedNum);
            } else {
                mView.setDeleteUnableBtn();
            }
        }
    }

    // 统计正在下载数目
    @Override
    public void calcDownloadingNum() {
        ArrayList<DownloadInfo> list = mRepository.getDownloadInfoList();
        int downloadingNum = 0;
        for(DownloadInfo downloadInfo: list){
            // LOADING, WAITING and START are the states counted as active here and in
            // onBottomButtonClick.
            if(downloadInfo.status == DownloadStatus.LOADING ||
                    downloadInfo.status == DownloadStatus.WAITING ||
                    downloadInfo.status  == DownloadStatus.START  ){
                downloadingNum++;
            }
        }
        if(mView != null){
            if(downloadingNum != 0){
                // Any active download turns the bottom button into stop-all; with none active it
                // becomes start-all.
                mView.setStopAllBtn();
            } else {
                mView.setStartAllBtn();
            }
        }

    }

    // 删除 及 删除后
    @Override
    public void delete() {
        if(mView != null){
            mView.showLoadingDialog();
        }
        // The dialog shown above is hidden only in this callback, and only while the view is still
        // attached.
        mRepository.delete(new CacheVideoDownloadingDataSource.DeleteCallback() {
            @Override
            public void onDelete(int dataSize) {
                if(mView != null){
                    mView.changeBottom();
                    mView.hideLoadingDialog();
                    // When dataSize is 0 nothing is left, so the page shows no data and closes.
                    // Otherwise the lists are re-split from the repository's current records.
                    if(dataSize > 0 ){
                        organizeData(mRepository.getDownloadInfoList());
                        showRecycler();
                    } else {
                        mView.showNoDataView();
                        mView.doFinish();
                    }
                }
                // 完成后通知刷新
                EventBus.getDefault().post("REFRESH_DATA");
            }
        });
    }

    // 全部开始 和 刷新视图
    @Override
    public void startAll() {
        mRepository.startAll(new CacheVideoDownloadingDataSource.StartOrStopAllCallback() {
            @Override
            public void onStartOrStopAll() {
                if(mView != null){
                    mView.refreshRecyclerView();
                    mView.changeBottom();
                }
            }
        });
    }

    // 全部停止 和 刷新视图
    @Override
    public void stopAll() {
        mRepository.stopAll(new CacheVideoDownloadingDataSource.StartOrStopAllCallback() {
            @Override
            public void onStartOrStopAll() {
                if(mView != null){
                    mView.refreshRecyclerView();
                    mView.changeBottom();
                }
            }
        });
    }

    @Override
    public void onBottomButtonClick() {
        // Repeats the active-count rule of calcDownloadingNum, so the click acts on the same state
        // the button label shows.
        ArrayList<DownloadInfo> list = mRepository.getDownloadInfoList();
        int downloadingNum = 0;
        for(DownloadInfo downloadInfo: list){
            if(downloadInfo.status == DownloadStatus.LOADING ||
                    downloadInfo.status == DownloadStatus.WAITING ||
                    downloadInfo.status  == DownloadStatus.START  ){
                downloadingNum++;
            }
        }
        if(mView != null){
            if(downloadingNum != 0){
                stopAll();
            } else {
                // Starting needs both a network connection and enough free space; each failure
                // gets its own toast.
                if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance())){
                    if(checkSize()){
                        startAll();
                    } else {
                        mView.showNoMemoryToast();
                    }
                } else {
                    mView.showNoNetworkToast();
                }

            }
        }
    }

    // 点击切换至视频
    @Override
    public void onVideoModeClick() {
        mIsAudioMode = false;
        changeVideoAudioSwitchBar();
        if (mView != null) {
            // The emptiness check uses the whole list, so with only items of the other type the
            // chosen list is shown empty rather than as the no-data view.
            if(mRepository.getDownloadInfoList().size() > 0){
                organizeData(mRepository.getDownloadInfoList());
                showRecycler();
            } else {
                mView.showNoDataView();
            }
        }
    }
    // 点击切换至音频
    @Override
    public void onAudioModeClick() {
        mIsAudioMode = true;
        changeVideoAudioSwitchBar();
        if (mView != null) {
            if(mRepository.getDownloadInfoList().size() > 0) {
                organizeData(mRepository.getDownloadInfoList());
                showRecycler();
            } else {
                mView.showNoDataView();
            }
        }
    }

    // 改变 视频/音频 开关
    private void changeVideoAudioSwitchBar(){
        if (mView != null) {
            if (!mIsAudioMode) {
                mView.changeVideoAudioSwitchBar(1);
            } else {
                mView.changeVideoAudioSwitchBar(2);
            }
        }
    }

    /**
     * The edit flag is only stored and returned here; the view decides what it changes.
     */
    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    @Override
    public void setEditStatus(boolean editStatus) {
        mIsEditMode = editStatus;
    }

    @Override
    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    @Override
    public void onDestroy(){
        // After this, pending repository callbacks find mView null and skip their UI updates.
        mView = null;
    }

}
