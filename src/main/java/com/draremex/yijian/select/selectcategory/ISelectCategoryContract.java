/*
 * Defines the contract for choosing a category. The view supplies the chosen id and navigates. The
 * presenter decides between the direction screen and a subject request. The model runs that
 * request and reports through a Callback.
 */
package com.draremex.yijian.select.selectcategory;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

import java.util.ArrayList;

public interface ISelectCategoryContract {

    interface Model extends BaseMVPModel {
        void getSubjectListByCategoryId(long categoryId, Callback<GetSubjectByCategoryResponse> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<GetSubjectByCategoryResponse> {
        /**
         * Read by the presenter at each step, so the view must store the clicked id before calling
         * judgeToSelectDirection.
         */
        int getCategoryId();

        void showToast(String message);

        void toSelectDirectionActivity();

        void getSubjectList();
    }

    interface Presenter {
        void getSubjectListByCategoryId();

        ArrayList<GetDirectionsResponse.DataBean> initCategoryList();

        void judgeToSelectDirection();
    }
}
