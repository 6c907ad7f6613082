/*
 * Pairs a view and a presenter for a list of finished live downloads filtered by a goods id, with
 * multi-select deletion. The presenter loads and deletes through a repository. It reports back
 * through the view's loading, empty, list and delete-button methods.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

public interface CacheLiveDownloadedContract {
    interface View extends BaseView {
        void showLoadingView();

        void hideLoadingView();

        void refreshRecyclerView();

        void refreshStorageView(float usagePercent, float freePercent, long usedSize, long totalSize);

        void selectAll(boolean selected);

        void setDeleteBtnUnable();

        /**
         * Takes the number of items currently selected. The presenter calls it only when that
         * number is above zero and calls setDeleteBtnUnable otherwise.
         */
        void setDeleteBtnEnable(int size);

        void calcSelectedNum();

        void doFinish();

        void showNoDataView();

        boolean getEditStatus();

        void showRecyclerView(List<DownloadInfo> downloadList);
    }

    interface Presenter extends BasePresenter {
        void getStorageUsePercent();

        void loadDownloadData(int id);

        void delete();

        void setSelectAll(boolean selected);

        boolean checkSelectAll();

        void calcSelectedNum();

        boolean getEditStatus();

        void setEditStatus(boolean isEditMode);

        int getGoodsId();

        void setGoodsId(int id);
    }
}
