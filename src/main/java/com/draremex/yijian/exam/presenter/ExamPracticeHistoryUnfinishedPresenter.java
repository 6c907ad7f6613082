/*
 * Loads unfinished practice history for the current user through the repository and marks header
 * rows before passing the list to the view. The records arrive already flat, so parseData walks
 * them in order and sets showHeader on the first record of each run of equal time values. The
 * loading dialog is shown before the query and hidden when the callback returns.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamPracticeHistoryUnfinishedContract;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryUnfinishedRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryUnfinishedDataSource;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamPracticeHistoryUnfinishedPresenter implements ExamPracticeHistoryUnfinishedContract.Presenter {

    private SpUtil mSputil;
    private Context mContext;
    private ExamPracticeHistoryUnfinishedContract.View mView;
    private ExamPracticeHistoryUnfinishedRepository mRepository;


    public ExamPracticeHistoryUnfinishedPresenter(Context context, ExamPracticeHistoryUnfinishedContract.View view,
                                                  ExamPracticeHistoryUnfinishedRepository repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;

        mSputil = SpUtil.getInstance(mContext);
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
    public void queryPracticeHistory(int action) {
        if (mView != null) {
            mView.showLoadingDialog();
            // The user id is read from SpUtil at call time and sent along with action.
            mRepository.queryPracticeHistory(action, mSputil.getUid(), new ExamPracticeHistoryUnfinishedDataSource.ExamPracticeHistoryUnfinishedCallback() {
                @Override
                public void onExamPracticeHistoryData(ArrayList<RecordVo> recordVos) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                    }
                    // parseData runs even if the view was destroyed meanwhile, but it re-checks
                    // mView and then does nothing.
                    parseData(recordVos);
                }
            });
        }
    }

    @Override
    public void toDoExam() {
        if (mView != null) {
            mView.toDoExam();
        }
    }

    private void parseData(ArrayList<RecordVo> data) {
        if (mView != null) {
            if (data.size() == 0) {
                mView.showPracticeHistoryDataEmpty();
            } else {

                if (data.size() > 0) {
                    String firstTime = data.get(0).getTime();
                    int i = 0;
                    int index = i;
                    // Groups adjacent records only: times A, A, B, A give runs [0,2), [2,3) and
                    // [3,4), so the repeated A gets a second header. When a record's time differs
                    // from the previous one, the run that just ended is closed with setData and a
                    // new run starts at that record.
                    for (RecordVo vo : data) {

                        if (!vo.getTime().equals(firstTime)) {
                            setData(index, i, data);
                            index = i;
                        }
                        firstTime = vo.getTime();
                        i += 1;
                    }

                    // Closes the final run, which the loop never closes because no later time
                    // change follows it.
                    if (index < data.size()) {
                        setData(index, data.size(), data);
                    }
                }
                mView.returnPracticeHistoryData(data);
            }
        }
    }

    private void setData(int statIndex, int endIndext, ArrayList<RecordVo> data) {
        // Only the first index of the range is flagged; the other records keep whatever showHeader
        // value they already had.
        for (int i = statIndex; i < endIndext; i++) {
            if (i == statIndex) {
                data.get(i).setShowHeader(true);
            }
        }
    }

}
