/*
 * Contract for subject choice. The presenter loads the subject list and stores or reads back a
 * selected subject id. Both results reach the view through returnSubjects and returnSaveSubjectId
 * rather than as return values.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamLibContract {
        interface Presenter extends BasePresenter{
                public void getSubjects();

                public void saveSelectSubjectId(int subjectId);

                public void getSaveSubjectId();
                }

        interface View extends BaseView{
                public void returnSubjects(ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> subjectList);

                public void returnSaveSubjectId(int id);
                }
}
