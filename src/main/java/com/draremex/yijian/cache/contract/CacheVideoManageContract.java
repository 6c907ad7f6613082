/*
 * Pairs a view and a presenter for the video download manager. Finished videos are grouped under
 * DownloadGroup headers, with child lists kept in a LinkedHashMap keyed by Integer, next to a
 * downloading area. The presenter loads the videos and passes the downloading list, video list,
 * child map and group list to refreshView. It also holds a download video id, a download speed and
 * a continue-random flag for the view's random-loading and downloading-status methods.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface CacheVideoManageContract {
    interface View extends BaseView {
        void setEditViewVisible(boolean visible);

        void setAdapterEditStatus(boolean isEditMode);

        void setDeleteViewStatus(boolean bActive);

        void setEditViewStatus(boolean bActive);

        void refreshStorageView(float usagePercent, float freePercent, long used, long total);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showNoDataView();

        void hideNoDataView();

        /**
         * LinkedHashMap keeps insertion order, so iterating it yields the child lists in the order
         * they were put in.
         */
        void showRecyclerView(ArrayList<DownloadGroup> downloadGroupList, LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadInfoChildMap);

        void hideRecyclerView();

        void calcSelectedNum();

        void setSelected(boolean selected);

        void delete();

        void showDownloadingView();

        void hideDownloadingView();

        void afterDelete();

        void hideDownloadingStatusView();

        void showDownloadingStatusView(DownloadInfo downloading);

        void stopRandomLoading();

        void randomLoadingView(DownloadInfo downloadInfo);

        void showDownloadingCount(int count);

        void setDeleteBtnEnable(int size);

        void setDeleteBtnDisable();
    }

    interface Presenter extends BasePresenter {
        void loadDownloadVideos();

        /**
         * Receives the four collections produced by loading, so the view can be refreshed in one
         * call.
         */
        void refreshView(List<DownloadInfo> downloadingList, List<DownloadInfo> videoList,
                         LinkedHashMap<Integer, ArrayList<DownloadInfo>> childMap,
                         ArrayList<DownloadGroup> groupList);

        void calcSelectedNum();

        void setSelected(boolean selected);

        void onTopRightClick();

        void delete();

        void setEditStatus(boolean isEditMode);

        void setContinueRandom(boolean continueRandom);

        void setDownloadVideoId(int downloadVideoId);

        int getDownloadVideoId();

        void setDownloadSpeed(float speed);

        float getDownloadSpeed();

        boolean getContinueRandom();
    }
}
