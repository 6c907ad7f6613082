/*
 * Declares the view and presenter pair for a live-course introduction screen. Besides loading the
 * goods and routing purchase or login, the presenter feeds the view a syllabus of groups with live
 * and video children. It also loads one group's children on request, and answers an audition click
 * with either a live item or a go-study dialog.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;
import android.util.SparseArray;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * desc: 直播课程契约
 */
public interface LiveInfoContract {

    interface View extends BaseView {

        void showToast(String msg);

        void refreshView(boolean showDialog, boolean isNewCustom, Goods4SaleVo info, long goodsId,
                         ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList);

        /**
         * Hands over the syllabus groups plus their live and video children, held in sparse arrays
         * with int keys.
         */
        void refreshCourseAdapter(ArrayList<GoodsModuleVo> groupList, SparseArray<ArrayList<LiveVo>> childLiveDataList,
                                  SparseArray<ArrayList<VideoVo>> childVideoDataList);

        /**
         * Called once one group's children have loaded, with that group's position.
         */
        void refreshCourseListChild(int groupPosition);

        void goPurchase(Goods4SaleVo info, boolean isNewCustom);

        /**
         * Alternative to goPurchase, chosen by the presenter when the goods is already purchased.
         */
        void goReviewOrder(Goods4SaleVo info, boolean isNewCustom);

        void goLogin();

        void goLive(LiveVo liveVo);

        void showGoStudyDialog();

        void showLoadingView();

        void showContentView();

        void hideLoadingView();

        void showNoNetworkView();

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Presenter extends BasePresenter {

        /**
         * Picks a position from the id list given to setGoodsData, which must be called first.
         */
        void setGoodsId(int index);

        long getGoodsId();

        void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewCustom);

        void getGoodsDetail(Context context, boolean showDialog);

        /**
         * Reports whether the syllabus load has succeeded at least once.
         */
        boolean getSyllabusReady();

        void getLiveSyllabusChild(int groupPosition);

        /**
         * Both positions address the child live lists kept by the repository.
         */
        void onAuditionClick(int groupPosition, int childPosition);

        boolean getIsNewCustom();

        Goods4SaleVo getGoodsInfoData();

        void onPurchaseClick(Context context);
    }

}
