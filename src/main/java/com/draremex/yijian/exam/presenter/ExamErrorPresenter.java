/*
 * Loads the wrong-question outline tree for a category and subject from the server and hands the
 * converted tree to the view; chapter and scan exam requests are forwarded straight to the view. A
 * server reply is turned into ExamTree items by ExamUtil.convertExamTree, using the user id read
 * from SpUtil, then reshaped into ExamTreeData by ExamUtil.resetOutLineTree. The view reference is
 * cleared in onDestroy, so each asynchronous callback re-checks it before use.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamErrorContract;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorDataSource;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamErrorPresenter implements ExamErrorContract.Present {

    private Context mContext;
    private ExamErrorContract.View mView;
    private ExamErrorRepository mRepository;
    /**
     * Preference helper fetched once in the constructor; it supplies the uid passed into the tree
     * conversion.
     */
    private SpUtil mSputil;

    public ExamErrorPresenter(Context context, ExamErrorContract.View view, ExamErrorRepository repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;
        this.mSputil = SpUtil.getInstance(mContext);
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

    /**
     * 获取错题库大纲--服务器数据
     *
     * @param categoryId
     * @param subjectId
     */
    @Override
    public void examErrorTreeForServer(final int categoryId, final int subjectId) {
        if (mView != null) {
            // When offline the no-network view is shown and the loading view is never started, so
            // no loading state is left open.
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.showNoNetworkView();
                return;
            }
            mView.showLoadingView();
            mRepository.examErrorTreeForServer(categoryId, subjectId,
                    new ExamErrorDataSource.ExamErrorCallback() {
                        @Override
                        public void onExamErrorSuccess(OutLineTreeWrapper mTreeData) {
                            // Three outcomes: s of 1 with at least one child becomes a converted
                            // tree; s of 1 with data whose children are null or empty is reported
                            // as empty; anything else, including s of 1 with data null, is a
                            // failure.
                            if (mTreeData.s == 1 && mTreeData.data != null && mTreeData.data.children != null && mTreeData.data.children.size() > 0) {//一级父目录
                                // subjectId and categoryId are the final parameters captured from
                                // the enclosing call, so the tree is tagged with the ids of the
                                // request that produced it.
                                ArrayList<ExamTree> subjectTreeData = ExamUtil.convertExamTree(mTreeData.data, subjectId, categoryId, mSputil.getUid());
                                ArrayList<ExamTreeData> examTreeData = ExamUtil.resetOutLineTree(subjectTreeData);
                                if (mView != null) {
                                    mView.examErrorSuccess(examTreeData);
                                }
                            } else if (mTreeData.s == 1 && mTreeData.data != null &&
                                    (mTreeData.data.children == null ||
                                            (mTreeData.data.children != null && mTreeData.data.children.size() == 0))) {//没有节点
                                if (mView != null) {
                                    mView.examErrorEmpty();
                                }
                            } else {//失败
                                if (mView != null) {
                                    mView.examErrorFail();
                                }
                            }
                        }

                        @Override
                        public void onExamErrorFail() {
                            if (mView != null) {
                                mView.examErrorFail();
                            }
                        }
                    });
        }
    }

    @Override
    public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> examErrorData) {
        // Only when the list has a first node that itself has at least one child does the view
        // receive the data as a two-level tree; a null, empty or childless list sends nothing to
        // the view.
        if (examErrorData != null && examErrorData.size() > 0) {
            ArrayList<ExamTreeData> examTreeDatas = examErrorData.get(0).children;
            if (examTreeDatas != null && examTreeDatas.size() > 0) {
                ArrayList<ExamTreeData> examTreeDatas1 = examTreeDatas.get(0).children;
                if (mView != null) {
                    mView.setTwoLevelTreeData(examErrorData);
                }
            }
        }
    }

    @Override
    public void doChapterExam(final ExamTreeData rootNode, ArrayList<ExamTreeData> chapterExam, int level, final int inCurrGroupPosition) {
        // Pure pass-through: rootNode, chapterExam, level and inCurrGroupPosition reach the view
        // unchanged and are not inspected here.
        if (mView != null) {
            mView.doChapterExam(rootNode, chapterExam, level, inCurrGroupPosition);
        }
    }

    @Override
    public void doScanExam(ExamTreeData data) {
        if (mView != null) {
            mView.doScanExam(data);
        }
    }
}
