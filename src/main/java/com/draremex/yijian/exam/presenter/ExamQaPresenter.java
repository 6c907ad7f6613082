/*
 * Drives three Q&A screens against the exam and purchase repositories: a paged question list, the
 * user's own question center, and an ask-question screen that also loads and buys the goods needed
 * to ask. Each constructor binds only one of the three view fields, so each method checks its own
 * view first. Paged loads show the loading view only on page 1 and pass non-empty results to the
 * view. They then either stop load-more or ask the view to advance its page. generatePaymentUtil
 * must be called before createOrder, which dereferences the payment helpers it sets. onDestroy
 * nulls the views so later callbacks skip their UI work.
 */
package com.draremex.yijian.exam.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamDoFragmentDataSource;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.study.goods.repository.PurchaseRepository;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.PaymentUtil;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamQaPresenter implements ExamQaContract.Presenter {

    private Context mContext;
    /**
     * Only one of these three views is set, chosen by the constructor used; the other two stay
     * null, and methods aimed at them do nothing.
     */
    private ExamQaContract.View mView;
    private ExamQaContract.QaCenterView mCenterView;
    private ExamQaContract.AskQuestionView mAskView;
    private DoFragmentRepository mRepository;

    /**
     * Both payment fields stay null until generatePaymentUtil runs; createOrder uses them without
     * a null check.
     */
    private PaymentUtil mPaymentUtil;
    private PurchaseRepository mPayRepository;

    /**
     * Read by changeStatusBar to pick the status bar style from the current skin.
     */
    private SpUtil mSputil;

    public ExamQaPresenter(Context context, ExamQaContract.View view,DoFragmentRepository repository){
        mContext = context;
        mView = view;
        mRepository = repository;
        mSputil = SpUtil.getInstance(mContext);

    }

    public ExamQaPresenter(Context context, ExamQaContract.AskQuestionView AskView,DoFragmentRepository repository){
        mContext = context;
        mAskView = AskView;
        mRepository = repository;
        mSputil = SpUtil.getInstance(mContext);

    }

    public ExamQaPresenter(Context context, ExamQaContract.QaCenterView CenterView,DoFragmentRepository repository){
        mContext = context;
        mCenterView = CenterView;
        mRepository = repository;
        mSputil = SpUtil.getInstance(mContext);

    }

    @Override
    public void start() {

    }

    @Override
    public void generatePaymentUtil() {
        mPaymentUtil = PaymentUtil.getInstance(mContext);
        mPayRepository = PurchaseRepository.getInstance(mContext);
    }

    @Override
    public void onDestroy() {
        if(mView != null){
            mView = null;
        }
        if(mCenterView != null){
            mCenterView = null;
        }
        if(mAskView != null){
            mAskView = null;
        }
    }

    @Override
    public void getQaDataForServer(int page,final int currentPage) {
        if(mView != null) {

            // When offline, only a toast is shown and no request is made.
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                if (mView != null) {
                    mView.networkErrorToast();
                }
                return;
            } else {

                // Only the first page shows the loading view, so load-more requests leave the
                // current screen as it is.
                if (currentPage == 1) {
                    mView.showLoadingView();
                }

                mRepository.getQaDataForServer(page, currentPage, new ExamDoFragmentDataSource.ExamQaCallback() {
                    @Override
                    public void onExamQaSuccess(QAListDataForExam response) {
                        if (mView != null) {
                            // A successful response with an empty list changes nothing here,
                            // whereas the center screen shows its empty view in that case.
                            if (response != null && response.s == 1 && response.getData() != null) {
                                ArrayList<QAListDataForExam.DataBean> qaList = response.getData();
                                if (qaList != null && qaList.size() > 0) {
                                    mView.showQuestionView(qaList);
                                }

                            } else {
                                // Errors on later pages are silent so the already loaded list
                                // stays on screen.
                                if (currentPage == 1) {
                                    mView.showNetworkErrorView();
                                }
                            }
                            // For example, with totalPages 3 a response for currentPage 3 stops
                            // load-more, while currentPage 2 asks the view to advance its page.
                            if (response != null && response.s == 1 && response.getPagination() != null) {
                                if (response.getPagination().getTotalPages() == currentPage) {
                                    mView.stopLoadMore();
                                } else {
                                    mView.addCurrentPage();
                                }

                            }
                        }
                    }

                    @Override
                    public void onExamQaFail() {
                        if (currentPage == 1) {
                            if (mView != null) {
                                mView.showNetworkErrorView();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void toAskQuestionActivity() {
        if(mView!= null){
            mView.toAskQuestionActivity();
        }
    }

    @Override
    public void getQaGoodsForServer() {

        if(mAskView != null) {
            // Requests the first page of goods for the category id stored in ExamUtil.
            mRepository.getQaGoodsForServer(ExamUtil.getCategoryId(mContext), 1, new ExamDoFragmentDataSource.ExamQaGoodsCallback() {
                @Override
                public void onExamQaGoodsSuccess(NewExclusiveGoodsResponse response) {
                    if(mAskView != null) {
                        // Each goods item whose saleTopic is exactly "@提问" is passed to the view,
                        // one call per match. If none match, the view gets no call at all.
                        if (response.s == 1 && response.data != null && response.data.size() > 0) {
                            for (Goods4SaleVo goods4SaleVo : response.data) {
                                if (!TextUtils.isEmpty(goods4SaleVo.saleTopic) && goods4SaleVo.saleTopic.equals("@提问")) {
                                    mAskView.returnGoodsData(goods4SaleVo);
                                }
                            }
                        } else {
                            mAskView.showGetGoodsFailView();
                        }
                    }
                }

                @Override
                public void onExamQaGoodsFail() {
                    if(mAskView != null) {
                        mAskView.showGetGoodsFailView();
                    }
                }
            });

        }
    }

    @Override
    public void checkEditLength(int editLength) {
        if(mAskView != null){
            if(editLength == 0){
                mAskView.editTextEmptyToast();
            }else{
                mAskView.showPayDialog();
            }

        }
    }


    //创建订单
    @Override
    public void createOrder(final Activity activity,final String payType,int goodsId) {
        // Ignored when the ask screen is gone or when it is a repeat tap within 1000 ms.
        if(mAskView == null || AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            return;
        }

        if(!NetworkUtils.isNetWorkConnected(mContext))
        {
            mAskView.networkErrorToast();
        }
        else
        {
            mAskView.showLoadingDialog();
            // A WeChat order is created only when the payment helper reports WeChat is usable;
            // otherwise the loading dialog is closed and nothing is sent.
            if(payType.equals("weixin") && !mPaymentUtil.checkWechatEnable()){
                mAskView.hideLoadingDialog();
            }else{
                // The goods id is sent with two empty strings; on success, the payType returned by
                // the callback picks the payment client.
                mPayRepository.createOrder(payType, goodsId, "", "", new PurchaseDataSource.CreateOrderCallback() {
                    //创建订单成功
                    @Override
                    public void onCreateOrder(String payType,CreateOrderResponse createOrderResponse) {
                        // Neither branch hides the loading dialog, and a payType other than weixin
                        // or alipay starts no payment.
                        if (payType.equals("weixin")) {
                            mPaymentUtil.wechatPay(createOrderResponse,mContext);
                        } else if (payType.equals("alipay")) {
                            mPaymentUtil.alipay(activity, createOrderResponse);
                        }
                    }

                    //创建订单失败
                    @Override
                    public void onCreateOrderFailed(String error) {
                        if(mAskView != null) {
                            mAskView.showToast(error);
                            mAskView.hideLoadingDialog();
                        }

                    }
                });
            }
        }

    }

    @Override
    public void askQuestionForServer(int categoryId, String content) {
        // Sent without checking the network or the view. A reply with s == 1 closes the ask
        // screen, and any other reply or failure shows an error toast.
        mRepository.askQuestionForServer(categoryId, content, new ExamDoFragmentDataSource.ExamAskCallback() {
            @Override
            public void onExamAskSuccess(AskQuestionResponse response) {
                if(mAskView !=null){
                    if(response != null && response.s == 1){
                        mAskView.finishThis();
                    }else{
                        mAskView.askQuestionErrorToast();
                    }

                }
            }

            @Override
            public void onExamAskFail() {
                if(mAskView != null){
                    mAskView.askQuestionErrorToast();
                }
            }
        });
    }



    @Override
    public void getUserQaGoodsForServer(final int currentPage,int pageSize) {

        if(mCenterView != null){

            if(!NetworkUtils.isNetWorkConnected(mContext)){

                mCenterView.showNoNetworkView();

            }else{

                if(currentPage == 1){
                    mCenterView.showLoadingView();
                }

                // Uses the stored category id together with the caller's page number and page
                // size.
                mRepository.getUserQaDataForServer(ExamUtil.getCategoryId(mContext), currentPage, pageSize, new ExamDoFragmentDataSource.ExamQaCallback() {
                    @Override
                    public void onExamQaSuccess(QAListDataForExam response) {
                        if(mCenterView != null){
                            if(response != null && response.s == 1 && response.getData() != null){
                                ArrayList<QAListDataForExam.DataBean> qaList = response.getData();
                                // An empty successful page shows the empty view even past page 1,
                                // because this branch does not check currentPage.
                                if(qaList != null && qaList.size() > 0){
                                    mCenterView.showQuestionView(qaList);
                                }else{
                                    mCenterView.showEmptyView();
                                }
                            }else{
                                if(currentPage == 1){
                                    mCenterView.showNetworkErrorView();
                                }

                            }
                            if(response != null && response.s == 1 && response.getPagination() != null) {
                                if (response.getPagination().getTotalPages() == currentPage) {
                                    mCenterView.stopLoadMore();
                                }else{
                                    mCenterView.addCurrentPage();
                                }
                            }
                        }
                    }

                    @Override
                    public void onExamQaFail() {
                        if(currentPage == 1){
                            if(mCenterView!= null){
                                mCenterView.showNetworkErrorView();
                            }
                        }
                    }
                });


            }


        }
    }


    @Override
    public void changeStatusBar() {
        if(mSputil.isDefaultSkin()){
            if(mView != null){
                mView.changeStatusBar(false);
            }
        }else{
            if(mView != null){
                mView.changeStatusBar(true);
            }
        }
    }
}
