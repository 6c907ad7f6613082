/*
 * Drives category selection. judgeToSelectDirection sends the view to the direction screen when
 * the chosen id is in SelectConstants.HAS_DIRECTION_CATEGORY_IDS; otherwise it has the view
 * request subjects. getSubjectListByCategoryId checks connectivity and calls the model. On a
 * non-empty result it saves the category, child id, a reset direction id and the subject tree
 * through mSpUtil before telling the view. initCategoryList builds the fixed category beans the
 * screen shows.
 */
package com.draremex.yijian.select.selectcategory;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.UmengTagUtil;

import java.util.ArrayList;

public class SelectCategoryPresenter extends BaseMVPPresenter<ISelectCategoryContract.View, ISelectCategoryContract.Model> implements ISelectCategoryContract.Presenter {

    public SelectCategoryPresenter(ISelectCategoryContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void getSubjectListByCategoryId() {
        checkViewAttachStatus();
        final ISelectCategoryContract.View mvpView = getMvpView();
        // Without a connection no request is made and only a toast appears, so showLoading is not
        // called either.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            mvpView.showLoading("");
            // The category id is read from the view here and again inside onSuccess.
            getMvpModel().getSubjectListByCategoryId(mvpView.getCategoryId(), new Callback<GetSubjectByCategoryResponse>() {
                @Override
                public void onSuccess(GetSubjectByCategoryResponse response) {
                    // s is checked again here. A response with null or empty data also goes to
                    // onRequestError with m, so the stored selection changes only when at least
                    // one subject came back.
                    if (response.s == 1 && response.data != null && response.data.size() > 0) {
                        mSpUtil.setCategoryId(mvpView.getCategoryId());
                        mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(mvpView.getCategoryId()));
                        // This path is taken for categories outside HAS_DIRECTION_CATEGORY_IDS, so
                        // the stored direction is reset to -1.
                        mSpUtil.setDirectionId(-1);
                        mSpUtil.saveDirectionTree(response.data);
                        // Runs after setCategoryId and saveDirectionTree, so it reads the values
                        // just stored.
                        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(), -1, mSpUtil.getCategoryId(), null, mSpUtil.getDirectionTree());
                        mvpView.onRequestSuccess(response);
                    } else {
                        mvpView.onRequestError(response.m);
                    }
                }

                @Override
                public void onFailure(String string) {
                    mvpView.onRequestError(string);
                }

                @Override
                public void onComplete() {
                    // Called from the model's onCompleted, which follows onNext.
                    mvpView.hideLoading();
                }
            });
        } else {
            mvpView.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public ArrayList<GetDirectionsResponse.DataBean> initCategoryList() {
        ArrayList<GetDirectionsResponse.DataBean> categoryList = new ArrayList<>();
        categoryList.clear();
        // The switch subject is the literal "JianZao", so the returned list holds the three beans
        // with categoryId 9, 16 and 100175. The activity lays these out as a two-column grid, with
        // the third item spanning the full row.
        switch ("JianZao") {
            case "JianZao":
                // Only categoryId and directionName are filled, so directionId is 0 and
                // subjectList stays null.
                GetDirectionsResponse.DataBean yiJianBean = new GetDirectionsResponse.DataBean();
                yiJianBean.categoryId = 9;
                yiJianBean.directionName = "一建";

                GetDirectionsResponse.DataBean erjianBean = new GetDirectionsResponse.DataBean();
                erjianBean.categoryId = 16;
                erjianBean.directionName = "二建";

                GetDirectionsResponse.DataBean yiXiaoBean = new GetDirectionsResponse.DataBean();
                yiXiaoBean.categoryId = 100175;
                yiXiaoBean.directionName = "一消";

                categoryList.add(yiJianBean);
                categoryList.add(erjianBean);
                categoryList.add(yiXiaoBean);
                break;
            case "KouDai":
                GetDirectionsResponse.DataBean inMinorAccountantBean = new GetDirectionsResponse.DataBean();
                inMinorAccountantBean.categoryId = 14;
                inMinorAccountantBean.directionName = "初级会计职称";

                GetDirectionsResponse.DataBean accountantAptitudeBean = new GetDirectionsResponse.DataBean();
                accountantAptitudeBean.categoryId = 3;
                accountantAptitudeBean.directionName = "会计从业资格";

                GetDirectionsResponse.DataBean registeredAccountantBean = new GetDirectionsResponse.DataBean();
                registeredAccountantBean.categoryId = 7;
                registeredAccountantBean.directionName = "注册会计师";

                categoryList.add(inMinorAccountantBean);
                categoryList.add(accountantAptitudeBean);
                categoryList.add(registeredAccountantBean);
                break;
            case "YiShi":
                GetDirectionsResponse.DataBean practicingPhysiciansBean = new GetDirectionsResponse.DataBean();
                practicingPhysiciansBean.categoryId = 100407;
                practicingPhysiciansBean.directionName = "执业医师";

                GetDirectionsResponse.DataBean assistantPracticingPhysiciansBean = new GetDirectionsResponse.DataBean();
                assistantPracticingPhysiciansBean.categoryId = 100411;
                assistantPracticingPhysiciansBean.directionName = "执业助理医师";

                categoryList.add(practicingPhysiciansBean);
                categoryList.add(assistantPracticingPhysiciansBean);
                break;
        }
        return categoryList;
    }

    @Override
    public void judgeToSelectDirection() {
        checkViewAttachStatus();
        ISelectCategoryContract.View mvpView = getMvpView();
        // Membership alone decides the path, and no subject request is made for a category that
        // has directions.
        if (SelectConstants.HAS_DIRECTION_CATEGORY_IDS.contains(mvpView.getCategoryId())) {
            mvpView.toSelectDirectionActivity();
        } else {
            mvpView.getSubjectList();//该分类没有方向时，直接获取科目列表
        }
    }
}
