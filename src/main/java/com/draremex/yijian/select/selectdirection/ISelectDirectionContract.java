/*
 * Declares how the direction-selection screen is split: the view supplies a category id and shows
 * results, the presenter fetches directions and saves a choice, and the model does the lookup and
 * reports back only through a Callback.
 */
package com.draremex.yijian.select.selectdirection;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.select.bean.GetDirectionsResponse;

public interface ISelectDirectionContract {

    interface Model extends BaseMVPModel {
        void getDirectionsByCategoryId(long mCategoryId, Callback<GetDirectionsResponse> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<GetDirectionsResponse> {
        void showToast(String message);
        /**
         * Returned as long to match the model's parameter, which the presenter passes it to
         * unchanged.
         */
        long getCategoryId();
    }

    interface Presenter {
        void getDirectionsByCategoryId();
        void saveDirectionInfo(GetDirectionsResponse.DataBean dataBean);
    }
}
