/*
 * Drives the integral statistics screens by asking the repository for the server total or for one
 * day's local records and turning the asynchronous results into view calls. Which view it serves
 * depends on which constructor was used. onDestroy clears both view references. Day records are
 * grouped by type into live, video and exam sums before any of them are shown.
 */
package com.draremex.yijian.integral.presenter;

import android.content.Context;

import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.contract.IntegralStasticsContract;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSource;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSourceRemote;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * @描述 展示积分统计的页面的Presenter
 */

public class IntegralStasticsPresenter implements IntegralStasticsContract.Presenter {

    /**
     * Set only by the first constructor; getLocalDayIntegralRecord needs it and returns without
     * doing anything when it is null.
     */
    private IntegralStasticsContract.View mView;
    private IntegralStasticsRepository mRepository;
    /**
     * Set only by the second constructor; only the total-integral result is delivered to it.
     */
    private IntegralStasticsContract.ExchangeIntegralView exchangeIntegralView;
    private Context mContext;
    /**
     * Supplies the user id passed with each repository request.
     */
    private SpUtil mSputil;

    public IntegralStasticsPresenter(Context context ,IntegralStasticsContract.View view, IntegralStasticsRepository repository) {
        mContext = context;
        this.mView = view;
        this.mRepository = repository;
        this.mSputil = SpUtil.getInstance(mContext);
    }


    public IntegralStasticsPresenter(Context context ,IntegralStasticsContract.ExchangeIntegralView view, IntegralStasticsRepository repository) {
        mContext = context;
        this.exchangeIntegralView = view;
        this.mRepository = repository;
        this.mSputil = SpUtil.getInstance(mContext);
    }


    @Override
    public void start() {

    }

    /**
     * Nulls both views. The total-integral callback rechecks each reference, so a result that
     * arrives after this updates nothing.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }

        if (exchangeIntegralView != null){
            exchangeIntegralView = null;
        }

    }

    @Override
    public void getIntegralDataForServer() {
        // With no view attached there is nobody to notify, so no request is made.
        if(mView == null && exchangeIntegralView == null){
            return;
        }
        mRepository.getIntegralDataForServer(mSputil.getUid(), new IntegralStasticsDataSourceRemote.IntegralDataCallback() {
            @Override
            public void onIntegralDataSuccess(IntegralInfo integralInfo) {
                // The total is forwarded only when the response exists, s equals 1 and data is
                // present; any other response, and the empty failure callback below, leave the
                // screen unchanged.
                if (integralInfo != null && integralInfo.s == 1 && integralInfo.data != null) {
                    if(mView != null){
                        mView.returnIntegralData(integralInfo.data.num);
                    }

                    if(exchangeIntegralView != null){
                        exchangeIntegralView.returnIntegralData(integralInfo.data.num);
                    }


                }
            }

            @Override
            public void onIntegralDataFail() {

            }
        });
    }

    @Override
    public void getLocalDayIntegralRecord(String date) {
        if (mView == null) {
            return;
        }
        mRepository.getLocalDayIntegralRecord(date, mSputil.getUid(), new IntegralStasticsDataSource.IntegralDayRecordCallback() {
            @Override
            public void onIntegralDaySuccess(ArrayList<IntegralRecord> integralRecordArrayList) {
                // A null or empty list shows the no-record view; otherwise the record view is
                // shown before the three category rows are filled.
                if (integralRecordArrayList != null && integralRecordArrayList.size() > 0) {
                    mView.showHasRecordView();
                    parseIntegralData(integralRecordArrayList);
                } else {
                    mView.showNoRecordView();
                }
            }
        });
    }

    /**
     * Sums each category's numericalValue into its AllCount and its integralCount into its
     * Proportion, ignoring records of any other type. For example, two type 2 records with
     * numericalValue 30 and 20 and integralCount 5 and 3 give showLiveView(50, 8).
     */
    private void parseIntegralData(ArrayList<IntegralRecord> integralRecordArrayList) {
        long liveAllCount = 0;
        long videoAllCount = 0;
        long examAllCount = 0;

        int liveProportion = 0;
        int videoProportion = 0;
        int examProportion = 0;

        // 记录类型：1 点播课，2 直播课，3 考试
        for (int i = 0; i < integralRecordArrayList.size(); i++) {
            if (integralRecordArrayList.get(i).type == 2) {
                liveAllCount = liveAllCount + integralRecordArrayList.get(i).numericalValue;
                liveProportion = liveProportion + integralRecordArrayList.get(i).integralCount;
            } else if (integralRecordArrayList.get(i).type == 1) {
                videoAllCount = videoAllCount + integralRecordArrayList.get(i).numericalValue;
                videoProportion = videoProportion + integralRecordArrayList.get(i).integralCount;
            } else if (integralRecordArrayList.get(i).type == 3) {
                examAllCount = examAllCount + integralRecordArrayList.get(i).numericalValue;
                examProportion = examProportion + integralRecordArrayList.get(i).integralCount;
            }
        }

        // A category is shown only when both of its sums are positive, so a zero or negative value
        // in either one hides its row.
        if (liveAllCount > 0 && liveProportion > 0) {
            mView.showLiveView(liveAllCount, liveProportion);
        } else {
            mView.hideLiveView();
        }


        if (videoAllCount > 0 && videoProportion > 0) {
            mView.showVideoView(videoAllCount, videoProportion);
        } else {
            mView.hideVideoView();
        }


        if (examAllCount > 0 && examProportion > 0) {
            mView.showExamView(examAllCount, examProportion);
        } else {
            mView.hideExamView();
        }
    }
}
