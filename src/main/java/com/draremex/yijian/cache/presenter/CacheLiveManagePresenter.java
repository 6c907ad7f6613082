/*
 * Drives the live cache management screen. On resume it queries the downloading and downloaded
 * lists and the storage usage from the repository, and maps them onto the view's sections. The
 * downloading section shows the first queued item as its header and hides its info area unless
 * some item is LOADING. Deletion, selection counts and download events each go through repository
 * callbacks that re-query or recount, and each callback checks mView, which onDestroy clears.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveManageContract;
import com.draremex.yijian.cache.repository.CacheLiveManageRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveManageDataSource;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.List;

public class CacheLiveManagePresenter implements CacheLiveManageContract.Presenter {

    private CacheLiveManageContract.View mView;
    private CacheLiveManageRepository mRepository;
    private DownloadManager mDownloadManager;

    public CacheLiveManagePresenter(CacheLiveManageContract.View view, CacheLiveManageRepository repository) {
        this.mView = view;
        this.mRepository = repository;
        // The download manager is fetched once here and returned unchanged by getDownloadManager.
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
    }

    @Override
    public void start() {

    }

    @Override
    public void onResume() {
        queryDownloadingAndDownloadedData();
        getStorageUsePercent();
    }

    @Override
    public void queryLoadingData() {
        // Refreshes only the downloading section, so download events do not re-query the
        // downloaded list.
        mRepository.queryFirstLoadingData(new CacheLiveManageDataSource.QueryFirstLoadingDataCallback() {
            @Override
            public void onQueryFirstLoadingData(List<DownloadInfo> downloadingData) {
                if (mView != null) {
                    handleDownloadingView(downloadingData);
                }
            }
        });
    }

    @Override
    public void queryDownloadingAndDownloadedData() {
        mRepository.queryDownloadingAndDownloadedData(new CacheLiveManageDataSource.QueryDownloadingAndDownloadedDataCallback() {
            @Override
            public void onQueryDownloadingAndDownloadedData(List<DownloadInfo> downloadingData, List<DownloadInfo> downloadedData) {
                if (mView != null) {
                    handleDownloadingView(downloadingData);
                    // downloadedData is read without a null check, so the repository has to pass a
                    // list here; downloadingData may be null.
                    if (downloadedData.size() > 0) {
                        mView.showRecyclerView(downloadedData);
                    } else {
                        mView.hideRecyclerView();
                    }
                    // The no-data view appears only when both lists are empty; for example, zero
                    // downloaded and one downloading keeps it hidden.
                    if ((downloadingData == null || downloadingData.size() == 0) && downloadedData.size() == 0) {
                        mView.showNoDataView();
                    } else {
                        mView.hideNoDataView();
                    }
                }
            }
        });
    }

    @Override
    public void handleDownloadingView(List<DownloadInfo> downloadingData) {
        // mView is used here without a null check, so callers must check it first, as both query
        // callbacks do.
        if (downloadingData != null && downloadingData.size() > 0) {
            DownloadInfo firstDownloadInfo = downloadingData.get(0);
            mView.showDownloadingView(downloadingData, firstDownloadInfo);
            DownloadStatus downloadStatus = null;
            // After the loop downloadStatus is LOADING if any item is loading, otherwise the last
            // item's status. For example, [WAITING, PAUSE] ends with PAUSE, so the info area is
            // hidden.
            for (DownloadInfo downloadInfo : downloadingData) {
                downloadStatus = downloadInfo.status;
                if (downloadInfo.status == DownloadStatus.LOADING) {
                    break;
                }
            }
            if (downloadStatus != DownloadStatus.LOADING) {
                mView.hideDownloadingInfoArea();
            }
        } else {
            mView.hideDownloadingView();
        }
    }

    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheLiveManageDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float downloadPercent, float freePercent, long totalSize, long downloadSize) {
                if (mView != null) {
                    mView.refreshStorageView(downloadPercent, freePercent, totalSize, downloadSize);
                }
            }
        });
    }

    @Override
    public void delete() {
        if (mView != null) {
            // The loading dialog is shown before the repository call starts.
            mView.showLoadingDialog();
        }
        mRepository.delete(new CacheLiveManageDataSource.DeleteCallback() {
            @Override
            public void onDelete() {
                // After deletion the lists, the selection count and the parent activity data are
                // all refreshed, so none of them still shows removed items.
                if (mView != null) {
                    mView.refreshRecyclerView();
                    queryDownloadingAndDownloadedData();
                    calcSelectedNum();
                    mView.refreshActivityData();
                }
            }
        });
    }

    @Override
    public void calcSelectedNum() {
        mRepository.calcSelectedNum(new CacheLiveManageDataSource.CalcSelectedNumCallback() {
            @Override
            public void onCalcSelectedNum(int selectedNum) {
                if (mView != null) {
                    // Any nonzero count enables delete with that count; zero disables it.
                    if (selectedNum != 0) {
                        mView.setDeleteBtnEnable(selectedNum);
                    } else {
                        mView.setDeleteBtnDisable();
                    }
                }
            }
        });
    }

    @Override
    public void setSelected(boolean isSelectAll) {

    }

    @Override
    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    @Override
    public void receiveDownloadEvent() {
        // A download event refreshes just the downloading header, through queryLoadingData.
        queryLoadingData();
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the null checks in every callback drop results that arrive after
        // destroy.
        mView = null;
    }

}
