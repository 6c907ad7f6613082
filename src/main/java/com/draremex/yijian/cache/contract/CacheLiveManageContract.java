/*
 * Pairs a view and a presenter for the screen that manages live downloads. Finished items appear
 * in a list, and an item in progress appears in a separate downloading area. The presenter queries
 * downloading and downloaded data together, splits them in handleDownloadingView and exposes the
 * DownloadManager. The view declares its own initData, initView and initListener setup steps.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.List;

public interface CacheLiveManageContract {
    interface View extends BaseView {
        void calcSelectedNum();

        void setSelected(boolean selected);

        void delete();

        void initData();

        void initView();

        void initListener();

        void setDeleteBtnEnable(int size);

        void setDeleteBtnDisable();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showNoDataView();

        void hideNoDataView();

        void showRecyclerView(List<DownloadInfo> downloadInfoList);

        void hideRecyclerView();

        void refreshRecyclerView();

        /**
         * Takes the whole list plus the one entry to show as currently downloading.
         */
        void showDownloadingView(List<DownloadInfo> downloadInfoList, DownloadInfo downloadingBean);

        void hideDownloadingView();

        void hideDownloadingInfoArea();

        void refreshStorageView(float usagePercent, float freePercent, long used, long total);

        void refreshActivityData();

        void onTopRightClick();
    }

    interface Presenter extends BasePresenter {
        void receiveDownloadEvent();

        void queryDownloadingAndDownloadedData();

        void handleDownloadingView(List<DownloadInfo> downloadListAll);

        void calcSelectedNum();

        void setSelected(boolean selected);

        void delete();

        DownloadManager getDownloadManager();

        void queryLoadingData();

        void onResume();
    }
}
