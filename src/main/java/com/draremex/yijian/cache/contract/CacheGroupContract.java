/*
 * Pairs a view and a presenter for a screen that shows paged cached content with an edit mode and
 * a storage gauge. The presenter keeps the edit status and the current page index, and it sends
 * edit-view visibility and storage figures to the view.
 */
package com.draremex.yijian.cache.contract;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

public interface CacheGroupContract {
    interface View extends BaseView {
        void refreshEditView();

        void setEditViewVisible(boolean visible);

        void refreshStorageView(float usagePercent, float freePercent, long usedSize, long totalSize);

        boolean getEditStatus();

        void setEditStatus(boolean edit);
    }

    interface Presenter extends BasePresenter {
        void loadDownloadData();

        void getStorageUsePercent();

        void refreshEditViewStatus(int pagePosition);

        boolean getEditStatus();

        void setEditStatus(boolean edit);

        int getPagePosition();

        void setPagePosition(int pagePosition);
    }
}
