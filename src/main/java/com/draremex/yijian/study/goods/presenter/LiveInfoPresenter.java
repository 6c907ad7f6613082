/*
 * Drives the live-course introduction screen. setGoodsData stores the current id, the id and name
 * lists and the new-customer flag, and getGoodsDetail loads the goods through the repository
 * behind a dialog or full-page loader. The presenter also loads the syllabus groups, expands one
 * group's children on demand, and handles audition and purchase clicks using the goods and child
 * live lists the repository holds. Purchase sends a purchased goods to order review, an
 * unpurchased one to payment, and a logged-out user to login.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.goods.contract.LiveInfoContract;
import com.draremex.yijian.study.goods.repository.LiveInfoRepository;
import com.draremex.yijian.study.goods.repository.dataSource.LiveInfoDataSource;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * desc: 直播课程介绍 Presenter
 */
public class LiveInfoPresenter implements LiveInfoContract.Presenter {

    private LiveInfoContract.View mView;
    private LiveInfoRepository mRepository;
    private long mGoodsId;

    private ArrayList<Long> mGoodsIdList = new ArrayList<>();
    private ArrayList<String> mGoodsNameList = new ArrayList<>();

    public boolean mIsNewCustom;
    /**
     * Set only when the syllabus callback succeeds and never reset, so a failed load leaves it
     * false.
     */
    private boolean mSyllabusReady;

    public LiveInfoPresenter(LiveInfoContract.View view, LiveInfoRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void setGoodsId(int position) {
        // Indexes mGoodsIdList, so setGoodsData must have supplied a list containing this
        // position; the chosen id is then used by getGoodsDetail and returned by getGoodsId.
        mGoodsId = mGoodsIdList.get(position);
    }

    @Override
    public long getGoodsId() {
        return mGoodsId;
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
        // No connection shows the no-network view and skips both the loader and the request.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.showNoNetworkView();
            }
            return;
        }

        if (mView != null) {
            if (showDialog) {
                mView.showLoadingDialog();
            } else {
                mView.showLoadingView();
            }
        }

        // New customers send custom type "4"; everyone else sends an empty string.
        String customType = mIsNewCustom ? "4" : "";
        mRepository.getGoodsDetail(mGoodsId, customType, new LiveInfoDataSource.GetGoodsDetailCallback() {
            @Override
            public void onGetGoodsDetail(GoodsInfo info) {
                if (mView != null) {
                    mView.showContentView();

                    if (showDialog) {
                        mView.hideLoadingDialog();
                    } else {
                        mView.hideLoadingView();
                    }

                    // With s equal to 1 the goods goes to the view; any other value only shows the
                    // response message. A null response just switches to content with the loader
                    // hidden.
                    if (info != null && info.s == 1) {
                        mView.refreshView(showDialog, mIsNewCustom, info.data, mGoodsId, mGoodsIdList, mGoodsNameList);
                    } else if (info != null) {
                        mView.showToast(info.m);
                    }
                }
            }

            @Override
            public void onGetGoodsDetailFailed(String msg) {
                // The repository's message is dropped in favour of the shared network-error
                // string, after hiding whichever loader was shown.
                if (mView != null) {
                    if (showDialog) {
                        mView.hideLoadingDialog();
                    } else {
                        mView.hideLoadingView();
                    }
                    mView.showToast(context.getResources().getString(R.string.public_network_error_text));
                }
            }
        });
    }

    /**
     * Requests the syllabus for the current goods id. On success the ready flag is set before the
     * view check, so it turns true even when the view is already gone.
     */
    private void getLiveSyllabus() {
        mRepository.getLiveSyllabus(mGoodsId, new LiveInfoDataSource.GetLiveSyllabusCallback() {
            @Override
            public void onGetLiveSyllabus(ArrayList<GoodsModuleVo> groupList, SparseArray<ArrayList<LiveVo>> childLiveDataList, SparseArray<ArrayList<VideoVo>> childVideoDataList) {
                mSyllabusReady = true;
                if (mView != null) {
                    mView.refreshCourseAdapter(groupList, childLiveDataList, childVideoDataList);
                }
            }

            @Override
            public void onGetLiveSyllabusFailed(String msg) {

            }
        });
    }

    @Override
    public boolean getSyllabusReady() {
        return mSyllabusReady;
    }

    @Override
    public void getLiveSyllabusChild(final int groupPosition) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        mRepository.getLiveSyllabusChild(groupPosition, new LiveInfoDataSource.GetLiveSyllabusChildCallback() {
            @Override
            public void onGetLiveSyllabusChild(int groupPosition) {
                if (mView != null) {
                    // The group position passed back by the callback, which shadows the argument,
                    // selects the list to refresh.
                    mView.refreshCourseListChild(groupPosition);
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onGetLiveSyllabusChildFailed() {
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onAuditionClick(int groupPosition, int childPosition) {
        if (mView != null) {
            boolean purchased = mRepository.getGoodsInfoData().purchased;
            if (purchased) {
                mView.showGoStudyDialog();
            } else {
                LiveVo liveVo = mRepository.getChildLiveDataList().get(groupPosition).get(childPosition);
                mView.goLive(liveVo);
            }
        }
    }

    @Override
    public boolean getIsNewCustom() {
        return mIsNewCustom;
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        return mRepository.getGoodsInfoData();
    }

    @Override
    public void onPurchaseClick(Context context) {
        if (mView != null) {
            if (SpUtil.getInstance(context).isLogin()) {
                Goods4SaleVo info = mRepository.getGoodsInfoData();
                if (info.purchased) {
                    mView.goReviewOrder(info, mIsNewCustom);
                } else {
                    mView.goPurchase(info, mIsNewCustom);
                }
            } else {
                mView.goLogin();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending detail, syllabus and child callbacks stop touching the view, though the
        // syllabus-ready flag can still be set.
        mView = null;
    }

}
