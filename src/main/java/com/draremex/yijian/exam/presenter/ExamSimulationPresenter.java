/*
 * Loads the simulated exam papers for a subject by reading a locally saved copy and refreshing it
 * from the server. queryExamsimulationListLocalData tells the view whether local papers exist.
 * simulationExamDataForServer takes a hasLocalData flag, and when it is true the loading view and
 * network errors are not shown. Server papers the user has authority for are converted, tagged
 * with the user id and subject, saved through the repository and passed to the view. onDestroy
 * clears the view so later callbacks skip their UI work.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.contract.ExamSimulationContract;
import com.draremex.yijian.exam.repository.ExamSimulationRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamSimulationDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamSimulationDataSourceRemote;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamSimulationPresenter implements ExamSimulationContract.Presenter {

    private ExamSimulationContract.View mView;
    private ExamSimulationRepository mRepository;
    private Context mContext;

    private SpUtil mSputil;


    public ExamSimulationPresenter(Context mContext, ExamSimulationContract.View mView, ExamSimulationRepository repository) {
        this.mContext = mContext;
        this.mView = mView;
        mRepository = repository;
        mSputil = SpUtil.getInstance(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        mView = null;
    }


    //保存试题到本地
    private void saveLocalData(ArrayList<TruePaperVo> truePaperVoList,int currentSubjectId){
        if (truePaperVoList != null && truePaperVoList.size() > 0 ) {
            ArrayList<SimulationExamListData> mExamSimulationData = new ArrayList<>();
            for(int i = 0 ; i< truePaperVoList.size() ; i++){
                if(truePaperVoList.get(i).hasAuthority){
                    SimulationExamListData mSimulationExamData = ExamUtil.TruePaperConverSimulationList(truePaperVoList.get(i));
                    mSimulationExamData.genId();
                    mSimulationExamData.uId = mSputil.getUid();
                    mSimulationExamData.subjectId = currentSubjectId;
                    mExamSimulationData.add(mSimulationExamData);
                }

            }
            mRepository.saveExamSimulationData(mExamSimulationData);
            if(mView != null) {
                mView.refreshExamData(mExamSimulationData);
            }
        }
    }

    @Override
    public void queryExamsimulationListLocalData(int currentSubjectId) {
        if(mView != null) {
            // Local records are looked up by both subject id and the current user id, matching how
            // saveLocalData tags them.
            mRepository.queryExamSimulationListLocalData(currentSubjectId,mSputil.getUid(), new ExamSimulationDataSource.ExamSimulationListCallback() {
                @Override
                public void onExamSimulationList(ArrayList<SimulationExamListData> examSimulationListData) {
                    if (mView == null) {
                        return;
                    }
                    if (examSimulationListData.size() > 0) {
                        mView.simulationExamHasLocalData(examSimulationListData);
                    } else {
                        mView.simulationExamHasNoLocalData();
                    }

                }
            });
        }
    }

    /**
     * 从网络获取试题
     */
    @Override
    public void simulationExamDataForServer(int skinType,int currentSubjectId, int isHand, boolean hasLocalData) {

        if(mView != null) {
            // Being offline only matters without local data; with local data the request is still
            // attempted.
            if (!hasLocalData && (!NetworkUtils.isNetWorkConnected(mContext))) {
                mView.noNetWork();
            } else {
                if (!hasLocalData) {
                    mView.showLoadingView();
                }
                mRepository.simulationExamDataForServer(skinType, currentSubjectId,isHand, new ExamSimulationDataSourceRemote.ExamSimulationDataCallback() {
                    @Override
                    public void onExamSimulationSuccess(TrueSubjectInfo subjectInfo) {
                        if (mView != null) {
                            // Three outcomes: a non-empty list is saved and shown. An s == 1 reply
                            // with an empty list shows the empty view even when local data exists.
                            // Anything else shows a network error only when there is no local
                            // data.
                            if (subjectInfo != null && subjectInfo.s == 1 && subjectInfo.data != null && subjectInfo.data.size() > 0) {
                                saveLocalData(subjectInfo.data,currentSubjectId);
                            }else if(subjectInfo != null && subjectInfo.s == 1 && subjectInfo.data != null && subjectInfo.data.size() == 0){
                                mView.showEmptyView();
                            }else {
                                if (!hasLocalData) {
                                    mView.networkError();
                                }
                            }
                        }
                    }

                    @Override
                    public void onExamSimulationFail() {
                        // A failed request is reported only when there is no local list on screen.
                        if (!hasLocalData) {
                            if(mView != null) {
                                mView.networkError();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void doExamsimulation(int truePaperId) {
        if(mView == null){
            return ;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.networkErrorToast();
        } else if(!AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            mView.doExamsimulation(truePaperId);
        }

    }
}
