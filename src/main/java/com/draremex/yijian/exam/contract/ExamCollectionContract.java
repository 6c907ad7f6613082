/*
 * Declares the contract for browsing collected questions as a tree. The presenter loads the tree
 * for a category and subject and works out its depth. It opens a node either for chapter practice,
 * passing the full original list and both ids, or for scanning. The view has separate setters for
 * two- and three-level trees and mirrors doScanExam and doChapterExam with the same parameters.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamCollectionContract {
        interface Present extends BasePresenter{
                public void examCollectionTreeForServer(int categoryId, int subjectId);

                public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> originData);
                public void doChapterExam(ExamTreeData data, ArrayList<ExamTreeData> originData, int categoryId, int subjectId);

                public void doScanExam(ExamTreeData examTreeData);
                }
        interface View extends BaseView{
                public void showNoNetworkView();
                public void networkErrorToast();
                public void showLoadingView();
                public void examCollectionSuccess(ArrayList<ExamTreeData> data);
                public void examCollectionEmpty();
                public void examCollectionFail();

                public void setThreeLevelTreeData(ArrayList<ExamTreeData> data);

                public void setTwoLevelTreeData(ArrayList<ExamTreeData> data);
                public void doScanExam(ExamTreeData examTreeData);
                public void doChapterExam(ExamTreeData data, ArrayList<ExamTreeData> originData, int categoryId, int subjectId);
                }
}
