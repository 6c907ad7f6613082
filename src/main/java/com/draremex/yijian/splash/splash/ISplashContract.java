/*
 * Declares the three roles of the splash screen. The model fetches a category's subject list
 * through a callback. The view receives results and performs the screen jumps. The presenter
 * decides the entry type, the category and the destination from stored settings.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

public interface ISplashContract {

    interface Model extends BaseMVPModel {

        void getSubjectListByCategoryId(long categoryId, Callback<GetSubjectByCategoryResponse> callback);
    }

    interface View extends BaseRequestView<GetSubjectByCategoryResponse> {

        void showToast(String msg);

        void toHomeActivity();

        /**
         * type is passed through unchanged to the navigation screen; the presenter sends 0, 1 or 2
         * depending on the route it takes.
         */
        void toNavigationActivity(int type);

        void toSelectCategoryActivity();

        void toSelectDirectionActivity();

        int getCategoryId();

        void getSubjectList();
    }

    interface Presenter {

        int initEnterType();

        int initCategoryIdByBuildType();

        boolean judgeHaveExamData();

        void getSubjectListByCategoryId();

        void judgeToJumpActivityByBuildType();

        void deleteTable();

        void syncServerTime();
    }
}
