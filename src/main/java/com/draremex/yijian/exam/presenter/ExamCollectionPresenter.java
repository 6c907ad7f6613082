/*
 * Loads the user's collected-question outline tree for a category and subject, then gives it to
 * the view or reports that it is empty or that loading failed. The fetched tree is converted
 * through ExamUtil.convertExamTree, using the user id from SpUtil, and then reshaped by
 * ExamUtil.resetOutLineTree before delivery. The remaining methods forward taps straight to the
 * view. After onDestroy every view call is skipped.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamCollectionContract;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorDataSource;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamCollectionPresenter implements ExamCollectionContract.Present {
    private Context mContext;
    private ExamCollectionContract.View mView;
    private ExamErrorRepository mRepository;
    private SpUtil mSputil;

    public ExamCollectionPresenter(Context context, ExamCollectionContract.View view, ExamErrorRepository
            repository) {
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
    public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> data) {
        // The view receives the data as a two-level tree only when the first top node has at least
        // one child; otherwise nothing is sent.
        if (data != null) {
            if (data.size() > 0) {
                ArrayList<ExamTreeData> children = data.get(0).children;
                if (children != null) {
                    if (children.size() > 0) {
                        ArrayList<ExamTreeData> children1 = children.get(0).children;
                        if (mView != null) {
                            mView.setTwoLevelTreeData(data);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void doChapterExam(ExamTreeData data, ArrayList<ExamTreeData> idList, int type, int subjectId) {
        if (mView != null) {
            mView.doChapterExam(data, idList, type, subjectId);
        }
    }

    @Override
    public void examCollectionTreeForServer(final int categoryId, final int subjectId) {
        // categoryId and subjectId are final because the anonymous callback uses them when
        // converting the tree. Without a connection only the no-network view is shown and the
        // repository is not called.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) {
                mView.showNoNetworkView();
            }
        } else {
            if (mView != null) {
                mView.showLoadingView();
            }
            mRepository.examCollectionTreeForServer(categoryId, subjectId, new ExamErrorDataSource
                    .ExamCollectionCallback() {
                @Override
                public void onExamCollectionSuccess(OutLineTreeWrapper obj) {
                    // There are three outcomes. s of 1 with at least one child delivers the
                    // converted tree. s of 1 with data but null or empty children is reported as
                    // empty. Anything else, including null data, counts as a failure, as does a
                    // transport failure.
                    if (obj.s == 1 && obj.data != null && obj.data.children != null && obj.data.children.size() >
                            0) {
                        ArrayList<ExamTree> parentData = ExamUtil.convertExamTree(obj.data, subjectId, categoryId, mSputil
                                .getUid());
                        ArrayList<ExamTreeData> targetExamTree = ExamUtil.resetOutLineTree(parentData);
                        if (mView != null) {
                            mView.examCollectionSuccess(targetExamTree);
                        }
                    } else if (obj.s == 1 && obj.data != null && (obj.data.children == null || (obj.data
                            .children != null && obj.data.children.size() == 0))) {
                        if (mView != null) {
                            mView.examCollectionEmpty();
                        }
                    } else {
                        if (mView != null) {
                            mView.examCollectionFail();
                        }
                    }
                }

                @Override
                public void onExamCollectionFail() {
                    if (mView != null) {
                        mView.examCollectionFail();
                    }
                }
            });
        }
    }

    @Override
    public void doScanExam(ExamTreeData item) {
        if (mView != null) {
            mView.doScanExam(item);
        }
    }
}
