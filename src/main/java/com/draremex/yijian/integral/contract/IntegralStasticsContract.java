/*
 * Ties the integral statistics screen to its presenter. The presenter fetches the server total and
 * one day's local records, then drives one of two view types: a full statistics view, or an
 * exchange view that only needs the total.
 */
package com.draremex.yijian.integral.contract;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

public interface IntegralStasticsContract {

    /**
     * Both requests are asynchronous, so results reach the view through its callbacks rather than
     * through return values.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 从服务器上获取总的积分
         */
        void getIntegralDataForServer();

        /**
         * 获取本地当前日期的积分记录
         *
         * @param date 日期
         */
        void getLocalDayIntegralRecord(String date);
    }


    /**
     * For a day with records, the presenter calls showHasRecordView and then exactly one show or
     * hide method for each of live, video and exam.
     */
    public interface View extends BaseView {

        /**
         * 返回服务器上的总积分
         */
        void returnIntegralData(int mAllIntegralCount);


        /**
         * 没有当天的积分记录
         */
        void showNoRecordView();

        /**
         * 有当天的积分记录
         */
        void showHasRecordView();


        /**
         * 展示直播课的积分
         *
         * @param liveAllCount    总的积分，指的是文字显示的积分值
         * @param liveProportion  在总积分中的占比，通过进度条显示
         */
        void showLiveView(long liveAllCount, int liveProportion);


        /**
         * 展示点播视频课的积分
         *
         * @param videoAllCount   总的积分，指的是文字显示的积分值
         * @param videoProportion 在总积分中的占比，通过进度条显示
         */
        void showVideoView(long videoAllCount, int videoProportion);

        /**
         * 展示考试练习的积分
         *
         * @param examAllCount    总的积分，指的是文字显示的积分值
         * @param examProportion  在总积分中的占比，通过进度条显示
         */
        void showExamView(long examAllCount, int examProportion);


        /**
         * 隐藏直播课
         */
        void hideLiveView();

        /**
         * 隐藏考试
         */
        void hideExamView();

        /**
         * 隐藏点播课
         */
        void hideVideoView();
    }

    /**
     * Used by screens that only display the total; it receives the same num that
     * View.returnIntegralData gets.
     */
    public interface ExchangeIntegralView extends BaseView {

        /**
         * 返回服务器上的总积分
         */
        void returnIntegralData(int mAllIntegralCount);
    }
}
