/*
 * Presenter for the past-paper screen. It first reads cached papers from the repository by
 * category and uid, then asks the server for papers by category, subject and year. From the reply
 * it keeps only papers the user has authority for, tags them with an id, the uid and the subject,
 * saves them and pushes them to the view. hasLocaData decides whether the server request shows a
 * loading view and whether errors reach the user. Starting an exam requires a network connection
 * and is throttled to one call per 1000 ms.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.contract.ExamTrueContract;
import com.draremex.yijian.exam.repository.ExamTrueRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamTrueDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamTrueDataSourceRemote;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class ExamTruePresenter implements ExamTrueContract.Presenter {

    private Context mContext;
    private ExamTrueContract.View mView;
    private ExamTrueRepository mRepository;
    private SpUtil mSputil;

    public ExamTruePresenter(Context context, ExamTrueContract.View view,
                             ExamTrueRepository repository) {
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
        // Cleared here; every callback checks it before touching the view.
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * 从数据库加载真题试卷列表
     *
     * @param examCategory
     */
    @Override
    public void queryExamTrueListLocalData(int examCategory) {
        if (mView != null) {
            mRepository.queryExamTrueListLocalData(examCategory, mSputil.getUid(), new ExamTrueDataSource.ExamTrueListCallback() {
                @Override
                public void onExamTrueList(ArrayList<TrueExamListData> examTrueLists) {
                    if (mView != null) {
                        // A non-empty cache is shown at once, and an empty one shows the empty
                        // view.
                        if (examTrueLists.size() > 0) {//本地数据库有缓存数据 _请求仍同步网络数据
                            mView.trueExamHasLocalData(examTrueLists);//直接解析展示有数据UI
                        } else {
                            mView.trueExamHasNoLocalData();//回调没有本地缓存数据信息 展示emptyView
                        }
                    }
                }
            });
        }
    }

    /**
     * 从服务器获取真题数据
     *
     * @param categoryId  考试证书id
     * @param subjectId   考试科目id
     * @param year        考试年月份
     * @param hasLocaData 表示之前是否有本地数据
     */
    @Override
    public void trueExamDataForServer(final int categoryId, final int subjectId, final int year, final boolean hasLocaData) {
        if (mView != null) {
            // With cached data the request is sent whatever the network state, and failures stay
            // silent. Example: hasLocaData false while offline goes straight to noNetWork;
            // hasLocaData true while offline still attempts the request.
            if (hasLocaData || NetworkUtils.isNetWorkConnected(mContext)) {//有本地数据不考虑网络 同步请求网络 如果无本地数据根据网络当前状态考虑
                if (!hasLocaData) {
                    mView.showLoadingView();
                }
                mRepository.trueExamDataForServer(categoryId, subjectId, year, new ExamTrueDataSourceRemote.ExamTrueDataCallback() {
                    @Override
                    public void onExamTrueSuccess(TrueSubjectInfo trueSubjectInfo) {
                        if (mView != null) {
                            // A non-empty list is saved and shown. An explicitly empty list shows
                            // the empty view. A null reply or null data counts as an error only
                            // when nothing was cached.
                            if (trueSubjectInfo != null && trueSubjectInfo.data != null&&trueSubjectInfo.data.size()>0) {
                                //保存试卷到本地数据库
                                saveLocalData(trueSubjectInfo.data,subjectId);

                            }else if(trueSubjectInfo != null && trueSubjectInfo.data != null&&trueSubjectInfo.data.size()==0){
                                mView.showEmptyView();
                            } else {
                                if (!hasLocaData) {
                                    mView.networkError();
                                }
                            }
                        }
                    }

                    @Override
                    public void onExamTrueFail() {
                        if (!hasLocaData) {
                            if (mView != null) {
                                mView.networkError();
                            }
                        }
                    }
                });
            } else {//无网络并且无本地缓存数据
                mView.noNetWork();
            }
        }
    }

    /**
     * Filters and converts server papers into rows for the local table. Example: 5 papers of which
     * 2 have hasAuthority yields 2 rows. If none qualify, an empty list is still saved and sent to
     * the view.
     */
    private void saveLocalData(ArrayList<TruePaperVo> itemBeans,int subjectId) {
        ArrayList<TrueExamListData> trueExamListDatas = new ArrayList<>();
        if (itemBeans != null && itemBeans.size() > 0) {
            for (int i = 0; i < itemBeans.size(); i++) {
                if(itemBeans.get(i).hasAuthority){
                    TrueExamListData trueList = ExamUtil.TruePaperConverTrueList(itemBeans.get(i));
                    // Each row gets its id from genId and is stamped with the current uid and the
                    // requested subject, so cached rows are tied to the user and subject.
                    trueList.genId();
                    trueList.uId = mSputil.getUid();
                    trueList.subjectId = subjectId;
                    trueExamListDatas.add(trueList);
                }
            }
            //保存本地数据
            mRepository.saveExamTrueData(trueExamListDatas);
            if (mView != null) {
                //UI直接解析数据
                mView.refreshExamData(trueExamListDatas);
            }
        }
    }


    /**
     * 判断是否可以进入考试 网络判断，防止重复点击
     *
     * @param examId
     */
    @Override
    public void doExamTrue(final int examId) {
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.networkErrorToast();
            } else {
                // A second tap within 1000 ms is dropped, so the exam screen is not opened twice.
                if (!AvoidDoubleClickUtil.isFastDoubleClick(1000L)) {
                    mView.doExamTrue(examId);
                }
            }
        }

    }
}
