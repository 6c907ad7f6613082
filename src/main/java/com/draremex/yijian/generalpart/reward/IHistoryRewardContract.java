/*
 * Ties the history reward screen's view, presenter and model together. The View's success and
 * error callbacks come from BaseRequestView, typed to TaskListResponse, and the model reports
 * through Callback.
 */
package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface IHistoryRewardContract {

    interface Presenter{
        void getTaskListByCategoryId();
    }

    interface Model extends BaseMVPModel{
        /**
         * The presenter supplies categoryId, and the result is delivered only through callback.
         */
        void getTaskListByCategoryId(long categoryId,Callback<TaskListResponse> callback);
    }
    interface View extends BaseRequestView<TaskListResponse>{
        void showToast(String message);
    }

}
