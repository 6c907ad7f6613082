/*
 * Declares the two sides of one exam screen as nested interfaces. View extends BaseView and
 * receives statistics, chapter tree lists, sync states, toasts and requests to open an exam mode.
 * Presenter extends BasePresenter and takes requests keyed mostly by a content category id, some
 * with an extra int type. Ten method names appear on both sides. Most have identical parameters,
 * such as doChapterExam. doLastPracticeExam is the exception: the Presenter takes it as a boolean
 * and the View as an ExamLastPractice.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamSingleContract {

    interface View extends BaseView {
        /**
         * The View has two statistics setters. This one takes only the nested DataBean, and the
         * next one takes the whole GetCusDoneStatisticsBean.
         */
        void setChapterExamStatisticsData(GetCusDoneStatisticsBean.DataBean statisticsData);
        void setExamStatisticsData(GetCusDoneStatisticsBean statisticsData);
        /**
         * Tree lists arrive through one of two setters that differ only in the depth named. Both
         * take the same ArrayList<ExamTreeData> type that Presenter.calculateTreeLevelAndSetData
         * accepts.
         */
        void setThreeLevelTreeData(ArrayList<ExamTreeData> dataList);
        void setTwoLevelTreeData(ArrayList<ExamTreeData> dataList);

        void networkErrorToast();
        void showSynLoadingView();
        void showSynFailView();
        void showSynFinishedView();
        void showCheckChapterSettingDilog();
        void returnSynExamRecord(int synRecord);
        void returnCategoryId(int categoryId);

        void examTreeDataSuccess(ArrayList<ExamTreeData> examTreeList);
        void examTreeDataError(String errorMsg);
        void examTreeDataFail();
        void showNoNetWork();

        void toLoginActivity();
        void treeHasNoLocalData();
        void treeHasLocalData(ArrayList<ExamTree> examTreeDatas);
        /**
         * Receives the chosen tree item, the list it belongs to and two position ints. These are
         * the same four arguments, in the same order, that Presenter.doChapterExam takes.
         */
        void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> parentChildItemList, int firstIndex, int secondIndex);
        void doExamTrueFailToast();
        void lastChapterToast();

        void doChapterSetting();
        void doFirstChapter();
        void doTrueAndSimulationExam();
        void doLastPracticeExam(ExamLastPractice lastPractice);
        void doIntelligentExam();
        void doIntelligentPaperExam();
        void doErrorAndCollectionExam();
        void doPracticeHistoryExam();
        void doDayExam();

        /**
         * There are four display variants for the last-practice area, and each is handed the same
         * ExamLastPractice record. hideLastPracticeView takes nothing.
         */
        void showGroupOverView(ExamLastPractice lastPractice);
        void showGroupDoneView(ExamLastPractice lastPractice);
        void showChildNoDoneView(ExamLastPractice lastPractice);
        void showChildDoneView(ExamLastPractice lastPractice);

        void addExamSynRecordView();
        void hideLastPracticeView();
    }

    interface Presenter extends BasePresenter {
        void getCategoryId();
        /**
         * Both server requests take the content category id and an int type.
         * saveExamTreeDataLibStore takes the same pair plus the list to store.
         */
        void examTreeForServer(int mContentCategoryId, int type);
        void examStatisticsForServer(int mContentCategoryId, int type);

        void checkSynExamRecord(int mContentCategoryId);
        void checkSynExamRecordForServer();
        void synExamRecordForServer();

        // 目录数据
        void saveExamTreeDataLibStore(int contentCategoryId, int type, ArrayList<ExamTreeData> list);
        void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> dataList);
        void queryTree(int mContentCategoryId);
        void checkChapterConfigDialog();
        void setSpDataForChapterConfig(boolean isNoticeNextTime);
        void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> parentChildItemList, int firstIndex, int secondIndex);
        void doChapterSetting();
        void doFirstChapter();
        void doTrueAndSimulationExam();
        void queryLastPractice(int categoryId);
        void doIntelligentExam();
        void doIntelligentPaperExam();
        void doErrorAndCollectionExam();
        void doPracticeHistoryExam();
        /**
         * Unlike the View method of the same name, this one receives no ExamLastPractice, only a
         * fromServer flag.
         */
        void doLastPracticeExam(boolean fromServer);
        void doDayExam();
    }

}
