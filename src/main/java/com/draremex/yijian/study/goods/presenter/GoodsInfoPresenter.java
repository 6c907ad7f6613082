/*
 * Drives the goods introduction screen. setGoodsData stores the current id, the id and name lists
 * and the new-customer flag. getGoodsDetail checks connectivity, shows a dialog or full-page
 * loader, fetches the detail through the repository and passes it to the view, while
 * onPurchaseClick sends a logged-in user to payment and others to login. Goods data for purchase
 * is read back from the repository, and every view call is guarded because onDestroy clears the
 * view while a request may still be pending.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.contract.GoodsInfoContract;
import com.draremex.yijian.study.goods.repository.GoodsInfoRepository;
import com.draremex.yijian.study.goods.repository.dataSource.GoodsInfoDataSource;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * desc: 商品介绍 Presenter
 */
public class GoodsInfoPresenter implements GoodsInfoContract.Presenter {

    private GoodsInfoContract.View mView;
    private GoodsInfoRepository mRepository;
    /**
     * Id used by the next detail request; replaced by setGoodsData or by setGoodsId picking an
     * entry from mGoodsIdList.
     */
    private long mGoodsId;

    /**
     * When true the detail request sends custom type "4", otherwise an empty string; the flag is
     * also forwarded to the view on refresh and purchase.
     */
    public boolean mIsNewCustom;
    /**
     * Empty until setGoodsData replaces them with the caller's list objects, which are held by
     * reference rather than copied.
     */
    private ArrayList<Long> mGoodsIdList = new ArrayList<>();
    private ArrayList<String> mGoodsNameList = new ArrayList<>();

    public GoodsInfoPresenter(GoodsInfoContract.View view, GoodsInfoRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void setGoodsId(int position) {
        // Position indexes mGoodsIdList, so it must lie within the list given to setGoodsData;
        // with ids [11, 12], position 1 makes 12 the current id.
        mGoodsId = mGoodsIdList.get(position);
    }

    @Override
    public void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewCustom) {
        mGoodsId = goodsId;
        mGoodsIdList = goodsIdList;
        mGoodsNameList = goodsNameList;
        mIsNewCustom = isNewCustom;
    }

    @Override
    public void getGoodsDetail(final Context context, final boolean showDialog) {
        // Without a connection no loader is shown and no request is made; only the no-network view
        // appears.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.showNoNetworkView();
            }
            return;
        }

        // showDialog picks the loading style, and the callbacks below hide that same style.
        if (mView != null) {
            if (showDialog) {
                mView.showLoadingDialog();
            } else {
                mView.showLoadingView();
            }
        }

        String customType = mIsNewCustom ? "4" : "";
        // The callback reads the fields when it runs, so a setGoodsId call made before the
        // response arrives changes the id passed to refreshView.
        mRepository.getGoodsDetail(mGoodsId, customType, new GoodsInfoDataSource.GetGoodsDetailCallback() {
            @Override
            public void onGetGoodsDetail(GoodsInfo info) {
                if (mView != null) {
                    mView.showContentView();

                    if (showDialog) {
                        mView.hideLoadingDialog();
                    } else {
                        mView.hideLoadingView();
                    }

                    // With s equal to 1 the view gets the goods data; any other value hides the
                    // progress bar and shows the response message. A null response only switches
                    // to content and hides the loader.
                    if (info != null && info.s == 1) {
                        mView.refreshView(showDialog, mIsNewCustom, info.data, mGoodsId, mGoodsIdList, mGoodsNameList);
                    } else if (info != null) {
                        mView.hideProgressBar();
                        mView.showToast(info.m);
                    }
                }
            }

            @Override
            public void onGetGoodsDetailFailed(String msg) {
                if (mView != null) {
                    if (showDialog) {
                        mView.hideLoadingDialog();
                    } else {
                        mView.hideLoadingView();
                    }
                    mView.hideProgressBar();
                    mView.showToast(context.getResources().getString(R.string.public_network_error_text));
                }
            }
        });
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        return mRepository.getGoodsInfoData();
    }

    @Override
    public void onPurchaseClick(Context context) {
        if (mView != null) {
            // Login state comes from SpUtil; a logged-in user is sent on with the repository's
            // goods and the new-customer flag.
            if (SpUtil.getInstance(context).isLogin()) {
                mView.goPurchase(mRepository.getGoodsInfoData(), mIsNewCustom);
            } else {
                mView.goLogin();
            }
        }
    }

    @Override
    public void onDestroy() {
        // With the view gone, every pending callback does nothing.
        mView = null;
    }

}
