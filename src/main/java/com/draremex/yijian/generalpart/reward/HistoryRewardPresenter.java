/*
 * Decides whether to request the history list and routes each result to the attached view.
 */
package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

public class HistoryRewardPresenter
        extends BaseMVPPresenter<IHistoryRewardContract.View,IHistoryRewardContract.Model>
    implements IHistoryRewardContract.Presenter{

    public HistoryRewardPresenter(IHistoryRewardContract.Model model) {
        super(model);
    }

    @Override
    public void getTaskListByCategoryId() {
        checkViewAttachStatus();
        // Runs after checkViewAttachStatus; the view read here is captured once and used by every
        // callback of this request.
        final IHistoryRewardContract.View view = getMvpView();
        // With no network the model is never called and only a toast is shown, leaving the list
        // and the empty layout as they were.
        if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())){

            // The category id comes from stored preferences through mSpUtil, not from the view.
            getMvpModel().getTaskListByCategoryId(mSpUtil.getCategoryId(), new Callback<TaskListResponse>() {
                @Override
                public void onSuccess(TaskListResponse response) {
                    // A successful response with null or empty data counts as nothing to show: the
                    // view gets a toast with the server message m instead of onRequestSuccess.
                    if(response.data!=null&&response.data.size()>0){
                        view.onRequestSuccess(response);
                    }else{
                        view.showToast(response.m);
                    }
                }

                @Override
                public void onFailure(String failResult) {
                    view.onRequestError(failResult);
                }

                // Completion needs no handling because success and failure have already updated
                // the view.
                @Override
                public void onComplete() {

                }
            });

        }else{
            view.showToast("请检查您的网络设置!");
        }
    }
}
