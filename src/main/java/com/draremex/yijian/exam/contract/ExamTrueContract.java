/*
 * Declares the view and presenter interfaces for a list of TrueExamListData. The Presenter methods
 * take a content category id, or an item id for doExamTrue, which appears on both sides with the
 * same signature. The View receives lists as well as loading, empty and network states.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamTrueContract {

    interface View extends BaseView {
        void showLoadingView();
        void showEmptyView();
        void networkErrorToast();
        void noNetWork();

        void trueExamHasNoLocalData();
        void trueExamHasLocalData(ArrayList<TrueExamListData> trueExamList);
        void networkError();
        void refreshExamData(ArrayList<TrueExamListData> trueExamList);
        void doExamTrue(int id);
    }

    interface Presenter extends BasePresenter {
        void queryExamTrueListLocalData(int contentCategoryId);
        void trueExamDataForServer(int contentCategoryId, int lastUpdateTime, int updownflag, boolean showProgress);
        void doExamTrue(int id);
    }
}
