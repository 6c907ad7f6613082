/*
 * Pairs a view and a presenter for live downloads still in progress. Like the finished-download
 * screen, it supports selection, deletion and storage figures. The presenter can also start or
 * stop all tasks and handle a click on one item's download button. registerReceiver and
 * registerVod both need a Context, and problems come back through the view's toast methods.
 */
package com.draremex.yijian.cache.contract;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

public interface CacheLiveDownloadingContract {
    interface View extends BaseView {

        /**
         * Takes the same four storage figures as the other cache views: two percentages, then the
         * used size and the total size.
         */
        void refreshStorageView(float usagePercent, float freePercent, long used, long total);

        void setDeleteBtnEnable(int size);

        void setDeleteBtnUnable();

        void refreshRecyclerView();

        void setStartAllBtn();

        void setStopAllBtn();

        void doFinish();

        void delete();

        void showNoDataView();

        void showNoNetworkToast();

        void showMonetToast();

        void showSingleDownloadToast();

        boolean getEditStatus();

        void changeBottomBtn();

        void showRecyclerView(List<DownloadInfo> downloadInfoList);
    }

    interface Presenter extends BasePresenter {
        void onItemDownloadBtnClick(Context context, DownloadInfo downloadInfo);

        void registerReceiver(Context context);

        void registerVod(Context context);

        void getStorageUsePercent();

        void setSelectAll(boolean selectAll);

        boolean checkSelectAll();

        void calcSelectedNum();

        void startAll();

        void stopAll();

        void delete();

        void onBottomButtonClick();

        boolean getEditStatus();

        void setEditStatus(boolean edit);

        void loadDownloadData();

        void calcDownloadingNum();
    }
}
