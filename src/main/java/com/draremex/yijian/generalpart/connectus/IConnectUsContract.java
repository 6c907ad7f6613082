/*
 * Declares the contract for the contact screen. The presenter methods are the screen's entry
 * points, and the model methods take explicit ids plus a Callback for the asynchronous result. The
 * view methods are what the presenter calls back with results, errors and red point or options
 * indicator changes.
 */
package com.draremex.yijian.generalpart.connectus;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;

public interface IConnectUsContract {

    interface View extends BaseRequestView<OrderNew> {

        void onGetUserResearchSuccess(GetAdvListResponse getAdvListResponse);

        void onGetUserResearchError(String msg);

        void showResearchRedPoint();

        void hideResearchRedPoint();

        void showToast(String message);

        void onOptionsSizeBiggerThanZero();

        void onOptionsSizeEqualsZero();
    }

    /**
     * Ids arrive as arguments; the presenter reads them from stored settings before calling.
     */
    interface Model extends BaseMVPModel {

        void getUserOrder(int activeState, long categoryChildId, Callback<OrderNew> callback);

        void getAds(int catCode, int categoryChildId, String ids, String publishType, Callback<GetAdvListResponse> callback);

        void getOptionsAndSuggestions(Callback<Integer> callback);
    }

    interface Presenter {

        void getUserOrder();

        void getUserResearch();

        void clickToDoResearch(int adId);

        void getOptionsAndSuggestions();

        String getXiaoNengUrlCategoryId();
    }
}
