/*
 * Drives the finished live downloads screen by calling the repository and turning its callback
 * results into view updates. loadDownloadData shows either the empty view or the list, then posts
 * a REFRESH_DATA string event on the default EventBus even when the view is gone. delete shows a
 * loading view, refreshes the list afterwards and finishes the screen when the reported count is
 * 0. Selection state lives on the DownloadInfo items the repository holds. checkSelectAll counts
 * those items, and calcSelectedNum turns the count into the delete button's state.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadedContract;
import com.draremex.yijian.cache.repository.CacheLiveDownloadedRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveDownloadedDataSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CacheLiveDownloadedPresenter implements CacheLiveDownloadedContract.Presenter {
    private CacheLiveDownloadedContract.View mView;
    private CacheLiveDownloadedRepository mRepository;
    /**
     * Public, and also exposed through getEditStatus and setEditStatus. It stays false until
     * setEditStatus is called.
     */
    public boolean mIsEditMode;
    private int mGoodsId;

    public CacheLiveDownloadedPresenter(CacheLiveDownloadedContract.View view, CacheLiveDownloadedRepository repository) {
        mView = view;
        mRepository = repository;
    }

    /**
     * Loads nothing on its own. Data arrives only through explicit calls to getStorageUsePercent
     * and loadDownloadData with a goods id.
     */
    @Override
    public void start() {

    }

    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheLiveDownloadedDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usagePercent, float freePercent, long used, long total) {
                if (mView != null) {
                    mView.refreshStorageView(usagePercent, freePercent, used, total);
                }
            }
        });
    }

    @Override
    public void loadDownloadData(int id) {
        mRepository.loadDownloadedData(id, new CacheLiveDownloadedDataSource.LoadDownloadedDataCallback() {
            @Override
            public void onLoadDownloadedData(List<DownloadInfo> downloadList) {
                if (mView != null) {
                    if (downloadList == null || downloadList.size() == 0) {
                        mView.showNoDataView();
                    } else {
                        mView.showRecyclerView(downloadList);
                    }
                }
                // Posted outside the null check, so listeners are told to refresh after every
                // load, whether the list was empty or not and whether the view still exists.
                EventBus.getDefault().post("REFRESH_DATA");
            }
        });
    }

    @Override
    public void delete() {
        if (mView != null) {
            mView.showLoadingView();
        }
        mRepository.delete(new CacheLiveDownloadedDataSource.DeleteCallback() {
            @Override
            public void onDelete(int recyclerCount) {
                if (mView != null) {
                    mView.hideLoadingView();
                    mView.refreshRecyclerView();
                    // When the callback reports a count of 0, the screen finishes after the list
                    // refresh.
                    if (recyclerCount == 0) {
                        mView.doFinish();
                    }
                }
            }
        });
    }

    @Override
    public void setSelectAll(boolean selected) {
        mRepository.setSelectAll(selected);
        if (mView != null) {
            mView.refreshRecyclerView();
        }
    }

    @Override
    public boolean checkSelectAll() {
        // Counts the selected items and compares the count with the list size. For example, 3 of 3
        // selected gives true and 2 of 3 gives false. An empty list gives 0 == 0, so it reports
        // true.
        boolean isSelectAll = false;
        int selectNum = 0;
        List<DownloadInfo> downloadList = mRepository.getDownloadInfoList();
        for (DownloadInfo downloadInfo : downloadList) {
            if(downloadInfo.selected) {
                selectNum += 1;
            }
        }
        if(selectNum == downloadList.size()) {
            isSelectAll = true;
        }
        return isSelectAll;
    }

    @Override
    public void calcSelectedNum() {
        mRepository.calcSelectedNum(new CacheLiveDownloadedDataSource.CalcSelectedNumCallback() {
            @Override
            public void onCalcSelectedNum(int recylerCount) {
                if (mView != null) {
                    // A count of zero or below disables the button. For example, 2 selected items
                    // enables it with 2.
                    if (recylerCount > 0) {
                        mView.setDeleteBtnEnable(recylerCount);
                    } else {
                        mView.setDeleteBtnUnable();
                    }
                }
            }
        });
    }

    @Override
    public boolean getEditStatus() {
        return mIsEditMode;
    }

    @Override
    public void setEditStatus(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    @Override
    public int getGoodsId() {
        return mGoodsId;
    }

    @Override
    public void setGoodsId(int id) {
        mGoodsId = id;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
