/*
 * Connects the grouped cache screen's view to its repository and forwards storage figures and load
 * results through callbacks. start asks for storage usage first and then loads downloaded data;
 * when that load completes, only the edit view is refreshed. Edit mode and page index are plain
 * fields that the view sets and reads. refreshEditViewStatus decides whether the edit button is
 * visible from the video list or the live list, depending on the page. onDestroy drops the view
 * reference, and every callback checks for null before using it.
 */
package com.draremex.yijian.cache.presenter;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheGroupContract;
import com.draremex.yijian.cache.repository.CacheGroupRepository;
import com.draremex.yijian.cache.repository.dataSource.CacheGroupDataSource;

import java.util.List;

public class CacheGroupPresenter implements CacheGroupContract.Presenter {
    private CacheGroupContract.View mView;
    private CacheGroupRepository mRepository;
    private boolean isEditMode;
    private int pagePosition;
    public CacheGroupPresenter(CacheGroupContract.View view, CacheGroupRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {
        getStorageUsePercent();
        loadDownloadData();
    }

    @Override
    public void loadDownloadData() {
        mRepository.loadDownloadedData(new CacheGroupDataSource.LoadDownloadedDataCallback() {
            @Override
            public void onLoadDownloadedData() {
                if (mView != null) {
                    mView.refreshEditView();
                }
            }
        });
    }



    @Override
    public void getStorageUsePercent() {
        mRepository.getStorageUsePercent(new CacheGroupDataSource.LoadStorageUsePercentCallback() {
            @Override
            public void onLoadStorageUsePercent(float usagePercent, float freePercent, long used, long total) {
                if (mView != null) {
                    mView.refreshStorageView(usagePercent, freePercent, used, total);
                }
            }
        });
    }

    /**
     * Uses the pagePosition argument, not the stored field. Page 0 checks the video list and page
     * 1 checks the live list.
     */
    @Override
    public void refreshEditViewStatus(int pagePosition) {
        mRepository.getDownloadedData(new CacheGroupDataSource.GetDownloadedDataCallback() {
            @Override
            public void onGetDownloadedData(List<DownloadInfo> videoList, List<DownloadInfo> liveList) {
                // Visible only when that page's list is non-null and non-empty. Any page other
                // than 0 or 1, such as 2, leaves it false. For example, page 1 with an empty live
                // list hides the edit view.
                boolean visible = false;
                if (pagePosition == 0) {
                    if (videoList != null && videoList.size() > 0) {
                        visible = true;
                    }
                } else if (pagePosition ==1) {
                    if (liveList != null && liveList.size() > 0) {
                        visible = true;
                    }
                }
                if (mView != null) {
                    mView.setEditViewVisible(visible);
                }
            }
        });
    }

    @Override
    public boolean getEditStatus() {
        return isEditMode;
    }

    @Override
    public void setEditStatus(boolean edit) {
        isEditMode = edit;
    }

    @Override
    public int getPagePosition() {
        return pagePosition;
    }

    @Override
    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
