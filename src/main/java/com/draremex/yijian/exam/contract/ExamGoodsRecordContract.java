/*
 * Contract for a paper's practice records. The presenter clears them, or loads them by paper id or
 * by customer course, paper and a memb String. The view shows a RecordVo list, or an empty,
 * loading or no-network state.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamGoodsRecordContract {
        interface Presenter extends BasePresenter{
                public void clearRecordData();

                public void getRecentRecordsByPaperId(int nPaperId);

                public void getTruePracticeHistoryRecords(int customerCourseId, int paperId,String memb);


                }
        interface View extends BaseView{
                public void showNetworkErrorView();

                public void showRecordView(ArrayList<RecordVo> data);

                public void showPracticeHistoryDataEmpty();

                /**
                 * The only view method here that returns a value, so the presenter can read the
                 * paper title from the view.
                 */
                public String getPaperTitle();

                public void showLoadingView();

                public void showNoNetworkView();
                }
}
