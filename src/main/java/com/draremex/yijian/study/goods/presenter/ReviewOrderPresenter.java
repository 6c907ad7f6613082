/*
 * Holds the goods and address state for the order review screen and turns its clicks into view
 * navigation. The caller supplies the goods through setGoodsInfo and loads addresses with
 * getAddressList, and each of these caches its value and pushes it to the view. The purchase and
 * no-address handlers read that cached address list. Until getAddressList has run, the list is
 * null, so a purchase click only shows the no-address toast. After onDestroy clears the view,
 * every method still updates state, but no view call is made.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.ReviewOrderContract;
import com.draremex.yijian.study.goods.repository.ReviewOrderRepository;

import java.util.List;

public class ReviewOrderPresenter implements ReviewOrderContract.Presenter {
    private ReviewOrderContract.View mView;
    private ReviewOrderRepository mRepository;
    private Goods4SaleVo mGoodsInfoData;
    private List<LoginResponse.DataBean.AddressInfo> mAddressList;
    /**
     * Passed unchanged to goPurchase; it stays false until setIsNewCustom is called.
     */
    private boolean mIsNewCustom;

    public ReviewOrderPresenter(ReviewOrderContract.View view, ReviewOrderRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void setGoodsInfo(Goods4SaleVo goodsInfo) {
        mGoodsInfoData = goodsInfo;
        if (mView != null) {
            mView.refreshView(mGoodsInfoData);
        }
    }

    @Override
    public void setIsNewCustom(boolean isNewCustom) {
        mIsNewCustom = isNewCustom;
    }

    @Override
    public void getAddressList(Context context) {
        // The repository returns the list synchronously, so the view is refreshed with it within
        // this same call.
        mAddressList = mRepository.getAddressList(context);
        if (mView != null) {
            mView.refreshAddressView(mAddressList);
        }
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        return mGoodsInfoData;
    }

    @Override
    public List<LoginResponse.DataBean.AddressInfo> getDeliveryAddress() {
        return mAddressList;
    }

    @Override
    public void onNoAddressClick() {
        if (mView != null) {
            // A null list and an empty list both count as having no address and send the user to
            // add one; with one or more entries the address manager opens instead.
            if (mAddressList == null || mAddressList.size() == 0) {
                mView.goToUpdateAddress();
            } else {
                mView.goToManageAddress();
            }
        }
    }

    @Override
    public void onPurchaseClick() {
        if (mView != null) {
            // Uses the same empty test as onNoAddressClick, so purchase goes ahead only after at
            // least one address has been loaded.
            if (mAddressList == null || mAddressList.size() == 0) {
                mView.showNoAddressToast();
            } else  {
                mView.goPurchase(mGoodsInfoData,mIsNewCustom);
            }
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
