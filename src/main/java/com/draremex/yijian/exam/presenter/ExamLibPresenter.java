/*
 * Supplies the subject list for the exam library screen and remembers the chosen subject id in
 * SpUtil preferences. getSubjects loads the list from ExamUtil and keeps it, and getSaveSubjectId
 * has to run after it, since it looks up the saved id in that kept list.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.contract.ExamLibContract;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamLibPresenter implements ExamLibContract.Presenter {

    private Context mContext;
    private ExamLibContract.View mView;
    private SpUtil mSputil;

    private List<GetDirectionsResponse.DataBean.SubjectListBean> mSelectedSubjectList;

    public ExamLibPresenter(Context context, ExamLibContract.View view) {
        this.mContext = context;
        this.mView = view;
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
    public void saveSelectSubjectId(int subjectId) {
        // Persisted through SpUtil, so a later getSaveSubjectId matches list entries against this
        // id.
        mSputil.setCurrentSubjectId(subjectId);
    }

    @Override
    public void getSubjects() {
        if (mSelectedSubjectList == null) {
            mSelectedSubjectList = new ArrayList<>();
        }
        mSelectedSubjectList = ExamUtil.getSubjectId(mContext);
        if (mView != null) {
            // The cast requires ExamUtil.getSubjectId to return an ArrayList; any other List type
            // would throw ClassCastException here.
            mView.returnSubjects((ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>) mSelectedSubjectList);
        }
    }

    @Override
    public void getSaveSubjectId() {
        // Nothing is reported when the list is null or empty or when no subject matches; if
        // several entries share the saved id, returnSaveSubjectId is called once per match, in
        // list order.
        if (mSelectedSubjectList != null && mSelectedSubjectList.size() > 0) {
            if (mView != null) {
                for (int i = 0; i < mSelectedSubjectList.size(); i++) {
                    if (mSelectedSubjectList.get(i).subjectId == mSputil.getCurrentSubjectId()) {
                        mView.returnSaveSubjectId(i);
                    }
                }
            }
        }
    }
}
