/*
 * Declares the contract for the question practice flow, with one Presenter serving three views:
 * View for answering, ReportView for the result report and SheetView for the answer sheet. The
 * presenter fetches questions, keeps a stored ExamLib list that views read back through
 * returnExamDataLibStore, and uploads answers for chapter practice or past papers. It also records
 * the last practice position, collects, uncollects and deletes wrong questions, and switches day
 * and night skin. Its getter-style calls return void and deliver results through the views' return
 * methods.
 */
package com.draremex.yijian.exam.contract;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.PaperExamVo;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamLibFunctionContract {
        interface Presenter extends BasePresenter{
                /**
                 * Takes a doExamMode and a position besides the ids. View.returnDoChapterMode
                 * later reports a position together with an isZhenti flag.
                 */
                public void getExamDataForServer(int categoryId, int subjectId, int outlineId, int doExamMode, int position);
                public void getErrorData(ArrayList<ExamLib> data);
                public void getRecord(int categoryId,int subjectId);
                /**
                 * Pairs with getExamDataLibStore and clearExamDataLibStore. All three views
                 * declare returnExamDataLibStore to receive the list.
                 */
                public void saveExamDataLib(ArrayList<ExamLib> examDataLib);
                public void showMenuView();
                /**
                 * Seven arguments in a fixed order. exceptionOrPaperId shares its name with the
                 * second argument of commitButtonVisible.
                 */
                public void saveExamLastPractice(ArrayList<ExamLib> examDataLib, int categoryId, String subjectName,
                                                 int outlineId, int exceptionOrPaperId, String source, int position);
                public void saveIntegralLocal();
                public void changeStatusBar();

                public void setIntegralData(ArrayList<ExamLib> data);
                public void setSelfData(ArrayList<ExamLib> data);
                public void setTypesetting(ArrayList<ExamLib> data);

                /**
                 * Compared with doAssignment, it takes page, notFinishedPaperIsFinished, paperId
                 * and customerId instead of outlineId, customerCourseId and doExamMode. Both start
                 * with the list and customerSubjectId and end with categoryId, so check positions
                 * when calling.
                 */
                public void doTrueAssignment(ArrayList<ExamLib> mExamDataLib, int customerSubjectId,
                                             int page, int notFinishedPaperIsFinished, int paperId,
                                             int customerId, Context mContext, int categoryId);
                public void doAssignment(ArrayList<ExamLib> mExamDataLib, int customerSubjectId,
                                         Context mContext, int outlineId,
                                         int customerCourseId, int categoryId, int doExamMode);
                public void changeSkinForDay();
                public void changeSkinForNight();
                public void getExamDataLibStore();
                /**
                 * Report figures come from either ReportVo.DataEntity or
                 * TrueExamReport.DataEntity, one setter each.
                 */
                public void setPointData(ReportVo.DataEntity dataEntity);
                public void setPointDataForTrue(TrueExamReport.DataEntity dataEntity);
                /**
                 * Time goes in as an int here, while ReportView.returnTimeData takes a String.
                 */
                public void setTimeData(int finishingTime);
                public void doJiaoJuan(ArrayList<ExamLib> mExamDataLib);

                public void deleteErrorExamForServer(int categoryId, int subjectId);
                public void startLightSensorManager();
                public void closeLightSensorManager();
                public void clearExamDataLibStore();
                public void collectionExamForServer(int categoryId, int subjectId);
                public void collectionCancelExamForServer(int categoryId, int subjectId);
                /**
                 * Declared with no arguments on both Presenter and View.
                 */
                public void toAnswerSheetActivity();
                /**
                 * SheetView declares showCommitButton and hideCommitButton.
                 */
                public void commitButtonVisible(int categoryId, int exceptionOrPaperId);
        }
        interface View extends BaseView{
                public void showDeleteErrorButton();
                public void collectionSuccess();
                public void collectionErrorToast();
                public void collectionCancelSuccess();
                public void collectionCancelErrorToast();
                public void refreshExamDataAdapter(ArrayList<ExamLib> examDataLib);
                public void changeStatusBar(boolean isDay);
                public void returnErrorExamData(ArrayList<ExamLib> data);
                public void returnExamData(ArrayList<ExamLib> data);
                public void returnExamRecord(ExamRecordVo examRecordVo);

                public void returnDoChapterMode(int position, boolean isZhenti);
                public void returnExamDataLibStore(ArrayList<ExamLib> examDataLib);
                public void showCollectionView(ArrayList<ExamLib> data);
                public void showNightSkin();
                public void showDaySkin();
                public void showEmptyView();
                public void deleteErrorFailToast();
                public void deleteErrorSuccess();
                public void showDaTiView();
                public void toAnswerSheetActivity();

                public void returnTrueExamRecord(PaperExamVo.PaperRecordVo paperRecordVo);

                public void showLoadingView();

                public void showNetWorkErrorView();

                public void networkErrorToast();

                public void showNoNetworkView();

                public void showMenuView();
                }

        /**
         * Report values mix types: returnScoreData, returnRightCorrect and returnRightCount take
         * Strings, while returnErrorCount and returnTotalCount take ints.
         */
        interface ReportView extends BaseView{
                public void returnExamData(ArrayList<ExamLib> data);
                public void returnExamDataLibStore(ArrayList<ExamLib> data);
                public void returnTimeData(String totalTime);
                public void showReportView();
                public void returnScoreData(String data);
                public void returnRightCorrect(String data);
                public void returnRightCount(String data);
                public void returnErrorCount(int errorCount);
                public void returnTotalCount(int examDataLibCount);

                /**
                 * Also declared on SheetView, with the list and a position.
                 */
                public void returnTypesettingData(ArrayList<ExamLib> data, int position);
                public void setTypesetting(ArrayList<ExamLib> data);

                public void changeStatusBar(boolean isDay);

                public void showLoadingView();

                public void showExamKnowViewAndData(ArrayList<OutLineTreeNode> data);
                /**
                 * showIntegralView and showInegralTipView both take the integral as an int.
                 */
                public void showIntegralView(int integral);
                public void showInegralTipView(int integral);

                public void showNoNetWorkView();

                public void showNetWorkErrorView();
                }
        /**
         * uploadExamRecord and showNoFinishedDialog are view-side calls with no Presenter method
         * of the same name.
         */
        interface SheetView extends BaseView{
                public void returnExamDataLibStore(ArrayList<ExamLib> data);
                public void changeStatusBar(boolean isDay);
                public void returnTypesettingData(ArrayList<ExamLib> data, int position);
                public void uploadExamRecord();
                public void showNoFinishedDialog();

                public void showCommitButton();

                public void hideCommitButton();
                }
}
