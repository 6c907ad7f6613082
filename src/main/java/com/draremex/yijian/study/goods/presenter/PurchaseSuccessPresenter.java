/*
 * Decides what the purchase-success screen shows and how it closes. The screen sets the goods and
 * order id and calls getLoginData to load the stored login data. initView then picks the address
 * view and the follow-up button from the goods kind, the textbook flag and whether any delivery
 * address exists. The order-list button finishes with code 2 for kind 5 and 1 otherwise, and back
 * finishes with 0.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseSuccessContract;
import com.draremex.yijian.study.goods.repository.PurchaseSuccessRepository;

/**
 * desc: 购买成功 Presenter
 */
public class PurchaseSuccessPresenter implements PurchaseSuccessContract.Presenter {

    private PurchaseSuccessContract.View mView;
    private PurchaseSuccessRepository mRepository;
    private Goods4SaleVo mGoodsInfo;
    private int mOrderId;
    private LoginResponse.DataBean mLoginDataBean;

    public PurchaseSuccessPresenter(PurchaseSuccessContract.View view, PurchaseSuccessRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void setGoodsInfo(Goods4SaleVo info) {
        mGoodsInfo = info;
    }

    @Override
    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    @Override
    public void getLoginData(Context context) {
        // Must run before initView and onBackPressed, which both read the delivery addresses from
        // it; a null result counts as no address.
        mLoginDataBean = mRepository.getLoginData(context);
    }

    @Override
    public void initView() {
        if (mView != null) {
            // Any delivery address shows the address view. Without one, kind 3, or kind 1 with
            // hasTextBook 1, shows the no-address view, since && binds before ||; other goods show
            // the address view. For example, kind 1 with hasTextBook 0 and no address shows the
            // address view.
            if (mLoginDataBean != null && mLoginDataBean.deliveryAddr != null
                    && mLoginDataBean.deliveryAddr.size() != 0) {
                mView.showHasAddressView();
            } else if (mGoodsInfo.goodsKind == 3
                    || mGoodsInfo.goodsKind == 1 && mGoodsInfo.hasTextBook == 1) {
                mView.showNoAddressView();
            } else {
                mView.showHasAddressView();
            }

            // Kind 1 gets the my-course button, kind 3 the check-detail button, other kinds
            // neither.
            if (mGoodsInfo.goodsKind == 1) {
                mView.showMyCourseBtn();
            } else if (mGoodsInfo.goodsKind == 3) {
                mView.showCheckDetailBtn();
            }
        }
    }

    @Override
    public Goods4SaleVo getGoodsInfo() {
        return mGoodsInfo;
    }

    @Override
    public void onGoOrderListClick() {
        if (mView != null) {
            if (mGoodsInfo.goodsKind == 5) {
                mView.orderFinish(2);
            } else {
                mView.orderFinish(1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes with code 0 unless the goods needs an address (kind 3, or kind 1 with
        // hasTextBook 1) and none exists, in which case the press is ignored. For example, kind 3
        // with no address does nothing, while kind 3 with one address, or kind 2 with none,
        // finishes.
        if (!(mGoodsInfo.goodsKind == 3
                || mGoodsInfo.goodsKind == 1 && mGoodsInfo.hasTextBook == 1)
                || mLoginDataBean != null && mLoginDataBean.deliveryAddr != null
                && mLoginDataBean.deliveryAddr.size() != 0) {
            if (mView != null) {
                mView.orderFinish(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

}
