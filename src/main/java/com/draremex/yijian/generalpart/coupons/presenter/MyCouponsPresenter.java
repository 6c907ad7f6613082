/*
 * Drives the coupons screen in two modes read from the intent's "from" extra. In mode 0 it lists
 * the user's coupons and sends use-now to the home screen; in mode 1 it picks a coupon for buying
 * the Goods4SaleVo passed in. init and obtainParam must run before getCouponsList, since the mode,
 * goods and any preloaded list come from them. In mode 1 coupons are checked against the goods,
 * usable ones sorted first, the selection toggled, and the choice returned on back press.
 */
package com.draremex.yijian.generalpart.coupons.presenter;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.contract.CouponsContract;
import com.draremex.yijian.generalpart.coupons.repository.CouponsRemoteDataSource;
import com.draremex.yijian.generalpart.coupons.repository.datasource.CouponsDataSource;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyCouponsPresenter implements CouponsContract.Presenter {
    private CouponsContract.View mView;
    private SpUtil mSpUtil;
    private int mFrom;
    /**
     * Preloaded list for mode 1, or the fetched one once it arrives; organizeCouponsList rewrites
     * each element's enable and selected in place.
     */
    private ArrayList<GetCouponsResponse.DataBean> mCouponsList;
    private GetCouponsResponse.DataBean mSelectedCoupons;
    private Goods4SaleVo mGoods4SaleVo;
    private CouponsRemoteDataSource mDataSource;

    public MyCouponsPresenter(CouponsContract.View view, CouponsRemoteDataSource dataSource) {
        mView = view;
        mDataSource = dataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void init(Context context) {
        mSpUtil = SpUtil.getInstance(context);
    }

    @Override
    public void obtainParam(Intent intent) {
        mFrom = intent.getIntExtra("from", 0);
        mGoods4SaleVo = (Goods4SaleVo) intent.getSerializableExtra("goods");
        mCouponsList = intent.getParcelableArrayListExtra("COUPONS_LIST");
        mSelectedCoupons = intent.getParcelableExtra("SELECTED_COUPONS");
    }

    @Override
    public void getCouponsList(Context context, boolean showNoNetworkView) {
        if(mView != null) {
            mView.showLoadingView();
        }

        // The server is queried in mode 0 always, and in mode 1 only when no list came with the
        // intent. A preloaded mode 1 list is organized without the network, and other from values
        // only show the loading view.
        if(mFrom == 0 || (mFrom == 1 && mCouponsList == null)) {
            if(NetworkUtils.isNetWorkConnected(context)) {
                mDataSource.getCouponsList(new CouponsDataSource.OnGetCouponsCallback() {
                    @Override
                    public void onGetCouponsList(ArrayList<GetCouponsResponse.DataBean> list) {
                        if(mView != null) {
                            if(mFrom == 1) {
                                mCouponsList = list;
                                organizeCouponsList(false);
                            } else {
                                mView.refreshData(list, mFrom);
                                mView.hideLoadingView();
                            }
                        }

                    }

                    @Override
                    public void onGetCouponsListFailed() {
                        if(mView != null) {
                            mView.hideLoadingView();
                            mView.getCouponsListFailed();
                        }
                    }
                });
            }  else {
                // Offline, nothing is requested, and the no-network view appears only when the
                // caller asks for it.
                if(mView != null && showNoNetworkView) {
                    mView.showNoNetworkView();
                }
            }
        } else if(mFrom == 1) {
            organizeCouponsList(false);
        }
    }

    @Override
    public void couponsUseNow(Context context, GetCouponsResponse.DataBean dataBean) {
        // Mode 0 opens HomeActivity and posts "GO_TO_STUDY" on the default EventBus.
        if(mFrom == 0) {
            context.startActivity(new Intent(context, HomeActivity.class));
            EventBus.getDefault().post("GO_TO_STUDY");
        } else if(mFrom == 1) {
            if(mView != null) {
                // Tapping the coupon already selected (same couponId) clears the selection, and
                // tapping another replaces it, so at most one is selected. Both paths re-sort
                // through cancelUse.
                if(mSelectedCoupons != null && mSelectedCoupons.couponId == dataBean.couponId) {
                    mSelectedCoupons = null;
                    organizeCouponsList(true);
                } else {
                    mSelectedCoupons = dataBean;
                    organizeCouponsList(true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(mFrom == 0) {
            if(mView != null) {
                mView.doFinish();
            }
        } else if(mFrom == 1) {
            if(mView != null) {
                // Hands back the selected coupon, or null when none is selected.
                mView.back2Buy(mSelectedCoupons);
            }
        }
    }

    /**
     * Splits coupons into usable and unusable, keeps each group's original order, and returns a
     * new list with the usable ones first. isToCancel picks cancelUse over refreshData plus hiding
     * the loading view.
     */
    private void organizeCouponsList(boolean isToCancel) {
        if(mCouponsList == null) {
            mCouponsList = new ArrayList<>();
        }

        ArrayList<GetCouponsResponse.DataBean> validList = new ArrayList<>();
        ArrayList<GetCouponsResponse.DataBean> inValidList = new ArrayList<>();

        long currentTime = System.currentTimeMillis();

        for(int i=0; i<mCouponsList.size(); i++) {
            GetCouponsResponse.DataBean bean = mCouponsList.get(i);

            if(mSelectedCoupons == null || mSelectedCoupons.couponId != bean.couponId) {
                bean.selected = false;
            } else {
                bean.selected = true;
            }

            // Each check moves a failing coupon to the unusable list and skips the rest, so only
            // the first failing rule applies.
            if(bean.categoryIds.size() != 0 && !bean.categoryIds.contains(mGoods4SaleVo.categoryId)) {
                bean.enable = false;
                inValidList.add(bean);
                continue;
            }
            if(bean.goodsIds.size() != 0 && !bean.goodsIds.contains(mGoods4SaleVo.goodsId)) {
                bean.enable = false;
                inValidList.add(bean);
                continue;
            }

            //不在有效期内
            if(bean.limitStartDate > currentTime || bean.limitEndDate < currentTime) {
                bean.enable = false;
                inValidList.add(bean);
                continue;
            }
            if(bean.couponType == 1) { //满减券
                // The deduction itself must lie within [couponMin, couponMax]: nominalAmount 20
                // with limits 10 and 50 passes.
                if(bean.nominalAmount < mGoods4SaleVo.couponMin || bean.nominalAmount > mGoods4SaleVo.couponMax) {
                    bean.enable = false;
                    inValidList.add(bean);
                    continue;
                }
            } else if(bean.couponType == 2) { //折扣券
                // The reduction is price minus price*nominalAmount/10: with amount 200 and
                // nominalAmount 9 it is 200 - 180 = 20, which must lie within [couponMin,
                // couponMax].
                if(mGoods4SaleVo.amount - (float)(bean.nominalAmount * mGoods4SaleVo.amount / 10) < mGoods4SaleVo.couponMin
                        || mGoods4SaleVo.amount - (float)(bean.nominalAmount * mGoods4SaleVo.amount / 10) > mGoods4SaleVo.couponMax) {
                    bean.enable = false;
                    inValidList.add(bean);
                    continue;
                }
            }
            // limitAmount is a minimum spend: a coupon with limitAmount 100 is unusable on goods
            // priced 99.
            if(bean.limitAmount > mGoods4SaleVo.amount) {
                bean.enable = false;
                inValidList.add(bean);
                continue;
            }
            validList.add(bean);
        }

        validList.addAll(inValidList);

        if(mView != null) {
            if(isToCancel) {
                mView.cancelUse(validList);
            } else {
                mView.refreshData(validList, mFrom);
                mView.hideLoadingView();
            }
        }
    }

    @Override
    public void onDestroy() {
        // With the view cleared, pending data-source callbacks and later calls skip every view
        // update.
        mView = null;
    }
}
