/*
 * Declares the contract for browsing wrongly answered questions as a tree, method for method like
 * the collection contract but with examError names. The presenter loads the tree for a category
 * and subject, works out its depth, and opens a node for chapter practice, with the full original
 * list and both ids, or for scanning. The view offers setters for two- and three-level trees and
 * repeats those two calls.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamErrorContract {
        interface Present extends BasePresenter{
                public void examErrorTreeForServer(int categoryId, int subjectId);

                public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> originData);
                public void doChapterExam(ExamTreeData data, ArrayList<ExamTreeData> originData, int categoryId, int subjectId);

                public void doScanExam(ExamTreeData examTreeData);
                }
        interface View extends BaseView{
                public void showNoNetworkView();
                public void networkErrorToast();
                public void showLoadingView();
                public void examErrorSuccess(ArrayList<ExamTreeData> data);
                public void examErrorEmpty();
                public void examErrorFail();

                public void setThreeLevelTreeData(ArrayList<ExamTreeData> data);

                public void setTwoLevelTreeData(ArrayList<ExamTreeData> data);
                public void doScanExam(ExamTreeData examTreeData);
                public void doChapterExam(ExamTreeData data, ArrayList<ExamTreeData> originData, int categoryId, int subjectId);
                }
}
