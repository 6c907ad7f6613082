/*
 * Fetches finished practice history from the server page by page and hands the view a flat list of
 * records, with a header flag on the first record of each date group. examFinishedDataForServer
 * keeps requesting with the returned nextQueryDate until enough groups are gathered, storing them
 * in mRecordStatisticVos. parseData then flattens the groups, formats each group's date onto its
 * records and marks every record finished or not from textStatus. The gathered groups persist
 * between calls, so clearRecordData is needed before a fresh load.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamPracticeHistoryFinishedContract;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryFinishedRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryFinishedDataSource;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

public class ExamPracticeHistoryFinishedPresenter implements ExamPracticeHistoryFinishedContract.Presenter {

    private Context mContext;
    private ExamPracticeHistoryFinishedContract.View mView;
    private ExamPracticeHistoryFinishedRepository mRepository;
    /**
     * Date groups accumulated over all pages of a load; its size counts groups, not individual
     * records.
     */
    private LinkedList<RecordResponseVo.DataEntity.RecordStatisticVo> mRecordStatisticVos;

    public ExamPracticeHistoryFinishedPresenter(Context context, ExamPracticeHistoryFinishedContract.View view,
                                                ExamPracticeHistoryFinishedRepository repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void examFinishedDataForServer(final int subjectId, final int textStatus, String timeStamp) {
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.showNoNetworkView();
                return;
            }
            mView.showLoadingView();
            int categoryId = ExamUtil.getCategoryId(mContext);
            mRepository.examFinishedDataForServer(categoryId, subjectId, textStatus, timeStamp,
                    new ExamPracticeHistoryFinishedDataSource.ExamPracticeHistoryFinishedCallback() {
                        @Override
                        public void onExamPracticeHistoryDataSuccess(RecordResponseVo finishedRecordVos) {
                            if (mView != null) {
                                // A null reply or null data goes to the error view; the s status
                                // field is not read, so any reply carrying data is treated as
                                // usable.
                                if (finishedRecordVos == null || finishedRecordVos.data == null) {
                                    mView.showNetworkErrorView();
                                    return;
                                }
                                addRecordData(finishedRecordVos.data.recordStatisticVos);
                                // Stops at 100 date groups or when hasNextPage is false. Example:
                                // pages of 40, 40 and 30 groups stop after the third page with 110
                                // groups; every recursive call repeats the network check and shows
                                // the loading view again.
                                if (mRecordStatisticVos.size() < 100 && finishedRecordVos.data.hasNextPage) {
                                    examFinishedDataForServer(subjectId, textStatus, finishedRecordVos.data.nextQueryDate);
                                } else {
                                    parseData(mRecordStatisticVos, textStatus);
                                }
                            }
                        }

                        @Override
                        public void onExamPracticeHistoryDataFail() {
                            if (mView != null) {
                                mView.showNetworkErrorView();
                            }
                        }
                    });
        }
    }

    private void addRecordData(ArrayList<RecordResponseVo.DataEntity.RecordStatisticVo> recordStatisticVos) {
        if (mRecordStatisticVos == null) {
            mRecordStatisticVos = new LinkedList<>();
        }
        // Adds whole groups without filtering, in the order the pages arrive.
        mRecordStatisticVos.addAll(recordStatisticVos);
    }


    private boolean withinSevenDay(String recordTime) {
        long sevenDay = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        sevenDay = calendar.getTimeInMillis();
        return TimeUtils.formatStringDate(recordTime) > sevenDay;
    }

    @Override
    public void clearRecordData() {
        if (mRecordStatisticVos != null) {
            mRecordStatisticVos.clear();
        }
    }

    private void parseData(LinkedList<RecordResponseVo.DataEntity.RecordStatisticVo> finishedRecordVos, int textStatus) {
        if (mView != null) {
            ArrayList<RecordVo> recordVos = new ArrayList<>();
            for (int i = 0; i < finishedRecordVos.size(); i++) {
                ArrayList<RecordVo> temp = new ArrayList<>();
                for (int k = 0; k < finishedRecordVos.get(i).recordVos.size(); k++) {
                    RecordVo recordVo = finishedRecordVos.get(i).recordVos.get(k);
                    // recordDate is parsed as a long timestamp and formatted with
                    // TimeUtils.getFormatDatex, so a non-numeric value throws
                    // NumberFormatException.
                    recordVo.setTime(TimeUtils.getFormatDatex(Long.parseLong(finishedRecordVos.get(i).recordDate)));
                    //设置大纲练习状态
                    if (textStatus == 102) {
                        recordVo.setFinished(1);
                    } else {
                        recordVo.setFinished(0);
                    }
                    temp.add(recordVo);
                }
                // Groups with no records add nothing and get no header, so each header sits on the
                // first record of a non-empty group.
                if (temp.size() > 0) {
                    temp.get(0).setShowHeader(true);
                    recordVos.addAll(temp);
                }
            }

            // showPracticeHistoryView is called before the data is handed over, and only when at
            // least one record survived flattening.
            if (recordVos.size() == 0) {
                mView.showPracticeHistoryDataEmpty();
            } else {
                mView.showPracticeHistoryView();
                mView.returnPracticeHistoryData(recordVos);
            }
        }
    }
}
