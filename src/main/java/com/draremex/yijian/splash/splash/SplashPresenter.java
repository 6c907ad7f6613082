/*
 * Decides where the splash screen goes next, using stored settings held in mSpUtil.
 * judgeHaveExamData checks that a category, a non-empty direction tree and, where required, a
 * direction are saved, and initEnterType builds on that check. judgeToJumpActivityByBuildType uses
 * both to pick a view jump or, in its default case, to request the subject list. A successful
 * request saves a new configuration and then jumps. deleteTable and syncServerTime are separate
 * side tasks that the activity starts.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.UmengTagUtil;
import com.draremex.yijian.utils.duration.net.response.RidPrefixBean;
import com.litesuits.orm.LiteOrm;

import rx.Observer;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BaseMVPPresenter<ISplashContract.View, ISplashContract.Model> implements ISplashContract.Presenter {


    public SplashPresenter(ISplashContract.Model model) {
        super(model);
    }

    @Override
    public void getSubjectListByCategoryId() {
        checkViewAttachStatus();
        final ISplashContract.View mvpView = getMvpView();
        // When offline, only a toast is shown and no jump is scheduled, so the splash stays on
        // screen.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().getSubjectListByCategoryId(mvpView.getCategoryId(), new Callback<GetSubjectByCategoryResponse>() {
                @Override
                public void onSuccess(GetSubjectByCategoryResponse response) {
                    // A missing or empty subject list is reported as an error with the response
                    // message.
                    if (response.data != null && response.data.size() > 0) {
                        // Saved before initEnterType is called below, so that check sees the new
                        // category and tree. Because the direction is reset to -1, a category
                        // listed in HAS_DIRECTION_CATEGORY_IDS yields entry type 0 here.
                        mSpUtil.setCategoryId(mvpView.getCategoryId());
                        mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(mvpView.getCategoryId()));
                        mSpUtil.setDirectionId(-1);//初始化为未选择科目
                        mSpUtil.saveDirectionTree(response.data);
                        //设置友盟tag
                        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(), -1, mSpUtil.getCategoryId(), null, mSpUtil.getDirectionTree());

                        // On this path the navigation screen gets type 0. The first-open mark is
                        // set after the jump is only queued, and the activity passes along the
                        // entry type it read earlier.
                        if (initEnterType() == 0) {
                            mvpView.toNavigationActivity(0);
                            mSpUtil.setFirstOpen();
                        } else {
                            mvpView.toHomeActivity();
                        }
                        mvpView.onRequestSuccess(response);
                    } else {
                        mvpView.onRequestError(response.m);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mvpView.onRequestError(msg);
                }

                @Override
                public void onComplete() {
                    //不做处理
                }
            });
        } else {
            mvpView.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void judgeToJumpActivityByBuildType() {
        checkViewAttachStatus();
        ISplashContract.View mvpView = getMvpView();
        // The selector is the constant "JianZao", so the "YiShi"/"JianZao" case runs. Complete
        // exam data leads home; otherwise a first entry goes to navigation type 1 and any other
        // entry goes to category selection.
        switch ("JianZao") {
            case "YaoShi":
                if (judgeHaveExamData()) {
                    mvpView.toHomeActivity();
                } else {
                    if (initEnterType() == 0) {
                        mvpView.toNavigationActivity(2);
                        mSpUtil.setFirstOpen();
                    } else {
                        mvpView.toSelectDirectionActivity();
                    }
                }
                break;
            case "YiShi":
            case "JianZao":
                if (judgeHaveExamData()) {
                    mvpView.toHomeActivity();
                } else {
                    if (initEnterType() == 0) {
                        mvpView.toNavigationActivity(1);
                        mSpUtil.setFirstOpen();
                    } else {
                        mvpView.toSelectCategoryActivity();
                    }
                }
                break;
            case "KouDai":
                if (judgeHaveExamData()) {
                    mvpView.toHomeActivity();
                } else {
                    // Here the first open is marked, but the jump goes to category selection
                    // either way.
                    if (initEnterType() == 0) {
                        mSpUtil.setFirstOpen();
                    }
                    mvpView.toSelectCategoryActivity();
                }
                break;
            default:
                if (judgeHaveExamData()) {
                    mvpView.toHomeActivity();
                } else {
                    mvpView.getSubjectList();
                }
                break;
        }
    }

    @Override
    public int initCategoryIdByBuildType() {
        // Returns 5 unless the selector matches a listed case; with the constant "JianZao" it
        // falls to default and keeps 5.
        int categoryId = 5;
        switch ("JianZao") {
            case "YiXiao":
                categoryId = 100175;
                break;
            case "YaoShi":
                categoryId = 44;
                break;
            default:
                break;
        }
        return categoryId;
    }

    @Override
    public int initEnterType() {
        // Returns 0 while the first open is still flagged or the exam data is incomplete,
        // otherwise 1. Example: the first open is already marked and category 5 has a non-empty
        // tree and needs no direction, which gives 1.
        return mSpUtil.isFirstOpen() || !judgeHaveExamData() ? 0 : 1;
    }

    /**
     * 满足版本条件时清除练题相关的表
     */
    @Override
    public void deleteTable() {
        // Proceeds only when a last version is stored and
        // SystemUtil.compareVersionFor(lastVersion, "3.0.0") returns true; otherwise nothing is
        // deleted.
        if (mSpUtil.getLastVersion().equals("") || !SystemUtil.compareVersionFor(mSpUtil.getLastVersion(), "3.0.0")) {
            return;
        }

        switch ("JianZao") {
            case "JianZao":
                // Removes all rows of the two practice tables.
                LiteOrm db = YiJianApplication.getDb();
                db.delete(ExamLastPractice.class);
                db.delete(ExamTree.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean judgeHaveExamData() {
        // -1 marks an unset category, and likewise an unset direction below.
        boolean hasCategory = mSpUtil.getCategoryId() != -1;
        boolean hasDirectionTree = mSpUtil.getDirectionTree() != null && mSpUtil.getDirectionTree().size() > 0;
        boolean hasDirection;
        // Only categories listed in HAS_DIRECTION_CATEGORY_IDS need a selected direction; other
        // categories count as complete without one.
        if (SelectConstants.HAS_DIRECTION_CATEGORY_IDS.contains(mSpUtil.getCategoryId())) {
            hasDirection = mSpUtil.getDirectionId() != -1;
        } else {
            hasDirection = true; //该分类没有科目
        }

        return hasCategory && hasDirection && hasDirectionTree;
    }

    /**
     * Nothing waits for the result. Subscription and observation both run on the IO scheduler,
     * errors are only logged, and on success the server date is passed to saveServerTimeOffSet
     * through SpUtil.getInstance().
     */
    @Override
    public void syncServerTime() {
        // 同步接口,目前只是获取rid前缀，顺带同步服务器时间
        ApiService.createNewApiService3()
                .getRidPrefix()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RidPrefixBean>() {
                    @Override
                    public void onCompleted() {
                        Ln.d("syncServerTime onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Ln.d("syncServerTime onError");
                    }

                    @Override
                    public void onNext(RidPrefixBean response) {
                        if (response != null) {
                            SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                            Ln.d("syncServerTime ok");
                        }
                    }
                });
    }
}
