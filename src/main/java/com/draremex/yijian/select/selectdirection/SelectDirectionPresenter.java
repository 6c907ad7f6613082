/*
 * Drives the direction-selection screen. For a fetch it checks connectivity, shows loading, asks
 * the model for the view's category and routes the result back to the view. When a direction is
 * chosen it stores the choice through mSpUtil. The view must be attached before
 * getDirectionsByCategoryId runs, since that method calls checkViewAttachStatus first.
 */
package com.draremex.yijian.select.selectdirection;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.UmengTagUtil;

import java.util.ArrayList;

public class SelectDirectionPresenter extends BaseMVPPresenter<ISelectDirectionContract.View, ISelectDirectionContract.Model>
        implements ISelectDirectionContract.Presenter {

    public SelectDirectionPresenter(ISelectDirectionContract.Model model) {
        super(model);
    }

    @Override
    public void getDirectionsByCategoryId() {
        checkViewAttachStatus();
        final ISelectDirectionContract.View selectDirectionView = getMvpView();
        // When offline, no request is made and the view gets the error directly, without any
        // loading being shown.
        if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext()))
            {
                selectDirectionView.showLoading("");

                getMvpModel().getDirectionsByCategoryId(selectDirectionView.getCategoryId(), new Callback<GetDirectionsResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(GetDirectionsResponse response) {
                        // The model forwards only s == 1, but s is checked again here. An empty or
                        // null list gives a toast instead of updating the list.
                        if (response.s == 1 && response.data != null && response.data.size() > 0) {
                            selectDirectionView.onRequestSuccess(response);
                        } else {
                            selectDirectionView.showToast("暂无科目数据");
                        }
                        selectDirectionView.hideLoading();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Failures skip hideLoading, because the view's error display replaces the
                        // loading state in the same overlay.
                        selectDirectionView.onRequestError(errMsg);
                    }
                });
            }else{
                selectDirectionView.onRequestError("请检查您的网络设置!");
            }
    }

    @Override
    public void saveDirectionInfo(GetDirectionsResponse.DataBean dataBean) {
        // The old values are read before any setter runs, so the tag update below can compare the
        // previous and new category and tree.
        int oldCategoryId = mSpUtil.getCategoryId();
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> oldDirectionTree = mSpUtil.getDirectionTree();

        mSpUtil.setCategoryId(dataBean.categoryId);
        mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(dataBean.categoryId));
        mSpUtil.setDirectionId(dataBean.directionId);
        mSpUtil.saveDirectionTree(dataBean.subjectList);

        // The new values are read back from mSpUtil rather than taken from dataBean.
        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(), oldCategoryId, mSpUtil.getCategoryId(),
                oldDirectionTree, mSpUtil.getDirectionTree());
    }
}
