/*
 * Declares the Q&A contract, with one Presenter serving three views: View for a Q&A list,
 * QaCenterView for a Q&A center and AskQuestionView for posting a question. The presenter loads
 * paged Q&A lists for a category, loads Q&A goods, checks text length and posts a question. It
 * also creates an order for a goods id and prepares payment. The list views page with
 * addCurrentPage and stopLoadMore.
 */
package com.draremex.yijian.exam.contract;

import android.app.Activity;

import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface ExamQaContract {
        interface Presenter extends BasePresenter{
                public void changeStatusBar();

                /**
                 * toAskQuestionActivity is declared on both Presenter and View.
                 */
                public void toAskQuestionActivity();

                public void getQaGoodsForServer();

                /**
                 * Takes a start value, while getUserQaGoodsForServer takes a page.
                 */
                public void getQaDataForServer(int categoryId, int start);

                public void getUserQaGoodsForServer(int categoryId, int page);

                public void checkEditLength(int length);

                public void askQuestionForServer(int categoryId, String content);

                /**
                 * Needs an Activity; goodsId is a String while categoryId is an int.
                 */
                public void createOrder(Activity activity, String goodsId, int categoryId);

                public void generatePaymentUtil();
                }

        interface View extends BaseView{
                public void showLoadingView();

                public void networkErrorToast();

                public void changeStatusBar(boolean isDay);

                public void showNetworkErrorView();

                public void stopLoadMore();


                public void showQuestionView(ArrayList<QAListDataForExam.DataBean> data);

                public void addCurrentPage();

                public void toAskQuestionActivity();
                }

        interface QaCenterView extends BaseView{
                public void showLoadingView();

                public void showNetworkErrorView();

                public void stopLoadMore();

                public void showQuestionView(ArrayList<QAListDataForExam.DataBean> data);

                public void addCurrentPage();

                public void showNoNetworkView();

                public void showEmptyView();
                }

        /**
         * Gets goods as Goods4SaleVo through returnGoodsData or shows showGetGoodsFailView.
         * showPayDialog is declared apart from the presenter's createOrder.
         */
        interface AskQuestionView extends BaseView{
                public void editTextEmptyToast();

                public void askQuestionErrorToast();

                public void finishThis();

                public void networkErrorToast();

                public void showToast(String content);

                public void returnGoodsData(Goods4SaleVo goods4SaleVo);

                public void showGetGoodsFailView();

                public void showLoadingDialog();

                public void hideLoadingDialog();

                public void showPayDialog();
                }
}
