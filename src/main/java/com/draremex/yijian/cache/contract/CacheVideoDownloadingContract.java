/*
 * Pairs a view and a presenter for video downloads in progress, with audio and video modes,
 * start-all and stop-all, and multi-select deletion. The presenter's checkSize gives a yes-or-no
 * answer about storage. The view has toasts for low memory and for no network.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.utils.downloader.DownloadManager;

import java.util.ArrayList;

public interface CacheVideoDownloadingContract {
    interface View extends BaseView {

        /**
         * The parameter order here is two percentages, then totalSize before usedSize. The other
         * cache views take the used size first and the total second.
         */
        void refreshStorageView(float percentUsed, float percentUnused, long totalSize, long usedSize);

        void setDeleteEnableBtn(int size);

        void setStartAllBtn();

        void setStopAllBtn();

        void setDeleteUnableBtn();

        void selectAll(boolean selected);

        void calcSelectedNum();

        void delete();

        void doFinish();

        void showNoMemoryToast();

        void showNoNetworkToast();

        void showNoDataView();

        boolean getEditStatus();

        void changeBottom();

        /**
         * Takes a download type value that picks which side of the video and audio switch bar to
         * show.
         */
        void changeVideoAudioSwitchBar(int DownloadVideoType);

        void showRecyclerView(ArrayList<DownloadInfo> downloadInfoList);

        void showLoadingDialog();

        void hideLoadingDialog();

        void refreshRecyclerView();

        void changeBottomBtn();
    }

    interface Presenter extends BasePresenter {
        void getStorageUsePercent();

        void selectAll(boolean selected);

        boolean checkSelectAll();

        void calcSelectedNum();

        void calcDownloadingNum();

        void delete();

        void setEditStatus(boolean edit);

        boolean getEditStatus();

        void startAll();

        void stopAll();

        boolean checkSize();

        DownloadManager getDownloadManager();

        void onBottomButtonClick();

        void onVideoModeClick();

        void onAudioModeClick();

        void loadDownloadData();
    }
}
