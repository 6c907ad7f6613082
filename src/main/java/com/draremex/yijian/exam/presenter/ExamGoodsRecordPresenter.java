/*
 * Loads exam records for a purchased paper and shows them on the view, by two routes.
 * getRecentRecordsByPaperId fetches a paper's recent records in one request and stamps each with
 * the view's paper title and the paper id. getTruePracticeHistoryRecords pages through practice
 * history by a date cursor, keeps only records of one fixed source and paper type, and accumulates
 * them in mRecordStatisticVos across calls. Because that list persists between calls,
 * clearRecordData has to run before a fresh query, or earlier results are shown again together
 * with the new ones.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamGoodsRecordContract;
import com.draremex.yijian.exam.repository.ExamGoodsRecordRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamGoodsRecordDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryFinishedDataSource;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ExamGoodsRecordPresenter implements ExamGoodsRecordContract.Presenter {

    private Context mContext;
    private ExamGoodsRecordContract.View mView;
    private ExamGoodsRecordRepository mRepository;
    /**
     * Filtered records gathered across pages; created lazily by addRecordData and emptied only by
     * clearRecordData.
     */
    private ArrayList<RecordVo> mRecordStatisticVos;

    public ExamGoodsRecordPresenter(Context context, ExamGoodsRecordContract.View view,
                                    ExamGoodsRecordRepository repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void getRecentRecordsByPaperId(final int paperId) {
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.showNoNetworkView();
                return;
            }
            mView.showLoadingView();
            mRepository.getRecentRecords(paperId, new ExamGoodsRecordDataSource.ExamGoodsRecordCallback() {
                @Override
                public void onExamGoodsRecordSuccess(ExamGoodsRecord examGoodsRecords) {
                    // A null reply yields a null list, so the check below routes it to the error
                    // view instead of reading its fields.
                    ArrayList<RecordVo> list = examGoodsRecords != null ? examGoodsRecords.data : null;
                    // An empty list with s of 1 also shows the network error view, not an empty
                    // state.
                    if (examGoodsRecords != null && examGoodsRecords.s == 1 && list != null && list.size() > 0) {
                        if (mView != null) {
                            for (RecordVo recordVo : list) {
                                // The title is read from the view at callback time, so every
                                // record in one reply gets the same subtitle and the requested
                                // paperId.
                                recordVo.setSubTitle(mView.getPaperTitle());
                                recordVo.setBusinessId(paperId);
                            }
                            mView.showRecordView(list);
                        }
                    } else {
                        if (mView != null) {
                            mView.showNetworkErrorView();
                        }
                    }
                }

                @Override
                public void onExamGoodsRecordFail() {
                    if (mView != null) {
                        mView.showNetworkErrorView();
                    }
                }
            });
        }
    }

    /*
    *   //获取练习-购买的试卷
    */
    @Override
    public void getTruePracticeHistoryRecords(final int subjectId, final int textStatus, String timeStamp) {
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.showNoNetworkView();
                return;
            }
            mView.showLoadingView();

            // The category id is read through ExamUtil from the context on each page request,
            // while subjectId and textStatus are carried unchanged into every follow-up request.
            mRepository.examFinishedDataForServer(ExamUtil.getCategoryId(mContext), subjectId, textStatus, timeStamp,
                    new ExamPracticeHistoryFinishedDataSource.ExamPracticeHistoryFinishedCallback() {
                        @Override
                        public void onExamPracticeHistoryDataSuccess(RecordResponseVo vo) {
                            if (vo != null && vo.s == 1 && vo.data != null) {
                                addRecordData(vo.data.recordStatisticVos);
                                // Keeps requesting the next page, with nextQueryDate as the new
                                // timeStamp, until at least 20 filtered records are held or the
                                // server reports no next page. Example: pages yielding 8 and then
                                // 15 matches stop after the second page with 23 records; each
                                // recursive call re-runs the network check and shows the loading
                                // view again.
                                if (mRecordStatisticVos.size() < 20 && vo.data.hasNextPage) {
                                    getTruePracticeHistoryRecords(subjectId, textStatus, vo.data.nextQueryDate);
                                } else {
                                    parseData(mRecordStatisticVos);
                                }
                            } else {
                                if (mView != null) {
                                    mView.showNetworkErrorView();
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
            mRecordStatisticVos = new ArrayList<>();
        }

        for (int i = 0; i < recordStatisticVos.size(); i++) {
            for (int k = 0; k < recordStatisticVos.get(i).recordVos.size(); k++) {
                RecordVo recordVo = recordStatisticVos.get(i).recordVos.get(k);
                // Each statistic group's showDate is copied onto every record in it before
                // filtering, so the time is set even on records that are then dropped.
                recordVo.setTime(recordStatisticVos.get(i).showDate);
                // Only records with source 107 and paper type 1023 are kept, and only these count
                // toward the 20-record threshold.
                if (recordVo.getTextSourcese() == 107 &&
                        recordVo.getPaperType() == 1023) {
                    mRecordStatisticVos.add(recordVo);
                }

            }
        }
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

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    private void parseData(ArrayList<RecordVo> finishedRecordVos) {
        if (mView != null) {
            // Only an empty list shows the empty state; anything else is handed to showRecordView.
            if (finishedRecordVos != null && finishedRecordVos.size() == 0) {
                mView.showPracticeHistoryDataEmpty();
            } else {
                mView.showRecordView(finishedRecordVos);
            }
        }
    }
}
