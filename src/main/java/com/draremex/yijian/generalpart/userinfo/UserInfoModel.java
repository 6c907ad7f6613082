/*
 * Performs the network calls behind the user-info screen: saving profile fields, fetching province
 * and city data, and uploading an avatar image. Each method builds its request through
 * ApiService.createApiService3(), runs it on the IO scheduler and delivers results on the Android
 * main thread, so callbacks may touch views. Transport errors are reduced to one fixed message and
 * the Throwable is dropped. The profile and avatar calls also turn a non-success status into
 * onFailure with the server's own message.
 */
package com.draremex.yijian.generalpart.userinfo;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoModel implements IUserInfoContract.Model {
    @Override
    public void uploadUserInfo(String nickName, String gender, long provinceID, long cityID,
            final Callback<LoginResponse> callback) {
        ApiService.createApiService3().updateUserInfo(nickName, gender, provinceID, cityID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<LoginResponse>() {
                @Override
                public void onCompleted() {
                    // With RxJava's Subscriber, onCompleted does not follow onError, so
                    // callback.onComplete runs only after a stream that ended normally.
                    callback.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // The exception is discarded, so the caller sees this fixed text for timeouts,
                    // parse errors and every other stream failure alike.
                    callback.onFailure("请求失败,请检查您的网络设置!");
                }

                @Override
                public void onNext(LoginResponse response) {
                    // A status s of 1 means success. Only then is the server time offset saved
                    // from currServerDate, before the caller sees the response; any other value
                    // hands m to onFailure.
                    if (response.s == 1) {
                        SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure(response.m);
                    }
                }
            });
    }

    @Override
    public void getProvincesAndCities(final Callback<Object> callback) {
        // Requests with an empty string argument and passes the reply on untyped and unchecked,
        // with no status test.
        ApiService.createApiService3().getSigAdds("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    callback.onFailure("请求失败,请检查您的网络设置!");
                }

                @Override
                public void onNext(Object data) {
                    callback.onSuccess(data);
                }
            });
    }

    @Override
    public void uploadUserAvatar(File file, long categoryId, final Callback<UpdateAvatarResponse> callback) {
        // The whole file becomes the request body with media type multipart/form-data; categoryId
        // travels as a separate argument to uploadFile.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ApiService.createApiService3().uploadFile(requestFile, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<UpdateAvatarResponse>() {
                @Override
                public void onCompleted() {
                    callback.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    callback.onFailure("请求失败,请检查您的网络设置!");
                }

                @Override
                public void onNext(UpdateAvatarResponse response) {
                    // As in uploadUserInfo, only s == 1 counts as success and updates the time
                    // offset. Any other value passes m to onFailure.
                    if (response.s == 1) {
                        SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure(response.m);
                    }
                }
            });
    }
}
