/*
 * Contract for finished practice records. The presenter loads them for a course and paper with a
 * String argument, or clears them. The view receives a RecordVo list or shows an empty, loading,
 * no-network or network-error state, and examFinishedDataError carries a message.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamPracticeHistoryFinishedContract {
        interface Presenter extends BasePresenter{
                public void examFinishedDataForServer(int couseId, int paperId, String conent);
                public void clearRecordData();

        }
        interface View extends BaseView{
                public void showPracticeHistoryDataEmpty();

                public void showLoadingView();

                public void examFinishedDataError(String message);

                public void showNetworkErrorView();

                public void networkErrorToast();

                public void showNoNetworkView();

                public void showPracticeHistoryView();

                public void returnPracticeHistoryData(ArrayList<RecordVo> data);


        }
}
