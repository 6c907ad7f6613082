package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamPracticeHistoryUnfinishedContract {
        interface Presenter extends BasePresenter{
                /**
                 * Results come back through returnPracticeHistoryData or
                 * showPracticeHistoryDataEmpty. This screen uses a loading dialog rather than a
                 * loading view.
                 */
                public void queryPracticeHistory(int paperId);

                /**
                 * Declared on both Presenter and View.
                 */
                public void toDoExam();
                }
        interface View extends BaseView{
                public void showLoadingDialog();

                public void showPracticeHistoryDataEmpty();

                public void hideLoadingDialog();

                public void toDoExam();

                public void returnPracticeHistoryData(ArrayList<RecordVo> data);


        }
}
