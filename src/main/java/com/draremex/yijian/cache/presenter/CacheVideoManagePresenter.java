/*
 * Drives the cache management page. The repository loads downloaded and downloading videos
 * together with groups and a per-key grouped map, and refreshView decides which sections, counts
 * and loading animation to show. Edit mode toggles selection. Delete reloads everything through
 * start() once the repository reports completion. The downloading-video id, speed and "continue
 * random" flag are only stored for the view to read back.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoManageContract;
import com.draremex.yijian.cache.repository.CacheVideoManageRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CacheVideoManagePresenter implements CacheVideoManageContract.Presenter{

    private CacheVideoManageContract.View mView;
    private CacheVideoManageRepository mRepository;
    /**
     * This field and the next two are plain holders set and read through the accessors below; the
     * presenter itself never uses them.
     */
    private int mDownloadVideoId;
    private float mDownloadSpeed;
    private boolean mContinueRandom;
    private boolean mIsEditMode;

    public CacheVideoManagePresenter(CacheVideoManageContract.View view, CacheVideoManageRepository repository){
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void start() {
        loadDownloadVideos();
        getStorageUsePercent();
    }

    @Override
    public void loadDownloadVideos() {
        mRepository.loadDownloadVideos(new CacheVideoManageDataSource.LoadDownloadVideosCallback() {
            @Override
            public void onLoadDownloadVideos(List<DownloadInfo> downloadedVideos,
                                             List<DownloadInfo> downloadingVideos,
                                             LinkedHashMap<Integer, ArrayList<DownloadInfo>> map,
                                             ArrayList<DownloadGroup> groups) {
                refreshView(downloadedVideos, downloadingVideos, map, groups);
            }
        });
    }

    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheVideoManageDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float useAppPercent, float freePercent, long totalStorage, long freeStorage) {
                if(mView != null){
                    mView.refreshStorageView(useAppPercent, freePercent, totalStorage, freeStorage);
                }
            }
        });
    }


    @Override
    public void refreshView(List<DownloadInfo> downloadedVideos,
                            List<DownloadInfo> downloadingVideos,
                            LinkedHashMap<Integer, ArrayList<DownloadInfo>> map,
                            ArrayList<DownloadGroup> groups) {


        // The loop stops at the first LOADING item, and downloadStatus keeps the last status
        // examined. With statuses WAITING, LOADING, WAITING it breaks at the second, so the
        // animation keeps running. With WAITING, WAITING it ends on WAITING and the animation is
        // stopped.
        if(downloadingVideos.size() != 0){
            DownloadStatus downloadStatus = null;
            for(DownloadInfo downloadInfo: downloadingVideos){
                downloadStatus = downloadInfo.status;
                if(downloadInfo.status == DownloadStatus.LOADING){
                    if(mView != null){
                        mView.randomLoadingView(downloadInfo);
                        mView.showDownloadingStatusView(downloadInfo);
                    }
                    break;
                }
            }
            if(downloadStatus != DownloadStatus.LOADING){
                if(mView != null){
                    mView.stopRandomLoading();
                    mView.hideDownloadingStatusView();
                }
            }
            if(mView != null){
                mView.showDownloadingCount(downloadingVideos.size());
            }
        } else {
            if(mView != null){
                mView.hideDownloadingView();
            }
        }

        if(mView != null){
            // Whether the list shows depends only on the grouped map, independent of the
            // downloading section handled above.
            if(map.size() == 0){
                mView.hideRecyclerView();
            } else {
                mView.showRecyclerView(groups, map);
            }
            // Every refresh resets the edit view to hidden.
            mView.setEditViewVisible(false);

            if(downloadingVideos.size() > 0){
                mView.showDownloadingView();
            }

            // The no-data view appears only when both the downloading and downloaded lists are
            // empty.
            if(downloadingVideos.size() == 0 && downloadedVideos.size() == 0){
                mView.showNoDataView();
            } else {
                mView.hideNoDataView();
            }
        }
    }

    @Override
    public void delete(){
        if(mView != null){
            mView.showLoadingDialog();
        }
        mRepository.delete(new CacheVideoManageDataSource.DeleteCallback() {
            @Override
            public void onDelete() {
                if(mView != null){
                    // After deletion the selection count is recomputed, and start() reloads the
                    // lists and storage bar, before afterDelete runs and the dialog closes.
                    calcSelectedNum();
                    start();
                    mView.afterDelete();
                    mView.hideLoadingDialog();
                }
            }
        });

    }

    @Override
    public void calcSelectedNum(){
        mRepository.calcSelectedNum(new CacheVideoManageDataSource.CalcSelectedNumCallback() {
            @Override
            public void onCalcSelectedNum(int selected) {
                if(mView != null){
                    if(selected != 0){
                        mView.setDeleteBtnEnable(selected);
                    } else {
                        mView.setDeleteBtnDisable();
                    }
                }
            }
        });
    }

    @Override
    public void setSelected(boolean isSelect){
        mRepository.setSelected(isSelect);
    }

    @Override
    public void setDownloadVideoId(int id){
        mDownloadVideoId = id;
    }

    @Override
    public int getDownloadVideoId(){
        return mDownloadVideoId;
    }

    @Override
    public void setDownloadSpeed(float speed){
        mDownloadSpeed = speed;
    }

    @Override
    public float getDownloadSpeed(){
        return mDownloadSpeed;
    }

    @Override
    public void setContinueRandom(boolean isRandom){
        mContinueRandom = isRandom;
    }

    @Override
    public boolean getContinueRandom(){
        return mContinueRandom;
    }

    @Override
    public void onTopRightClick() {
        // Entering edit mode refreshes the delete-button count. Leaving it clears every selection
        // in the repository.
        mIsEditMode = !mIsEditMode;
        if(mView != null){
            mView.setEditViewStatus(mIsEditMode);
            mView.setDeleteViewStatus(mIsEditMode);

            if(mIsEditMode){
                calcSelectedNum();
            } else {
                setSelected(false);
            }
            mView.setAdapterEditStatus(mIsEditMode);
        }
    }

    @Override
    public void setEditStatus(boolean status){
        mIsEditMode = status;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
