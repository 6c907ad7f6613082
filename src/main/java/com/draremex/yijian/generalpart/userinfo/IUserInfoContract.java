package com.draremex.yijian.generalpart.userinfo;

import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

import java.io.File;

/**
 * Contract for the user info screen: the view holds the edited profile, the model sends it and
 * the avatar to the server and fetches the provinces and cities, and the presenter drives both.
 */
public interface IUserInfoContract {

    /**
     * A saved profile returns as LoginResponse through the BaseRequestView callbacks.
     */
    interface View extends BaseRequestView<LoginResponse> {
        void showToast(String msg);

        String getNickName();

        String getGender();

        long getProvinceId();

        long getCityId();

        File getUserAvatarFile();

        void showCityPicker();
    }

    interface Model extends BaseMVPModel {
        void uploadUserInfo(String nickName, String gender, long provinceID, long cityID, Callback<LoginResponse> callback);

        void getProvincesAndCities(Callback<Object> callback);

        void uploadUserAvatar(File file, long categoryId, Callback<UpdateAvatarResponse> callback);
    }

    interface Presenter {
        /**
         * Fetches the provinces and cities once, while none are stored.
         */
        void prepareStatus();

        void uploadUserInfo();

        void uploadUserAvatar();

        void showCityPicker();
    }
}
