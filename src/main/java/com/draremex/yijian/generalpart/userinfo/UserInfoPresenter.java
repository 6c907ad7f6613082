/*
 * Drives the user-info screen by pulling input from the attached view, passing it to the model and
 * writing results into local storage through mSpUtil. Province and city data is cached as a string
 * under the key SigAdds. prepareStatus fills that cache, and showCityPicker refuses to open the
 * picker while it is empty, so prepareStatus should run before the picker is offered. Each network
 * request is made only when the device reports a connection; otherwise a toast is shown.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.List;

public class UserInfoPresenter extends BaseMVPPresenter<IUserInfoContract.View, IUserInfoContract.Model>
        implements IUserInfoContract.Presenter {
    public UserInfoPresenter(IUserInfoContract.Model model) {
        super(model);
    }

    @Override
    public void prepareStatus() {
        checkViewAttachStatus();
        final IUserInfoContract.View view = getMvpView();
        // Fetches only when nothing is cached yet; once a value is stored, later calls do nothing.
        if (TextUtils.isEmpty(mSpUtil.getString("SigAdds"))) {
            if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
                getMvpModel().getProvincesAndCities(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The reply is stored via toString(), so the cached text is whatever form
                        // that object produces. A failed fetch leaves the key empty, and a later
                        // prepareStatus call tries again.
                        mSpUtil.putString("SigAdds", data.toString());
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                view.showToast("请检查您的网络设置!");
            }
        }
    }

    @Override
    public void uploadUserInfo() {
        checkViewAttachStatus();
        final IUserInfoContract.View view = getMvpView();

        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().uploadUserInfo(view.getNickName(), view.getGender(), view.getProvinceId(), view.getCityId(),
                new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (response.s == 1) {
                            // The delivery addresses of the stored user are copied onto the new
                            // user data before saveUser overwrites it, so the locally held list
                            // survives the update.
                            List<LoginResponse.DataBean.AddressInfo> addressInfoList = mSpUtil.getUser().deliveryAddr;
                            response.data.deliveryAddr = addressInfoList;
                            // uid, user and sk are all persisted before the view is told, so
                            // onRequestSuccess can read the new values from storage.
                            mSpUtil.saveUid(response.data.uid);
                            mSpUtil.saveUser(response.data);
                            mSpUtil.setSK(response.data.sk);
                            view.showToast("保存成功");
                            view.onRequestSuccess(response);
                        } else {
                            view.showToast(response.m);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.onRequestError(errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void uploadUserAvatar() {
        checkViewAttachStatus();
        final IUserInfoContract.View view = getMvpView();
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            // The returned URL in response.data replaces headImageUrl on the stored user. On
            // success the view gets no call; only failures show a toast.
            getMvpModel().uploadUserAvatar(view.getUserAvatarFile(), mSpUtil.getCategoryId(),
                new Callback<UpdateAvatarResponse>() {
                    @Override
                    public void onSuccess(UpdateAvatarResponse response) {
                        LoginResponse.DataBean user = mSpUtil.getUser();
                        user.headImageUrl = response.data;
                        mSpUtil.saveUser(user);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void showCityPicker() {
        checkViewAttachStatus();
        IUserInfoContract.View view = getMvpView();
        // An empty cache here means prepareStatus has not yet stored the address data or its fetch
        // failed.
        if (TextUtils.isEmpty(mSpUtil.getString("SigAdds"))) {
            view.showToast("地址信息加载失败,请稍后再试");
        } else {
            view.showCityPicker();
        }
    }
}
