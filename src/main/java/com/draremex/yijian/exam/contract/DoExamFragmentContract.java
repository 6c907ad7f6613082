/*
 * Declares the contracts for one question page in practice. The presenter takes a position and an
 * ExamLib item and drives titles, option views, material headings, answer clicks for single,
 * multiple and material questions, and analysis display. It also loads a paged Q&A list for a
 * category. View serves a plain question page and MaterialView a material sub-question with a
 * narrower set of calls.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

public interface DoExamFragmentContract {
        interface Presenter extends BasePresenter{
                public void setExamTitle(int position,int count,ExamLib examLib);
                public void setExamOptionView(int position, ExamLib examLib);
                public void setExamMaterialTitle(int position, ExamLib examLib);
                public void setExamOptionViewForMaterial(ExamLib examLib);
                /**
                 * The only refresh call that takes a commit int and an isClick flag. The material
                 * and multiple versions take just a position and the item.
                 */
                public void refreshClick(int position, ExamLib examLib, int commit, boolean isClick);
                public void refreshClickForMaterial(int position, ExamLib examLib);
                public void refreshClickForMultiMaterial(int position, ExamLib examLib);
                /**
                 * Argument order is item then position here, the reverse of
                 * refreshClickForMultiMaterial.
                 */
                public void refreshClickForMulti(ExamLib examLib, int position);
                public void doAnalysic(ExamLib examLib);
                public void doAnalysicForMaterial(ExamLib examLib);
                /**
                 * Takes a root String with the item. The view gets material text as a String
                 * through showMaterialText.
                 */
                public void addMaterialTextData(String root, ExamLib examLib);
                public void checkAnalysicVisible(int position, ExamLib examLib);
                public void checkAnalysicVisibleForMaterial(int position, ExamLib examLib);
                public void getQaDataForServer(int categoryId, int page);
        }

        interface View extends BaseView{
                public void setTitleText(String title);
                public void hideExamTitle();
                public void hideMaterialTitle();
                public void showExamTitle();
                public void hideAnalyzeButton();
                public void showAnalyzeButton();
                public void showOptionView();
                public void hideOptionView();
                public void showMaterialTitle();
                public void setMaterialTitleData(String title);
                public void setMaterialTitleIndex(String index);
                public void delayShowNextView();
                public void showAnalyze(ExamLib examLib);
                public void showAnalyzeForOther(ExamLib examLib);
                public void computerExam(ExamLib examLib);
                public void computerExamForJianDa(ExamLib examLib);

                public void showJianDaView();
                public void showMaterialText(String content);

                /**
                 * Q&A results arrive as a list of DataBean. The empty state and the count (as a
                 * String) are declared separately.
                 */
                public void showQaView(List<QAListDataForExam.DataBean> dataList);

                  public void showQaEmptyView();

                  public void showQaCount(String count);
        }

        /**
         * Shares the analysis, option and next-view calls with View but has no title, material
         * text or Q&A methods. It adds showQuestionView and hideQuestionView.
         */
        interface MaterialView extends BaseView{
                public void showAnalyze(ExamLib examLib);
                public void showAnalyzeForOther(ExamLib examLib);
                public void computerExam(ExamLib examLib);
                public void computerExamForJianDa(ExamLib examLib);
                public void showQuestionView();
                public void hideQuestionView();
                public void showAnalyzeButton();
                public void hideAnalyzeButton();
                public void showOptionView();
                public void hideOptionView();

                public void delayShowNextView();

        }
}
