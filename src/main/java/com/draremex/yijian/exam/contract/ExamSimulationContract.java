/*
 * Contract for the mock exam list. The presenter pages list data for a category and subject from a
 * start value with a refresh flag, reads local list data for a category, and opens an exam. The
 * view has simulationExamHasLocalData and simulationExamHasNoLocalData for the local read.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamSimulationContract {
        interface Presenter extends BasePresenter {
                public void simulationExamDataForServer(int categoryId, int subjectId, int start, boolean isRefresh);

                public void queryExamsimulationListLocalData(int categoryId);

                /**
                 * The presenter takes categoryId, while the view's doExamsimulation takes examId.
                 */
                public void doExamsimulation(int categoryId);
                }

        interface View extends BaseView{
                public void simulationExamHasLocalData(ArrayList<SimulationExamListData> examsimulationListLocalDatas);

                public void networkErrorToast();

                public void showLoadingView();

                public void networkError();

                public void simulationExamHasNoLocalData();

                public void noNetWork();

                public void showEmptyView();

                public void refreshExamData(ArrayList<SimulationExamListData> data);

                public void doExamsimulation(int examId);
                }
}
