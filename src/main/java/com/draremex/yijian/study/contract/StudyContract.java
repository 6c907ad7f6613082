/*
 * Defines the study home screen contract: the Presenter takes requests for goods, banners and
 * today's lives and handles clicks, and the View receives results, failures, toasts and navigation
 * calls. Every Presenter method takes a Context, and most also take the user id.
 */
package com.draremex.yijian.study.contract;

import android.content.Context;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface StudyContract {


    interface Presenter extends BasePresenter {
        /**
         * The min and max filter bounds are passed as strings, alongside a category and a
         * free-text keyword.
         */
        void getGoodsList(Context context,int userId, int category, String keyword, String min, String max);

        void getBannerData(Context context, int category, int status, String position);

        void getTodayLive(Context context, int userId);

        void onFreeVideoClick(Context context, int userId);

        void onPointVideoClick(Context context,int userId);

        void onBannerClick(Context context, Advo bannerData);

    }

    interface View extends BaseView {

        /**
         * Lives and goods are opened by their long id, while goLivingActivity below takes the
         * whole LiveCourse.
         */
        void goLiveInfo(long id);

        void goGoodsInfo(long id);

        void goFreeVideo();

        void goPointVideo();

        void goLogin();

        void refreshBanner(ArrayList<Advo> data);

        void refreshGoodsList(ArrayList<Goods4SaleVo> data);

        void refreshGoodsListFaild();

        void refreshToadyLive(ArrayList<LiveCourse> data);

        void refreshToadyLiveFaild();

        void hideBanner();

        void showWrongParamToast();

        void showWrongNetworkToast();

        void netError();

        void goLivingActivity(boolean immediate, String userType, LiveCourse liveCourse);

        void getRecomendLive(LiveCourse data, Goods4SaleVo goods);

        void getRecomendLiveFaild();

        void showToast(String successBack);

        void showNewCustomGiftToast();

        void goRewardDetails(String url);

        void setPtrRefreshView(boolean enable);

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    /**
     * Narrower view that repeats only the goods list result, failure and network error callbacks
     * of View.
     */
    interface GoodsListView extends BaseView {
        void refreshGoodsList(ArrayList<Goods4SaleVo> data);

        void refreshGoodsListFaild();

        void netError();
    }
}
