/*
 * Groups the View, Model and Presenter interfaces of the user screen. The presenter reads login
 * state, statistics and exam data through the model and pushes results into the view: the
 * logged-in or logged-out layout, countdown text and the day's integral count.
 */
package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface IMeContract {

    interface View extends BaseRequestView<GetUserStatisResponse> {
        void showHasLoginView(LoginResponse.DataBean dataBean);
        void showNotLoginView();
        void showToast(String msg);
        void setExaminationCountDownDay(String day);
        void returnIntegralCount(int num);
    }

    interface Model extends BaseMVPModel {
        void getUserStatistics(long userId, Callback<GetUserStatisResponse> callback);
        /**
         * Returns the countdown already as text, which the view displays without further
         * formatting.
         */
        String getExaminationCountDownDayByBuildType(int examinationId);
    }

    interface Presenter {
        void prepareStatus();
        void getUserStatistics();
        void getLocalDayIntegralRecord(String time);
    }
}
