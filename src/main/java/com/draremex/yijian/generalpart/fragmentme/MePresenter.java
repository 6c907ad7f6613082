/*
 * Drives the Me screen between IMeContract.View and the model. prepareStatus picks the logged-in
 * or logged-out layout and sets the exam countdown. getUserStatistics fetches statistics when a
 * network is available, and getLocalDayIntegralRecord sums one day's locally stored points. Each
 * callback reports back to the view captured when its call started.
 */
package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSource;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

public class MePresenter extends BaseMVPPresenter<IMeContract.View, IMeContract.Model> implements IMeContract.Presenter {

    public MePresenter(IMeContract.Model model) {
        super(model);
    }


    @Override
    public void prepareStatus() {
        checkViewAttachStatus();
        final IMeContract.View view = getMvpView();
        // Being logged in is not enough: a null stored user also gets the logged-out view. The
        // countdown below is set in either case.
        if (mSpUtil.isLogin() && mSpUtil.getUser() != null) {
            view.showHasLoginView(mSpUtil.getUser());
        } else {
            view.showNotLoginView();
        }

        view.setExaminationCountDownDay(getMvpModel().getExaminationCountDownDayByBuildType(mSpUtil.getCategoryId()));
    }

    @Override
    public void getUserStatistics() {
        checkViewAttachStatus();
        final IMeContract.View view = getMvpView();
        // When offline, no request is made and only a toast is shown; onRequestError is not called
        // in that case.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().getUserStatistics(mSpUtil.getCategoryId(), new Callback<GetUserStatisResponse>() {
                @Override
                public void onSuccess(GetUserStatisResponse data) {
                    // This repeats the model's s == 1 rule. A response passed here with any other
                    // code is shown to the user as a toast rather than as a request error.
                    if (data.s == 1) {
                        view.onRequestSuccess(data);
                    } else {
                        view.showToast(data.m);
                    }
                }

                @Override
                public void onFailure(String info) {
                    view.onRequestError(info);
                }

                // Nothing is needed on completion, because onSuccess or onFailure has already
                // updated the view.
                @Override
                public void onComplete() {
                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    /**
     * 获取本地某天获得的积分总数
     */
    @Override
    public void getLocalDayIntegralRecord(String time) {
        final IMeContract.View view = getMvpView();
        IntegralStasticsRepository.getInstance(YiJianApplication.getInstance()).getLocalDayIntegralRecord(time, mSpUtil.getUid(), new IntegralStasticsDataSource.IntegralDayRecordCallback() {
            @Override
            public void onIntegralDaySuccess(ArrayList<IntegralRecord> integralRecords) {
                // A null or empty list still reports a count of 0 instead of skipping the
                // callback, so the view gets a value either way.
                if (integralRecords != null && integralRecords.size() > 0) {
                    int integralDayCount = parseIntegralData(integralRecords);
                    view.returnIntegralCount(integralDayCount);
                } else {
                    view.returnIntegralCount(0);
                }

            }
        });
    }

    /**
     * Adds up integralCount over all records as an int. For example, records of 5, 10 and 20 give
     * 35.
     */
    private int parseIntegralData(ArrayList<IntegralRecord> datas) {
        int totalIntegralCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            IntegralRecord liveIntegralRecord = datas.get(i);
            totalIntegralCount += liveIntegralRecord.integralCount;
        }
        return totalIntegralCount;
    }


}
