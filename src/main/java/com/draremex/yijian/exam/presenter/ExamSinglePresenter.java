/*
 * Presenter behind the single-subject exam home screen, sitting between the view and the exam
 * repository. Most action methods check login with SpUtil and, where needed, network state before
 * telling the view to navigate; doIntelligentPaperExam skips the login check. Data flows in
 * through repository callbacks: the latest practice record, the local or server outline tree, done
 * statistics and sync-record status. Each result is checked against mView before use, because
 * onDestroy clears it and callbacks can arrive later. The cached examLastPractices list is shared
 * state: queryLastPractice fills it, and doLastPracticeExam reads its first element, so the query
 * has to finish first.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamSingleContract;
import com.draremex.yijian.exam.repository.ExamSingleRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamSingleDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamSingleDataSourceRemote;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.ExamTreeDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamSinglePresenter implements ExamSingleContract.Presenter {
    private Context mContext;
    /**
     * Set to null by onDestroy; every callback re-checks it because repository replies can arrive
     * after the screen is gone.
     */
    private ExamSingleContract.View mView;
    private ExamSingleRepository mRepository;

    /**
     * Replaced wholesale by the queryLastPractice callback; only index 0 is ever read.
     */
    private ArrayList<ExamLastPractice> examLastPractices;//最新的一条练习记录  只有一条


    /**
     * Source of the user id, login state, the sync-record flag and the chapter-dialog flag.
     */
    private SpUtil mSputil;

    public ExamSinglePresenter(Context context, ExamSingleContract.View view,
                               ExamSingleRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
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

    /**
     * 获取当前选择的考试类别id
     */
    @Override
    public void getCategoryId() {
        if (mView != null) {
            int categoryId = ExamUtil.getCategoryId(mContext);
            mView.returnCategoryId(categoryId);
        }
    }

    /**
     * 查询最近练习本地数据
     *
     * @param categoryId
     */
    @Override
    public void queryLastPractice(int categoryId) {
        // The repository looks up the record by category and current uid and replies through the
        // callback.
        mRepository.queryLastPractice(categoryId, mSputil.getUid(), new ExamSingleDataSource.LastPractiLocalCallback() {
            @Override
            public void onLastPracticre(ArrayList<ExamLastPractice> lastPractices) {
                if (examLastPractices == null) {
                    examLastPractices = new ArrayList<>();
                }
                examLastPractices = lastPractices;
                if (mView != null) {
                    // doneType picks one of four summary views; a value outside 0..3 leaves the
                    // view unchanged.
                    if (examLastPractices.size() > 0) {
                        ExamLastPractice examLastPractice = examLastPractices.get(0);
                        if (examLastPractice.doneType == 0) {
                            mView.showChildNoDoneView(examLastPractice);//表示组里第一个题未做
                        } else if (examLastPractice.doneType == 1) {
                            mView.showChildDoneView(examLastPractice);//表示组里面有做过
                        } else if (examLastPractice.doneType == 2) {
                            mView.showGroupDoneView(examLastPractice);//还有下一个题未做
                        } else if (examLastPractice.doneType == 3) {
                            mView.showGroupOverView(examLastPractice);//全部做完
                        }
                    } else {
                        // An empty result hides the last-practice card instead of showing stale
                        // content.
                        mView.hideLastPracticeView();
                    }

                }
            }
        });


    }

    @Override
    public void queryTree(int categoryId) {
        // 先判断网络是否连接
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            //无网络查询本地数据
            mRepository.queryTree(categoryId, mSputil.getUid(), new ExamSingleDataSource.TreeLocalCallback() {
                @Override
                public void onTree(ArrayList<ExamTree> trees) {
                    // When offline and the local list is empty, no view method is called, so the
                    // screen stays as it was.
                    if (mView != null && trees.size() > 0) {
                        // 有本地数据 直接解析展示目录
                        mView.treeHasLocalData(trees);
                    }

                }
            });

        } else {
            // When online, the local store is not read at all, and the view is always told there
            // is no local data.
            mView.treeHasNoLocalData();
        }

    }

    /**
     * 做第一节
     */
    @Override
    public void doFirstChapter() {
        if (mView != null) {

            // Login is checked before network, so a logged-out user offline is sent to login
            // rather than shown the network toast.
            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.networkErrorToast();
            } else {
                mView.doFirstChapter();
            }

        }
    }

    /**
     * 做最近一节
     */
    @Override
    public void doLastPracticeExam(boolean isFrist) {
        // Works out the target section from the cached record and overwrites its
        // outlineId/outlineName. It then hands the record to the view and records the group/child
        // position through saveExamTreeDataLibStore. If the bounds checks fail for doneType 1 or
        // 2, nothing is launched and nothing is saved.
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            if (examLastPractices.size() > 0) {
                ExamLastPractice examLastPractice = examLastPractices.get(0);
                //判断状态 分别去进入考试
                if (examLastPractice.doneType == 0) {//表示组里第一个题未做
                    // For doneType 0 the stored outline and positions are used unchanged.
                    mView.doLastPracticeExam(examLastPractice);
                    saveExamTreeDataLibStore(examLastPractice.groupPosition, examLastPractice.childPosition, examLastPractice.examTreeDataList);
                } else if (examLastPractice.doneType == 1) {//表示组里面有做过
                    // Targets the next child in the same group. Example: groupPosition 2,
                    // childPosition 3 needs group 2 to have at least 5 children; it then launches
                    // child 4 and saves (2, 4). If the current child is the last one, nothing
                    // happens.
                    if (examLastPractice.examTreeDataList.size() > 0 && examLastPractice.examTreeDataList.get(examLastPractice.groupPosition) != null &&
                            examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.size() > examLastPractice.childPosition + 1 && examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.get(examLastPractice.childPosition + 1) != null) {
                        //赋值为当前章节的下一节
                        examLastPractice.outlineId = examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.get(examLastPractice.childPosition + 1).id;
                        examLastPractice.outlineName = examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.get(examLastPractice.childPosition + 1).name;

                        mView.doLastPracticeExam(examLastPractice);
                        saveExamTreeDataLibStore(examLastPractice.groupPosition, examLastPractice.childPosition + 1, examLastPractice.examTreeDataList);
                    }
                } else if (examLastPractice.doneType == 2) {//当前组已做完 还有下一个题未做
                    //判断是做最近一节还是做第一节
                    if (isFrist) {//做第一节
                        // isFrist restarts the current group at child 0. Otherwise control moves
                        // to the first child of the following group.
                        if (examLastPractice.examTreeDataList.size() > 0 && examLastPractice.examTreeDataList.get(examLastPractice.groupPosition) != null &&
                                examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.size() > 0 && examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.get(0) != null) {
                            //赋值为当前考试组的第一节
                            examLastPractice.outlineId = examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.get(0).id;
                            examLastPractice.outlineName = examLastPractice.examTreeDataList.get(examLastPractice.groupPosition).children.get(0).name;
                            mView.doLastPracticeExam(examLastPractice);
                            saveExamTreeDataLibStore(examLastPractice.groupPosition, 0, examLastPractice.examTreeDataList);
                        }
                    } else {//做最近一节
                        // Example: groupPosition 1 launches group 2, child 0 and saves position
                        // (2, 0).
                        if (examLastPractice.examTreeDataList.size() > 0 && examLastPractice.examTreeDataList.get(examLastPractice.groupPosition + 1) != null &&
                                examLastPractice.examTreeDataList.get(examLastPractice.groupPosition + 1).children.size() > 0 && examLastPractice.examTreeDataList.get(examLastPractice.groupPosition + 1).children.get(0) != null) {
                            //赋值为当前考试组下一个第一节
                            examLastPractice.outlineId = examLastPractice.examTreeDataList.get(examLastPractice.groupPosition + 1).children.get(0).id;
                            examLastPractice.outlineName = examLastPractice.examTreeDataList.get(examLastPractice.groupPosition + 1).children.get(0).name;
                            mView.doLastPracticeExam(examLastPractice);
                            saveExamTreeDataLibStore(examLastPractice.groupPosition + 1, 0, examLastPractice.examTreeDataList);
                        }
                    }
                } else if (examLastPractice.doneType == 3) {//全部做完 提示已是最后一节
                    // A finished outline only produces a toast; no exam is opened and no position
                    // is saved.
                    mView.lastChapterToast();
                }
            }
        }
    }

    /**
     * 做真题 和模拟考试
     */
    @Override
    public void doTrueAndSimulationExam() {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doTrueAndSimulationExam();
        }
    }


    /**
     * 获取服务器的考试目录 包括统计信息
     *
     * @param categoryId
     * @param subjectId
     */
    @Override
    public void examTreeForServer(final int categoryId, final int subjectId) {
        // Offline shows the no-network view without calling the repository.
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(mContext)) {//没有网络直接提示下网络错误
                mView.showNoNetWork();
            } else {
                mRepository.examTreeForServer(categoryId, subjectId, new ExamSingleDataSourceRemote.ExamTreeCallback() {
                    @Override
                    public void onExamTreeSuccess(OutLineTreeWrapper outLineTreeWrapper) {
                        if (mView != null) {
                            // Success needs status s == 1 and a root node with at least one child.
                            // Anything else falls through to the error branch.
                            if (outLineTreeWrapper != null && outLineTreeWrapper.s == 1 && outLineTreeWrapper.data != null && outLineTreeWrapper.data.children != null && outLineTreeWrapper.data.children.size() > 0) {
                                OutLineTreeNode outLineTreeNode = outLineTreeWrapper.data;
                                // The server tree is flattened into ExamTree rows tagged with
                                // subject, category and uid before it is persisted.
                                ArrayList<ExamTree> examTrees = ExamUtil.convertExamTree(outLineTreeNode, subjectId, categoryId, mSputil.getUid());

                                //获取章节统计数据
                                GetCusDoneStatisticsBean.DataBean dataBean = ExamUtil.getStatisticsData(outLineTreeNode);
                                if (dataBean != null) {
                                    if (mView != null) {
                                        mView.setChapterExamStatisticsData(dataBean);
                                    }
                                }

                                //保存目录数据到数据库
                                mRepository.saveTree(examTrees);

                                ArrayList<ExamTreeData> examTreeDatas = ExamUtil.resetOutLineTree(examTrees);
                                if (examTreeDatas != null && examTreeDatas.size() > 0) {
                                    mView.examTreeDataSuccess(examTreeDatas);//同步解析数据刷新UI
                                }
                            } else {
                                // An error message reaches the view only when s != 1 and m is
                                // non-empty. A null wrapper, or s == 1 with an empty tree,
                                // produces no callback at all.
                                if (outLineTreeWrapper != null && outLineTreeWrapper.s != 1 && !TextUtils.isEmpty(outLineTreeWrapper.m)) {
                                    mView.examTreeDataError(outLineTreeWrapper.m);
                                }
                            }
                        }
                    }

                    @Override
                    public void onExamTreeFail() {
                        if (mView != null) {
                            // Transport failure, as opposed to a server-reported error, goes to a
                            // separate view method.
                            mView.examTreeDataFail();
                        }
                    }
                });
            }
        }
    }

    /**
     * 做智能练习
     */
    @Override
    public void doIntelligentExam() {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doIntelligentExam();
        }
    }

    /**
     * 做每日一练
     */
    @Override
    public void doDayExam() {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doDayExam();
        }
    }


    /**
     * 做错题重做和考试收藏
     */
    @Override
    public void doErrorAndCollectionExam() {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doErrorAndCollectionExam();
        }
    }


    /**
     * 做练习历史
     */
    @Override
    public void doPracticeHistoryExam() {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doPracticeHistoryExam();
        }
    }

    /**
     * 做智能组卷
     */
    @Override
    public void doIntelligentPaperExam() {
        // Unlike the other entry points, this one does not require login.
        if (mView != null) {
            mView.doIntelligentPaperExam();
        }
    }


    /**
     * 做章节练习
     *
     * @param examTreeData
     * @param examTreeDatas
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDatas, int groupPosition, int childPosition) {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doChapterExam(examTreeData, examTreeDatas, groupPosition, childPosition);

        }
    }

    /**
     * 解析二级考试目录 为组件提供数据类型
     *
     * @param categoryTrees
     */
    @Override
    public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> categoryTrees) {
        // 第一组有子节点时按二级目录展示
        if (categoryTrees != null && categoryTrees.size() > 0) {
            // Two-level display is chosen only when the first group has children. Otherwise the
            // view receives nothing from this method.
            ArrayList<ExamTreeData> examTreeDatas = categoryTrees.get(0).children;
            if (examTreeDatas != null && examTreeDatas.size() > 0) {
                if (mView != null) {
                    mView.setTwoLevelTreeData(categoryTrees);
                }
            }

        }
    }

    /**
     * 获取需要提交的考试习题统计信息
     *
     * @param categoryId
     * @param subjectId
     */
    @Override
    public void examStatisticsForServer(int categoryId, int subjectId) {
        if (mView != null) {
            // Offline, no request is made and the view gets nothing. A failed request is also
            // ignored.
            if (NetworkUtils.isNetWorkConnected(mContext)) {//没有网络时不请求
                mRepository.examStatisticsForServer(categoryId, subjectId, new ExamSingleDataSourceRemote.ExamStatisticsCallback() {
                    @Override
                    public void onExamStatisticsSuccess(GetCusDoneStatisticsBean getCusDoneStatisticsBean) {
                        if (mView != null&&getCusDoneStatisticsBean!=null&&getCusDoneStatisticsBean.s==1&&getCusDoneStatisticsBean.data!=null) {
                            mView.setExamStatisticsData(getCusDoneStatisticsBean);
                        }
                    }

                    @Override
                    public void onExamStatisticsFail() {

                    }
                });
            }
        }
    }


    @Override
    public void saveExamTreeDataLibStore(int groupPosition, int childPosition, ArrayList<ExamTreeData> examTreeDataList) {
        // Stores the chosen position and outline list in the ExamTreeDataLibStore singleton, which
        // doLastPracticeExam uses for each launch.
        ExamTreeDataLibStore.getInstance().saveExamTreeData(groupPosition, childPosition, examTreeDataList);
    }

    /**
     * 查看同步接口是否可以
     */
    @Override
    public void checkSynExamRecordForServer() {
        // There is no network check here. A status other than 1 or a failed request produces no
        // view callback.
        int categoryId = ExamUtil.getCategoryId(mContext);
        mRepository.checkSynExamRecord(categoryId, new ExamSingleDataSourceRemote.ExamCheckSynCallback() {
            @Override
            public void onExamCheckSynSuccess(CheckSynExamRecord checkSynExamRecord) {
                if (checkSynExamRecord != null && checkSynExamRecord.s == 1) {
                    // The server boolean maps to code 0 (sync allowed) or 1 (already synced) for
                    // the view.
                    if (checkSynExamRecord.data) {//表示可以同步
                        if (mView != null) {
                            //表示可以同步记录 通知UI去请求同步接口就可以了
                            mView.returnSynExamRecord(0);
                        }
                    } else {//表示已同步过不能再同步
                        if (mView != null) {
                            mView.returnSynExamRecord(1);
                        }
                    }
                }
            }

            @Override
            public void onExamCheckSynFail() {

            }
        });

    }

    /**
     * 根据同步接口请求结果和sp记录是否同步绘制UI
     *
     * @param paramType
     */
    @Override
    public void checkSynExamRecord(int paramType) {
        if (mView != null) {
            // Acts only when the stored sync flag is set. paramType 1 just adds the sync view; 2
            // also shows loading and starts the sync. Any other value does nothing.
            if (mSputil.isSynRecord() && paramType == 1) {
                //只添加同步记录视图
                mView.addExamSynRecordView();
            } else if (mSputil.isSynRecord() && paramType == 2) {//表示正在同步中
                mView.addExamSynRecordView();
                mView.showSynLoadingView();
                //去请求服务器   同步记录
                synExamRecordForServer();
            }
        }
    }

    /**
     * 同步考试记录
     */
    @Override
    public void synExamRecordForServer() {
        if (mView != null) {
            // Offline, both the toast and the failure view are shown, so the loading view started
            // by checkSynExamRecord is replaced.
            if (!NetworkUtils.isNetWorkConnected(mContext)) {//没有网络直接提示下网络错误
                mView.networkErrorToast();
                mView.showSynFailView();
            } else {
                int categoryId = ExamUtil.getCategoryId(mContext);
                mRepository.synExamRecord(categoryId, new ExamSingleDataSourceRemote.ExamSynRecordCallback() {
                    @Override
                    public void onExamSynRecordSuccess(BaseInfo baseInfo) {
                        if (mView != null) {
                            // Only status 1 counts as finished; a null reply or any other status
                            // shows the failure view.
                            if (baseInfo != null && baseInfo.s == 1) {
                                mView.showSynFinishedView();
                            } else {
                                mView.showSynFailView();
                            }
                        }
                    }

                    @Override
                    public void onExamSynRecordFail() {
                        if (mView != null) {
                            mView.showSynFailView();
                        }
                    }
                });
            }
        }

    }


    /**
     * 跳转章节配置设置
     */
    @Override
    public void doChapterSetting() {
        if (mView != null) {

            if (!mSputil.isLogin()) {
                mView.toLoginActivity();
                return;
            }

            mView.doChapterSetting();
        }
    }

    /**
     * 判断是否显示章节设置配置框
     */
    @Override
    public void checkChapterConfigDialog() {
        // The dialog appears while the stored flag is false. setSpDataForChapterConfig writes that
        // flag.
        Boolean boo = mSputil.getDialogTipForChapter();
        if (!boo) {
            if (mView != null) {
                mView.showCheckChapterSettingDilog();
            }
        }
    }

    /**
     * 存储章节配置信息
     *
     * @param boo
     */
    @Override
    public void setSpDataForChapterConfig(boolean boo) {
        mSputil.setDialogTipForChapter(boo);
    }


}
