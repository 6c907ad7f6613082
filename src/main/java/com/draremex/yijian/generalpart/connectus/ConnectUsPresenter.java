/*
 * Drives the contact screen. Each request method first checks that a view is attached and captures
 * it. If the device has a network, it calls the model with values read from mSpUtil; otherwise it
 * shows a toast asking the user to check network settings and makes no call. Model callbacks turn
 * responses into view calls, and a success whose data list is null or empty goes down the error
 * path with the response's m text. Click flags written by clickToDoResearch are read back by
 * getUserResearch under the same key prefix to decide the red point.
 */
package com.draremex.yijian.generalpart.connectus;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.NetworkUtils;

public class ConnectUsPresenter extends BaseMVPPresenter<IConnectUsContract.View, IConnectUsContract.Model> implements IConnectUsContract.Presenter {

    public ConnectUsPresenter(IConnectUsContract.Model model) {
        super(model);
    }

    @Override
    public void getUserOrder() {
        // Called first in every request method; the view is then captured once as a final local so
        // the asynchronous callbacks can reach it.
        checkViewAttachStatus();
        final IConnectUsContract.View view = getMvpView();

        boolean hasNetwork = NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext());
        if (hasNetwork) {
            // The first argument fills the model's activeState parameter with 1, and the order
            // list is scoped to the stored child category id.
            getMvpModel().getUserOrder(1, mSpUtil.getCategoryChildId(), new Callback<OrderNew>() {
                @Override
                public void onSuccess(OrderNew orderNew) {
                    // A response with null or empty data counts as failure, so the view only gets
                    // onRequestSuccess when there is at least one order.
                    boolean hasStudyingOrder = orderNew.data != null && orderNew.data.size() > 0;
                    if (hasStudyingOrder) {
                        view.onRequestSuccess(orderNew);
                    } else {
                        view.onRequestError(orderNew.m);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.onRequestError(msg);
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            // Without a network no request is made and neither the success nor the error callback
            // fires, only this toast.
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void getUserResearch() {
        checkViewAttachStatus();
        final IConnectUsContract.View view = getMvpView();

        // A stored -1 is sent as null rather than "-1"; any other id goes as its decimal text, for
        // example 12 becomes "12".
        String directionId = mSpUtil.getDirectionId() == -1 ? null : mSpUtil.getDirectionId() + "";
        boolean hasNetwork = NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext());
        if (hasNetwork) {
            // "7" is passed as the publishType argument of the model's getAds.
            getMvpModel().getAds(mSpUtil.getCategoryId(), mSpUtil.getCategoryChildId(), directionId, "7", new Callback<GetAdvListResponse>() {
                @Override
                public void onSuccess(GetAdvListResponse getAdvListResponse) {
                    boolean hasData = getAdvListResponse.data != null &&
                            getAdvListResponse.data.size() > 0;
                    if (hasData) {
                        view.onGetUserResearchSuccess(getAdvListResponse);
                        // show the red point while any research ad has not been clicked yet
                        boolean showIndicator = false;
                        for (Advo advo : getAdvListResponse.data) {
                            // The key is the same prefix plus adId that clickToDoResearch writes.
                            // With ads 3 and 8 and only ad 3 flagged true, ad 8's flag is not
                            // true, so the loop stops there and the point is shown.
                            boolean advoClicked = mSpUtil.getBoolean("CONNECT_US_RESEAECH_CLICK" + advo.adId);
                            if (!advoClicked) {
                                showIndicator = true;
                                break;
                            }
                        }

                        if (showIndicator) {
                            view.showResearchRedPoint();
                        } else {
                            view.hideResearchRedPoint();
                        }
                    } else {
                        // An empty ad list leaves the red point as it was; only the error callback
                        // runs.
                        view.onGetUserResearchError(getAdvListResponse.m);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.onGetUserResearchError(msg);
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
    public void clickToDoResearch(int adId) {
        // Only records the click; the red point changes on the next getUserResearch call.
        mSpUtil.putBoolean("CONNECT_US_RESEAECH_CLICK" + adId, true);
    }

    @Override
    public void getOptionsAndSuggestions() {
        checkViewAttachStatus();
        final IConnectUsContract.View view = getMvpView();

        boolean hasNetwork = NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext());
        if (hasNetwork) {
            getMvpModel().getOptionsAndSuggestions(new Callback<Integer>() {
                @Override
                public void onSuccess(Integer unReadSize) {
                    // Any count of zero or less, not just zero, selects onOptionsSizeEqualsZero.
                    if (unReadSize > 0) {
                        view.onOptionsSizeBiggerThanZero();
                    } else {
                        view.onOptionsSizeEqualsZero();
                    }
                }

                // Failures are dropped, so the view keeps whatever indicator state it already had.
                @Override
                public void onFailure(String msg) {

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
    public String getXiaoNengUrlCategoryId() {
        String websit = "";
        long careId = mSpUtil.getCategoryId();

        // The long category id is cast to int before matching, and ids outside the four cases get
        // the same URL as case 9.
        switch ((int) careId) {
            case 5:
                websit = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID_5&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
                break;

            case 9:
                websit = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID_9&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
                break;

            case 16:
                websit = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID_16&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
                break;

            case 100175:
                websit = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID_100175&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
                break;

            default:
                websit = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID_9&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
                break;
        }

        return websit;
    }

}
